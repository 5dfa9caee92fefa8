/*
 * Tests the jump router: xueersi jump codes with a JSON parameters query are mapped to screens and
 * their extras. Unknown codes, foreign schemes and broken JSON start nothing. A saved jump waits
 * until it is replayed. Every jump goes through jump(), which sleeps past the router's repeat
 * guard, idles, and returns the next started intent, or null if none. setUp clears saved jump data
 * so no earlier test's jump replays.
 */
package com.garrora.publish.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The jump router: jump codes to screens, and the links it refuses or keeps for later. */
@RunWith(AppTestRunner.class)
public class JumpRouterJobsTest {
    /**
     * Scheme and host for jump codes, followed by a path holding the numeric code.
     */
    private static final String APP = "xueersi://com.garrora.publish.book";

    @Before
    public void setUp() {
        TestApp.appStarted();
        // Drops any saved jump so an earlier test's jump cannot replay here.
        JumpManager.getInstance().clearData();
        // setup drives a FragmentActivity through create, start and resume, so a screen is showing
        // when jumps run.
        Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    /** Fires a jump code as the app's parts do, spaced past the router's 500 ms double-click guard. */
    static Intent jump(String url) {
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            // The helper cannot throw checked exceptions, so an interrupt fails the test as an
            // AssertionError.
            throw new AssertionError(e);
        }
        JumpManager.getInstance().jumpDefault(url);
        TestApp.idle();
        return shadowOf(TestApp.app()).getNextStartedActivity();
    }

    @Test
    public void goodsJumpCodeOpensGoodsDetail() {
        Intent next = jump(APP + "/10009?parameters={\"spu_unionid\":\"spu002\"}");
        assertEquals("com.garrora.publish.business.market.goods.GoodsDetailActivity", next.getComponent().getClassName());
        assertEquals("spu002", next.getStringExtra("MARKET_GOODS_SPU_ID"));
    }

    @Test
    public void scanLearnJumpOpensCameraWhenPermitted() {
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        Intent next = jump(APP + "/20021");
        assertEquals("com.garrora.publish.course.activity.camera.BookCameraActivity", next.getComponent().getClassName());
        // With the camera permission granted, scan-to-learn opens the camera with its title as an
        // extra.
        assertEquals("扫码学习", next.getStringExtra("key_camera_name"));
    }

    // a loose-leaf book opens as its study-content page
    @Test
    public void looseLeafJumpOpensTheStudyContent() {
        TestApp.login("13800000033");
        Activity leaf = TestApp.launch(jump(APP + "/20019?parameters={\"bookId\":\"bk001\"}"));
        // The loose-leaf screen opens a further page, which must show the book's first unit title.
        TestApp.waitForText(TestApp.next(leaf).getWindow().getDecorView(), "第一单元 分数");
    }

    @Test
    public void videoListJumpOpensPlayer() {
        // A non-empty source_list with a fid is enough to open the player.
        Intent next = jump(APP + "/10002?parameters={\"title\":\"1.1 认识分数\",\"source_list\":[{\"fid\":\"fid-c101\"}]}");
        assertEquals("com.garrora.publish.course.activity.BookVideoPlayActivity", next.getComponent().getClassName());
    }

    @Test
    public void videoJumpWithoutFidSaysNoVideo() {
        // Without a fid in the parameters, nothing starts and a no-video toast is shown.
        assertNull(jump(APP + "/10002?parameters={\"title\":\"无视频\"}"));
        assertEquals("未找到视频播放地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownPathAsksToUpdate() {
        // A code the router does not know starts nothing and asks the user to update.
        assertNull(jump(APP + "/99999"));
        assertEquals("版本过低，快更新新版本来体验～", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foreignSchemeOpensNothing() {
        // The https scheme starts nothing, even though the path and parameters match a valid goods
        // jump.
        assertNull(jump("https://example.com/10009?parameters={\"spu_unionid\":\"spu002\"}"));
    }

    @Test
    public void brokenParametersOpenNothing() {
        // Parameters that are not valid JSON start nothing.
        assertNull(jump(APP + "/10009?parameters={spu_unionid:"));
    }

    @Test
    public void savedJumpOpensOnReplay() throws Exception {
        Thread.sleep(520);
        // Saving stores the jump without opening anything, which the null check below confirms.
        JumpManager.getInstance().saveJumpData(APP + "/10009?parameters={\"spu_unionid\":\"spu002\"}", 3, null);
        TestApp.idle();
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
        // Replaying the saved jump opens the goods page and leaves no jump data behind.
        JumpManager.getInstance().jump(0, null);
        TestApp.idle();
        assertEquals("spu002", shadowOf(TestApp.app()).getNextStartedActivity().getStringExtra("MARKET_GOODS_SPU_ID"));
        assertTrue(JumpManager.getInstance().isJumpDataNull());
    }
}
