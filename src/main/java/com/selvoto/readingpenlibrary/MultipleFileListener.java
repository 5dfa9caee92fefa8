/*
 * Callbacks for sending several files in turn: start, progress and completion for each file,
 * running byte and file totals, then overall success or a failure with its index.
 */
package com.selvoto.readingpenlibrary;

/**
 * 多文件传输回调
 */
public interface MultipleFileListener {

    void onFileStart(String fileName, int index, int total);

    void currentFileProgress(String fileName, long sent, long total, float progress);

    void onFileComplete(String fileName, int index, int total);

    void totalProgress(long totalSent, long totalBytes, int completedFiles, int totalFiles);

    void onAllSuccess();

    void onFailure(int failIndex, String error);
}
