/*
 * Lists study reports page by page through StudyReportActivityPresenter and opens a tapped report
 * in a web page. onViewCreate shows the loading state and requests page 1; the presenter answers
 * through the contract's success or failure callbacks. currentPage and isLoading are the shared
 * paging state: load-more raises the page, and a failed request lowers it again. The first
 * non-empty page creates the adapter, later pages are appended, and load-more is turned off once
 * the reported page equals max_page. A retry from the status view starts over at page 1.
 */
package com.garrora.publish.course.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.views.LottieFooterView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.BookStudyReportAdapter;
import com.garrora.publish.course.bean.BookStudyReportBean;
import com.garrora.publish.course.contact.BookStudyReportContract;
import com.garrora.publish.course.presenter.StudyReportActivityPresenter;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.List;
import java.util.Objects;

@Route(path = "/course/studyreport/StudyReportActivity")
public class StudyReportActivity extends BaseActivity<StudyReportActivityPresenter> implements BookStudyReportContract.View, OnViewClickListener {
    /**
     * Simple name of the runtime class, used as the log tag.
     */
    private final String TAG = this.getClass().getSimpleName();

    @BindView(19917)
    View studyReportClose;

    @BindView(19916)
    MultipleStatusView statusView;
    @BindView(18568)
    ImageView moveToTop;
    @BindView(18970)
    SmartRefreshLayout refreshLayout;
    @BindView(19912)
    RecyclerView studyReportrcy;
    LinearLayoutManager layoutManager;
    @BindView(16875)
    LottieFooterView footer_lottie_view;
    private BookStudyReportAdapter mBookStudyReportAdapter;
    private int currentPage = 1;
    /**
     * Position threshold for the move-to-top button, not the request size.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Row count sent with every request.
     */
    private int LIMIT = 20;
    /**
     * Set while a load-more request is in flight so repeated pull gestures do not request extra
     * pages.
     */
    private boolean isLoading = false;

    @Override
    protected int getLayout() {
        return R.layout.main_study_report;
    }

    @Override
    protected StudyReportActivityPresenter getPresenter() {
        return new StudyReportActivityPresenter(this);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        studyReportClose.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        showLoading();
        getServerData();
        statusView.setOnViewClickListener(this);

        // Comes from the RecyclerView as set up by the layout; the scroll callback fails fast
        // through requireNonNull if it is missing.
        layoutManager = (LinearLayoutManager) studyReportrcy.getLayoutManager();
        studyReportrcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Objects.requireNonNull(layoutManager);
                // Positions are zero-based, so the button appears once the eleventh row, position
                // 10, is fully visible, and hides again when scrolling back above it.
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= PAGE_SIZE) {
                    moveToTop.setVisibility(View.VISIBLE);
                } else {
                    moveToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getServerData() {
        if (mPresenter != null)
            mPresenter.getStudyReport(String.valueOf(currentPage), String.valueOf(LIMIT));
    }

    /**
     * Resets to page 1 so the retried request starts the list over.
     */
    @Override
    public void OnRetryClick() {
        currentPage = 1;
        showLoading();
        getServerData();
    }

    public void serverStudyReportListDataSuccess(BookStudyReportBean bookStudyReportBean) {
        isLoading = false;
        if (statusView != null) {
            statusView.showContent();
        }
        // The first non-empty page creates and fills the adapter; later pages only append and
        // close the load-more footer.
        if (bookStudyReportBean != null && bookStudyReportBean.list.size() > 0) {
            if (mBookStudyReportAdapter == null) {
                mBookStudyReportAdapter = new BookStudyReportAdapter();
                studyReportrcy.setAdapter(mBookStudyReportAdapter);
                mBookStudyReportAdapter.setList(bookStudyReportBean.list);
                mBookStudyReportAdapter.notifyDataSetChanged();
            } else {
                refreshLayout.finishLoadMore(true);
                mBookStudyReportAdapter.addList(bookStudyReportBean.list);
            }
            refreshLayout.setEnableLoadMore(true);
            // Pull-to-refresh stays off; new data only arrives through load-more.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setFooterHeight(54);
            // For example, page 3 of max_page 3 turns load-more off; any other page (re)installs
            // the listener for the next page.
            if (bookStudyReportBean.page_info.page.equals(bookStudyReportBean.page_info.max_page)) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setOnLoadMoreListener(refreshlayout -> {
                    if (!isLoading) {
                        footer_lottie_view.showLottieChange("footerupdate.json", "上拉加载更多数据…");
                        // The page is raised before the request, so a failure rolls it back by
                        // one.
                        currentPage++;
                        getServerData();
                        isLoading = true;
                    }
                });
            }
            mBookStudyReportAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View baseViewHolder, int position) {
                    // The listener reads from the adapter's rows, which hold every loaded page, so
                    // positions beyond them are ignored.
                    List<BookStudyReportBean.ItemBean> list = mBookStudyReportAdapter.getList();
                    if (list.size() > position) {
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_title_key", "学习报告")
                                .withString("web_url_load_key", list.get(position).url)
                                .withBoolean("show_share", true)
                                .navigation();
                        // Marks the report read locally so its row redraws without a new request.
                        list.get(position).is_read = "1";
                        mBookStudyReportAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // An empty page after earlier pages keeps the current list; the empty view is shown
            // only when nothing has loaded.
            refreshLayout.finishLoadMore();
            if (mBookStudyReportAdapter == null) {
                showDataNullView();
            }
        }
    }

    @Override
    public void serverStudyReportListDataFailure() {
        ToastUtils.show("学习报告列表数据获取失败，请返回重试！");
        refreshLayout.finishLoadMore();
        isLoading = false;
        // On page 1 the error view is shown; on later pages the page is rolled back, so if page 3
        // fails currentPage returns to 2 and the next load-more asks for page 3 again.
        if (currentPage == 1) {
            showErrorView();
        } else {
            currentPage--;
        }
    }

    @Override
    public void serverHttpFailure(String msg, String code) {
        // Shows content first, so a failure on a later page leaves the loaded list visible.
        if (statusView != null) {
            statusView.showContent();
        }
        BookLogger.e(TAG, "serverHttpFailure");
        refreshLayout.finishLoadMore();
        isLoading = false;
        if (!TextUtils.isEmpty(code)) {
            BookLogger.e(TAG, "errorCode== " + code);
        }

        if (statusView != null) {
            if (currentPage == 1) {
                statusView.showError();
            } else {
                currentPage--;
            }
        }
    }

    public void moveToTop(View v) {
        // Jumps straight to the first row.
        studyReportrcy.scrollToPosition(0);
    }

    @Override
    public void showLoading() {
        if (statusView != null) {
            statusView.showLoading();
        }
    }

    public void showDataNullView() {
        if (statusView != null) {
            statusView.showDataNot(R.drawable.main_study_report_no_data, getResources().getString(R.string.common_data_no_study_report));
        }
    }

    private void showErrorView() {
        if (statusView != null) {
            statusView.showContent();
        }
        refreshLayout.finishLoadMore();
        isLoading = false;
        if (statusView != null) {
            // Same rule as the failure callbacks: page 1 shows the error state, later pages roll
            // currentPage back by one.
            if (currentPage == 1) {
                statusView.showError();
            } else {
                currentPage--;
            }
        }
    }
}
