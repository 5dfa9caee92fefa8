package com.garrora.publish.third.oss;

/**
 * oss 上传回调
 */
public interface BookOssCallBack {
    void onSuccess(String url);

    void onFailed(String failCode);

    default void onProgress(long currentSize, long totalSize) {
    }
}
