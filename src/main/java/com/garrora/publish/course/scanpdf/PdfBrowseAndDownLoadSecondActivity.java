/*
 * Shows the second level of the study-material browser: it takes a column bean from the intent,
 * lists that column's sub-columns in a vertical list, and opens the third-level page when a
 * sub-column with at least one ebook is tapped. onPrepareIntent fills bigColumn, onViewCreate
 * builds the adapter, and initData reads both, so initData must run after the other two. The back
 * image finishes the page through a listener whose body runs inside the AspectOnClick around
 * advice.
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
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.course.bean.BigColumnBean;
import com.garrora.publish.course.bean.SmallColumnBean;
import com.garrora.publish.course.databinding.MainPdfBrowseDownloadFirstBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 资料浏览、下载 二级页面
 */
@Route(path = "/course/PdfBrowseAndDownLoadSecondActivity")
public class PdfBrowseAndDownLoadSecondActivity extends BaseVmActivity<MainPdfBrowseDownloadFirstBinding, PdfStudyFirstViewModel> {

    /**
     * adapter
     */
    private StudyMaterialPdfSecondAdapter secondPdfAdapter;
    /**
     * 列表页参数
     */
    private BigColumnBean bigColumn;
    /**
     * Set in initData to the number of sub-columns shown.
     */
    private int num;

    @Override
    protected MainPdfBrowseDownloadFirstBinding getViewBinding() {
        return MainPdfBrowseDownloadFirstBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PdfStudyFirstViewModel getViewModel() {
        // NewInstanceFactory builds the view model with its no-argument constructor, and a
        // provider bound to this activity hands back the same instance while the activity's
        // ViewModelStore lives.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PdfStudyFirstViewModel.class);
    }

    @Override
    public void onPrepareIntent(Intent bundle) {
        // A null intent leaves bigColumn null, which initData and the item click both handle by
        // skipping their work.
        if (bundle != null) {
            // An absent "pdf_second" extra yields null, while an extra of another Serializable
            // type throws ClassCastException here.
            bigColumn = (BigColumnBean) bundle.getSerializableExtra("pdf_second");
        }
    }

    /**
     * 与UI相关进行初始化
     */
    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        mBinding.pdfHintContent.setVisibility(View.GONE);

        secondPdfAdapter = new StudyMaterialPdfSecondAdapter();
        mBinding.firstLevelRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.firstLevelRecycler.setAdapter(secondPdfAdapter);

        secondPdfAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap is ignored whenever CommonUtil.isFastClick reports true.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                SmallColumnBean smallColumnBean = secondPdfAdapter.getItem(position);
                // Sub-columns whose ebooks list is null or empty do nothing when tapped, because
                // the third page would have nothing to list.
                if (smallColumnBean != null && smallColumnBean.ebooks != null && smallColumnBean.ebooks.size() > 0) {
                    // column_id is forwarded only when the parent column has one, turned into
                    // text; for example id 12 is sent as "12". Without it the third page receives
                    // no "column_id" extra at all.
                    if (bigColumn != null && bigColumn.column_id != null) {
                        ARouter.getInstance().build("/course/PdfBrowseAndDownLoadThreeActivity")
                                .withSerializable("pdf_three", smallColumnBean)
                                .withString("column_id", String.valueOf(bigColumn.column_id))
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/course/PdfBrowseAndDownLoadThreeActivity")
                                .withSerializable("pdf_three", smallColumnBean)
                                .navigation();
                    }
                }
            }
        });

        // The listener keeps a reference to this activity so its click body can call finish.
        mBinding.imagePdfBack.setOnClickListener(new BackClickListener(this));


    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // With no bigColumn the list stays empty and the title keeps the layout's text.
        if (bigColumn != null) {
            if (bigColumn.small_column != null && bigColumn.small_column.size() > 0) {
                // The page-view event is sent only when there is at least one sub-column to show.
                CommonAioTrackUtil.pdfColumnAboutShowTrack("学习资料-小专栏列表页-pv", "show_slearning_materials_page");
                num = bigColumn.small_column.size();
                secondPdfAdapter.setList(bigColumn.small_column);
                // Forces a full rebind after the adapter's list is replaced.
                secondPdfAdapter.notifyDataSetChanged();
            }
            // The title is replaced only by non-empty text, so a blank title leaves the layout
            // default in place.
            if (!TextUtils.isEmpty(bigColumn.title)) {
                mBinding.pdfTitle.setText(bigColumn.title);
            }
        }
    }




    /*
     * Handles the back image on the second-level page by finishing it. Each click is routed through
     * the AspectOnClick around advice, which decides whether the real body runs, and is then reported
     * to the auto-track helper. The static join point is built once when the class loads and reused
     * for every click.
     */
    static class BackClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final PdfBrowseAndDownLoadSecondActivity activity;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("PdfBrowseAndDownLoadSecondActivity.java", BackClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.scanpdf.PdfBrowseAndDownLoadSecondActivity$2", "android.view.View", "v", "", "void"), 87);
        }

        static final void onClick_aroundBody0(BackClickListener listener, View view, JoinPoint joinPoint) {
            // finish closes only this page and returns to the screen that opened it.
            listener.activity.finish();
        }

        @Override
        public void onClick(View view) {
            try {
                // The array order of listener, view and join point must match the indexes
                // AjcClosure1.run reads.
                Object[] state = {this, view, Factory.makeJP(clickJoinPoint, this, this, view)};
                AspectOnClick aspect = AspectOnClick.aspectOf();
                ProceedingJoinPoint joinPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
                // The activity closes only if the advice proceeds the join point; otherwise the click
                // has no effect on the page.
                aspect.aroundSetOnClick(joinPoint);
                // The click is tracked after the advice returns, whether or not the body ran.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows checked throwables from the around advice without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * The stored activity is what the static body finishes.
         */
        BackClickListener(PdfBrowseAndDownLoadSecondActivity pdfBrowseAndDownLoadSecondActivity) {
            this.activity = pdfBrowseAndDownLoadSecondActivity;
        }

        /*
         * Closure that lets the click advice proceed: run unpacks the listener, view and join point from
         * state and calls the listener's onClick body, returning null.
         */
        public static class AjcClosure1 extends AroundClosure {
            public AjcClosure1(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                BackClickListener.onClick_aroundBody0((BackClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }
    }
}
