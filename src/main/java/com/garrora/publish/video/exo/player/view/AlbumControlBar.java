/*
 * Builds its row in code and fills it from EventBus events. The sticky AlbumData and
 * PlayPauseState events deliver their latest value as soon as the bar registers, so a newly
 * attached bar shows the current track and button state at once. HiddenControlBar hides the bar.
 * Registration follows the window: attaching registers and detaching unregisters. The album and
 * index kept from the last AlbumData are the values that a tap puts into the player screen route.
 */
package com.garrora.publish.video.exo.player.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.video.exo.player.AlbumData;
import com.garrora.publish.video.exo.player.HiddenControlBar;
import com.garrora.publish.video.exo.player.PlayPauseState;
import com.garrora.publish.video.exo.player.PlayerService;
import com.garrora.publish.video.exo.player.PlayerServiceActivity;
import com.garrora.publish.video.exo.player.PlayerUtils;
import com.garrora.publish.video.exo.player.model.Album;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The bottom bar of the album screens while the player service runs: the track playing and a
 * play/pause button (sent to the service's receiver); a tap opens the player screen.
 */
public class AlbumControlBar extends FrameLayout {

    private final TextView titleView;
    private final ImageView playButton;
    private Album album;
    private int index;

    public AlbumControlBar(Context context) {
        this(context, null);
    }

    public AlbumControlBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumControlBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        // A width of 0 with weight 1 lets the title take all the space the button leaves.
        row.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        playButton = new ImageView(context);
        playButton.setImageResource(com.garrora.publish.video.exo.R.drawable.exo_control_bar_play_selector);
        row.addView(playButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        // The broadcast is limited to this app's package by setPackage, and its action string is
        // whatever PlayerUtils.wrapAction returns for ACTION_PLAY.
        playButton.setOnClickListener(v -> getContext().sendBroadcast(
                new Intent(PlayerUtils.INSTANCE.wrapAction(PlayerService.ACTION_PLAY)).setPackage(getContext().getPackageName())));
        // Before any AlbumData arrives, index is 0 and album is null, so the route gets
        // xt_has_album_data false and an empty key_level_id.
        setOnClickListener(v -> ARouter.getInstance().build("/exo/PlayerServiceActivity")
                .withInt("xt_player_view_type", PlayerServiceActivity.VIEW_TYPE_PLAYER)
                .withInt("xt_player_index", index)
                .withBoolean("xt_has_album_data", album != null)
                .withString("key_level_id", album == null ? "" : album.levelUnionId)
                .navigation());
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if the same subscriber registers twice, so a repeated attach first
        // checks whether the bar is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAlbumData(AlbumData data) {
        album = data.getAlbum();
        index = data.getIndex();
        // Album and index are stored even when they do not match. A null album or an index outside
        // musics leaves the previous title on screen, while a tap still sends the new values.
        if (album != null && index >= 0 && index < album.musics.size()) {
            titleView.setText(album.musics.get(index).title);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlayPause(PlayPauseState state) {
        // The button is selected while isPlay is true, which switches the selector drawable to its
        // selected state.
        playButton.setSelected(state.isPlay());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHidden(HiddenControlBar event) {
        // This event is not sticky, so only a hide posted while the bar is registered applies.
        // Nothing here makes the bar visible again.
        setVisibility(GONE);
    }
}
