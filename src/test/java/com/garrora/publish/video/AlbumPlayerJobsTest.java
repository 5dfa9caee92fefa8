/*
 * Robolectric tests of the album audio player screen. setUp builds a two-track album in memory and
 * registers each track's URL with ShadowMediaPlayer as a 60-second clip. It then hands the album
 * to the AlbumPlayer singleton and starts one PlayerService, whose binder answers any bindService
 * for that component. Each test opens PlayerServiceActivity by its route with the album flag set.
 * It then checks what that service and screen show: the chosen title, playback, the notification,
 * the track and speed dialogs, and the network-error dialog. The service field and
 * AlbumPlayer.INSTANCE are shared state that setUp replaces before every test.
 */
package com.garrora.publish.video;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.video.exo.player.AlbumPlayer;
import com.garrora.publish.video.exo.player.PlayerService;
import com.garrora.publish.video.exo.player.PlayerServiceActivity;
import com.garrora.publish.video.exo.player.dialog.NetErrorDialogFragment;
import com.garrora.publish.video.exo.player.model.Album;
import com.garrora.publish.video.exo.player.model.AlbumMusic;

import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.tasks.InitHomeDelayTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(AppTestRunner.class)
public class AlbumPlayerJobsTest {
    /**
     * The one service the activity binds to, which tests read playback state from through
     * getExoAuManager.
     */
    private PlayerService service;

    @Before
    public void setUp() {
        Constants.APP_STATUS = 1; // what the launcher leaves behind: its start flag and host set-up task
        new InitHomeDelayTask().run();
        String base = System.getProperty("book.server");
        Album album = new Album();
        album.title = "儿歌精选";
        album.levelUnionId = "lv-songs";
        album.lectureUnionId = "lc-songs";
        for (String t : new String[]{"小星星", "两只老虎"}) {
            AlbumMusic m = new AlbumMusic();
            m.title = t;
            // The title's hashCode gives each track a numeric file name, which keeps the Chinese
            // titles out of the URL.
            m.audioUrl = base + "media/" + t.hashCode() + ".mp3";
            // MediaInfo(60000, 0) means a 60,000 ms duration with no preparation delay, so the
            // shadowed player can prepare the file at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(m.audioUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
            album.musics.add(m);
        }
        // This must happen before the activity opens, because xt_has_album_data tells the screen
        // to use this album.
        AlbumPlayer.INSTANCE.setAlbum(album);
        service = Robolectric.setupService(PlayerService.class);
        // Any bindService for PlayerService now connects to this instance's binder. Because of
        // that, the activity and the test's assertions see the same service.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), PlayerService.class),
                service.onBind(new Intent(app(), PlayerService.class)));
    }

    /** The player as the album screens open it: the album handed to AlbumPlayer, then the route. */
    private PlayerServiceActivity openPlayer(int index) {
        // xt_player_index picks the starting track, counted from 0.
        ARouter.getInstance().build("/exo/PlayerServiceActivity").withInt("xt_player_view_type", PlayerServiceActivity.VIEW_TYPE_PLAYER)
                .withInt("xt_player_index", index).withBoolean("xt_has_album_data", true).navigation(app());
        return (PlayerServiceActivity) next();
    }

    @Test
    public void playerShowsAndPlaysTheChosenTrack() {
        // Index 1 is the second track, 两只老虎.
        PlayerServiceActivity player = openPlayer(1);
        waitForText(player.getWindow().getDecorView(), "两只老虎");
        waitFor("playing", () -> service.getExoAuManager().isPlaying());
    }

    @Test
    public void playerClosedBeforeServiceConnectsUnbinds() {
        ARouter.getInstance().build("/exo/PlayerServiceActivity").withInt("xt_player_view_type", PlayerServiceActivity.VIEW_TYPE_PLAYER)
                .withBoolean("xt_has_album_data", true).navigation(app());
        // The activity is created and destroyed before the looper runs, so the service connection
        // never reports connected.
        Robolectric.buildActivity(PlayerServiceActivity.class, shadowOf(app()).getNextStartedActivity()).create().destroy(); // the user backs out at once
        // An empty list means the activity released its binding even though it never got
        // connected.
        assertTrue(shadowOf(app()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void serviceShowsThePlayingNotification() {
        openPlayer(0);
        waitFor("playing", () -> service.getExoAuManager().isPlaying());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void listButtonShowsTracksAndPlaysThePickedOne() {
        PlayerServiceActivity player = openPlayer(0);
        View root = player.getWindow().getDecorView();
        waitFor("playing", () -> service.getExoAuManager().isPlaying());
        // exact matches the whole text in a single search, with no waiting, so the button must
        // already be laid out. Waiting for playback first ensures that.
        exact(root, "列表").performClick();
        waitFor("track list", () -> ShadowDialog.getLatestDialog() != null);
        View row = waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "两只老虎");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Index 1 is the picked 两只老虎.
        waitFor("second track", () -> service.getExoAuManager().getCurrentIndex() == 1);
    }

    @Test
    public void speedButtonOffersSpeeds() {
        PlayerServiceActivity player = openPlayer(0);
        // At normal speed the button reads 1.0X, and tapping it opens a dialog that lists the
        // speeds.
        waitForText(player.getWindow().getDecorView(), "1.0X").performClick();
        waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1.5倍速");
    }

    @Test
    public void offlinePlayerShowsNetError() {
        android.net.ConnectivityManager cm = app().getSystemService(android.net.ConnectivityManager.class);
        // With no active network info set, the player opens offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        PlayerServiceActivity player = openPlayer(0);
        waitFor("net error", () -> player.getSupportFragmentManager().findFragmentByTag("NetErrorDialogFragment") != null);
    }

    @Test
    public void netErrorDialogShownAgainStillCallsBack() {
        PlayerServiceActivity player = openPlayer(0);
        // A one-element array gives the lambda a counter it can change, since captured locals must
        // be effectively final.
        int[] closed = new int[1];
        // The callback returns kotlin.Unit because the dialog takes a Kotlin function type.
        NetErrorDialogFragment dialog = new NetErrorDialogFragment(() -> { closed[0]++; return kotlin.Unit.INSTANCE; });
        // The same dialog instance is shown twice, and after each close the count must equal the
        // number of showings. This proves the callback still fires on the second showing.
        for (int shown = 1; shown <= 2; shown++) {
            dialog.show(player.getSupportFragmentManager());
            waitFor("error dialog", dialog::isResumed);
            waitForText(dialog.requireDialog().getWindow().getDecorView(), "我知道了").performClick();
            idle();
            assertEquals(shown, closed[0]);
        }
    }

    /**
     * Depth-first search that returns the first TextView, buttons included, whose entire text
     * equals the given text, or null if none does.
     */
    private static View exact(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = exact(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
