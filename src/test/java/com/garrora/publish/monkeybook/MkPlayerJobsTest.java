/*
 * Checks how the book module is wired up at app start and how the album player behaves when opened
 * as a scanned XT book. Setup signs in, requests the app config, and waits until the media key is
 * non-empty. It then creates PlayerService and maps its component to that service's binder on the
 * application shadow, so a bind from the player screen reaches the same instance the tests read.
 * Tests wait on the service's album or current state and on log lines under given tags.
 */
package com.garrora.publish.monkeybook;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.trigger.XsDialogTrigger;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.tasks.InitSensorTask;
import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageMKOrientation;
import com.garrora.publish.monkeybook.listener.MkAlbumDataListener;
import com.garrora.publish.monkeybook.readtree.ui.ReadingTreeListActivity;
import com.garrora.publish.video.exo.player.AlbumPlayer;
import com.garrora.publish.video.exo.player.PlayerService;
import com.garrora.publish.video.exo.player.PlayerServiceActivity;
import com.garrora.publish.video.exo.player.model.Album;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The module's set-up at the app's start and the album player as the book screens and the scan open it. */
@RunWith(AppTestRunner.class)
public class MkPlayerJobsTest {
    /**
     * The service instance whose binder every bind to PlayerService receives; tests read the album
     * and current track from it.
     */
    private PlayerService service;

    @Before
    public void setUp() {
        MkTests.appStartedAndSignedIn();
        BookCloudControlManager.getInstance.requestAppConfig(); // after consent the app keeps the media-URL key (BookSdk.init)
        // The album test expects decrypted audio URLs, so it cannot start before this key is set.
        waitFor("media key", () -> !AESUtils.getASEDomain().isEmpty());
        service = Robolectric.setupService(PlayerService.class);
        // Maps the PlayerService component to this service's binder, so a bind from the player
        // screen reaches service.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), PlayerService.class),
                service.onBind(new Intent(app(), PlayerService.class)));
    }

    /** The player as a scanned XT book opens it (BookShelfJumpKit, page style 10). */
    private PlayerServiceActivity openScannedBook(String level, String lecture) {
        // The extras match a scanned XT book: view type 1, not a child book, opened from
        // cameraShowNotice. They include an int and a boolean, which MkTests.open cannot pass
        // because it adds only strings.
        ARouter.getInstance().build("/exo/PlayerServiceActivity").withString("key_level_id", level).withString("key_lecture_id", lecture)
                .withInt("xt_player_view_type", 1).withBoolean("mk_is_child_book", false)
                .withString("studycontent_intent_from_key", "cameraShowNotice").navigation(app());
        return (PlayerServiceActivity) next();
    }

    @Test
    public void appStartJoinsTheBookModuleToThePlayerAndHost() {
        // After app start the player's data listener, the orientation stage and the dialog
        // trigger's first-class set must each hold the book module's part.
        assertTrue(AlbumPlayer.INSTANCE.getDataListener() instanceof MkAlbumDataListener);
        assertNotNull(BookStageManager.INSTANCE.getStage(IPBStageMKOrientation.class));
        assertTrue(XsDialogTrigger.INSTANCE.getFirstClass().contains(ReadingTreeListActivity.class));
    }

    @Test
    public void scannedBookPlaysItsTracksFromDecryptedUrls() {
        PlayerServiceActivity player = openScannedBook("mk001", "lec001");
        waitFor("album", () -> service.getAlbum() != null);
        Album album = service.getAlbum();
        // The album has three tracks. The first track's decrypted URL must equal book.server
        // followed by media/t101.mp3.
        assertEquals(3, album.musics.size());
        assertEquals("Cat and Dog", album.musics.get(0).title);
        assertEquals(System.getProperty("book.server") + "media/t101.mp3", album.musics.get(0).audioUrl);
        waitForText(player.getWindow().getDecorView(), "Cat and Dog");
    }

    @Test
    public void playedTrackIsCounted() {
        CommonAppUtils.saveAgreeProtocol(true); // the user's consent, then the launcher's analytics task
        new InitSensorTask().run();
        // ShadowMediaPlayer only plays data sources registered beforehand. Each track is given a
        // 60000 ms duration and a preparation delay of 0.
        for (String t : new String[]{"t301", "t302"})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("book.server") + "media/" + t + ".mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        openScannedBook("mk001", "lec002");
        // Passes once a log line under the SensorsData tag starts with the audio_play_all_count
        // track event.
        waitFor("play counted", () -> ShadowLog.getLogsForTag("SA.SensorsDataAPI").stream()
                .anyMatch(l -> l.msg.startsWith("track audio_play_all_count")));
    }

    // a lecture the book does not have: no album, nothing plays
    @Test
    public void unknownLectureLeavesThePlayerEmpty() {
        openScannedBook("mk001", "nope");
        // Waits for the log line, then checks that the service never received an album.
        waitFor("no album", () -> ShadowLog.getLogsForTag("PlayerServiceActivity").stream().anyMatch(l -> l.msg.contains("no album for mk001")));
        assertNull(service.getAlbum());
    }
}
