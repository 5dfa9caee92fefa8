package com.garrora.publish.base.scan;

/**
 * Receives the scanner's log lines; implement log (with a level) or d (with a tag).
 */
public interface ILogger {

    default void log(Integer level, String msg, Object... car) {
        d("Scan", msg);
    }

    default void d(String tag, String msg) {
    }

    /**
     * Log levels, read from Java as LEVEL.Companion.getRELEASE().
     */
    final class LEVEL {
        public static final Companion Companion = new Companion();

        private LEVEL() {
        }

        public static final class Companion {
            private Companion() {
            }

            public int getDEBUG() {
                return 0;
            }

            public int getRELEASE() {
                return 1;
            }
        }
    }
}
