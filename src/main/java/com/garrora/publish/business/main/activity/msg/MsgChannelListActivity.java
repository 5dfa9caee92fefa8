package com.garrora.publish.business.main.activity.msg;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.adapter.MsgChannelListAdapter;
import com.garrora.publish.business.main.bean.MsgChannelBean;
import com.garrora.publish.business.main.bean.MsgNoticeBean;
import com.garrora.publish.business.main.databinding.ActivityMsgChannelListBinding;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.business.main.viewmodel.MsgChannelListViewModel;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.bean.AsyncData;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.framework.utils.ObjectUtils;

import java.util.List;

@Route(path = "/user/MsgChannelActivity")
public class MsgChannelListActivity extends BaseVmActivity<ActivityMsgChannelListBinding, MsgChannelListViewModel> {

    private MsgChannelListAdapter msgChannelListAdapter;
    private final int PUSH_NOTICE_LIMIT = 5;

    @Override
    protected ActivityMsgChannelListBinding getViewBinding() {
        return ActivityMsgChannelListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MsgChannelListViewModel getViewModel() {
        return new MsgChannelListViewModel();
    }

    @Override
    public void onPrepareIntent(Intent intent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MainTrack.msgChannelShow();
        mViewModel.getChannelListData(false);
        mViewModel.getPushUnreadList(PUSH_NOTICE_LIMIT);
    }

    @Override
    public void initData() {
        msgChannelListAdapter = new MsgChannelListAdapter(R.layout.item_msg_channel_list);
        mBinding.rvMsgChannelList.setAdapter(msgChannelListAdapter);
        mBinding.clMsgChannelBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBinding.srfMsgChannelListResult.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mViewModel.getChannelListData(true);
                mViewModel.getPushUnreadList(PUSH_NOTICE_LIMIT);
            }
        });

        mBinding.mvMsgChannelStatusView.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void OnRetryClick() {
                mViewModel.getChannelListData(false);
                mViewModel.getPushUnreadList(PUSH_NOTICE_LIMIT);
            }
        });

        msgChannelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgChannelBean item = (MsgChannelBean) adapter.getItem(position);
                MainTrack.msgChannelClick(item.getChannelId(), item.getTitle(), item.isShowRed(), item.getLastMsgId());
                ARouter.getInstance()
                        .build("/user/MsgSubActivity")
                        .withString("channelId", item.getChannelId())
                        .withString("title", item.getTitle())
                        .withString("latestMessageId", item.getLastMsgId())
                        .withString("offSetMsgId", item.getOffSetMsgId())
                        .navigation();
            }
        });

        // states: 1 loading, 2 failed, 3 success
        mViewModel.channelListDataState.observe(this, new Observer<AsyncData>() {
            @Override
            public void onChanged(AsyncData async) {
                mBinding.srfMsgChannelListResult.finishRefresh();
                if (1 == async.getState()) {
                    mBinding.mvMsgChannelStatusView.showLoading();
                    mBinding.pushNoticeLooper.setVisibility(View.GONE);
                } else if (2 == async.getState()) {
                    mBinding.mvMsgChannelStatusView.showError();
                    mBinding.pushNoticeLooper.setVisibility(View.GONE);
                } else if (3 == async.getState()) {
                    List<MsgChannelBean> channelList = (List<MsgChannelBean>) async.getData();
                    if (ObjectUtils.isNotEmpty(channelList)) {
                        msgChannelListAdapter.setNewData(channelList);
                        mBinding.mvMsgChannelStatusView.showContent();
                    } else {
                        mBinding.mvMsgChannelStatusView.showDataNot(R.drawable.ic_bg_default_empty_msg, MsgChannelListActivity.this.getResources().getString(R.string.msg_channel_no_data));
                        mBinding.pushNoticeLooper.setVisibility(View.GONE);
                    }
                }
            }
        });

        mViewModel.pushUnreadDataState.observe(this, new Observer<AsyncData>() {
            @Override
            public void onChanged(AsyncData async) {
                if (2 == async.getState()) {
                    mBinding.pushNoticeLooper.setVisibility(View.GONE);
                } else if (3 == async.getState()) {
                    MsgNoticeBean msgNoticeBean = (MsgNoticeBean) async.getData();
                    if (!ObjectUtils.isNotEmpty(msgNoticeBean) ||
                            msgNoticeBean.list == null ||
                            msgNoticeBean.list.size() == 0) {
                        mBinding.pushNoticeLooper.setVisibility(View.GONE);
                    } else {
                        mBinding.pushNoticeLooper.setTipList(msgNoticeBean.list);
                        mBinding.pushNoticeLooper.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        mBinding.pushNoticeLooper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.pushNoticeLooper.clickIndex();
            }
        });
    }

    @Override
    public void finish() {
        if (mBinding != null && mBinding.pushNoticeLooper != null) {
            mBinding.pushNoticeLooper.clearAnimation();
        }
        super.finish();
    }
}
