/*
 * Shows a paged list of study-track records, fetched through the presenter 20 at a time, with the
 * page number kept in currentPage. onViewCreate shows the loading state and asks for page 1. Each
 * successful response either creates the adapter or appends to it, then decides from page_info
 * whether more pages exist. Load-more requests increment currentPage before fetching, and the
 * failure callbacks step it back so the same page is retried. The isLoading flag blocks a second
 * load-more until a response or failure clears it.
 */
package com.garrora.publish.course.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.views.LottieFooterView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.R2;
import com.garrora.publish.course.adapter.StudyTrackAdapter;
import com.garrora.publish.course.bean.StudyTrackListBean;
import com.garrora.publish.course.contact.StudyTrackContract;
import com.garrora.publish.course.presenter.StudyTrackActivityPresenter;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;

@Route(path = "/course/StudyTrackActivity")
public class StudyTrackActivity extends BaseActivity<StudyTrackActivityPresenter> implements StudyTrackContract.View, OnViewClickListener {
    private final String TAG = this.getClass().getSimpleName();
    //列表adapter
    private StudyTrackAdapter studyTrackAdapter;
    // 每页请求个数
    private final int PAGESIZE = 20;
    // 当前请求的页数
    private int currentPage = 1;
    //是否正在加载更多
    private boolean isLoading = false;

    @BindView(R2.id.moveToTop)
    ImageView moveToTop;
    @BindView(R2.id.studytrack_rcy)
    RecyclerView studytrackRcy;
    @BindView(R2.id.footerview_lottie_view)
    LottieFooterView footer_lottie_view;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.statusView)
    MultipleStatusView statusView;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_studytrack;
    }

    @Override
    protected StudyTrackActivityPresenter getPresenter() {
        return new StudyTrackActivityPresenter(this);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // Pull-to-refresh is disabled and only the load-more footer is used; the load-more
        // listener itself is attached later, after the first successful response.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setFooterHeight(54);
        showLoadingView();
        getServerData();
        statusView.setOnViewClickListener(this);
    }

    /**
     * 获取数据
     */
    private void getServerData() {
        if (mPresenter != null) {
            mPresenter.getStudyTrack(String.valueOf(currentPage), String.valueOf(PAGESIZE));
        }
    }

    @Override
    public void serverStudyTrackListDataSuccess(StudyTrackListBean studyTrackListBean) {
        if (statusView != null) {
            statusView.showContent();
        }
        isLoading = false;
        showContentView();
        // A null or empty list on a later page leaves the adapter's existing rows untouched.
        if (studyTrackListBean != null && studyTrackListBean.list != null && studyTrackListBean.list.size() > 0) {
            // These default to empty strings, so a response without page_info compares "" with ""
            // and is treated as the last page.
            String maxPage = "";
            String page = "";
            if (studyTrackListBean.page_info != null) {
                maxPage = studyTrackListBean.page_info.max_page;
                page = studyTrackListBean.page_info.page;
            }
            //第一次列表初始化加载
            if (studyTrackAdapter == null) {
                studyTrackAdapter = new StudyTrackAdapter();
                studyTrackAdapter.setCurrentTime(studyTrackListBean.current_time);
                studytrackRcy.setAdapter(studyTrackAdapter);
                studyTrackAdapter.setList(studyTrackListBean.list);
                //无分页数据直接添加footer样式 & 禁止下拉
                if (maxPage.equals(page)) {
                    studyTrackAdapter.setLastPage(true);
                }
                studyTrackAdapter.notifyDataSetChanged();
            } else {
                //分页加载
                refreshLayout.finishLoadMore(true);
                //添加footer样式 & 禁止下拉数据变化
                if (maxPage.equals(page)) {
                    studyTrackAdapter.setLastPage(true);
                }
                studyTrackAdapter.addList(studyTrackListBean.list);
            }
            // Example: max_page "3" and page "1" keep load-more on; after two more loads page is
            // "3", so load-more is switched off.
            if (maxPage.equals(page)) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                    // isLoading is set after the request is sent, and it is cleared in the success
                    // and failure callbacks.
                    if (!isLoading) {
                        footer_lottie_view.showLottieChange("footerupdate.json", getResources().getString(R.string.common_push_loadmore_text));
                        currentPage++;
                        getServerData();
                        isLoading = true;
                    }
                });
            }
        } else {
            // An empty first page shows the no-data view; an empty later page ends load-more.
            if (studyTrackAdapter == null) {
                showDadaNullView();
            } else {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);
            }
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) studytrackRcy.getLayoutManager();
        studytrackRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once the tenth or a later item is fully visible (position ten or more), the
                // back-to-top button appears; scrolling back above that hides it.
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisibleItemPosition >= 10) {
                    moveToTop.setVisibility(View.VISIBLE);
                } else {
                    moveToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void serverStudyTrackListFailure() {
        ToastUtils.show("学习轨迹列表数据获取失败，请返回重试！");
        refreshLayout.finishLoadMore();
        isLoading = false;
        // Only a failed first page replaces the screen with the error view. A failed later page
        // rolls currentPage back, so the next load-more asks for the same page again. Example:
        // page 3 fails, currentPage becomes 2, and the next load-more increments it back to 3.
        if (currentPage == 1)
            showErrorView();
        else
            currentPage--;
    }

    @Override
    public void serverHttpFailure(String errorMsg, String errorCode) {
        BookLogger.e(TAG, "serverHttpFailure");
        if (statusView != null) {
            statusView.showContent();
        }
        if (!TextUtils.isEmpty(errorCode)) {
            BookLogger.e(TAG, "errorCode== " + errorCode);
        }
        // Mirrors serverStudyTrackListFailure, but the page handling runs only while statusView is
        // bound.
        refreshLayout.finishLoadMore();
        isLoading = false;
        if (statusView != null) {
            if (currentPage == 1)
                showErrorView();
            else
                currentPage--;
        }
    }

    /**
     * 显示加载页
     */
    @Override
    public void showLoadingView() {
        if (statusView != null) {
            statusView.showLoading();
        }
    }

    /**
     * 显示数据内容页
     */
    private void showContentView() {
        if (statusView != null) {
            statusView.showContent();
        }
    }

    /**
     * 显示异常错误页面
     */
    private void showErrorView() {
        if (statusView != null) {
            statusView.showContent();
        }
        refreshLayout.finishLoadMore();
        isLoading = false;
        // Holds the same page rule as the failure callbacks: the error screen is shown only on
        // page 1.
        if (statusView != null) {
            if (currentPage == 1) {
                statusView.showError();
            } else {
                currentPage--;
            }
        }
    }

    /**
     * 无数据
     */
    private void showDadaNullView() {
        if (statusView != null) {
            statusView.showDataNot(R.drawable.studytrack_data_no_data, getResources().getString(R.string.common_data_notrack_txt));
        }
    }

    @Override
    public void OnRetryClick() {
        // Restarts paging from the first page after the error screen's retry click.
        currentPage = 1;
        showLoadingView();
        getServerData();
    }

    //关闭页面
    public void finishPage(View view) {
        finish();
    }

    /**
     * 一键置顶
     *
     * @param view
     */
    public void moveToTop(View view) {
        studytrackRcy.scrollToPosition(0);
    }
}
