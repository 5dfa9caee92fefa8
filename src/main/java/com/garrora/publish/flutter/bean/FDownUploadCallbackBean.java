/*
 * Plain mutable result record sent back to Flutter for a download or upload, keyed by url and file
 * path, with a status code and progress counters.
 */
package com.garrora.publish.flutter.bean;

/**
 * 下载/上传结果回传给 flutter：result 2 进度，3 成功，4 失败
 */
public class FDownUploadCallbackBean {
    private String url;
    private String filePath;
    private int result;
    /**
     * max is a boxed Long and may stay null. progress is primitive and defaults to 0 when never
     * set.
     */
    private Long max;
    private long progress;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Long getMax() {
        return max;
    }

    public void setMax(Long max) {
        this.max = max;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
