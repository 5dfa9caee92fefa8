/*
 * Loads data for the message center. The channel list and the unread-message carousel each come
 * from their own request. Each request's result is posted to its own LiveData as an AsyncData
 * value, which observers use to switch between loading, error and content. Both subscriptions are
 * bound to this view model through RxLife.
 */
package com.garrora.publish.business.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.bean.MsgChannelBean;
import com.garrora.publish.business.main.bean.MsgNoticeBean;
import com.garrora.publish.common.base.BaseViewModel;
import com.garrora.publish.common.bean.AsyncData;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

import java.util.List;

/**
 * 消息中心：频道列表与顶部未读消息轮播
 */
public class MsgChannelListViewModel extends BaseViewModel {

    private static final String TAG = "MsgChannelListViewModel";

    /** 频道列表：1 加载中，2 失败，3 成功（List<MsgChannelBean>） */
    public MutableLiveData<AsyncData> channelListDataState = new MutableLiveData<>();
    /** 未读消息轮播：2 失败，3 成功（MsgNoticeBean） */
    public MutableLiveData<AsyncData> pushUnreadDataState = new MutableLiveData<>();

    /**
     * 下拉刷新时不再展示加载中状态
     */
    public void getChannelListData(boolean isRefresh) {
        // A refresh skips the loading state, so a pull-to-refresh does not replace the visible
        // list with a loading view.
        if (!isRefresh) {
            channelListDataState.setValue(AsyncData.of(AsyncData.STATE_START));
        }
        Api.service(MainAPI.class).getMsgChannelList()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<MainAPI.ListData<MsgChannelBean>>() {
                    @Override
                    public void onSuccess(MainAPI.ListData<MsgChannelBean> data) {
                        // A null response body is passed through as a null list rather than an
                        // error, so observers must handle success with no data.
                        List<MsgChannelBean> list = data == null ? null : data.list;
                        channelListDataState.setValue(AsyncData.ofResponse().withData(list));
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        // The base callback's failure handling runs first; after that the error
                        // state is posted.
                        super.onBookFailure(bookException);
                        channelListDataState.setValue(AsyncData.ofError());
                    }
                });
    }

    /**
     * limit is passed unchanged to the unread-list request. This path never posts a loading state,
     * only success or error.
     */
    public void getPushUnreadList(int limit) {
        Api.service(MainAPI.class).getMsgUnreadList(limit)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<MsgNoticeBean>() {
                    @Override
                    public void onSuccess(MsgNoticeBean data) {
                        pushUnreadDataState.setValue(AsyncData.ofResponse().withData(data));
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        // The failure is logged here instead of going to the base failure
                        // handling, as the channel list does.
                        BookLogger.e(TAG, "getPushUnreadList fail: " + bookException);
                        pushUnreadDataState.setValue(AsyncData.ofError());
                    }
                });
    }
}
