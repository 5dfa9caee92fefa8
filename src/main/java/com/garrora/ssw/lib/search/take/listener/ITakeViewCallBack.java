package com.garrora.ssw.lib.search.take.listener;

/**
 * Buttons of the photo-search camera page.
 */
public interface ITakeViewCallBack {
    void clickComplete();

    void clickAlbum();

    void clickTakePhoto();

    void turnLight(boolean open);

    void clickRecord();

    void clickBack();
}
