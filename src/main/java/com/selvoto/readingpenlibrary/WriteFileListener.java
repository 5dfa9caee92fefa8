/*
 * Callbacks for writing one file to the pen: bytes written out of the total, then success or a
 * failure code.
 */
package com.selvoto.readingpenlibrary;

public interface WriteFileListener {

    void progress(long currentPosition, long endPosition);

    void onSuccess();

    void onFailure(int code);
}
