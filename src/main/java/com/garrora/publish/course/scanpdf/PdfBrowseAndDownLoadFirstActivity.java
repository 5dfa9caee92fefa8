/*
 * Shows the first level of a study-material PDF browser: a vertical list of big columns loaded
 * through PdfStudyFirstViewModel. initData shows a loading state, requests the list and observes a
 * LiveData. That LiveData may deliver a result bean, an empty-data marker string or a
 * BookException, which map to the content, empty or error state of studyContainer. Tapping a big
 * column that has small columns opens the second-level screen with that column. The retry callback
 * repeats the request, and the back button closes the screen through its own listener class.
 */
package com.garrora.publish.course.scanpdf;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.BigColumnBean;
import com.garrora.publish.course.bean.StudyMaterialPdfFirstBean;
import com.garrora.publish.course.databinding.MainPdfBrowseDownloadFirstBinding;
import com.garrora.publish.framework.utils.ScreenUtil;

@Route(path = "/course/PdfBrowseAndDownLoadFirstActivity")
public class PdfBrowseAndDownLoadFirstActivity extends BaseVmActivity<MainPdfBrowseDownloadFirstBinding,PdfStudyFirstViewModel> implements OnViewClickListener {

    private ConstraintLayout.LayoutParams lp;
    private StudyMaterialPdfFirstAdapter firstPdfAdapter;

    @Override
    protected MainPdfBrowseDownloadFirstBinding getViewBinding() {
        return MainPdfBrowseDownloadFirstBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PdfStudyFirstViewModel getViewModel() {
        // NewInstanceFactory builds the ViewModel with its no-argument constructor. The provider
        // returns the same instance for this activity across configuration changes.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PdfStudyFirstViewModel.class);
    }

    @Override
    public void onPrepareIntent(Intent intent) {
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        mBinding.viewPdfLine.setVisibility(View.GONE);
        firstPdfAdapter = new StudyMaterialPdfFirstAdapter();
        mBinding.firstLevelRecycler.setLayoutManager(new LinearLayoutManager(PdfBrowseAndDownLoadFirstActivity.this, LinearLayoutManager.VERTICAL, false));
        lp = (ConstraintLayout.LayoutParams) mBinding.firstLevelRecycler.getLayoutParams();
        // Pushes the list 28dp below its constraint anchor, converted to pixels for the current
        // screen.
        lp.setMargins(0, ScreenUtil.dip2px(PdfBrowseAndDownLoadFirstActivity.this,28f), 0, 0);
        mBinding.firstLevelRecycler.setLayoutParams(lp);
        mBinding.firstLevelRecycler.setAdapter(firstPdfAdapter);

        // Makes this activity receive OnRetryClick when the container's retry action is pressed.
        mBinding.studyContainer.setOnViewClickListener(this);
        firstPdfAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parentView, int position) {
                // Taps repeated within the fast-click window are dropped, so one tap opens only
                // one second-level screen.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                BigColumnBean bigColumnBeanInner = firstPdfAdapter.getItem(position);
                // A column with a null or empty small_column opens nothing, because there is no
                // second level to show.
                if (bigColumnBeanInner != null && bigColumnBeanInner.small_column != null && bigColumnBeanInner.small_column.size() > 0) {
                    // The whole BigColumnBean is passed as a Serializable extra under pdf_second,
                    // so it must stay Serializable.
                    ARouter.getInstance().build("/course/PdfBrowseAndDownLoadSecondActivity").
                            withSerializable("pdf_second", bigColumnBeanInner).navigation();
                }
            }
        });
        mBinding.imagePdfBack.setOnClickListener(new PdfBrowseAndDownLoadFirstBackClickListener(PdfBrowseAndDownLoadFirstActivity.this));


    }

    @Override
    public void initData() {
        CommonAioTrackUtil.pdfColumnAboutShowTrack("学习资料-大专栏列表页-pv","show_blearning_materials_page");

        mBinding.studyContainer.showLoading();
        // The request is fired before the observer is attached. LiveData delivers its latest value
        // when an observer attaches, so a fast response is not lost.
        mViewModel.getUserColumList();
        mViewModel.getColumnPdfLiveData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object bean) {
                if (bean instanceof StudyMaterialPdfFirstBean) {
                    StudyMaterialPdfFirstBean studyListBeanDto = (StudyMaterialPdfFirstBean) bean;
                    // A bean whose big_column is null or empty is shown as empty, the same as the
                    // marker string.
                    if (studyListBeanDto.big_column != null && studyListBeanDto.big_column.size() > 0) {
                        mBinding.studyContainer.showContent();
                        firstPdfAdapter.setList((studyListBeanDto.big_column));
                        firstPdfAdapter.notifyDataSetChanged();
                    } else {
                        mBinding.studyContainer.showDataNot(R.drawable.ic_study_empty, getResources().getString(R.string.main_study_material_is_empty));
                    }
                } else if (bean instanceof String) {
                    // Any other string is ignored, which leaves the loading state on screen.
                    if ("数据为空".equals(bean)) {
                        mBinding.studyContainer.showDataNot(R.drawable.ic_study_empty, getResources().getString(R.string.main_study_material_is_empty));
                    }
                } else if (bean instanceof BookException) {
                    mBinding.studyContainer.showError();

                }
            }
        });
    }

    @Override
    public void OnRetryClick() {
        // Restarts the same flow as initData without adding another observer; the one from
        // initData stays attached.
        mBinding.studyContainer.showLoading();
        mViewModel.getUserColumList();
    }

}
