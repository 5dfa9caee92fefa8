/*
 * Carries the directory paths and encryption bytes for the log. The builder fills one config
 * object through chained setters.
 */
package com.garrora.book.logan;

/**
 * 日志文件配置：缓存目录、日志目录与加密参数
 */
public class LoganConfig {
    String cachePath;
    String path;
    byte[] encryptKey16;
    byte[] encryptIv16;

    private LoganConfig() {
    }

    public static class Builder {
        private final LoganConfig config = new LoganConfig();

        public Builder setCachePath(String cachePath) {
            config.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            config.path = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] key) {
            config.encryptKey16 = key;
            return this;
        }

        public Builder setEncryptIV16(byte[] iv) {
            config.encryptIv16 = iv;
            return this;
        }

        /**
         * Returns the same instance the setters wrote to, so calling a setter after build changes
         * a config that was already returned.
         */
        public LoganConfig build() {
            return config;
        }
    }
}
