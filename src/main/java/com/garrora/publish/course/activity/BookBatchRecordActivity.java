/*
 * Shows a paged list of batch records fetched through BookBatchRecordActivityPresenter.
 * onViewCreate shows the loading state and requests page currentPage with LIMIT rows, and the
 * presenter answers through one of the success, failure or HTTP-failure callbacks. The first
 * successful page creates the adapter with summary entries placed ahead of the rows, and later
 * pages are appended until page equals max_page. currentPage and isLoading are the shared paging
 * state: a failed later page rolls currentPage back, while a failed first page shows the error
 * view, whose retry restarts from page 1. A scroll listener toggles the sticky head and the
 * move-to-top button.
 */
package com.garrora.publish.course.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.dialog.BaseCommonOneActionListener;
import com.garrora.publish.common.dialog.CommonMsgOneBtnDialog;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.common.views.LottieFooterView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.R2;
import com.garrora.publish.course.adapter.BookBatchRecordAdapter;
import com.garrora.publish.course.bean.BookBatchRecordBean;
import com.garrora.publish.course.contact.BookBatchRecordContract;
import com.garrora.publish.course.presenter.BookBatchRecordActivityPresenter;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/BookBatchRecordActivity")
public class BookBatchRecordActivity extends BaseActivity<BookBatchRecordActivityPresenter> implements BookBatchRecordContract.View, OnViewClickListener {
    private final String TAG = getClass().getSimpleName();
    @BindView(R2.id.batch_record_head)
    View batchRecordHead;
    @BindView(R2.id.iv_close)
    View closeV;
    @BindView(R2.id.batch_record_rcy)
    RecyclerView batchRecordrcy;
    @BindView(R2.id.multiple_status_view)
    MultipleStatusView statusView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.footer_lottie_view)
    LottieFooterView footer_lottie_view;
    @BindView(R2.id.move_to_top_btn)
    ImageView moveToTop;
    /**
     * Set by casting the RecyclerView's layout manager in onViewCreate, so the list must use a
     * LinearLayoutManager.
     */
    LinearLayoutManager layoutManager;
    private BookBatchRecordAdapter mBookBatchRecordAdapter;
    /**
     * Page number sent to the presenter, starting at 1. It is incremented before a load-more
     * request and decremented when that request fails.
     */
    private int currentPage = 1;
    /**
     * This is not the request size. It is the list position at which the move-to-top button
     * appears.
     */
    private final int PAGESIZE = 20;
    /**
     * Number of rows requested per page.
     */
    private final int LIMIT = 30;
    /**
     * True while a load-more request is in flight, so repeated pull-ups cannot skip pages. Every
     * response callback clears it.
     */
    private boolean isLoading = false;

    @Override
    protected int getLayout() {
        return R.layout.main_batch_record;
    }

    @Override
    protected BookBatchRecordActivityPresenter getPresenter() {
        return new BookBatchRecordActivityPresenter(this);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        StatusBarCompat.setLightStatusBar(this, false);
        StatusBarCompat.setStatusBarColorFullScreen(this, getResources().getColor(R.color.common_color_FFB520));
        closeV.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        showLoadingView();
        getServerData();
        statusView.setOnViewClickListener(this);
        layoutManager = (LinearLayoutManager) batchRecordrcy.getLayoutManager();
        batchRecordrcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The head appears once the first entry has scrolled out of view, meaning the
                // first visible position is above 0.
                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                    batchRecordHead.setVisibility(View.VISIBLE);
                } else {
                    batchRecordHead.setVisibility(View.GONE);
                }
                // Example: the first page holds 30 rows plus two summary entries, 32 positions in
                // all. The button shows once position 20 or later is completely visible and hides
                // again after scrolling back up.
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= PAGESIZE) {
                    moveToTop.setVisibility(View.VISIBLE);
                } else {
                    moveToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getServerData() {
        if (mPresenter != null) {
            // Both values are sent as strings, for example page "1" and limit "30".
            mPresenter.getBatchRecord(String.valueOf(currentPage), String.valueOf(LIMIT));
        }
    }

    @Override
    public void serverBatchRecordListDataSuccess(BookBatchRecordBean result) {
        isLoading = false;
        showContentView();
        // Only an empty response before any adapter exists shows the no-data view. An empty later
        // page leaves the current list on screen.
        if (result == null || result.list.size() <= 0) {
            if (mBookBatchRecordAdapter == null) {
                showDadaNullView();
            } else {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            // The adapter is created only here, so its existence marks whether a non-empty first
            // page has arrived.
            if (mBookBatchRecordAdapter == null) {
                mBookBatchRecordAdapter = new BookBatchRecordAdapter();
                batchRecordrcy.setAdapter(mBookBatchRecordAdapter);
                // tempItem takes the total correct count from page_info and the response
                // timestamp. The same object is inserted twice at index 0, so the adapter receives
                // these two entries before the real rows.
                tempItem.cnt = result.page_info.total_correct_num;
                tempItem.time = result.timestamp;
                tempList.add(tempItem);
                tempList.add(tempItem);
                result.list.addAll(0, tempList);
                mBookBatchRecordAdapter.setList(result.list);
                mBookBatchRecordAdapter.notifyDataSetChanged();
            } else {
                // For later pages, the footer's load-more animation is ended and the new rows are
                // appended.
                refreshLayout.finishLoadMore(true);
                mBookBatchRecordAdapter.addList(result.list);
            }
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setFooterHeight(54);
            // page and max_page are compared with equals, not ==. On the last page load-more is
            // switched off and no new listener is set.
            if (result.page_info.page.equals(result.page_info.max_page)) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                // A new listener is installed after every non-final page. It advances currentPage
                // before requesting, and isLoading blocks further pulls until a response arrives.
                refreshLayout.setOnLoadMoreListener(refreshlayout -> {
                    if (!isLoading) {
                        footer_lottie_view.showLottieChange("footerupdate.json", "上拉加载更多数据…");
                        currentPage++;
                        getServerData();
                        isLoading = true;
                    }

                });
            }
        }
    }

    @Override
    public void serverBatchRecordListDataFailure() {
        ToastUtils.show("学习轨迹列表数据获取失败，请返回重试！");
        refreshLayout.finishLoadMore();
        isLoading = false;
        // A failed first page shows the full error view with retry. A failed later page steps
        // currentPage back, so the next pull asks for the same page again.
        if (currentPage == 1) {
            showErrorView();
        } else {
            currentPage--;
        }
    }

    @Override
    public void serverHttpFailure(String serverResultErrorMsg, String serverResultErrorCode) {
        // Mirrors the failure callback: content is shown first, and the error view replaces it
        // only when page 1 failed.
        MultipleStatusView errorStatusView = statusView;
        if (errorStatusView != null) {
            errorStatusView.showContent();
        }
        BookLogger.e(TAG, "serverHttpFailure");
        refreshLayout.finishLoadMore();
        isLoading = false;
        if (!TextUtils.isEmpty(serverResultErrorCode)) {
            BookLogger.e(TAG, "errorCode== " + serverResultErrorCode);
        }
        errorStatusView = statusView;
        if (errorStatusView != null) {
            if (currentPage == 1) {
                errorStatusView.showError();
            } else {
                currentPage--;
            }
        }
    }

    @Override
    public void showLoadingView() {
        if (statusView != null) {
            statusView.showLoading();
        }
    }

    /**
     * With currentPage at 1 this ends on the error view. Otherwise it steps currentPage back, the
     * same roll-back the failure callbacks perform.
     */
    private void showErrorView() {
        MultipleStatusView errorStatusView = statusView;
        if (errorStatusView != null) {
            errorStatusView.showContent();
        }
        refreshLayout.finishLoadMore();
        isLoading = false;
        errorStatusView = statusView;
        if (errorStatusView != null) {
            if (currentPage == 1) {
                errorStatusView.showError();
            } else {
                currentPage--;
            }
        }
    }

    public void onClickI(View v) {
        // Only the i_tips_iv view opens the tips dialog. The dialog ignores outside touches and
        // Back, so its button is the only way to dismiss it.
        if (v.getId() == R.id.i_tips_iv) {
            CommonMsgOneBtnDialog commonMsgOneBtnDialog = new CommonMsgOneBtnDialog(BookBatchRecordActivity.this,
                    getResources().getString(R.string.common_batch_tips),
                    getResources().getString(R.string.common_i_konw),
                    new BaseCommonOneActionListener() {
                        @Override
                        public void onCenterClick(Dialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
            commonMsgOneBtnDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
            commonMsgOneBtnDialog.show();
        }
    }

    public void moveToTop(View view) {
        // Jumps without animation to position 0, the first summary entry.
        batchRecordrcy.scrollToPosition(0);
    }

    private void showContentView() {
        if (statusView != null) {
            statusView.showContent();
        }
    }

    private void showDadaNullView() {
        if (statusView != null) {
            statusView.showDataNot(R.drawable.studytrack_data_no_data, getResources().getString(R.string.common_data_notrack_txt));
        }
    }

    @Override
    public void OnRetryClick() {
        // Resets paging to page 1 before reloading. If no adapter exists yet, a successful
        // response rebuilds the list with its summary entries; if one exists, the rows are
        // appended.
        currentPage = 1;
        showLoadingView();
        getServerData();
    }

    /**
     * Holds the summary values that are placed ahead of the first page's rows.
     */
    BookBatchRecordBean.ItemBean tempItem = new BookBatchRecordBean.ItemBean();
    List<BookBatchRecordBean.ItemBean> tempList = new ArrayList<>();
}
