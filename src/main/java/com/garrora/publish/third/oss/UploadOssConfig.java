/*
 * Describes one upload: bucket, endpoint, target key, a file path, a file array or byte array, a
 * module ID and a callback. Builder collects these with chainable setters and reads its default
 * bucket and endpoint from app metadata. build() replaces an empty or literally "null" bucket or
 * endpoint with OSSConfig's static values, then returns the config, which exposes its fields
 * through getters.
 */
package com.garrora.publish.third.oss;

import android.text.TextUtils;

import com.garrora.publish.framework.utils.MetaDataUtils;

import java.io.File;

/**
 * 各个业务模块oss对象存储上传配置
 */

public class UploadOssConfig {
    private String bucketType;

    /**
     * 上传文件key
     */
    private String key;

    /**
     * 上传文件本地路径
     */
    private String filePath;
    private String bucket;

    private BookOssCallBack ossCallback;

    private String endpoint;
    private File[] files;
    private byte[] streams;
    private int module;


    /**
     * Copies every builder field as is. The arrays are shared, not copied, so later changes to
     * them through the builder's references show up here.
     */
    public UploadOssConfig(Builder builder) {
        this.bucketType = builder.bucketType;
        this.key = builder.key;
        this.filePath = builder.filePath;
        this.bucket = builder.bucket;
        this.ossCallback = builder.ossCallback;
        this.endpoint = builder.endpoint;
        this.module = builder.module;
        this.streams = builder.streams;
        this.files = builder.files;
    }


    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketType() {
        return bucketType;
    }

    public String getKey() {
        return key;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getBucket() {
        return bucket;
    }

    public BookOssCallBack getOssCallback() {
        return ossCallback;
    }

    public int getModule() {
        return module;
    }

    public byte[] getStreams() {
        return streams;
    }

    public File[] getFiles() {
        return files;
    }


    public static class Builder {
        /**
         * Defaults to "PHOTO" when setBucketType is not called.
         */
        private String bucketType = "PHOTO";

        /**
         * 上传文件key
         */
        private String key;

        /**
         * 上传文件本地路径
         */
        private String filePath;
        /**
         * Bucket and endpoint defaults are looked up from app metadata each time a Builder is
         * created. build() replaces an empty or "null" result.
         */
        private String bucket = MetaDataUtils.getMetaDataInApp("OSS_BUCKET_NAME");

        private String endpoint = MetaDataUtils.getMetaDataInApp("OSS_URL");
        private BookOssCallBack ossCallback;
        private File[] files;
        private byte[] streams;
        /**
         * Uploads default to the study module (1) unless setModule is called.
         */
        private int module = OSSConfig.Module.MODULE_STUDY;


        public Builder setOssCallback(BookOssCallBack ossCallback) {
            this.ossCallback = ossCallback;
            return this;
        }

        public Builder setBucketType(String bucketType) {
            this.bucketType = bucketType;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setBucket(String bucket) {
            this.bucket = bucket;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setModule(int module) {
            this.module = module;
            return this;
        }

        public Builder setStreams(byte[] streams) {
            this.streams = streams;
            return this;
        }

        public Builder setFiles(File[] files) {
            this.files = files;
            return this;
        }


        public UploadOssConfig build() {
            UploadOssConfig uploadOssConfig = new UploadOssConfig(this);
            // The "null" check also catches the text form of a missing value. For example, a
            // bucket that comes back as "null", or an explicit setBucket(""), becomes
            // OSSConfig.ENDPOINT, which is xesbook-line unless it has been changed.
            if (TextUtils.isEmpty(uploadOssConfig.bucket) || "null".equals(uploadOssConfig.bucket)) {
                uploadOssConfig.bucket = OSSConfig.ENDPOINT;
            }
            // The endpoint falls back the same way to OSSConfig.OSS_URL, so an explicit
            // setEndpoint(null) or "" still ends up with the shared default URL.
            if (TextUtils.isEmpty(uploadOssConfig.endpoint) || "null".equals(uploadOssConfig.endpoint)) {
                uploadOssConfig.endpoint = OSSConfig.OSS_URL;
            }
            return uploadOssConfig;
        }
    }
}
