/*
 * Builds and at once shows a dialog listing audio tracks, marks the one at the given index, and
 * reports the user's choice through an AudioTrackListInterface. Constructing the object is enough
 * to display it, because the constructor calls init. Both the close icon and an item tap end in
 * destroyDialog, so the listener's close() follows every dismissal made here.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.adapter.BookVideoSelectTrackDialogAdapter;
import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;
import com.garrora.publish.video.player.views.base.BaseDialog;
import com.garrora.publish.video.player.views.listener.AudioTrackListInterface;

import java.util.List;

/**
 * 选择音轨弹窗
 **/
public class SelectAudioTrackListDialog {

    private List<BookAudioTrackFidBean> audioTracks;
    private final Context context;

    private BaseDialog dialog;
    private AudioTrackListInterface mAudioTrackListInterface;
    private int selectedIndex;

    /**
     * tracks is read again when an item is tapped, so adapter positions are looked up in this same
     * list; index only marks the current track.
     */
    public SelectAudioTrackListDialog(List<BookAudioTrackFidBean> tracks, int index, Context context,
                                      AudioTrackListInterface AudioTrackListInterface) {
        this.audioTracks = tracks;
        this.context = context;
        this.mAudioTrackListInterface = AudioTrackListInterface;
        this.selectedIndex = index;
        init();
    }

    public void init() {
        this.dialog = new BaseDialog(context, R.style.video_baseRemindDialog);
        final View view = View.inflate(context, R.layout.video_vp_common_select_audio_track_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT
                , WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();


        RecyclerView recyclerView = view.findViewById(R.id.dialog_rcy);
        final BookVideoSelectTrackDialogAdapter adapter = new BookVideoSelectTrackDialogAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setList(audioTracks);
        adapter.setPlayingIndex(selectedIndex);

        final ImageView ivClose = view.findViewById(R.id.closeIcon);

        // With outside touches turned off, the close icon and an item tap are the two exits wired
        // up here.
        dialog.setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener((View v) -> {
            destroyDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        adapter.setOnItemClickListener((View view1, int pos) -> {
            if (mAudioTrackListInterface != null) {
                // selectTrack runs before destroyDialog, so the receiver gets the chosen track and
                // its position before close() is called; with a null listener the tap still
                // dismisses the dialog.
                mAudioTrackListInterface.selectTrack(audioTracks.get(pos), pos);
            }
            destroyDialog();
        });
    }

    /**
     * Dismisses the dialog if it was built, then calls the listener's close(); being public,
     * outside callers trigger the same close notification.
     */
    public void destroyDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mAudioTrackListInterface != null) {
            mAudioTrackListInterface.close();
        }
    }

}
