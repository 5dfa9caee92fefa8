/*
 * Shows a paged list of camera-answer records grouped under date title rows, and lets the user
 * select and delete records. initData wires everything together: the view model's list LiveData
 * feeds an observer that turns each page into rows in recordListDTOS, inserting a title row
 * whenever the date changes, and hands that list to the adapter. A manage mode, tracked by
 * isShowDelete and isSelectAll, shows checkboxes on the rows. When the delete confirm dialog runs,
 * selections are read back from recordListDTOS and sent as ids to the view model, and a successful
 * delete reloads from page one. onPrepareIntent supplies the role bean that decides where H5
 * records open.
 */
package com.garrora.publish.business.intelligence.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.garrora.publish.business.intelligence.adapter.CameraAnswerRecordListAdapter;
import com.garrora.publish.business.intelligence.bean.CameraAnswerRecordDeleteListBean;
import com.garrora.publish.business.intelligence.bean.CameraAnswerRecordListBean;
import com.garrora.publish.business.intelligence.bean.IntelligenceUserRoleBean;
import com.garrora.publish.business.intelligence.track.IntelTrackUtils;
import com.garrora.publish.business.intelligence.viewmodel.CameraAnswerRecordViewModel;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.databinding.ActivityCameraAnswerRecordBinding;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.bean.AsyncData;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/intelligence/CameraAnswerRecordActivity")
public class CameraAnswerRecordActivity extends BaseVmActivity<ActivityCameraAnswerRecordBinding, CameraAnswerRecordViewModel> {

    private static final String TAG = "CameraAnswerRecordActivity";

    /**
     * The 1-based page currently requested; onLoadMore advances it and refreshFromPageOne resets
     * it to 1. The list observer uses it to decide whether a page starts a fresh list or continues
     * the previous one.
     */
    private int mPage = 1;
    /**
     * Page size sent with each request; a response with fewer than 10 records is taken as the last
     * page when the user next pulls to load more.
     */
    private static final int mLimit = 10;
    private static final String questionType = "1";

    /**
     * Holds the response of the most recent successful load only, not the accumulated list.
     * onLoadMore checks its size, and a click on a record whose type is not "1" reads its H5 URL.
     */
    private CameraAnswerRecordListBean cameraAnswerRecordListBean;

    CameraAnswerRecordListAdapter cameraAnswerRecordListAdapter;

    // 删除
    boolean isShowDelete = false;
    boolean isSelectAll = false;

    /**
     * Accumulated rows shown by the adapter across all loaded pages, with date title rows
     * interleaved among records. Selection state lives on these row objects, so select-all, the
     * counter and the delete id list all scan this list.
     */
    List<CameraAnswerRecordListBean.RecordListDTO> recordListDTOS = new ArrayList<>();

    /**
     * Parsed from the intent in onPrepareIntent; when it is null, tapping a type "1" record that
     * has only an H5 result does nothing.
     */
    private IntelligenceUserRoleBean intelRoleBean;

