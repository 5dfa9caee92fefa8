/*
 * Shows one channel's message list, paging through MsgSubListViewModel and drawing the screen from
 * its msgListDataState LiveData. onPrepareIntent reads the channel and two message IDs from the
 * intent. initData then wires the back button, adapter, item clicks, retry, pull-to-refresh and
 * load-more, and an observer that maps state 1, 2 or 3 to loading, error or success.
 * getSubListData resets the view model's page and last message ID before each refresh request, and
 * each successful page that has more data moves currentPage forward. Exposure reports are skipped
 * when the first message matches isExposePost.
 */
package com.garrora.publish.business.main.activity.msg;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.adapter.MsgSubListAdapter;
import com.garrora.publish.business.main.bean.MsgSubListBean;
import com.garrora.publish.business.main.databinding.ActivityMsgSublistBinding;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.business.main.viewmodel.MsgSubListViewModel;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.bean.AsyncData;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Desc：消息推送二级页
 */
@Route(path = "/user/MsgSubActivity")
public class MsgSubListActivity extends BaseVmActivity<ActivityMsgSublistBinding, MsgSubListViewModel> {
    //频道名称
    private String title;
    //频道ID
    private String channelId;
    //通知列表接口请求当前位置
    private long offSetMsgId;
    //最后一条消息ID
    private long latestMessageId;
    //适配器
    private MsgSubListAdapter msgSubListAdapter;

    @Override
    protected ActivityMsgSublistBinding getViewBinding() {
        return ActivityMsgSublistBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MsgSubListViewModel getViewModel() {
        return new MsgSubListViewModel();
    }

    @Override
    public void onPrepareIntent(Intent intent) {
        // When an ID extra is missing or not numeric, its long field stays at 0, and that 0 is
        // what later reaches tracking and fixExposeData.
        if (intent != null) {
            title = intent.getStringExtra("title");
            channelId = intent.getStringExtra("channelId");
            String latestMessageIdTemp = intent.getStringExtra("latestMessageId");
            String offSetMsgIdTemp = intent.getStringExtra("offSetMsgId");
            if (CommonUtil.isNumber(latestMessageIdTemp)) {
                latestMessageId = Long.parseLong(latestMessageIdTemp);
            }
            if (CommonUtil.isNumber(offSetMsgIdTemp)) {
                offSetMsgId = Long.parseLong(offSetMsgIdTemp);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The show event is sent on every resume, not only the first; latestMessageId goes out as
        // text, for example "0" when the extra was absent.
        MainTrack.msgSubListShow(channelId, title, String.valueOf(latestMessageId));
    }

    @Override
    public void initData() {
        // BackClickListener handles the back click and calls onBackPressed through the click
        // aspect.
        mBinding.clMsgSubListBack.setOnClickListener(new BackClickListener(this));

        // The adapter starts empty, and rows arrive only through the data observer below.
        msgSubListAdapter = new MsgSubListAdapter(channelId, title, Collections.emptyList(), mViewModel);
        mBinding.tvMsgSubListTitle.setText(title);
        mBinding.rvMsgSubListList.setAdapter(msgSubListAdapter);

        /*item点击*/
        msgSubListAdapter.setOnItemClickListener((adapter, view, position) -> {
            MsgSubListBean.MsgSubBean item = msgSubListAdapter.getItem(position);
            // A click does nothing unless the item has msgInfo and a valid card type.
            if (item != null && item.getMsgInfo() != null && item.isCardTypeValid()) {
                //未读则提交已读状态
                if (!item.isRead()) {
                    mViewModel.submitReadMsgList(true, channelId, item.msgId);
                }
                //埋点
                MainTrack.msgSubMsgClick(channelId, title, !item.isExpose(), item.msgId);
                //跳转
                if (ObjectUtils.isNotEmpty(item.getMsgInfo().jumpUrl)) {
                    JumpManager.Companion.getInstance().jumpDefault(item.getMsgInfo().jumpUrl);
                }
                //完成修改曝光状态
                if (!item.isExpose()) {
                    item.isExpose = 1;
                    // Only this row is redrawn, and later clicks on the item no longer count as
                    // first exposure.
                    msgSubListAdapter.notifyItemChanged(position);
                }
            }
        });

        //状态View点击事件
        mBinding.mvMsgSubListStatusView.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void OnRetryClick() {
                //重新刷新一次数据
                getSubListData();
                // Pushes the loading state so the status view switches from error to loading
                // during the retry.
                mViewModel.msgListDataState.setValue(AsyncData.of(1));
            }
        });

        //刷新状态监控
        mBinding.srfMsgSubListListResult.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not reset currentPage; it relies on the observer having advanced
                // it after the last page that had more data.
                mViewModel.getSubListData(false, channelId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSubListData();
            }
        });

