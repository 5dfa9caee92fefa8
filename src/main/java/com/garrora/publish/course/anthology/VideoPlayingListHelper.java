/*
 * Builds the player's playlist panel from a nested anthology tree. show collects the tree's leaf
 * videos in depth-first order, finds the one matching the given union id and binds a list that
 * marks it as playing. Clicks go back to the listener as changeVideo, and the close button hides
 * the panel before calling close. Calling show first is required, because setShowPlayView,
 * getVideolistNum and getNextVideoIsLock all read the panel, videos and current that show sets.
 */
package com.garrora.publish.course.anthology;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.StudyContentResourceListBean;
import com.garrora.publish.course.bean.VideoPlayListBean;

import java.util.ArrayList;
import java.util.Objects;

/** The playlist panel of the player: lists every video of the section and marks the one playing. */
public class VideoPlayingListHelper {
    /**
     * Reused across calls; show clears it before refilling, so an earlier playlist never leaks
     * into a new one.
     */
    private final ArrayList<StudyContentResourceListBean.SourceListX> videos = new ArrayList<>();
    private View panel;
    /**
     * Index of the playing video in videos, or -1 when nothing matched.
     */
    private int current = -1;

    public void show(View panel, Activity activity, VideoPlayListBean bean, String unionId, PlayingListInterface listener) {
        this.panel = panel;
        videos.clear();
        flatten(bean);
        current = -1;
        // The loop does not stop at a match, so if several videos match, the last one wins.
        for (int i = 0; i < videos.size(); i++) {
            StudyContentResourceListBean.SourceListX item = videos.get(i);
            // A video matches either by its own unionid or by the unionid of the first entry in
            // its resource_list. Objects.equals keeps a null unionId from throwing.
            if (Objects.equals(unionId, item.unionid) || (item.resource_list != null && !item.resource_list.isEmpty()
                    && Objects.equals(unionId, item.resource_list.get(0).unionid))) {
                current = i;
            }
        }
        RecyclerView rcy = panel.findViewById(R.id.playing_list_rcy);
        rcy.setLayoutManager(new LinearLayoutManager(activity));
        // An anonymous adapter captures current and activity, so the playing mark always reflects
        // the value set by this call of show.
        BaseRecycleViewAdapter adapter = new BaseRecycleViewAdapter() {
            @Override
            public int getItemLayout(int viewType) {
                return R.layout.course_item_common;
            }

            @Override
            public void onBindData(int position, ItemViewHolder holder) {
                StudyContentResourceListBean.SourceListX item = getItem(position);
                ((TextView) holder.findViewById(R.id.item_text)).setText(item.title);
                ((TextView) holder.findViewById(R.id.item_sub_text)).setText(position == current ? activity.getString(R.string.study_video_playing) : "");
                holder.getConvertView().setSelected(position == current);
            }
        };
        adapter.setList(videos);
        // Looks the video up in the same list given to the adapter, so the clicked position maps
        // straight to its video.
        adapter.setOnItemClickListener((v, position) -> listener.changeVideo(videos.get(position)));
        rcy.setAdapter(adapter);
        panel.findViewById(R.id.playing_list_close).setOnClickListener(v -> {
            // The panel is hidden before the listener runs, so close handlers see it already gone.
            setShowPlayView(false);
            listener.close();
        });
        // Reports the matched video only when one exists, so no callback fires when nothing
        // matched.
        if (current >= 0) {
            listener.currentVideo(videos.get(current));
        }
    }

    /**
     * Recursive depth-first walk. A node without children is a leaf and contributes its
     * source_list; otherwise only its children are visited, so a parent's own source_list is
     * ignored.
     */
    private void flatten(VideoPlayListBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.child == null || bean.child.isEmpty()) {
            if (bean.source_list != null) {
                videos.addAll(bean.source_list);
            }
            return;
        }
        for (VideoPlayListBean child : bean.child) {
            flatten(child);
        }
    }

    public void setShowPlayView(boolean show) {
        // Guarded because the panel is only known after show has run.
        if (panel != null) {
            panel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public int getVideolistNum() {
        return videos.size();
    }

    /**
     * Reports whether the video after the playing one has a resource_list whose first entry has
     * is_lock equal to "2".
     */
    public boolean getNextVideoIsLock() {
        int next = current + 1;
        // A next index of 0 means current is -1 (nothing playing), and one at or past the size
        // means the last video is playing; both give false.
        if (next <= 0 || next >= videos.size()) {
            return false;
        }
        StudyContentResourceListBean.SourceListX item = videos.get(next);
        return item.resource_list != null && !item.resource_list.isEmpty() && "2".equals(item.resource_list.get(0).is_lock);
    }
}
