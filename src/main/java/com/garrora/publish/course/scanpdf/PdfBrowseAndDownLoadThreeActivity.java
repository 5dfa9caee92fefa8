/*
 * Shows the third level of the browser: it takes a sub-column bean and the parent column id from
 * the intent and lists the sub-column's ebooks. Tapping an ebook with a non-empty unionid opens
 * PdfScanActivity, and any other tap shows a toast. The top download image becomes visible when
 * any ebook is marked downloadable, and its listener opens the fourth-level page. The back image
 * finishes the page. initData needs the adapter from onViewCreate and the bean from
 * onPrepareIntent. The listeners read smallColumn directly, which is why that field is
 * package-private.
 */
package com.garrora.publish.course.scanpdf;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.bean.EBookBean;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.SmallColumnBean;
import com.garrora.publish.course.databinding.MainPdfBrowseDownloadFirstBinding;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.List;

@Route(path = "/course/PdfBrowseAndDownLoadThreeActivity")
public class PdfBrowseAndDownLoadThreeActivity  extends BaseVmActivity<MainPdfBrowseDownloadFirstBinding, PdfStudyFirstViewModel> {

    private StudyMaterialPdfThreeAdapter  threePdfAdapter;
    /**
     * Package-private so the click listener classes can read it when a click happens.
     */
    SmallColumnBean smallColumn;
    //大专栏ID
    private String column_id = "";


    @Override
    protected MainPdfBrowseDownloadFirstBinding getViewBinding() {
        return MainPdfBrowseDownloadFirstBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PdfStudyFirstViewModel getViewModel() {
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PdfStudyFirstViewModel.class);
    }


    @Override
    public void onPrepareIntent(Intent bundle) {
        if (bundle != null) {
            smallColumn = (SmallColumnBean) bundle.getSerializableExtra("pdf_three");
            // getStringExtra returns null when the second page sent no "column_id", replacing the
            // empty-string default, and that null is later copied onto the ebook.
            column_id = bundle.getStringExtra("column_id");
        }
    }


    /**
     * 与UI相关进行初始化
     */
    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // Hides the hint text, which has no use on this page.
        mBinding.pdfHintContent.setVisibility(View.GONE);

        threePdfAdapter = new StudyMaterialPdfThreeAdapter(false);
        mBinding.firstLevelRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.firstLevelRecycler.setAdapter(threePdfAdapter);

        threePdfAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap is ignored whenever CommonUtil.isFastClick reports true.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                EBookBean eBookBean = threePdfAdapter.getItem(position);
                if (eBookBean != null) {
                    // A null item and an empty unionid both show the same toast instead of
                    // navigating.
                    if (!TextUtils.isEmpty(eBookBean.unionid)) {
                        // The ids are written onto the ebook only when the sub-column has its own
                        // id. For example, parent "12" and sub-column 34 give column_id "12" and
                        // min_column_id "34". The bean is changed in place, so the adapter's item
                        // keeps these values.
                        if (smallColumn != null && smallColumn.column_id != null) {
                            eBookBean.column_id = column_id;
                            eBookBean.min_column_id = String.valueOf(smallColumn.column_id);
                            ARouter.getInstance().build("/course/PdfScanActivity")
                                    .withSerializable("unionid_bean",eBookBean).navigation();
                        } else {
                            ARouter.getInstance().build("/course/PdfScanActivity")
                                    .withSerializable("unionid_bean",eBookBean).navigation();
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.main_pdf_unionid_is_empty));
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.main_pdf_unionid_is_empty));
                }
            }
        });

        // This listener reads smallColumn at click time, so it sees whatever bean onPrepareIntent
        // stored.
        mBinding.imageDownloadTop.setOnClickListener(new PdfBrowseAndDownLoadThreeActivity$2(this));

        mBinding.imagePdfBack.setOnClickListener(new PdfBrowseAndDownLoadThreeActivity$3(this));
    }

    @Override
    public void initData() {

        // With no smallColumn the list stays empty, the download image is left alone and the title
        // keeps the layout's text.
        if (smallColumn != null) {

            if (smallColumn.ebooks != null && smallColumn.ebooks.size() > 0) {
                threePdfAdapter.setList(smallColumn.ebooks);
                // Runs after setList and looks at the same ebooks, so the button matches what is
                // listed.
                isShowDownLoadButton(smallColumn.ebooks);
                threePdfAdapter.notifyDataSetChanged();
            }
            if (!TextUtils.isEmpty(smallColumn.title)) {
                mBinding.pdfTitle.setText(smallColumn.title);
            }
        }

    }




    /**
     * 小专栏列表下载按钮的显示
     */
    private void isShowDownLoadButton(List<EBookBean> ebooks) {
        // Scans until the first ebook with download equal to 1 and skips null entries. For
        // example, flags 0, null, 1, 1 stop the loop at index 2 with flag true.
        boolean flag = false;
        for (int i = 0, size = ebooks.size(); i < size; i++) {
            EBookBean eBookBean = ebooks.get(i);
            if (eBookBean != null && eBookBean.download == 1) {
                flag = true;
                break;
            }
        }
        // The image is only ever made visible here and never hidden, so a list with nothing
        // downloadable keeps the layout's visibility.
        if (flag) {
            mBinding.imageDownloadTop.setVisibility(View.VISIBLE);
        }


    }

}
