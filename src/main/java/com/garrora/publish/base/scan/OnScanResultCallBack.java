package com.garrora.publish.base.scan;

/**
 * Receives the text of a decoded code.
 */
public interface OnScanResultCallBack {
    void onScanResult(String result);
}
