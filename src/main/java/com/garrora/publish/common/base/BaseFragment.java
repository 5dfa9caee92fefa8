/*
 * Common base for the app's fragments, building the view in onCreateView and tearing it down
 * across onDestroy and onDetach. onCreateView inflates getLayoutId, binds views and route fields,
 * attaches the presenter, optionally registers with EventBus and then calls createView.
 * initEventAndData runs later in onActivityCreated, after the view exists. The visibility and
 * pause/resume callbacks are forwarded to FragmentTrackHelper for analytics tracking.
 */
package com.garrora.publish.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.garrora.publish.common.dialog.DialogManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.networkUtil.NetworkType;
import com.garrora.publish.framework.utils.networkUtil.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements IView, NetworkUtil.OnNetworkStatusChangedListener {
    private final String TAG = this.getClass().getSimpleName();
    protected Activity mActivity;
    protected Context mContext;
    protected T mPresenter;
    private Unbinder mUnBinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Assumes the fragment is hosted by an Activity; any other Context here throws
        // ClassCastException.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Override
    public void onConnected(NetworkType networkType) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BookLogger.d(TAG, TAG + "  onCreateView");
        View view = null;
        try {
            view = inflater.inflate(getLayoutId(), container, false);
        } catch (Exception e) {
            BookLogger.printErrStackTrace(TAG, e, "current devices is not normal");
            // Returning null skips binding, presenter attach, EventBus registration and
            // createView, and the fragment then has no view.
            return null;
        }
        // Binding must follow inflation because ButterKnife looks up the views inside the inflated
        // root.
        mUnBinder = ButterKnife.bind(this, view);
        ARouter.getInstance().inject(this);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        if (registerEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        createView(view);
        return view;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so data loading can rely on the views and presenter set up
        // there.
        if (getView() != null) {
            initEventAndData();
        }
        BookLogger.d(TAG, TAG + "  onActivityCreated");
    }

    @Override
    public void onDestroyView() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Bound fields are normally released in onDestroyView; this only covers a binder still held.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
        BookLogger.d(TAG, TAG + "  onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BookLogger.d(TAG, TAG + "  onDetach");
        // EventBus is released here at detach, after onDestroy; registerEventBus must return the
        // same value as it did in onCreateView.
        if (registerEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        // 关闭所有dialog
        DialogManager.getInstance().dismissDialog();
    }

    /**
     * 确保Fragment是alive状态的
     */
    protected boolean isFragmentAlive() {
        // Alive means attached to a non-finishing activity, added, not detached or being removed,
        // and with a view that is currently attached to a window.
        return !(null == getActivity() || getActivity().isFinishing()
                || !isAdded() || isDetached() || isRemoving() ||
                null == getView() || null == getView().getWindowToken());
    }

    protected abstract T getPresenter();

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    protected abstract void createView(View contentView);

    /**
     * Defaults to false; subclasses that receive events override it to return true.
     */
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }
}
