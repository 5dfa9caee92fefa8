/*
 * Manages one channel's paged message list, exposure reporting and read marking. getSubListData
 * fetches a page using currentPage and the anchor lastMsgId. It also records each loaded message
 * ID in loadedMsgIds, which postExposeMsgList later sends as one comma-joined batch. fixExposeData
 * marks which messages count as new, based on ID ranges. Refresh results and load-more results
 * share msgListDataState and are told apart by the isRefresh flag stored on the data.
 */
package com.garrora.publish.business.main.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.bean.MsgSubListBean;
import com.garrora.publish.common.base.BaseViewModel;
import com.garrora.publish.common.bean.AsyncData;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道消息列表：分页加载、已读、曝光上报
 */
public class MsgSubListViewModel extends BaseViewModel {

    private static final String TAG = "MsgSubListViewModel";
    /**
     * Fixed page size that is sent with every list request.
     */
    private static final int LIMIT = 20;

    /** 1 加载中；2 失败（data 为是否刷新）；3 成功（MsgSubListBean） */
    public MutableLiveData<AsyncData> msgListDataState = new MutableLiveData<>();
    /** 已上报曝光的首条消息 ID */
    public MutableLiveData<String> isExposePost = new MutableLiveData<>();
    /**
     * Starts at 1, and a null value is also treated as page 1. This class never advances it.
     */
    public MutableLiveData<Integer> currentPage = new MutableLiveData<>(1);
    /** 刷新时的最新消息 ID，作为分页的起点 */
    public MutableLiveData<String> lastMsgId = new MutableLiveData<>();
    /** 已加载的消息 ID，曝光时一起上报 */
    private final List<String> loadedMsgIds = new ArrayList<>();

    public void getSubListData(boolean isRefresh, String channelId) {
        Integer page = currentPage.getValue();
        Api.service(MainAPI.class).getMsgList(channelId, page == null ? 1 : page, LIMIT, lastMsgId.getValue())
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<MsgSubListBean>() {
                    @Override
                    public void onSuccess(MsgSubListBean data) {
                        // The flag is stored on the result so the observer knows whether to
                        // replace the list or append to it.
                        data.isRefresh = isRefresh;
                        if (isRefresh) {
                            // A refresh restarts the exposure batch, so IDs from earlier pages are
                            // not reported again after the list is reloaded.
                            loadedMsgIds.clear();
                        }
                        if (data.list != null) {
                            for (MsgSubListBean.MsgSubBean bean : data.list) {
                                // IDs are appended in page order. A null list adds nothing but
                                // still posts success.
                                loadedMsgIds.add(bean.msgId);
                            }
                        }
                        msgListDataState.setValue(AsyncData.ofResponse().withData(data));
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        // The error carries isRefresh, so the UI can tell a failed refresh from a
                        // failed load-more.
                        msgListDataState.setValue(AsyncData.ofError().withData(isRefresh));
                    }
                });
    }

    /**
     * 新消息（ID 大于已曝光位置且不超过最新消息）标为首次曝光，其余为已曝光
     */
    public void fixExposeData(List<MsgSubListBean.MsgSubBean> list, long latestMessageId, long offSetMsgId) {
        if (list == null) {
            return;
        }
        for (MsgSubListBean.MsgSubBean bean : list) {
            // Non-numeric IDs count as 0, so they are treated as already exposed unless
            // offSetMsgId is negative.
            long id = CommonUtil.isNumber(bean.msgId) ? Long.parseLong(bean.msgId) : 0;
            // 0 means first exposure, 1 means already exposed. For example, with offSetMsgId 100
            // and latestMessageId 120, ID 110 gets 0, while IDs 100 and 121 get 1.
            bean.isExpose = id > offSetMsgId && id <= latestMessageId ? 0 : 1;
        }
    }

    /**
     * 上报已加载消息的曝光，成功后记下首条消息 ID
     */
    public void postExposeMsgList(String channelId, String msgId) {
        // No request is sent before any page has loaded.
        if (loadedMsgIds.isEmpty()) {
            return;
        }
        // The loaded IDs are joined with commas, so ["5", "6"] is sent as "5,6".
        Api.service(MainAPI.class).exposeMsg(TextUtils.join(",", loadedMsgIds))
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Only a successful report publishes msgId; a failure is only logged.
                        isExposePost.setValue(msgId);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "postExposeMsgList " + channelId + " fail: " + bookException);
                    }
                });
    }

    /**
     * isSingle 为 true 时只标记 msgId 已读，否则整个频道已读
     */
    public void submitReadMsgList(boolean isSingle, String channelId, String msgId) {
        // Exactly one of the two arguments is non-null: the message ID for a single message, or
        // the channel ID for the whole channel.
        Api.service(MainAPI.class).readMsg(isSingle ? msgId : null, isSingle ? null : channelId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        BookLogger.i(TAG, "submitReadMsgList success " + msgId);
                    }
                });
    }
}
