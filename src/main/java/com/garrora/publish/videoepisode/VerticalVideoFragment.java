/*
 * Hosts an AUIVideoEpisodeListView and relays its state changes to an optional
 * VerticalVideoStateChangeListener. When the host activity implements
 * VerticalVideoUpdateDataListener, it is asked for data once the view exists, and lists pushed
 * through setVideoSource are appended to the episode data the view already holds. Resume and stop
 * flip the view's background flag, and lifecycle callbacks are also reported to the Sensors
 * analytics helpers. setVideoSource, onResume and onStop use the view field set in onCreateView,
 * so they need the view created first.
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
import com.garrora.publish.videoepisode.data.AUIEpisodeData;
import com.garrora.publish.videoepisode.listener.OnVideoStateChangeListener;
import com.garrora.publish.videoepisode.listener.VerticalVideoStateChangeListener;
import com.garrora.publish.videoepisode.listener.VerticalVideoUpdateDataListener;
import com.garrora.publish.videoepisode.view.AUIVideoEpisodeListView;
import com.garrora.publish.videoepisode.view.AUIVideoListView;

import java.util.ArrayList;
import java.util.List;

public class VerticalVideoFragment extends Fragment implements OnVideoStateChangeListener {

    private AUIVideoEpisodeListView mVideoEpisodeView;
    private View mView;
    private VerticalVideoStateChangeListener stateChangeListener;
    private VerticalVideoUpdateDataListener updateDataListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an activity implementing the interface is kept; any other host leaves
        // updateDataListener null, and onViewCreated then skips the data request.
        if (getActivity() instanceof VerticalVideoUpdateDataListener) {
            this.updateDataListener = (VerticalVideoUpdateDataListener) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_short_video_layout, container, false);
        initViews();
        return mView;
    }

    /**
     * Runs from onCreateView, so mVideoEpisodeView stays null until the layout is inflated;
     * registering this fragment routes the view's callbacks to onStateChanged and onSizeChanged.
     */
    private void initViews() {
        mVideoEpisodeView = mView.findViewById(R.id.aui_episode_view);
        mVideoEpisodeView.showPlayTitleContent(true);
        mVideoEpisodeView.setOnVideoStateChangeListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asking for data here, after onCreateView has assigned mVideoEpisodeView, lets the host
        // call setVideoSource without reaching a null view.
        if (updateDataListener != null) {
            updateDataListener.updateData();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Appends rather than replaces: with 10 items already held and a source of 5, the view is
     * updated with all 15. When the view has no data yet, a new AUIEpisodeData with a fixed title
     * and an empty list is made first, so the first call shows just the given items.
     */
    public void setVideoSource(List<? extends VideoInfo> source, boolean isSameData) {
        AUIEpisodeData originData = mVideoEpisodeView.getEpisodeData();
        if (originData == null) {
            originData = new AUIEpisodeData();
            originData.title = "AAA";
            originData.list = new ArrayList<>();
        }
        originData.list.addAll(source);
        mVideoEpisodeView.updateEpisodeData(originData, isSameData);
    }

    public void setShortVideoStateChangeListener(VerticalVideoStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    @Override
    public void onStateChanged(int position, VideoInfo videoInfo) {
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(position, videoInfo);
        }
    }

    public AUIVideoListView getAUIVideoListView() {
        return mVideoEpisodeView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoEpisodeView.setOnBackground(false);
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mVideoEpisodeView.setOnBackground(true);
    }

    /**
     * Size changes stop here and are not passed to stateChangeListener, unlike state changes.
     */
    @Override
    public void onSizeChanged(int position, int width, int height) {
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
