/*
 * Last level of the study-material PDF browser. It lists the ebooks of a SmallColumnBean passed in
 * the intent and lets the user fetch a download link for one. Tapping a downloadable ebook that
 * has a unionid asks the ViewModel for its URL. The observed result either opens a confirmation
 * dialog or shows a toast, and confirming records the choice and opens the URL in a browser. The
 * screen reuses the first-level layout, hiding its download icon and hint and showing a close icon
 * and a download title.
 */
package com.garrora.publish.course.scanpdf;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.bean.EBookBean;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonTitleMsgTwoBtnOtherDialog;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.PdfUrlDownLoadBean;
import com.garrora.publish.course.bean.SmallColumnBean;
import com.garrora.publish.course.databinding.MainPdfBrowseDownloadFirstBinding;
import com.garrora.publish.framework.utils.ToastUtils;

@Route(path = "/course/PdfBrowseAndDownLoadFourActivity")
public class PdfBrowseAndDownLoadFourActivity extends BaseVmActivity<MainPdfBrowseDownloadFirstBinding, PdfStudyFirstViewModel> {

    private StudyMaterialPdfThreeAdapter fourPdfAdapter;
    /**
     * Null when the intent has no pdf_four extra; the list then stays empty.
     */
    private SmallColumnBean smallColumn;
    /**
     * At most one dialog is held. An older one is dismissed before a new one replaces it, and the
     * current one is dismissed again in onDestroy.
     */
    private CommonTitleMsgTwoBtnOtherDialog dialog;

    @Override
    protected MainPdfBrowseDownloadFirstBinding getViewBinding() {

        return MainPdfBrowseDownloadFirstBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PdfStudyFirstViewModel getViewModel() {
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PdfStudyFirstViewModel.class);
    }

    @Override
    public void onPrepareIntent(Intent intent) {
        if (intent != null) {
            // The cast assumes the extra is a SmallColumnBean; any other Serializable would throw
            // ClassCastException.
            smallColumn = (SmallColumnBean) intent.getSerializableExtra("pdf_four");
        }
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        mBinding.imageDownloadTop.setVisibility(View.GONE);
        mBinding.pdfHintContent.setVisibility(View.GONE);
        mBinding.imagePdfBack.setImageResource(R.drawable.common_close_icon_black);
        mBinding.pdfTitle.setText(getResources().getString(R.string.main_study_material_download));
        fourPdfAdapter = new StudyMaterialPdfThreeAdapter(true);
        mBinding.firstLevelRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.firstLevelRecycler.setAdapter(fourPdfAdapter);
        fourPdfAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parentView, int position) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                EBookBean eBookBean = fourPdfAdapter.getItem(position);
                if (eBookBean != null) {
                    // Only download == 1 counts as downloadable; any other value gets the
                    // cannot-download toast.
                    if (eBookBean.download == 1) {
                        //只有download状态才可以下载
                        boolean hasBrowser = CommonUtil.hasBrowser(PdfBrowseAndDownLoadFourActivity.this, true);
                        // A URL is only requested when a browser is available, since the link is
                        // opened in one.
                        if (hasBrowser) {
                            // An empty unionid is reported to the user instead of being sent,
                            // because the URL lookup is keyed by it.
                            if (!TextUtils.isEmpty(eBookBean.unionid)) {
                                mViewModel.downLoadPdfUrl(eBookBean.unionid);
                            } else {
                                ToastUtils.show(getResources().getString(R.string.main_pdf_unionid_is_empty));
                            }
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.main_pdf_can_not_download));
                    }
                }

            }
        });
        mBinding.imagePdfBack.setOnClickListener(new PdfBrowseAndDownLoadFourBackClickListener(PdfBrowseAndDownLoadFourActivity.this));
    }

    @Override
    public void initData() {
        CommonAioTrackUtil.pdfColumnAboutShowTrack("学习资料-pdf列表页-pv","show_plearning_materials_page");
        // With no ebooks the adapter list is never set, and nothing else signals that the screen
        // is empty.
        if (smallColumn != null && smallColumn.ebooks != null && smallColumn.ebooks.size() > 0) {
            fourPdfAdapter.setList(smallColumn.ebooks);
            fourPdfAdapter.notifyDataSetChanged();
        }
        // The observer is attached once here and receives every downLoadPdfUrl result. A
        // BookException gets the same message as an empty URL.
        mViewModel.getDownLoadPdfUrlLiveData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object bean) {
                if (bean instanceof PdfUrlDownLoadBean) {
                    PdfUrlDownLoadBean pdfUrlBean = (PdfUrlDownLoadBean) bean;
                    showDownLoadPdfDialog(pdfUrlBean);
                } else if (bean instanceof String) {
                    // Other strings are ignored without any feedback.
                    if ("数据为空".equals(bean)) {
                        ToastUtils.show(getResources().getString(R.string.main_pdf_url_is_empty));
                    }
                } else if (bean instanceof BookException) {
                    ToastUtils.show(getResources().getString(R.string.main_pdf_url_is_empty));
                }
            }
        });
    }

    private void showDownLoadPdfDialog(PdfUrlDownLoadBean pdfUrlBean) {
        // A null bean and an empty url both end in the same empty-URL toast.
        if (pdfUrlBean != null) {
            if (!TextUtils.isEmpty(pdfUrlBean.url)) {
                // The page name tags the allow and cancel tracking events sent from this screen's
                // dialog.
                showDownLoadPdfDialog(pdfUrlBean.url,"plearning_materials_page");
            } else {
                ToastUtils.show(getResources().getString(R.string.main_pdf_url_is_empty));
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.main_pdf_url_is_empty));
        }
    }

    private void showDownLoadPdfDialog(final String url,String fromPage) {
        // The listener captures url, so each request gets a fresh dialog
        if(dialog!=null){
            dialog.dismiss();
        }
        dialog = new CommonTitleMsgTwoBtnOtherDialog(this, "", getResources().getString(com.garrora.publish.common.R.string.common_pdf_scan_download_dialog_hint_content), "取消", "允许", new BaseCommonActionListener() {
            @Override
            public void onClickRight(Dialog dialog) {
                CommonUtil.pdfDownLoadClickTrack(fromPage,"allow");
                dialog.dismiss();
                CommonUtil.openBrowser(PdfBrowseAndDownLoadFourActivity.this, url);
            }

            @Override
            public void onClickLeft(Dialog dialog) {
                CommonUtil.pdfDownLoadClickTrack(fromPage,"cancel");
                dialog.dismiss();
            }
        });

        // Both flags are false, so the user has to choose one of the two buttons.
        dialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.setWidth(300f);
    }
    @Override
    public void finish() {
        super.finish();
        // Applied on every finish, including the one from the back button, so the screen always
        // leaves with the out animation.
        overridePendingTransition(R.anim.anim_silent, R.anim.anim_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog window from staying attached to a destroyed activity.
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}
