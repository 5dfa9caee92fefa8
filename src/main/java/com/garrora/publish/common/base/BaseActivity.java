/*
 * Common base for the app's activities, running a fixed startup sequence in onCreate and undoing
 * it in onDestroy. Creation first checks that the app went through its normal launch path and
 * otherwise restarts it and finishes. It then settles courseware preloading by orientation, reads
 * an optional hot-source bean from the intent, sets the layout, registers for network changes,
 * binds views and route fields, attaches the presenter, optionally registers with EventBus, and
 * finally calls onViewCreate. onDestroy reverses the bindings, the listeners and the presenter and
 * dismisses open dialogs. Subclasses plug in through getLayout, getPresenter and the overridable
 * hooks.
 */
package com.garrora.publish.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.bean.HotSourceBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.commonwork.preload.CocosCoursewarePreloadManager;
import com.garrora.publish.common.dialog.DialogManager;
import com.garrora.publish.common.manager.HotSourceManager;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.common.utils.FitAndroidOUtil;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageTalAutoSize;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.networkUtil.NetworkType;
import com.garrora.publish.framework.utils.networkUtil.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity implements IView, NetworkUtil.OnNetworkStatusChangedListener{
    public final String TAG = getClass().getSimpleName();
    protected Context mContext;
    public T mPresenter;
    private Unbinder mUnbinder;
    protected HotSourceBean sourceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Android8.0 兼容问题。禁止放在创建后
        FitAndroidOUtil.INSTANCE.fitAndroidO(this);
        super.onCreate(savedInstanceState);

        BookLogger.i(TAG, getClass().getSimpleName() + "  onCreate");

        // Unless APP_STATUS equals 1 or the channel is external, nothing after this runs, so
        // mPresenter and mContext stay null and onViewCreate is never called.
        if (Constants.APP_STATUS != Constants.APP_STATUS_NORMAL && !BookStageHelper.isChannelExternal()) {
            //非正常启动流程，直接重新初始化应用界面
            BookLogger.e(TAG, "非正常启动流程，直接重新初始化应用界面");
            CommonUtil.reInitApp();
            finish();
            return;
        }

        Configuration configuration = getResources().getConfiguration();
        // Landscape always cancels preloading with true; the portrait branch does nothing.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            CocosCoursewarePreloadManager.INSTANCE.cancelPreload(true);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
        // Subclass hook for a further cancellation whose flag follows the current orientation, so
        // in landscape cancelPreload can run twice.
        if (isCancelPreload(configuration)) {
            CocosCoursewarePreloadManager.INSTANCE.cancelPreload(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // When present, the bean replaces the shared HotSourceManager source before
            // onPrepareIntent sees the intent.
            sourceBean = intent.getParcelableExtra("key_hot_source_bean");
            if (sourceBean != null) {
                HotSourceManager.Companion.getInstance().resetSourceBean(sourceBean);
            }
            onPrepareIntent(intent);
        }

        int layoutResID = getLayout();
        // A layout id of 0 skips setContentView but the rest of setup still runs.
        if (layoutResID != 0) {
            try {
                setContentView(layoutResID);
            } catch (Exception e) {
                BookLogger.printErrStackTrace(TAG, e, "current devices is not normal");
                // On failure the rest of onCreate is skipped, so no binding, presenter, listener
                // or EventBus registration takes place.
                return;
            }
        }

        mContext = this;

        //注册网络监听器
        NetworkUtil.registerNetworkStatusChangedListener(this);

        // Binding runs after setContentView because ButterKnife looks up views in the content
        // already set.
        mUnbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        // Attached here and detached in onDestroy, so the presenter only holds this view between
        // those calls.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        // registerEventBus is read again in onDestroy, so a subclass must return the same value
        // for the whole lifetime or registration and unregistration will not match.
        if (registerEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        onViewCreate();
    }

    /**
     * 启动BaseActivity，不允许随意个性化或修改
     * 若有特殊个性化处理的，请单独在自己的Activity中重写
     */
    protected void onViewCreate() {
        StatusBarCompat.setStatusBarTranslucent(this);
        // Light status bar icons need API 23 (M); older versions fall back to a black bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setLightStatusBar(this, true);
            StatusBarCompat.setStatusBarColorFullScreen(this, Color.TRANSPARENT);
        } else {
            StatusBarCompat.setStatusBarColorFullScreen(this, Color.BLACK);
        }
    }

    /**
     * Defaults to false; subclasses that receive events override it to return true.
     */
    protected boolean registerEventBus() {
        return false;
    }

    /**
     * Defaults to false, so only landscape triggers cancellation unless a subclass opts in.
     */
    protected boolean isCancelPreload(Configuration configuration) {
        return false;
    }

    protected void onPrepareIntent(Intent intent) {

    }

    protected abstract int getLayout();

    protected abstract T getPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BookLogger.i(TAG, getClass().getSimpleName() + "  onDestroy");

        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // mUnbinder is null when onCreate returned early, hence the check.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        //注销网络状态监听
        NetworkUtil.unregisterNetworkStatusChangedListener(this);
        if (registerEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        // 关闭所有dialog
        DialogManager.getInstance().dismissDialog();
    }

    @Override
    public void onConnected(NetworkType networkType) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    protected void onStart() {
        super.onStart();

        BookLogger.i(TAG, getClass().getSimpleName() + "  onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();

        BookLogger.i(TAG, getClass().getSimpleName() + "  onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        BookLogger.i(TAG, getClass().getSimpleName() + "  onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();

        BookLogger.i(TAG, getClass().getSimpleName() + "  onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();

        BookLogger.i(TAG, getClass().getSimpleName() + "  onPause");
    }

    protected void fullscreen() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attr);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The auto-size stage is looked up twice; it gets the new configuration before the
        // framework handles it.
        if (BookStageManager.INSTANCE.getStage(IPBStageTalAutoSize.class) != null) {
            BookStageManager.INSTANCE.getStage(IPBStageTalAutoSize.class).onConfigurationChanged(newConfig, this);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void finish() {
        // Hides the kick dialog before every finish, including the one made on the abnormal-launch
        // path.
        BookUserManager.getInstance().hideKickDialog();
        super.finish();
    }
}
