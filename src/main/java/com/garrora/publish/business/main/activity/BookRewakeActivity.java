/*
 * Activation page. The code and password fields are filled from the launching intent's
 * wake_request_code and wake_request_password extras, and submit posts the trimmed code through
 * MainAPI.activate on the study service. On success it shows a toast and routes to the study
 * content page with the response's book_unionid; on failure it shows the error message. The page
 * closes from its close button or when a FinishBookRewakeEvent arrives over EventBus.
 */
package com.garrora.publish.business.main.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.bean.ActivatePostBean;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.event.FinishBookRewakeEvent;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/** Manual activation: the code (and password) read from the goods' card, or typed in, activates the book and opens it. */
@Route(path = "/user/BookRewakeActivity")
public class BookRewakeActivity extends BaseActivity<BasePresenter> {
    private EditText codeEt;
    private EditText passwordEt;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_book_rewake;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; the request is made directly from the activity.
        return null;
    }

    @Override
    protected boolean registerEventBus() {
        // Opts in to EventBus, which onFinishBookRewakeEvent needs in order to be called.
        return true;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        codeEt = findViewById(R.id.book_rewake_code_et);
        passwordEt = findViewById(R.id.book_rewake_password_et);
        // A missing extra gives null, which setText shows as an empty field.
        codeEt.setText(getIntent().getStringExtra("wake_request_code"));
        passwordEt.setText(getIntent().getStringExtra("wake_request_password"));
        findViewById(R.id.book_rewake_close_iv).setOnClickListener(v -> finish());
        findViewById(R.id.book_rewake_submit_tv).setOnClickListener(v -> activate());
    }

    private void activate() {
        ActivatePostBean post = new ActivatePostBean();
        // Surrounding spaces are trimmed; an empty code is still sent and left to the server.
        post.code = codeEt.getText().toString().trim();
        // RxLife ties the request to this activity, so no callback runs after it is destroyed.
        Api.serviceStudy(MainAPI.class).activate(post)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(getString(R.string.main_user_activation_succeed));
                        // The response is read as a raw map; a non-map body or a missing
                        // book_unionid gives an empty bookId.
                        Object book = o instanceof Map ? ((Map<?, ?>) o).get("book_unionid") : null;
                        ARouter.getInstance().build("/bookstudy/StudyContentDetailActivity")
                                .withString("bookId", book == null ? "" : book.toString())
                                .withString("studycontent_intent_from_key", "bookReWakeActivity")
                                .navigation(BookRewakeActivity.this);
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        // super runs BookCallback's own failure handling before the message toast.
                        super.onBookFailure(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishBookRewakeEvent(FinishBookRewakeEvent event) {
        finish();
    }
}
