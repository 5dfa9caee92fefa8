/*
 * Wraps an AUIVideoFunctionListView, handing it display options, a data loader and a refresh
 * switch, and forwards its state and size changes to an optional VerticalVideoStateChangeListener.
 * The options sit in fields and are applied only in initViews, so showTitleAndContent and
 * setVideoInfoDataLoader must be called before the view is created; setRefreshLayoutEnable also
 * applies at once when the view exists. Playback follows the lifecycle, starting on resume and
 * pausing on pause, and a host activity implementing VerticalVideoUpdateDataListener is asked for
 * data after view creation. setSelectedIndex, setVideoSource, pause and start touch mVideoListView
 * directly and need the view first.
 */
package com.garrora.publish.videoepisode;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.garrora.publish.video.player.R;
import com.garrora.publish.videoepisode.bean.VideoInfo;
import com.garrora.publish.videoepisode.listener.OnVideoStateChangeListener;
import com.garrora.publish.videoepisode.listener.VerticalVideoStateChangeListener;
import com.garrora.publish.videoepisode.listener.VerticalVideoUpdateDataListener;
import com.garrora.publish.videoepisode.player.AliyunRenderView;
import com.garrora.publish.videoepisode.view.AUIVideoFunctionListView;
import com.garrora.publish.videoepisode.view.AUIVideoListView;

import java.util.List;

public class VerticalVideoFunctionFragment extends Fragment implements OnVideoStateChangeListener {

    private AUIVideoFunctionListView mVideoListView;
    private View mView;
    private VerticalVideoStateChangeListener stateChangeListener;
    private VerticalVideoUpdateDataListener updateDataListener;
    private boolean showTitle;
    private boolean showContent;
    private IVideoInfoDataLoader loader;
    private boolean isRefreshEnable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an activity implementing the interface is kept; otherwise onViewCreated makes no
        // data request.
        if (getActivity() instanceof VerticalVideoUpdateDataListener) {
            this.updateDataListener = (VerticalVideoUpdateDataListener) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_short_video_function_layout, container, false);
        initViews();
        return mView;
    }

    /**
     * Reads the option fields at inflation time: title, content or loader values set later do not
     * reach this view, while refresh changes are pushed live by setRefreshLayoutEnable.
     */
    private void initViews() {
        mVideoListView = mView.findViewById(R.id.aui_episode_view);
        mVideoListView.showPlayTitleContent(showTitle, showContent);
        mVideoListView.setOnVideoStateChangeListener(this);
        mVideoListView.setVideoInfoDataLoader(loader);
        mVideoListView.setRefreshLayoutEnable(isRefreshEnable);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Coming after onCreateView, this lets the host call setVideoSource or setSelectedIndex
        // with mVideoListView already assigned.
        if (updateDataListener != null) {
            updateDataListener.updateData();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void showTitleAndContent(boolean showTitle, boolean showContent) {
        this.showTitle = showTitle;
        this.showContent = showContent;
    }

    public void setSelectedIndex(int index) {
        mVideoListView.setSelectedIndex(index);
    }

    public void setVideoSource(List<VideoInfo> source, boolean isSameData) {
        // The list goes straight to loadSources; nothing is merged with earlier sources here.
        mVideoListView.loadSources(source);
    }

    public void pause() {
        mVideoListView.pause();
    }

    public void start() {
        mVideoListView.start();
    }

    public void setShortVideoStateChangeListener(VerticalVideoStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * Besides the field read by initViews, the loader is stored in a static field of
     * AliyunRenderView, so it is shared beyond this instance and the most recent call from any
     * fragment wins.
     */
    public void setVideoInfoDataLoader(IVideoInfoDataLoader loader) {
        this.loader = loader;
        AliyunRenderView.videoInfoDataLoader = loader;
    }

    @Override
    public void onStateChanged(int position, VideoInfo videoInfo) {
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(position, videoInfo);
        }
    }

    @Override
    public void onSizeChanged(int position, int width, int height) {
        if (stateChangeListener != null) {
            stateChangeListener.onSizeChanged(position, width, height);
        }
    }

    public AUIVideoListView getAUIVideoListView() {
        return mVideoListView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting here and pausing in onPause ties playback to the foreground, so a manual
        // pause() is undone the next time the fragment resumes.
        mVideoListView.start();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoListView.pause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The field keeps the value for initViews when the view is not built yet; the null check lets
     * this be called before onCreateView.
     */
    public void setRefreshLayoutEnable(boolean isRefreshEnable) {
        this.isRefreshEnable = isRefreshEnable;
        if (mVideoListView != null) {
            mVideoListView.setRefreshLayoutEnable(isRefreshEnable);
        }
    }

    /**
     * Always returns true in this class.
     */
    public boolean isPlayerAliyun() {
        return true;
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
}
