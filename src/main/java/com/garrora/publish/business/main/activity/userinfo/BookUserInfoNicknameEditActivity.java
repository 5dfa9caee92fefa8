/*
 * Lets the user edit their nickname and returns the trimmed name to the caller with RESULT_OK
 * under the MAIN_USERINFO_NICKNAME extra. While the user types, a hint turns red if the text holds
 * a disallowed character or is longer than 10 characters. Clicks go through onClick, which packs
 * its arguments into an OnClickClosure for the AspectOnClick aspect, and the branching itself
 * lives in the static doOnClick that the closure calls. The confirm icon's visibility doubles as
 * the "text was edited" flag that the close button reads to choose between leaving at once and
 * asking first.
 */
package com.garrora.publish.business.main.activity.userinfo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.constant.MainConst;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BookUserInfoNicknameEditActivity extends BaseActivity implements View.OnClickListener {

    // 点击切面使用的 onClick 连接点
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private EditText main_edit_nickname_tv;
    private ImageView main_edit_nickname_close_iv;
    private ImageView main_edit_nickname_ok_iv;

    private ImageView main_edit_nickname_clear;
    private TextView main_edit_nickname_tips_tv;

    private CommonNotificationDialog editIsSureDialog;

    /**
     * Character class for every character outside its listed set. Callers strip the matches and
     * compare the result with the original, so any difference means a disallowed character: "ab_c"
     * becomes "abc" and is flagged.
     */
    String regEx = "[^a-zA-Z0-9\\u4e00-\\u9fa5]";

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initializer, so every onClick reuses the same static join point
     * describing the public onClick(View) method.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BookUserInfoNicknameEditActivity.java",
                BookUserInfoNicknameEditActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.garrora.publish.business.main.activity.userinfo.BookUserInfoNicknameEditActivity", "android.view.View",
                        "v", "", "void"), 131);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.main_edit_nickname;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down can hide the soft keyboard, and only when CommonUtil judges the touch
        // to be outside the focused input. The event always goes on to super, so normal touch
        // handling still runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (CommonUtil.isShouldHideInput(getCurrentFocus(), ev)) {
                CommonUtil.hideSoftKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        main_edit_nickname_tv = findViewById(R.id.main_edit_nickname_tv);
        main_edit_nickname_close_iv = findViewById(R.id.main_edit_nickname_close_iv);

        main_edit_nickname_close_iv.setOnClickListener(this);

        main_edit_nickname_ok_iv = findViewById(R.id.main_edit_nickname_ok_iv);
        main_edit_nickname_ok_iv.setOnClickListener(this);

        main_edit_nickname_clear = findViewById(R.id.main_edit_nickname_clear);
        main_edit_nickname_clear.setOnClickListener(this);
        main_edit_nickname_tips_tv = findViewById(R.id.main_edit_nickname_tips_tv);

        // The text is filled before the watcher is attached, so showing the stored name neither
        // counts as an edit nor reveals the confirm icon.
        String nickname = BookUserManager.getInstance().getCurrentUserInfo().getNickname();
        main_edit_nickname_tv.setText(nickname);
        if (nickname.length() > 0) {
            main_edit_nickname_clear.setVisibility(View.VISIBLE);
        }
        main_edit_nickname_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                main_edit_nickname_tips_tv.setTextColor(getResources().getColor(R.color.common_aio_text_default_color));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once shown, the confirm icon is never hidden again here, so its visibility
                // records that some edit happened, even one that restores the original text.
                main_edit_nickname_ok_iv.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

                // This checks the untrimmed text, so a trailing space turns the hint red even
                // though the confirm check trims it away. An 11-character name with no bad
                // characters also turns it red.
                if (!s.toString().replaceAll(regEx, "").equals(s.toString())) {
                    main_edit_nickname_tips_tv.setTextColor(getResources().getColor(R.color.common_color_F93834));
                } else if (s.length() > 10) {

                    main_edit_nickname_tips_tv.setTextColor(getResources().getColor(R.color.common_color_F93834));
                } else {

                    main_edit_nickname_tips_tv.setTextColor(getResources().getColor(R.color.common_aio_text_default_color));

                }
                if (s.length() > 0) {
                    main_edit_nickname_clear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the clear icon's space in the layout.
                    main_edit_nickname_clear.setVisibility(View.INVISIBLE);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Builds a join point for this call and hands the closure to AspectOnClick, which decides
        // whether doOnClick runs. Any Throwable is passed on unchanged through rethrow.
        try {
            // 点击逻辑交由点击切面执行
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] args = {this, v, point};
            click.aroundSetOnClick(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The combined too-long-and-complex case is tested before either single case, so an
     * 11-character name containing "_" gets the combined toast rather than only the complex one. A
     * name equal to the stored one after trimming is refused.
     */
    static final void doOnClick(BookUserInfoNicknameEditActivity activity, View v, JoinPoint point) {
        String nickname = activity.main_edit_nickname_tv.getText().toString().trim();
        if (v.getId() == R.id.main_edit_nickname_ok_iv) {
            if ("".equals(nickname)) {
                ToastUtils.show(activity.getResources().getString(R.string.main_please_input_nickname));
            } else if (BookUserManager.getInstance().getCurrentUserInfo().getNickname().equals(nickname)) {
                ToastUtils.show(activity.getResources().getString(R.string.main_nickname_no_change));
            } else if (!nickname.replaceAll(activity.regEx, "").equals(nickname) && nickname.length() > 10) {
                ToastUtils.show(activity.getResources().getString(R.string.main_nickname_too_long_complex));
            } else if (!nickname.replaceAll(activity.regEx, "").equals(nickname)) {
                ToastUtils.show(activity.getResources().getString(R.string.main_nickname_too_complex));
            } else if (nickname.length() > 10) {
                ToastUtils.show(activity.getResources().getString(R.string.main_nickname_too_long));
            } else {
                Intent intent = new Intent();
                intent.putExtra(MainConst.MAIN_USERINFO_NICKNAME, nickname);
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            }
        } else if (v.getId() == R.id.main_edit_nickname_close_iv) {
            // A hidden confirm icon means nothing was edited since opening, so the page closes
            // without asking.
            if (activity.main_edit_nickname_ok_iv.getVisibility() != View.VISIBLE) {
                activity.finish();
            } else {
                // Indexes 0 and 1 match the which values handled below: 0 dismisses the dialog and
                // leaves, 1 only dismisses it.
                List<CommonDialogButton> buttonList = new ArrayList<>();
                buttonList.add(new CommonDialogButton(activity.getResources().getString(R.string.common_yes), 0, false));
                buttonList.add(new CommonDialogButton(activity.getResources().getString(R.string.common_no), 1, true));
                CommonDialogButtonCLickListener itemCLickListener = (which, currentDialog) -> {
                    if (which == 0) {
                        currentDialog.dismiss();
                        activity.finish();
                    } else if (which == 1) {
                        currentDialog.dismiss();
                    }
                };
                // An emptied field asks about giving up the edit, any other text about giving up
                // saving. Each click builds a new dialog into editIsSureDialog.
                if ("".equals(nickname)) {
                    activity.editIsSureDialog = CommonNotificationDialog.Companion.newBuilder(activity)
                            .setDialogContent(activity.getResources().getString(R.string.main_is_give_up_edit))
                            .setButtonList(buttonList)
                            .setButtonListen(itemCLickListener)
                            .build();
                } else {
                    activity.editIsSureDialog = CommonNotificationDialog.Companion.newBuilder(activity)
                            .setDialogContent(activity.getResources().getString(R.string.main_is_give_up_save))
                            .setButtonList(buttonList)
                            .setButtonListen(itemCLickListener)
                            .build();
                }
            }
            // The null check covers the direct-finish branch, where no dialog was built, and
            // isShowing prevents showing the same dialog twice.
            if (activity.editIsSureDialog != null && !activity.editIsSureDialog.isShowing()) {
                activity.editIsSureDialog.show();
            }
        } else if (v.getId() == R.id.main_edit_nickname_clear) {
            // Setting empty text fires the watcher, which hides the clear icon and shows the
            // confirm icon.
            activity.main_edit_nickname_tv.setText("");
        }
    }

    /**
     * The cast to the generic T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type only lets callers write throw rethrow(...), since the method
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