        //数据监听
        mViewModel.msgListDataState.observe(this, asyncData -> {
            // Header and footer are closed on every state, including loading.
            mBinding.srfMsgSubListListResult.closeHeaderOrFooter();
            if (asyncData.getState() == 1) {//加载数据中
                mBinding.mvMsgSubListStatusView.showLoading();
            } else if (asyncData.getState() == 2) {//报错
                // For errors the data is a Boolean telling whether the failed request was a
                // refresh; refresh errors show the error view, while load-more errors only end the
                // footer and keep the rows already shown.
                boolean isRefresh = (boolean) asyncData.getData();
                if (isRefresh) {
                    mBinding.srfMsgSubListListResult.finishRefresh();
                    mBinding.mvMsgSubListStatusView.showError();
                } else {
                    mBinding.srfMsgSubListListResult.finishLoadMore();
                }
            } else if (asyncData.getState() == 3) {//成功
                MsgSubListBean data = (MsgSubListBean) asyncData.getData();
                List<MsgSubListBean.MsgSubBean> list = data.list;
                // Exposure flags are adjusted with the intent's IDs before the rows reach the
                // adapter.
                mViewModel.fixExposeData(list, latestMessageId, offSetMsgId);
                if (data.isRefresh) {
                    mBinding.srfMsgSubListListResult.finishRefresh();
                    if (ObjectUtils.isNotEmpty(list)) {
                        //首条可见
                        String msgId = list.get(0).msgId;
                        //与已上报的消息ID相同时不再上报曝光
                        if (!TextUtils.equals(msgId, mViewModel.isExposePost.getValue())) {
                            mViewModel.postExposeMsgList(channelId, msgId);
                        }
                        // Rows are replaced only on a refresh with data; an empty refresh shows
                        // the placeholder without clearing the adapter.
                        msgSubListAdapter.setNewData(list);
                        mBinding.mvMsgSubListStatusView.showContent();
                    } else {
                        mBinding.mvMsgSubListStatusView.showDataNot(
                                R.drawable.ic_bg_default_empty_msg,
                                getResources().getString(R.string.msg_channel_no_data));
                    }
                } else {
                    if (ObjectUtils.isNotEmpty(list)) {
                        msgSubListAdapter.addData(list);
                    }
                }
                if (data.isHasMore()) {
                    mBinding.srfMsgSubListListResult.finishLoadMore();
                    // currentPage must be non-null here, which getSubListData ensures by setting
                    // 1; after the first page with more data it becomes 2.
                    mViewModel.currentPage.setValue(mViewModel.currentPage.getValue() + 1);
                } else {
                    mBinding.srfMsgSubListListResult.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Seeds the deduplication value and the loading state before the first request, so the
        // first exposure post is skipped when the first message equals offSetMsgId.
        mViewModel.isExposePost.setValue(String.valueOf(offSetMsgId));
        mViewModel.msgListDataState.setValue(AsyncData.of(1));
        //初始化获取二级列表消息
        getSubListData();
    }

    /*获取订阅列表数据*/
    private void getSubListData() {
        // Each refresh restarts from latestMessageId and page 1, and clears the no-more-data flag
        // so load-more can fire again.
        mViewModel.lastMsgId.setValue(String.valueOf(latestMessageId));
        mViewModel.currentPage.setValue(1);
        mBinding.srfMsgSubListListResult.resetNoMoreData();
        mViewModel.getSubListData(true, channelId);
    }

    /**
     * Only calls super, so finishing adds no behavior.
     */
    @Override
    public void finish() {
        super.finish();
    }

    /*
     * Back-button listener whose click passes through AspectJ around advice from AspectOnClick before
     * the real body runs. onClick builds a join point from the static part prepared when the class
     * loads. It packs listener, view and join point into AjcClosure1 and hands
     * that to aroundSetOnClick, then reports the click to Sensors tracking.
     */
    static class BackClickListener implements View.OnClickListener {
        private final MsgSubListActivity activity;
        /**
         * This is the real click body; it runs only if the aspect's advice proceeds through the
         * closure.
         */
        static final void onClick_aroundBody0 (BackClickListener listener, View v, JoinPoint thisJoinPoint){
            listener.activity.onBackPressed();
        }
        private static JoinPoint.StaticPart clickJoinPoint;
        static {
            initJoinPoints();
        }
        /**
         * The static join-point part is built once per class load and shared by every click.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("MsgSubListActivity.java", BackClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.main.activity.msg.MsgSubListActivity$1", "android.view.View", "view", "", "void"), 84);
        }
        BackClickListener(final MsgSubListActivity activity){
            this.activity = activity;
        }
        public void onClick (View v){
            try {
                JoinPoint thisJoinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
                Object[] args = new Object[]{this, v, thisJoinPoint};
                // The advice decides whether the body runs, but trackViewOnClick runs afterwards
                // regardless of that choice.
                aspectOnClick.aroundSetOnClick(new AjcClosure1(args).linkClosureAndJoinPoint(69648));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } catch (Throwable thrown) {
                // onClick cannot declare Throwable, so rethrow lets checked throwables from the advice
                // escape without being wrapped.
                throw rethrow(thrown);
            }
        }
        // Rethrows any throwable without wrapping it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T {
            throw (T) thrown;
        }

        /*
         * Wraps the back-click body as an AspectJ around-closure; run unpacks listener, view and join
         * point from the stored state array and calls onClick_aroundBody0.
         */
        public static class AjcClosure1 extends AroundClosure {
            public AjcClosure1 (Object[] args){
                super(args);
            }
            public Object run (Object[] args){
                BackClickListener.onClick_aroundBody0((BackClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }
    }
}
