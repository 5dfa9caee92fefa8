/*
 * Shows the user's watch history as a paged list with load-more paging and loading, empty and
 * error states. onViewCreate shows the loading state and asks the presenter for page 1. The
 * presenter answers through serverWatchHistoryListDataSuccess, serverWatchHistoryListDataFailure
 * or serverHttpFailure, which switch the MultipleStatusView and either create the adapter (first
 * page) or append rows (later pages). currentPage is shared by these callbacks, the load-more
 * listener and retry, and it is stepped back after a failed later page. A scroll listener toggles
 * a sticky header and a back-to-top button from the visible positions.
 */
package com.garrora.publish.course.activity.watchhistory;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
import com.garrora.publish.course.adapter.watchhistory.BookWatchHistoryAdapter;
import com.garrora.publish.course.bean.watchhistory.BookWatchHistoryBean;
import com.garrora.publish.course.contact.watchhistory.BookWatchHistoryContract;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/watchhistory/BookWatchHistoryActivity")
public class BookWatchHistoryActivity extends BaseActivity<BookWatchHistoryActivityPresenter>  implements BookWatchHistoryContract.View, OnViewClickListener {

    @BindView(R2.id.close_v)
    View closeV;

    @BindView(R2.id.watch_history_recycle_view)
    RecyclerView watchHistoryRecycleView;

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R2.id.footer_lottie_view)
    LottieFooterView footer_lottie_view;

    @BindView(R2.id.statusView)
    MultipleStatusView statusView;

    @BindView(R2.id.watch_history_head)
    View watchHistoryHead;

    @BindView(R2.id.moveToTop)
    ImageView moveToTop;

    /**
     * Taken from the runtime class, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * 1-based page to request next: advanced by load-more, reset to 1 by retry, and moved back by
     * one when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Not the request size; used only as the last-fully-visible position from which the
     * back-to-top button appears.
     */
    private final int PAGESIZE = 15;
    /**
     * Row count sent with every request, e.g. page "2" with limit "30".
     */
    private final int LIMIT = 30;

    private BookWatchHistoryAdapter mBookWatchHistoryAdapter;
    /**
     * Set after a load-more request is issued and cleared by every response callback.
     */
    private boolean isLoading = false; //false可加载数据
    LinearLayoutManager layoutManager;
    /**
     * Extra entry carrying the response timestamp and total learn time, placed ahead of the server
     * rows on the first page.
     */
    BookWatchHistoryBean.ItemBean tempItem = new BookWatchHistoryBean.ItemBean();
    List<BookWatchHistoryBean.ItemBean> tempList = new ArrayList<>();

    @Override
    public void serverWatchHistoryListDataSuccess(BookWatchHistoryBean allBooksBean) {
        if (this.statusView != null) {
            this.statusView.showContent();
        }

        showContentView();
        isLoading = false;
        showContentView();
        // Null or empty response: the empty view is shown only while no adapter exists, that is on
        // the first page; an empty later page returns and keeps the rows already shown.
        if (allBooksBean == null || allBooksBean.list.size() <= 0) {//没有数据
            if (mBookWatchHistoryAdapter == null) {
                showDadaNullView();
            }
            refreshLayout.finishLoadMore();
            return;
        }
        if (mBookWatchHistoryAdapter == null) {
            mBookWatchHistoryAdapter = new BookWatchHistoryAdapter();
            watchHistoryRecycleView.setAdapter(mBookWatchHistoryAdapter);
            // tempList receives the same tempItem twice, and both entries are inserted at index 0,
            // so a first page of 30 rows reaches the adapter as 32 entries.
            tempItem.time =allBooksBean.timestamp;
            tempItem.duration =allBooksBean.page_info.total_learn_time;
            tempList.add(tempItem);
            tempList.add(tempItem);
            allBooksBean.list.addAll(0,tempList );
            mBookWatchHistoryAdapter.setList(allBooksBean.list);
            mBookWatchHistoryAdapter.notifyDataSetChanged();
        } else {
            // A later page ends the footer animation as successful and appends its rows after the
            // existing ones.
            refreshLayout.finishLoadMore(true);
            mBookWatchHistoryAdapter.addList(allBooksBean.list);
        }
        // Load-more is turned on and pull-to-refresh off after every non-empty page; the footer
        // height is set to 54.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setFooterHeight(54);
        // page and max_page are compared with equals, so on the last page (e.g. "3" of "3")
        // load-more is turned off and no further request can start.
        if (allBooksBean.page_info.page.equals(allBooksBean.page_info.max_page)) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                footer_lottie_view.showLottieChange("footerupdate.json", "上拉加载更多数据…");
                // currentPage is advanced before getServerData, so the request carries the new
                // page number.
                currentPage++;
                getServerData();
                isLoading = true;
            });
        }

    }

    @Override
    public void serverWatchHistoryListDataFailure() {
        // On page 1 the error view is shown; on a later page currentPage steps back, so a failed
        // page 3 leaves it at 2 and the next pull asks for 3 again.
        ToastUtils.show("观看视频记录列表获取失败，请返回重试！");
        refreshLayout.finishLoadMore();
        isLoading = false;
        if (currentPage == 1) {
            showErrorView();
        } else {
            currentPage--;
        }

    }

    /**
     * Called from the failure callback only when currentPage is 1, so it always reaches showError
     * there.
     */
    private void showErrorView() {
        refreshLayout.finishLoadMore();
        isLoading = false;
        if (this.statusView != null) {
            if (currentPage == 1) {
                this.statusView.showError();
            } else {
                currentPage--;
            }
        }
    }


    @Override
    public void serverHttpFailure(String msg, String errorCode) {
        // The content view is shown first and then replaced by the error view on page 1; a later
        // page keeps its rows and rolls currentPage back, but only while statusView is non-null.
        if (this.statusView != null) {
            this.statusView.showContent();
        }
        BookLogger.e(TAG, "serverHttpFailure");
        refreshLayout.finishLoadMore();
        isLoading = false;
        if (!TextUtils.isEmpty(errorCode)) {
            BookLogger.e(TAG, "errorCode== " + errorCode);
        }
        if (this.statusView != null) {
            if (currentPage == 1) {
                this.statusView.showError();
            } else {
                currentPage--;
            }
        }
    }

    @Override
    public void showLoadingView() {
        if (this.statusView != null) {
            this.statusView.showLoading();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.main_watch_history;
    }

    @Override
    protected BookWatchHistoryActivityPresenter getPresenter() {
        return new BookWatchHistoryActivityPresenter(this);
    }

    @Override
    protected void onViewCreate() {
        // Steps run in order: status bar styling, close button, loading view and first request,
        // retry listener, then the scroll listener.
        super.onViewCreate();

        StatusBarCompat.setLightStatusBar(this, false);
        StatusBarCompat.setStatusBarColorFullScreen(this, this.getResources().getColor(R.color.common_color_ff019BE9));

        closeV.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        showLoadingView();
        getServerData();
        statusView.setOnViewClickListener(this);

        // The cast needs the RecyclerView's layout manager to be a LinearLayoutManager by this
        // point; any other type throws here.
        layoutManager = (LinearLayoutManager) watchHistoryRecycleView.getLayoutManager();
        watchHistoryRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sticky header appears once position 0 has scrolled off, i.e. the first
                // visible position is 1 or more.
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstItemPosition > 0) {
                    watchHistoryHead.setVisibility(View.VISIBLE);
                } else {
                    watchHistoryHead.setVisibility(View.GONE);
                }
                int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                BookLogger.i(TAG, "last" + lastItemPosition);
                // E.g. last fully visible position 15 shows the button; 14 hides it again.
                if (lastItemPosition >= PAGESIZE) {
                    moveToTop.setVisibility(View.VISIBLE);
                } else {
                    moveToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getServerData() {
        // With no presenter no request is sent and the current status view stays as it is; page
        // and limit go out as strings.
        if (mPresenter != null) {
            mPresenter.getWatchHistory(String.valueOf(currentPage), String.valueOf(LIMIT));
        }
    }


    public void onClickI(View view) {
        // Only the tips icon opens the dialog; outside touches and the back key cannot close it,
        // so the single button is the only way out.
        if (view.getId() == R.id.i_tips_iv) {
            CommonMsgOneBtnDialog dialog = new CommonMsgOneBtnDialog(BookWatchHistoryActivity.this, getResources().getString(R.string.common_watch_tips),
                    getResources().getString(R.string.common_i_konw), new BaseCommonOneActionListener() {
                @Override
                public void onCenterClick(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
            dialog.show();
        }
    }

    /**
     * 注释：显示正常视图
     */
    private void showContentView() {
        if (this.statusView != null) {
            this.statusView.showContent();
        }
    }

    /**
     * 注释：显示无数据视图
     */
    private void showDadaNullView() {
        if (this.statusView != null) {
            this.statusView.showDataNot(R.drawable.studytrack_data_no_data, getResources().getString(R.string.common_data_notrack_txt));
        }
    }

    @Override
    public void OnRetryClick() {
        // Restarts from page 1 with the loading view; hooked to the status view through
        // setOnViewClickListener.
        currentPage = 1;
        showLoadingView();
        getServerData();
    }


    public void moveToTop(View view) {
        // Jumps straight to position 0 without a smooth scroll.
        watchHistoryRecycleView.scrollToPosition(0);
    }
}