    @Override
    protected ActivityCameraAnswerRecordBinding getViewBinding() {

        // These are static fields of the footer class, so the texts apply to every ClassicsFooter
        // in the process; they are assigned before the layout is inflated.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "— 到底啦 —";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "加载中...";

        return ActivityCameraAnswerRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected CameraAnswerRecordViewModel getViewModel() {
        return new CameraAnswerRecordViewModel();
    }

    @Override
    public void initData() {

        mBinding.srfCameraAnswerRecordResult.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: if the last response held 7 records, fewer than 10, the footer shows no
                // more data and nothing is requested; with exactly 10 records the next page is
                // fetched.
                if (cameraAnswerRecordListBean.getRecordList().size() < mLimit) {
                    mBinding.srfCameraAnswerRecordResult.setNoMoreData(true);
                } else {
                    mPage += 1;
                    mViewModel.getCameraAnswerRecordData(mPage, mLimit);
                }
            }
        });

        // Pull-to-refresh is off; reloading from page one happens only through refreshFromPageOne
        // after a delete.
        mBinding.srfCameraAnswerRecordResult.setEnableRefresh(false);
        mBinding.rlvCameraAnswerRecord.setLayoutManager(new LinearLayoutManager(this));

        if (null == cameraAnswerRecordListAdapter) {
            cameraAnswerRecordListAdapter = new CameraAnswerRecordListAdapter(this);
        }
        mBinding.rlvCameraAnswerRecord.setAdapter(cameraAnswerRecordListAdapter);

        mViewModel.getCameraAnswerRecordData(mPage, mLimit);

        mViewModel.cameraAnswerRecordListState.observe(this, new Observer<AsyncData>() {
            @Override
            public void onChanged(AsyncData asyncData) {

                // Every state change first ends any running header or footer animation.
                mBinding.srfCameraAnswerRecordResult.closeHeaderOrFooter();

                // State 1 shows the loading view, state 2 is a failure, and state 3 is a success
                // carrying a CameraAnswerRecordListBean as its data.
                if (1 == asyncData.getState()) {
                    mBinding.mvCameraAnswerRecordStatusView.showLoading();
                } else if (2 == asyncData.getState()) {
                    mBinding.srfCameraAnswerRecordResult.finishLoadMore();
                    // A failure on page 1 replaces the list with the error view, whose retry
                    // reloads mPage. On later pages the footer just reports a failed load, and the
                    // rows already shown stay.
                    if (mPage == 1) {
                        mBinding.mvCameraAnswerRecordStatusView.showError();
                    } else {
                        mPage -= 1;
                        mBinding.srfCameraAnswerRecordResult.finishLoadMore(false);
                    }
                } else if (3 == asyncData.getState()) {
                    cameraAnswerRecordListBean = (CameraAnswerRecordListBean) asyncData.getData();
                    mBinding.mvCameraAnswerRecordStatusView.showContent();
                    if (ObjectUtils.isNotEmpty(cameraAnswerRecordListBean.getRecordList()) && cameraAnswerRecordListBean.getRecordList().size() > 0) {
                        // In manage mode the manage button stays hidden, because cancel is shown
                        // in its place.
                        if (!isShowDelete) {
                            mBinding.cameraAnswerManage.setVisibility(View.VISIBLE);
                        }

                        List<CameraAnswerRecordListBean.RecordListDTO> recordListAll = cameraAnswerRecordListBean.getRecordList();
                        // 获取时间分类
                        List<CameraAnswerRecordListBean.RecordListDTO> recordListDTOAdapter = cameraAnswerRecordListAdapter.getList();
                        // Builds rows by appending to recordListDTOS, adding a title row before a
                        // record whenever its date differs from the row before it. Example: page 1
                        // dates A, A, B give title A, A1, A2, title B, B1; if page 2 then starts
                        // with B, B2 is appended directly under the existing B title. Each
                        // appended row takes isShowCheckBox from the current mode, so pages loaded
                        // during manage mode also show checkboxes.
                        for (int i = 0; i < recordListAll.size(); i++) {
                            // 判断是否本次加载的第一条
                            if (i == 0) {
                                // 判断是否加载第一页，判断最后一个和新加载的第一个是不是相同的时间戳
                                if (mPage == 1) {
                                    CameraAnswerRecordListBean.RecordListDTO titleRow = new CameraAnswerRecordListBean.RecordListDTO();
                                    titleRow.setDate(recordListAll.get(0).getDate());
                                    titleRow.setTimeTitle(true);
                                    titleRow.isShowCheckBox = isShowDelete;
                                    recordListAll.get(0).isShowCheckBox = isShowDelete;
                                    recordListDTOS.add(titleRow);
                                    recordListDTOS.add(recordListAll.get(0));
                                } else {
                                    // For later pages, compares against the last row the adapter
                                    // already holds. That row is a record row, since every title
                                    // row is followed by its record.
                                    if (recordListDTOAdapter.get(recordListDTOAdapter.size() - 1).getDate().equals(recordListAll.get(0).getDate())) {
                                        recordListAll.get(0).isShowCheckBox = isShowDelete;
                                        recordListDTOS.add(recordListAll.get(0));
                                    } else {
                                        CameraAnswerRecordListBean.RecordListDTO titleRow = new CameraAnswerRecordListBean.RecordListDTO();
                                        titleRow.setDate(recordListAll.get(0).getDate());
                                        titleRow.setTimeTitle(true);
                                        titleRow.isShowCheckBox = isShowDelete;
                                        recordListAll.get(0).isShowCheckBox = isShowDelete;
                                        recordListDTOS.add(titleRow);
                                        recordListDTOS.add(recordListAll.get(0));
                                    }
                                }
                            } else {
                                if (recordListAll.get(i).getDate().equals(recordListAll.get(i - 1).getDate())) {
                                    recordListAll.get(i).isShowCheckBox = isShowDelete;
                                    recordListDTOS.add(recordListAll.get(i));
                                } else {
                                    CameraAnswerRecordListBean.RecordListDTO titleRow = new CameraAnswerRecordListBean.RecordListDTO();
                                    titleRow.setDate(recordListAll.get(i).getDate());
                                    titleRow.setTimeTitle(true);
                                    titleRow.isShowCheckBox = isShowDelete;
                                    recordListAll.get(i).isShowCheckBox = isShowDelete;
                                    recordListDTOS.add(titleRow);
                                    recordListDTOS.add(recordListAll.get(i));
                                }
                            }
                        }
                        // Hands the whole accumulated list to the adapter and redraws everything,
                        // not just the new rows.
                        cameraAnswerRecordListAdapter.setList(recordListDTOS);
                        cameraAnswerRecordListAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page 1 hides both manage and cancel and shows the empty-record
                        // view; on later pages it only marks the footer as having no more data.
                        if (mPage == 1) {
                            mBinding.cameraAnswerManage.setVisibility(View.INVISIBLE);
                            mBinding.cameraAnswerManageCancel.setVisibility(View.INVISIBLE);
                            mBinding.mvCameraAnswerRecordStatusView.showDataNot(
                                    R.drawable.camera_answer_empty_record,
                                    getResources().getString(R.string.main_user_camera_answer_empty_record));
                        } else {
                            mBinding.srfCameraAnswerRecordResult.setNoMoreData(true);
                        }
                    }
                }
            }
        });

        cameraAnswerRecordListAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parentView, int position) {
                // In manage mode, a tap on a row of view type 2 toggles its selection instead of
                // opening it; taps on other view types are ignored.
                if (isShowDelete) {
                    if (cameraAnswerRecordListAdapter.getItemViewType(position) == 2) {
                        recordListDTOS.get(position).setSelect(!recordListDTOS.get(position).isSelect());
                        cameraAnswerRecordListAdapter.notifyDataSetChanged();
                        // The delete button is disabled first and re-enabled by the scan below if
                        // any record row is still selected.
                        setDeleteButtonClick(false);
                        int selectNum = 0;
                        // Starts at 1 and drops to 0 at the first unselected record row, so after
                        // the scan it tells whether every record is selected; title rows are
                        // skipped in both counts.
                        int isAll = 1;
                        // 刷新删除按钮
                        for (int i = 0; i < recordListDTOS.size(); i++) {
                            if (!recordListDTOS.get(i).isTimeTitle()) {
                                if (recordListDTOS.get(i).isSelect) {
                                    setDeleteButtonClick(true);
                                    selectNum += 1;
                                } else {
                                    isAll = 0;
                                }
                            }
                        }

                        mBinding.chooseText.setText("已选择" + selectNum + "题");
                        // Keeps the select-all checkbox and label in step with manual taps.
                        // Selecting the last unselected record flips them to the cancel-all state
                        // and sets isSelectAll to true.
                        if (isAll != 0) {
                            isSelectAll = true;
                            ImageLoadingUtil.loadImg(CameraAnswerRecordActivity.this, CameraAnswerRecordActivity.this.getResources().getDrawable(R.drawable.icon_check),
                                    mBinding.cbCameraAnswerManage);
                            mBinding.cbCameraAnswerManageSelectAll.setText(getResources().getString(R.string.main_camera_answer_manage_select_all_cancel));
                        } else {
                            isSelectAll = false;
                            ImageLoadingUtil.loadImg(CameraAnswerRecordActivity.this, CameraAnswerRecordActivity.this.getResources().getDrawable(R.drawable.icon_uncheck),
                                    mBinding.cbCameraAnswerManage);
                            mBinding.cbCameraAnswerManageSelectAll.setText(getResources().getString(R.string.main_camera_answer_manage_select_all));
                        }
                    }
                } else {
                    // Outside manage mode, every tap is tracked before the view type is checked,
                    // even a tap on a title row.
                    IntelTrackUtils.Companion.cameraAnswerRecordItemClick();

                    if (cameraAnswerRecordListAdapter.getItemViewType(position) == 2) {
                        CameraAnswerRecordListBean.RecordListDTO recordListDTO = cameraAnswerRecordListAdapter.getItem(position);

                        if (recordListDTO != null) {
                            // Record type "1": a video takes priority and opens the video page.
                            // Otherwise an H5 result opens the H5 result page when the role bean's
                            // checkRoleOpen passes, or the guidance page when it does not.
                            if ("1".equals(recordListDTO.getRecordType())) {
                                if (ObjectUtils.isNotEmpty(recordListDTO.getVideo())) {
                                    ARouter.getInstance()
                                            .build("/xpp/AiStudyPlusVideoActivity")
                                            .withSerializable("key_intel_scan_result", recordListDTO)
                                            .navigation();
                                    return;
                                }

                                if (ObjectUtils.isNotEmpty(recordListDTO.getH5())) {
                                    if (intelRoleBean == null) {
                                        return;
                                    }

                                    boolean checkRoleOpen = intelRoleBean.checkRoleOpen();
                                    if (checkRoleOpen) {
                                        ARouter.getInstance()
                                                .build("/intelligence/IntelligenceH5ResultActivity")
                                                .withSerializable("key_intel_scan_result", recordListDTO)
                                                .navigation();
                                    } else {
                                        ARouter.getInstance()
                                                .build("/intelligence/IntelVideoGuidanceActivity")
                                                .navigation();
                                    }
                                }
                            } else {
                                // Any other record type opens a web view on the H5 URL of the
                                // latest loaded response, with this record's image id added as the
                                // image_id value by UrlConfig.urlAddValue. Nothing opens if that
                                // URL is empty.
                                if ((cameraAnswerRecordListBean != null) && (!TextUtils.isEmpty(cameraAnswerRecordListBean.getH5_url()))) {
                                    ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                            .withString("web_url_load_key", UrlConfig.urlAddValue("image_id", recordListDTO.getImageId(), cameraAnswerRecordListBean.getH5_url()))
                                            .navigation();
                                }
                            }
                        }
                    }
                }
            }
        });

        mBinding.clCameraAnswerRecordBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.srfCameraAnswerRecordResult.setEnableLoadMore(true);
        mBinding.cisCameraAnswerRecordFoot.setFinishDuration(0);

        mBinding.mvCameraAnswerRecordStatusView.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void OnRetryClick() {
                // Retries the page number currently held in mPage.
                mViewModel.getCameraAnswerRecordData(mPage, mLimit);
            }
        });

        // 管理
        mBinding.cameraAnswerManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowDelete = true;
                // showCheckBox flags every row, titles included, and isShowDelete makes pages
                // loaded later carry the flag too.
                showCheckBox();
            }
        });

        // 取消管理
        mBinding.cameraAnswerManageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowDelete = false;
                hideCheckBox();
            }
        });

        // 删除状态
        setDeleteButtonClick(false);

        // 确认删除
        mBinding.cameraAnswerManageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is at position 0 and confirm at position 1; the listener below branches
                // on these same positions.
                List<CommonDialogButton> btnList = new ArrayList<>();
                btnList.add(new CommonDialogButton(getString(R.string.common_cancel), 0, false));
                btnList.add(new CommonDialogButton(getString(R.string.common_confirm), 1, true));
                CommonDialogButtonCLickListener dialogButtonListen = (pos, dialog) -> {
                    if (pos == 0) {
                        dialog.dismiss();
                    } else if (pos == 1) {
                        dialog.dismiss();
                        ArrayList<String> ids = new ArrayList<>();

                        // Ids are collected only on confirm, from whatever isSelect flags
                        // recordListDTOS holds at that moment; with none selected, no request is
                        // sent.
                        for (int i = 0; i < recordListDTOS.size(); i++) {
                            if (recordListDTOS.get(i).isSelect) {
                                ids.add(recordListDTOS.get(i).getId());
                            }
                        }

                        if (ids.size() > 0) {
                            CameraAnswerRecordDeleteListBean cameraAnswerRecordDeleteListBean = new CameraAnswerRecordDeleteListBean();
                            cameraAnswerRecordDeleteListBean.setIds(ids);
                            cameraAnswerRecordDeleteListBean.setIsEmpty(0);
                            mViewModel.deleteRecords(cameraAnswerRecordDeleteListBean);
                        }
                    }
                };
                // A new dialog is built on every tap and kept in the field so that onDestroy can
                // dismiss it.
                cameraAnswerDeleteConfirmDialog = CommonNotificationDialog
                        .Companion
                        .newBuilder(CameraAnswerRecordActivity.this)
                        .setDialogContent(CameraAnswerRecordActivity.this.getString(R.string.common_are_you_sure_to_delete))
                        .setButtonList(btnList)
                        .setButtonListen(dialogButtonListen)
                        .build();
                if (!cameraAnswerDeleteConfirmDialog.isShowing()) {
                    cameraAnswerDeleteConfirmDialog.show();
                }
            }
        });

        mViewModel.cameraAnswerRecordListDelete.observe(this, new Observer<AsyncData>() {
            @Override
            public void onChanged(AsyncData asyncData) {
                // A failed delete only shows a toast; manage mode and the selections stay as they
                // were.
                if (2 == asyncData.getState()) {
                    ToastUtils.show(getResources().getString(R.string.intel_answer_list_delete_fail));
                } else if (3 == asyncData.getState()) {
                    // 删除成功后回到第一页重新加载
                    refreshFromPageOne();
                    hideCheckBox();
                }
            }
        });

        // 全选
        mBinding.cbCameraAnswerManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all marks every record row selected, skipping title rows, and counts them
                // for the label; for example, two titles and five records give "已选择5题". The
                // opposite branch clears all record selections and resets the count to 0.
                if (!isSelectAll) {
                    setDeleteButtonClick(true);
                    ImageLoadingUtil.loadImg(CameraAnswerRecordActivity.this, CameraAnswerRecordActivity.this.getResources().getDrawable(R.drawable.icon_check),
                            mBinding.cbCameraAnswerManage);
                    mBinding.cbCameraAnswerManageSelectAll.setText(getResources().getString(R.string.main_camera_answer_manage_select_all_cancel));
                    int selectNum = 0;
                    for (int i = 0; i < recordListDTOS.size(); i++) {
                        if (!recordListDTOS.get(i).isTimeTitle()) {
                            recordListDTOS.get(i).setSelect(true);
                            selectNum += 1;
                        }
                    }

                    mBinding.chooseText.setText("已选择" + selectNum + "题");
                    isSelectAll = true;
                } else {
                    setDeleteButtonClick(false);
                    ImageLoadingUtil.loadImg(CameraAnswerRecordActivity.this, CameraAnswerRecordActivity.this.getResources().getDrawable(R.drawable.icon_uncheck),
                            mBinding.cbCameraAnswerManage);
                    mBinding.cbCameraAnswerManageSelectAll.setText(getResources().getString(R.string.main_camera_answer_manage_select_all));
                    for (int i = 0; i < recordListDTOS.size(); i++) {
                        if (!recordListDTOS.get(i).isTimeTitle()) {
                            recordListDTOS.get(i).setSelect(false);
                        }
                    }

                    mBinding.chooseText.setText("已选择0题");
                    isSelectAll = false;
                }
                cameraAnswerRecordListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracks a page show on every resume, including returns from opened records.
        IntelTrackUtils.Companion.cameraAnswerRecordShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last built confirm dialog so it does not outlive the activity.
        if (cameraAnswerDeleteConfirmDialog != null) {
            cameraAnswerDeleteConfirmDialog.dismiss();
        }
    }

    CommonNotificationDialog cameraAnswerDeleteConfirmDialog;

    // 展开所有checkbox
    final void showCheckBox() {
        // The delete bar and cancel button replace the manage button; the rows get their
        // checkboxes on the following notifyDataSetChanged.
        mBinding.cameraAnswerManageDeleteLayout.setVisibility(View.VISIBLE);
        mBinding.cameraAnswerManageCancel.setVisibility(View.VISIBLE);
        mBinding.cameraAnswerManage.setVisibility(View.INVISIBLE);
        for (int i = 0; i < recordListDTOS.size(); i++) {
            recordListDTOS.get(i).setShowCheckBox(true);
        }
        cameraAnswerRecordListAdapter.notifyDataSetChanged();
    }

    // 隐藏所有checkbox
    final void hideCheckBox() {
        // Leaves manage mode fully: disables delete, resets select-all, hides the delete bar, and
        // clears both the checkbox flag and the selection of every row, so no stale selection
        // reaches a later delete.
        setDeleteButtonClick(false);
        mBinding.cbCameraAnswerManageSelectAll.setText(getResources().getString(R.string.main_camera_answer_manage_select_all));
        ImageLoadingUtil.loadImg(CameraAnswerRecordActivity.this, CameraAnswerRecordActivity.this.getResources().getDrawable(R.drawable.icon_uncheck),
                mBinding.cbCameraAnswerManage);
        isSelectAll = false;
        mBinding.cameraAnswerManageDeleteLayout.setVisibility(View.GONE);
        mBinding.cameraAnswerManageCancel.setVisibility(View.INVISIBLE);
        mBinding.cameraAnswerManage.setVisibility(View.VISIBLE);
        for (int i = 0; i < recordListDTOS.size(); i++) {
            recordListDTOS.get(i).setShowCheckBox(false);
            recordListDTOS.get(i).isSelect = false;
        }
        cameraAnswerRecordListAdapter.notifyDataSetChanged();
    }

    // 从第一页重新刷新数据
    private void refreshFromPageOne() {
        // Resetting mPage to 1 makes the observer start grouping afresh with a new title row,
        // instead of comparing against rows of the old list. Clearing recordListDTOS first keeps
        // old rows from surviving, and with isShowDelete false the new rows arrive without
        // checkboxes.
        mPage = 1;
        mBinding.srfCameraAnswerRecordResult.setNoMoreData(false);
        recordListDTOS.clear();
        isShowDelete = false;
        mViewModel.getCameraAnswerRecordData(mPage, mLimit);
    }

    final void setDeleteButtonClick(boolean isClick) {
        // The disabled state uses the grey background and light text, and the enabled state uses
        // the other drawable with white text, so the button's look always matches whether it can
        // be tapped.
        if (!isClick) {
            mBinding.cameraAnswerManageDelete.setEnabled(false);
            mBinding.cameraAnswerManageDelete.setBackground(CameraAnswerRecordActivity.this.getResources().getDrawable(R.drawable.main_study_book_status_f0f0f0_8));
            mBinding.cameraAnswerManageDelete.setTextColor(CameraAnswerRecordActivity.this.getResources().getColor(R.color.common_color_cccccc));
        } else {
            mBinding.cameraAnswerManageDelete.setEnabled(true);
            mBinding.cameraAnswerManageDelete.setBackground(CameraAnswerRecordActivity.this.getResources().getDrawable(R.drawable.common_shape_eb3642_8));
            mBinding.cameraAnswerManageDelete.setTextColor(CameraAnswerRecordActivity.this.getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onPrepareIntent(Intent intent) {
        // Reads the role bean as a JSON string; the activity finishes when the extra is empty or
        // Gson yields null.
        String useRoleBeanStr = intent.getStringExtra("key_common_business_data");
        if (TextUtils.isEmpty(useRoleBeanStr)) {
            finish();
        }
        intelRoleBean = GsonUtil.getInstance().fromJson(useRoleBeanStr, IntelligenceUserRoleBean.class);
        if (intelRoleBean == null) {
            finish();
        }
    }
}
