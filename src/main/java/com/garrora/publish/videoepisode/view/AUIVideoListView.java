/*
 * Shows a vertical RecyclerView of full-height pages inside a SmartRefreshLayout, with a
 * PagerSnapHelper so each fling settles on one page. When scrolling goes idle, or when
 * loadSources, appendSources or setSelectedIndex post a request, selectPage records that page as
 * currentIndex, moves the single AliyunRenderView into the page's holder and starts playback; the
 * adapter re-attaches the player if the page is bound later. Listener callbacks report each page
 * change and, once the player is prepared, the video size. pause, start and setOnBackground drive
 * the one player, and detaching from the window releases it.
 */
package com.garrora.publish.videoepisode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrora.publish.player.base.BookBasePlayer;
import com.garrora.publish.videoepisode.IVideoInfoDataLoader;
import com.garrora.publish.videoepisode.bean.VideoInfo;
import com.garrora.publish.videoepisode.listener.OnVideoStateChangeListener;
import com.garrora.publish.videoepisode.player.AliyunRenderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical, page-by-page list of short videos: the page in view plays (one shared render view
 * moves to it), the others show their cover and title.
 */
public class AUIVideoListView extends FrameLayout {

    /**
     * Backing list for the adapter; the load methods and subclasses replace or extend it, and each
     * change is followed by notifyDataSetChanged.
     */
    protected final List<VideoInfo> videos = new ArrayList<>();
    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final AliyunRenderView renderView;
    private OnVideoStateChangeListener stateChangeListener;
    private IVideoInfoDataLoader dataLoader;
    /**
     * Position of the page that owns the player, or -1 when none is chosen. selectPage skips a
     * position equal to it, so resetting it to -1 forces the next selection to play again.
     */
    protected int currentIndex = -1;
    private boolean showTitle = true;
    private boolean showContent = true;
    /**
     * Set by setOnBackground; a page selected while this is true still prepares its video but is
     * paused at once.
     */
    private boolean onBackground;

    public AUIVideoListView(Context context) {
        this(context, null);
    }

    public AUIVideoListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AUIVideoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshLayout = new SmartRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Snaps scrolling to whole pages, so at idle the first completely visible item is the page
        // that settled in view.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new PageAdapter());
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setEnableRefresh(false);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        renderView = new AliyunRenderView(context);
        // Runs on every prepare; size is reported only once a page is selected, and the size
        // getters read 0 while no media player exists.
        renderView.addOnPreparedListener(() -> {
            if (stateChangeListener != null && currentIndex >= 0) {
                stateChangeListener.onSizeChanged(currentIndex, renderView.getVideoWidth(), renderView.getVideoHeight());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Yields RecyclerView.NO_POSITION (-1) when no item is fully visible;
                    // selectPage ignores that value.
                    selectPage(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
    }

    public void setOnVideoStateChangeListener(OnVideoStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setVideoInfoDataLoader(IVideoInfoDataLoader loader) {
        this.dataLoader = loader;
        // Also stored in the static field every AliyunRenderView reads, so the loader applies to
        // all render views, not only this list's one.
        AliyunRenderView.videoInfoDataLoader = loader;
    }

    public void setRefreshLayoutEnable(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    protected void setShowTitleContent(boolean title, boolean content) {
        showTitle = title;
        showContent = content;
        // Rebinds every page so onBindViewHolder reads the new title flags.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Replaces the videos and plays the first.
     */
    public void loadSources(List<VideoInfo> source) {
        videos.clear();
        if (source != null) {
            videos.addAll(source);
        }
        // Reset so selectPage(0) is not skipped when index 0 was already playing before the
        // replacement.
        currentIndex = -1;
        recyclerView.getAdapter().notifyDataSetChanged();
        // Posted so the selection runs after the adapter change is laid out and the holder for
        // position 0 can be found.
        recyclerView.post(() -> selectPage(0));
    }

    /**
     * Adds videos at the end (or replaces them), keeping the one playing.
     */
    protected void appendSources(List<? extends VideoInfo> source, boolean replace) {
        if (replace) {
            videos.clear();
        }
        if (source != null) {
            videos.addAll(source);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        // With a page already selected, new items leave it alone; only when nothing is selected
        // does the first page start. currentIndex is not reset here, so a replace keeps the same
        // index selected without replaying it.
        if (currentIndex < 0) {
            recyclerView.post(() -> selectPage(0));
        }
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < videos.size()) {
            // Scrolls first so the page is laid out by the time the posted selectPage looks up its
            // holder.
            recyclerView.scrollToPosition(index);
            recyclerView.post(() -> selectPage(index));
        }
    }

    private void selectPage(int position) {
        // Out-of-range positions, including -1 from an idle scroll with no fully visible page, and
        // the page already playing are ignored.
        if (position < 0 || position >= videos.size() || position == currentIndex) {
            return;
        }
        currentIndex = position;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // The holder is absent if the page is not laid out yet; onBindViewHolder then attaches the
        // player when that position binds.
        if (holder != null) {
            attachRender((FrameLayout) holder.itemView);
        }
        renderView.play(videos.get(position));
        if (onBackground) {
            // play turns auto-play on, so a page chosen in the background is paused right after
            // prepare is requested.
            renderView.pause(false);
        }
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(position, videos.get(position));
        }
    }

    private void attachRender(FrameLayout page) {
        // The render view can have only one parent, so it is taken off the previous page first.
        if (renderView.getParent() instanceof ViewGroup) {
            ((ViewGroup) renderView.getParent()).removeView(renderView);
        }
        // Inserted at index 0, beneath the cover and title the adapter added, so onBindViewHolder
        // still finds those as the last two children.
        page.addView(renderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void pause() {
        renderView.pause(true);
    }

    public void start() {
        // Resumes only from the paused or prepared state; in any other state the call does
        // nothing.
        if (renderView.isState(BookBasePlayer.STATE_PAUSED) || renderView.isState(BookBasePlayer.STATE_PREPARED)) {
            renderView.resume(true);
        }
    }

    /**
     * In the background the video pauses; back in front it plays on.
     */
    public void setOnBackground(boolean background) {
        onBackground = background;
        if (background) {
            renderView.pause(false);
        } else {
            renderView.resume(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The list's one player is released when the view leaves the window.
        renderView.release();
    }

    /**
     * Builds each page in code: a FrameLayout holding a centre-cropped cover and a title pinned to
     * the bottom start corner.
     */
    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout page = new FrameLayout(parent.getContext());
            page.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ImageView cover = new ImageView(parent.getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView title = new TextView(parent.getContext());
            page.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout page = (FrameLayout) holder.itemView;
            VideoInfo info = videos.get(position);
            // Counting from the end keeps these lookups right whether or not the render view sits
            // at index 0 of this page.
            ImageView cover = (ImageView) page.getChildAt(page.getChildCount() - 2);
            TextView title = (TextView) page.getChildAt(page.getChildCount() - 1);
            if (info.coverUrl != null) {
                Glide.with(cover).load(info.coverUrl).into(cover);
            } else {
                // Clearing keeps a recycled page from showing the previous video's cover.
                Glide.with(cover).clear(cover);
            }
            // Title text appears only with showTitle, yet the view stays visible when either flag
            // is set, so showContent alone leaves an empty title view in place.
            title.setText(showTitle ? info.title : null);
            title.setVisibility(showTitle || showContent ? VISIBLE : GONE);
            // A page bound after selectPage ran, or rebound after a data change, gets the player
            // back here.
            if (position == currentIndex) {
                attachRender(page);
            }
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}
