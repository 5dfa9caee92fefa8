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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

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
        mBinding.imageDownloadTop.setOnClickListener(new DownloadClickListener(this));

        mBinding.imagePdfBack.setOnClickListener(new BackClickListener(this));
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

    /*
     * Handles the download image on the third-level page. Each click goes through the AspectOnClick
     * around advice. If the advice proceeds, the body passes the page's whole sub-column bean to
     * PdfBrowseAndDownLoadFourActivity under "pdf_four" with a custom transition. The click is then
     * reported to the auto-track helper. The static join point is built once when the class loads and
     * shared by all clicks.
     */
    static class DownloadClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final PdfBrowseAndDownLoadThreeActivity activity;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("PdfBrowseAndDownLoadThreeActivity.java", DownloadClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.scanpdf.PdfBrowseAndDownLoadThreeActivity$2", "android.view.View", "v", "", "void"), 101);
        }

        static final void onClick_aroundBody0(DownloadClickListener listener, View view, JoinPoint joinPoint) {
            // Checks the activity's current bean at click time, so a missing column or an empty ebook
            // list makes the click do nothing.
            if (listener.activity.smallColumn != null && listener.activity.smallColumn.ebooks != null && listener.activity.smallColumn.ebooks.size() > 0) {
                // Uses an explicit Intent rather than a router path, so the target class is fixed
                // here.
                Intent intent = new Intent(listener.activity, PdfBrowseAndDownLoadFourActivity.class);
                intent.putExtra("pdf_four", listener.activity.smallColumn);
                listener.activity.startActivity(intent);
                // Placed right after startActivity so the slide-in and silent-exit animations apply to
                // this transition.
                listener.activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_silent);
            }
        }

        @Override
        public void onClick(View view) {
            try {
                // The array order of listener, view and join point must match the indexes
                // AjcClosure1.run reads.
                Object[] state = {this, view, Factory.makeJP(clickJoinPoint, this, this, view)};
                AspectOnClick aspect = AspectOnClick.aspectOf();
                ProceedingJoinPoint joinPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
                // The fourth page opens only if the advice proceeds the join point.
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
         * The stored activity supplies both the bean and the context for starting the next page.
         */
        DownloadClickListener(PdfBrowseAndDownLoadThreeActivity pdfBrowseAndDownLoadThreeActivity) {
            this.activity = pdfBrowseAndDownLoadThreeActivity;
        }

        /*
         * Closure that lets the click advice proceed: run unpacks the listener, view and join point from
         * state and calls the download listener's onClick body, returning null.
         */
        public static class AjcClosure1 extends AroundClosure {
            public AjcClosure1(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                DownloadClickListener.onClick_aroundBody0((DownloadClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }
    }

    /*
     * Handles the back image on the third-level page by finishing it. Each click is routed through the
     * AspectOnClick around advice, which decides whether the body runs, and is then reported to the
     * auto-track helper. The static join point is built once when the class loads and reused.
     */
    static class BackClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final PdfBrowseAndDownLoadThreeActivity activity;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("PdfBrowseAndDownLoadThreeActivity.java", BackClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.scanpdf.PdfBrowseAndDownLoadThreeActivity$3", "android.view.View", "v", "", "void"), 112);
        }

        static final void onClick_aroundBody0(BackClickListener listener, View view, JoinPoint joinPoint) {
            // finish closes only this page and returns to the second-level list that opened it.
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
                // The page closes only if the advice proceeds the join point.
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
        BackClickListener(PdfBrowseAndDownLoadThreeActivity pdfBrowseAndDownLoadThreeActivity) {
            this.activity = pdfBrowseAndDownLoadThreeActivity;
        }

        /*
         * Closure that lets the click advice proceed: run unpacks the listener, view and join point from
         * state and calls the back listener's onClick body, returning null.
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
