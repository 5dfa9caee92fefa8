/*
 * Tests a Flutter page hosted by the app through the Dart-to-native method channel. setUp starts
 * the app, runs the hybrid start task, and opens the classify page by route. dart then plays the
 * Dart side, invoking a channel method and idling so the answer lands. Each test checks the native
 * effect: a toast, the signed-in state, a started intent, a cache file, or the clipboard.
 */
package com.garrora.publish.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.flutter.FlutterFragment;
import com.garrora.publish.tasks.InitHybridTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import io.flutter.plugin.common.MethodChannel;

/** A Flutter page hosted by the app, and the calls its Dart side makes on channel "com.flutter.book". */
@RunWith(AppTestRunner.class)
public class FlutterHybridJobsTest {
    /**
     * The classify page opened fresh in setUp for each test.
     */
    private Activity classify;

    @Before
    public void setUp() {
        TestApp.appStarted();
        new InitHybridTask().run(); // the start task run once the user has agreed (LaunchActivity)
        classify = TestApp.route("/selectBook/FlutterClassifyActivity");
    }

    /**
     * Invokes a method on the "com.flutter.book" channel as Dart code would. A success stores its
     * value, an error stores "error " plus its code, and notImplemented stores that word. The slot
     * stays null if no answer arrives before the looper idles.
     */
    private static Object[] dart(String method, Object args) {
        Object[] answer = new Object[1];
        MethodChannel.invokeFromDart("com.flutter.book", method, args, new MethodChannel.Result() {
            @Override
            public void success(Object o) {
                answer[0] = o;
            }

            @Override
            public void error(String code, String message, Object details) {
                answer[0] = "error " + code;
            }

            @Override
            public void notImplemented() {
                answer[0] = "notImplemented";
            }
        });
        TestApp.idle();
        return answer;
    }

    @Test
    public void classifyPageHostsFlutterModule() {
        // The page's content container holds a FlutterFragment.
        assertTrue(((FragmentActivity) classify).getSupportFragmentManager()
                .findFragmentById(com.garrora.publish.business.market.R.id.flContent) instanceof FlutterFragment);
    }

    @Test
    public void dartToastIsShown() {
        dart("showToast", "已加入书架");
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dartGetsTheAvatarAndSignsOut() {
        TestApp.login("13800000001");
        // For user 13800000001, the avatar URL handed to Dart ends in the avatar-10001 media path.
        assertTrue(((String) dart("getHeadImage", null)[0]).endsWith("/media/avatar-10001.png"));
        dart("logoutApp", null);
        // Sign-out may finish asynchronously, so the test polls isLogin rather than checking once.
        TestApp.waitFor("signed out", () -> !com.garrora.publish.common.cache.BookUserManager.getInstance().isLogin());
    }

    @Test
    public void classifyTagOpensSearch() {
        dart("toSearchPage", "数学");
        // The search page intent carries the tag text unchanged under keyWord.
        Intent next = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals("数学", next.getStringExtra("keyWord"));
    }

    @Test
    public void dartGetsBaseUrl() {
        // The base URL comes back for an argument of 1 and equals UrlConfig.BASE_URL.
        assertEquals(UrlConfig.BASE_URL, dart("getBaseUrl", 1)[0]);
    }

    @Test
    public void dartJumpOpensGoods() throws Exception {
        // Spaces the jump past the router's 500 ms repeat guard, as jump does in the router tests.
        Thread.sleep(520);
        dart("toCommJump", "xueersi://com.garrora.publish.book/10009?parameters={\"spu_unionid\":\"spu003\"}");
        assertEquals("spu003", shadowOf(TestApp.app()).getNextStartedActivity().getStringExtra("MARKET_GOODS_SPU_ID"));
    }

    @Test
    public void dartDownloadWritesFileToCache() {
        java.io.File file = new java.io.File(TestApp.app().getCacheDir(), "cover-spu001.png");
        // Deleting first keeps a file left by an earlier run from passing the size check.
        file.delete();
        // Arguments are a JSON string with the media URL and a file name. The test expects that
        // name to land in the cache dir.
        dart("downloadFile", "{\"url\":\"" + UrlConfig.BASE_URL + "media/goods-spu001-1.png\",\"customDownloadPath\":\"cover-spu001.png\",\"flutter_module_name\":\"bookClassify\"}");
        TestApp.waitFor("downloaded file", () -> file.length() > 0);
    }

    @Test
    public void dartShareOffersCopyLink() throws Exception {
        dart("doShare", "{\"title\":\"好书推荐\",\"url\":\"https://share.example/b1\"}");
        android.view.View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Waits past the 500 ms tap guard before tapping copy on the share sheet.
        Thread.sleep(520);
        sheet.findViewById(com.garrora.publish.common.R.id.copy).performClick();
        android.content.ClipboardManager cm = (android.content.ClipboardManager) TestApp.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.example/b1", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }
}
