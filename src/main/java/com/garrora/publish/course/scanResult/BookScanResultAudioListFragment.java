/*
 * Plays a list of audio items built from one scan result or from a RAZ audio list, and highlights
 * the row being played. Callers fill the shared list with setData or setRAZData before the view is
 * created. onViewCreated then binds the list to the adapter and starts the target item. play
 * releases the old MediaPlayer before building the next, so one player exists at a time, and
 * prepared records whether it may be toggled. release runs from clickFinish and onDestroyView.
 */
package com.garrora.publish.course.scanResult;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.bean.RazNativeAudioListBean;
import com.garrora.publish.framework.logger.BookLogger;

import java.util.ArrayList;
import java.util.List;

/** Audio list of a scan result (or of a RAZ list): tap an item to play it, playing again pauses. */
public class BookScanResultAudioListFragment extends Fragment {
    private static final String TAG = "BookScanResultAudioListFragment";
    /**
     * Backs the adapter directly, so both setters replace its contents in place instead of
     * swapping the list.
     */
    private final List<BookScanResultBean> audios = new ArrayList<>();
    private String targetId;
    private String pageFrom;
    private MediaPlayer player;
    /**
     * Index of the item last passed to play, or -1 before any; the adapter compares each row
     * against it to mark the selected one.
     */
    private int playing = -1;
    /**
     * Set only by the prepared callback and cleared by release; taps on the current item are
     * ignored while it is false.
     */
    private boolean prepared;
    private TextView stateText;
    private AudioAdapter adapter;

    public void setData(BookScanResultBean bean, String qrCode, String pageFrom) {
        audios.clear();
        audios.add(bean);
        this.pageFrom = pageFrom;
    }

    public void setRAZData(RazNativeAudioListBean bean, String targetId) {
        audios.clear();
        if (bean.list != null) {
            audios.addAll(bean.list);
        }
        this.targetId = targetId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_fragment_audio_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stateText = view.findViewById(R.id.audio_state);
        RecyclerView rcy = view.findViewById(R.id.audio_rcy);
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AudioAdapter();
        adapter.setList(audios);
        adapter.setOnItemClickListener((v, position) -> play(position));
        rcy.setAdapter(adapter);
        int start = 0;
        for (int i = 0; i < audios.size(); i++) {
            // There is no break, so if several items share targetId the last one wins: with items
            // [a, b, a] and targetId a, start is 2. A null targetId keeps start at 0.
            if (targetId != null && targetId.equals(audios.get(i).unionid)) {
                start = i;
            }
        }
        if (!audios.isEmpty()) {
            play(start);
        }
    }

    private void play(int position) {
        // A tap on the current item toggles pause and resume instead of reloading it.
        if (position == playing && player != null) {
            if (!prepared) {
                return;
            }
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            showState();
            return;
        }
        // Frees the previous player first so two items never sound together.
        release();
        playing = position;
        String url = audios.get(position).getPlayUrl();
        // Falls back to audioSrc when getPlayUrl gives null or an empty string.
        if (TextUtils.isEmpty(url)) {
            url = audios.get(position).audioSrc;
        }
        // Refreshes the rows before the URL check, so the highlight moves even when the item has
        // nothing to play.
        adapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(url)) {
            stateText.setText(R.string.common_scan_video_null);
            // player stays null here, so tapping this item again runs this whole path rather than
            // the toggle branch.
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                mp.start();
                showState();
            });
            player.setOnCompletionListener(mp -> showState());
            // Preparation runs asynchronously and the prepared listener starts playback. On
            // completion the state text is shown again and reads as paused, since the player has
            // stopped.
            player.prepareAsync();
            stateText.setText(R.string.study_audio_loading);
        } catch (Exception e) {
            BookLogger.e(TAG, "play " + url + " failed: " + e.getMessage());
            stateText.setText(R.string.common_scan_video_null);
        }
    }

    private void showState() {
        if (stateText != null && player != null) {
            stateText.setText(player.isPlaying() ? R.string.study_audio_playing : R.string.study_audio_paused);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
    }

    public void clickFinish() {
        release();
    }

    @Override
    public void onDestroyView() {
        release();
        super.onDestroyView();
    }

    private class AudioAdapter extends BaseRecycleViewAdapter {
        @Override
        public int getItemLayout(int viewType) {
            return R.layout.course_item_common;
        }

        @Override
        public void onBindData(int position, ItemViewHolder holder) {
            BookScanResultBean bean = getItem(position);
            ((TextView) holder.findViewById(R.id.item_text)).setText(bean.title);
            ((TextView) holder.findViewById(R.id.item_sub_text)).setText(bean.type_name);
            holder.getConvertView().setSelected(position == playing);
        }
    }
}
