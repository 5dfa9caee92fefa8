/*
 * Presenter that only hands the lifecycle owner to BasePresenter; it adds no requests of its own.
 */
package com.garrora.publish.business.main.activity;

import androidx.lifecycle.LifecycleOwner;

import com.garrora.publish.business.main.contact.BookAlreadyRewakeContract;
import com.garrora.publish.common.base.BasePresenter;

/**
 * 已激活列表页的 presenter，列表由各 tab 自己加载
 */
public class BookAlreadyRewakeListActivityPresenter extends BasePresenter<BookAlreadyRewakeContract.View> implements BookAlreadyRewakeContract.Presenter {

    public BookAlreadyRewakeListActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }
}
