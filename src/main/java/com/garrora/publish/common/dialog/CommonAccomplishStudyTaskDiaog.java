/*
 * Shows a study-task completion dialog with a title and a hint filled in by setData, a close icon,
 * a continue button and a card-task button that opens the stored action URL in a web view route.
 * Every tap on these three views enters onClick. onClick packs the dialog, the view and a new join
 * point into an AjcClosure1 and hands it to AspectOnClick's around advice. The branching itself
 * happens in handleOnClick when that closure runs. The views are bound in the constructor, so
 * setData works before or after show.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.R;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.framework.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 完成学习任务弹窗
 */
public class CommonAccomplishStudyTaskDiaog extends BaseDialog implements View.OnClickListener {
    // AspectJ join point describing the execution of onClick
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private TextView titleStudy;
    private TextView hintContent;
    private Button continueStudy;
    private ImageView imgClose;
    /**
     * Target of the card-task button; stays null until setData runs, and while empty that button
     * only shows a toast.
     */
    private String actionUrl;
    private TextView understandCardTask;

    static {
        // Runs once at class load, so ajc$tjp_0 exists before any onClick builds a join point from
        // it.
        ajc$preClinit();
    }

    /**
     * Describes the public void onClick(View v) method as a method-execution static part; every
     * click reuses this one object.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CommonAccomplishStudyTaskDiaog.java", CommonAccomplishStudyTaskDiaog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.common.dialog.CommonAccomplishStudyTaskDiaog",
                        "android.view.View", "v", "", "void"), 61);
    }

    public CommonAccomplishStudyTaskDiaog(Context context) {
        super(context);
        // Both constructors bind views at once, so the fields are set before setData or a click
        // can use them.
        initView();
    }

    public CommonAccomplishStudyTaskDiaog(Context context, int themeResId) {
        super(context, themeResId);
        initView();

    }

    private void initView(){
        // The layout must be set before the findViewById calls, because the views exist only after
        // it is inflated into the dialog.
        setContentView(R.layout.common_dialog_accomplish_study_task);
        titleStudy = findViewById(R.id.study_title);
        continueStudy = findViewById(R.id.btn_continue_study);
        imgClose = findViewById(R.id.image_close);
        hintContent = findViewById(R.id.study_hint);
        understandCardTask = findViewById(R.id.btn_understand_card_task);
        // All three views share this listener; handleOnClick tells them apart by view id.
        imgClose.setOnClickListener(this);
        continueStudy.setOnClickListener(this);
        understandCardTask.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            // A new join point per click carries this dialog as both this and target, and v as the
            // argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] state = {this, v, point};
            // The state order (dialog, view, join point) must match the indexed casts in
            // AjcClosure1.run; handleOnClick runs only when the advice runs the closure.
            click.aroundSetOnClick(new AjcClosure1(state).linkClosureAndJoinPoint(69648));
            // Tracking runs after the advice returns and is skipped if the advice throws.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Continue and close only dismiss; the card-task button navigates and dismisses only for a
     * non-empty actionUrl. Other ids do nothing, and point is unused.
     */
    static final void handleOnClick(CommonAccomplishStudyTaskDiaog dialog, View v, JoinPoint point) {
        int id = v.getId();
        if(id == R.id.btn_continue_study){
            dialog.closeDialog();
        }else if(id == R.id.image_close){
            dialog.closeDialog();
        }else if(id == R.id.btn_understand_card_task){
            // TextUtils.isEmpty treats null and zero-length alike, so a dialog never given data
            // shows the toast and stays open.
            if (!TextUtils.isEmpty(dialog.actionUrl)) {
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", dialog.actionUrl).navigation();
                dialog.closeDialog();
            }else{
                ToastUtils.show("跳转链接为空");
            }
        }
    }

    /**
     * The isShowing guard makes repeated calls, or a call before show, do nothing.
     */
    public void closeDialog(){
        if(isShowing()){
            dismiss();
        }
    }

    /**
     * actionUrl is stored even if the views are missing, so the next card-task click uses the
     * newest URL.
     */
    public void setData(String title,String content,String actionurl){
        this.actionUrl = actionurl;
        if(titleStudy  != null){
            titleStudy.setText(title);
        }

        if(hintContent != null){
            hintContent.setText(content);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, is thrown
        // unchanged; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /*
     * Closure that CommonAccomplishStudyTaskDiaog.onClick hands to the around advice; running it
     * performs the click through handleOnClick.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] state) {
            super(state);
        }

        /**
         * args is ignored; the state array is read by position.
         */
        public Object run(Object[] args) {
            CommonAccomplishStudyTaskDiaog.handleOnClick((CommonAccomplishStudyTaskDiaog)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
            return null;
        }
    }
}
