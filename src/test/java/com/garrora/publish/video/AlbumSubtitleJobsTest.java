package com.garrora.publish.video;

import static com.garrora.publish.book.TestApp.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.tasks.InitHomeDelayTask;
import com.garrora.publish.video.exo.player.PlayerService;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The album player with the book module's hooks: album and track details through its listeners, subtitles from the track. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's own TLS for the HTTPS-only subtitle reader
public class AlbumSubtitleJobsTest {

    /** The player on a scanned book's lecture, at the given track. */
    private static Activity openTrack(int index) {
        Constants.APP_STATUS = 1;
        new InitHomeDelayTask().run();
        login("13755580001");
        BookCloudControlManager.getInstance.requestAppConfig(); // the media-URL key the book module decrypts tracks with
        waitFor("media key", () -> !AESUtils.getASEDomain().isEmpty());
        for (String t : new String[]{"t101", "t102"})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("book.server") + "media/" + t + ".mp3"), new ShadowMediaPlayer.MediaInfo(95000, 0));
        PlayerService service = Robolectric.setupService(PlayerService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), PlayerService.class),
                service.onBind(new Intent(app(), PlayerService.class)));
        ARouter.getInstance().build("/exo/PlayerServiceActivity").withString("key_level_id", "mk001").withString("key_lecture_id", "lec001")
                .withInt("xt_player_view_type", 1).withInt("xt_player_index", index).navigation(app());
        return next();
    }

    private static void waitForLine(Activity player, String text) {
        waitFor("subtitle line", () -> { // the player's progress ticks run as time passes
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return findText(player.getWindow().getDecorView(), text) != null;
        });
    }

    @Test
    public void scannedBookTrackShowsItsSubtitleLine() {
        waitForLine(openTrack(0), "A cat and a dog.");
    }

    // a cue of two text lines, and two blank lines before the next cue
    @Test
    public void subtitleCueOfTwoLinesShowsBoth() {
        serverData("static.srt-t102", new Gson().toJson("1\n00:00:00,000 --> 00:01:00,000\nThe big bear\nsits on a chair.\n\n\n2\n00:01:00,000 --> 00:02:00,000\nHe is happy.\n"));
        waitForLine(openTrack(1), "The big bear\nsits on a chair.");
    }
}
