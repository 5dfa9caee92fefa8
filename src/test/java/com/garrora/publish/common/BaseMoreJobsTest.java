/*
 * Drives base jobs end to end through the test app: opening books by jump code, the PAG pack and
 * its ETag, APM issue reporting, the photo-search camera, audio focus loss, and which pages a web
 * view's handlers and hybrid user data answer. Most tests follow the same order: start the app,
 * sign in where a user is needed, bring up a screen, act, then idle the looper before checking.
 * Each check reads either the next started intent or shadow state such as logs, toasts, evaluated
 * JavaScript and results. Shared state reaches across calls through singletons such as
 * JumpManager, BookShareDataManager, ConfigProvider and the default EventBus.
 */
package com.garrora.publish.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.book.task.InitMatrixTask;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.commonwork.DownLoadPagWork;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.utils.CloudConfigUtil;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.common.utils.PagUtils;
import com.garrora.publish.monkeybook.main.frg.ClassroomWebFragment;
import com.garrora.publish.monkeybook.web.jsbean.AudioInterruptCallback;
import com.garrora.publish.sdk.BookSdk;
import com.garrora.service.web.engine.ConfigProvider;
import com.garrora.service.web.engine.api.BaseWebView;
import com.garrora.ssw.lib.SswSdk;
import com.garrora.ssw.lib.route.SSWRouter;
import com.garrora.ssw.lib.search.take.TakePhotoActivity;
import com.garrora.xueersi.hybrid.api.TalHybrid;
import com.garrora.xueersi.hybrid.api.bean.TalHybridConfig;
import com.tencent.matrix.Matrix;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.trace.TracePlugin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Base jobs started by the shell: book jumps from a host, the PAG pack, APM reports, audio focus. */
@RunWith(AppTestRunner.class)
public class BaseMoreJobsTest {
    /**
     * Scheme and host that every jump code here is appended to, followed by a path holding the
     * numeric code.
     */
    private static final String APP = "xueersi://com.garrora.publish.book";

    /**
     * Common start for the jump tests: the app is up, the user is signed in, and a
     * FragmentActivity is resumed.
     */
    private static void signedInOnAScreen(String phone) {
        TestApp.appStarted();
        TestApp.login(phone);
        Robolectric.buildActivity(FragmentActivity.class).setup();
        // Resets JumpUtil's lastClickTime to 0, so the jump made next is not taken as a repeat of
        // one made shortly before.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.garrora.publish.common.jump.JumpUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void hostOpensABookByItsJumpCode() {
        signedInOnAScreen("13900000341");
        // A one-slot array lets the lambda write the result code. The value -1 means the callback
        // has not fired yet.
        int[] code = {-1};
        BookSdk.INSTANCE.openBook(APP + "/20022?parameters={\"unionid\":\"bk001\"}", (c, m) -> code[0] = c);
        TestApp.waitFor("book opened", () -> code[0] != -1);
        // The callback must report 0, and the book's study-content page must be the activity
        // started.
        assertEquals(0, code[0]);
        Intent next = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals("com.garrora.publish.course.activity.studycontent.StudyContentActivity", next.getComponent().getClassName());
    }

    @Test
    public void listeningJumpOpensThePlaylistPlayer() {
        signedInOnAScreen("13900000342");
        JumpManager.getInstance().jumpDefault(APP + "/20024?parameters={\"book_unionid\":\"hbz001\",\"layer_unionid\":\"layer1\",\"playlist_unionid\":\"pl1\"}");
        TestApp.idle();
        Intent next = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals("com.garrora.publish.video.exo.player.PlayerServiceActivity", next.getComponent().getClassName());
        // The playlist id from the parameters JSON must reach the player intent under its own
        // extra key.
        assertEquals("pl1", next.getStringExtra("red_nose_playListUnionId"));
    }

    @Test
    public void mainScreenFetchesThePagPackAndSkipsItWhileItsEtagIsUnchanged() throws Exception {
        TestApp.appStarted();
        TestApp.login("13900000358");
        String files = TestApp.app().getExternalFilesDir(null).getAbsolutePath() + File.separator;
        DownLoadPagWork.Companion.setPath(files);  // the files dir of this (fresh) process
        TestApp.route("/app/MainActivity");
        // Polls until both the unpacked shelf_operation.pag has a path and the pack's ETag is
        // stored. The ETag is read with an empty default, so empty means not yet saved.
        TestApp.waitFor("PAG pack", () -> !PagUtils.Companion.getPagPath("shelf_operation.pag").isEmpty()
                && !BookShareDataManager.getInstance().getString(DownLoadPagWork.ETAG_KEY, "", 2).isEmpty());
        // The pack directory is deleted and the download run again. The ETag saved above is
        // unchanged, so nothing is written back and the directory must stay absent.
        deleteAll(new File(files, "pagFile"));
        DownLoadPagWork.Companion.initDownLoadPag();
        // Gives the second download 1.5 s to act before the looper is drained and the check is
        // made.
        Thread.sleep(1500);
        TestApp.idle();
        assertFalse(new File(files, "pagFile").exists());
    }

    /**
     * Deletes children before their parent, because File.delete fails on a non-empty directory.
     * listFiles returns null for a plain file or a missing path, which ends the recursion.
     */
    private static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteAll(c);
            }
        }
        f.delete();
    }

    @Test
    public void apmIssuesAreReportedToTheLogServiceWhenTheCloudSwitchIsOn() {
        TestApp.appStarted();
        CommonAppUtils.saveAgreeProtocol(true);
        // Cloud config with the apm_android_new module set to status 1, so the Matrix start task
        // reports issues.
        CloudConfigUtil.saveCloudConfig("{\"list\":[{\"module_key\":\"apm_android_new\",\"status\":1}]}");
        new InitMatrixTask().run();
        Issue issue = new Issue();
        issue.setKey("slow-frame");
        // Hands an issue keyed "slow-frame" straight to the trace plugin, as if the plugin had
        // detected it.
        Matrix.with().getPluginByClass(TracePlugin.class).onDetectIssue(issue);
        boolean reported = false;
        // The report counts as sent if any line on the "Trace" tag names client=APM and the issue
        // key.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Trace")) {
            reported |= item.msg.contains("client=APM") && item.msg.contains("slow-frame");
        }
        assertTrue(reported);
    }

    @Test
    public void askAnytimeTileOpensThePhotoSearchCameraForAUserWithTheService() {
        TestApp.serverData("users.10004.service_check", "{\"5\":{\"status\":1,\"info\":\"\"}}");  // the user's paid 随时问 (the shipped data holds none)
        TestApp.login("13800000060");
        TestApp.appStarted();
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BookSdk.INSTANCE.getBookShelfFragment()).commitNow();
        TestApp.idle();
        View tile = TestApp.waitForText(host.getWindow().getDecorView(), "随时问");
        // Climbs from the text view to the nearest ancestor that has a click listener. It stops at
        // the top, where the parent is no longer a View.
        while (!tile.hasOnClickListeners() && tile.getParent() instanceof View) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        // getNextStartedActivity removes each intent it returns, so earlier intents are skipped on
        // each poll until the camera page's intent turns up.
        TestApp.waitFor("photo-search camera", () -> {
            Intent i = shadowOf(TestApp.app()).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals("com.garrora.ssw.lib.search.take.TakePhotoActivity");
        });
    }

    /** A host page that opens the SDK's camera page and reads the photos it returns. */
    public static class PhotoSearchHost extends FragmentActivity {
        /**
         * Stays null until a RESULT_OK answer to the camera request arrives.
         */
        ArrayList<String> photos;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Other request codes, or a cancelled camera page, leave photos as it was.
            if (requestCode == SSWRouter.REQUEST_CAMERA_PAGE && resultCode == Activity.RESULT_OK) {
                photos = data.getStringArrayListExtra(TakePhotoActivity.EXTRA_PHOTOS);
            }
        }
    }

    @Test
    public void photosTakenOnTheCameraPageReachThePageThatOpenedIt() throws Exception {
        TestApp.appStarted();
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        // Writes a 300×300 blue JPEG to the cache dir. Its path is then set as the camera.frame
        // system property before the camera page is opened.
        File frame = new File(TestApp.app().getCacheDir(), "frame.jpg");
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(frame)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty("camera.frame", frame.getPath());
        PhotoSearchHost host = Robolectric.buildActivity(PhotoSearchHost.class).setup().get();
        SswSdk.startSSWPage(host);
        // Robolectric only records the intent the SDK started. launch builds the camera activity
        // from that intent.
        Intent opened = shadowOf(host).getNextStartedActivity();
        Activity camera = TestApp.launch(opened);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);  // a finger's pace: the bar ignores taps 500 ms apart
        camera.findViewById(com.garrora.ssw.lib.R.id.btn_shutter).performClick();
        // The multi-shot counter shows "1" once the first photo is taken.
        TestApp.waitFor("photo taken", () -> "1".equals(((android.widget.TextView) camera.findViewById(com.garrora.ssw.lib.R.id.tv_multi_count)).getText().toString()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        camera.findViewById(com.garrora.ssw.lib.R.id.tv_complete).performClick();
        assertTrue(camera.isFinishing());
        // Feeds the camera's result code and intent back to the host under the original intent, so
        // onActivityResult receives the camera request code.
        shadowOf(host).receiveResult(opened, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(1, host.photos.size());
    }

    /**
     * Collects every AudioInterruptCallback posted on the default EventBus while registered.
     */
    public static class Heard {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(AudioInterruptCallback e) {
            events.add(e);
        }
    }

    @Test
    public void disneyMapStopsItsSoundWhenAnotherAppTakesAudioFocus() {
        TestApp.appStarted();
        TestApp.login("13900000359");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mk/DisneyMapActivity").withString("key_level_id", "dn001")
                .withString("key_title", "迪士尼英语").withString("studycontent_intent_from_key", "homepage").navigation(TestApp.app());
        FragmentActivity map = (FragmentActivity) TestApp.next();
        // Waits until the map's fragments include the classroom web page, which only appears once
        // the courseware is attached.
        TestApp.waitFor("map courseware", () -> map.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ClassroomWebFragment));
        Heard heard = new Heard();
        // The collector is registered only around the focus change, so only events caused by that
        // loss are counted, and exactly one is expected.
        EventBus.getDefault().register(heard);
        AudioManager audio = (AudioManager) TestApp.app().getSystemService(Context.AUDIO_SERVICE);
        // Takes the listener from the last audio focus request the app made and delivers a
        // permanent loss, as another app taking focus would.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        EventBus.getDefault().unregister(heard);
        assertEquals(1, heard.events.size());
    }

    @Test
    public void photoSearchPageHandlersAnswerTheOwnSiteButNotAPageALinkLeadsTo() throws Exception {
        TestApp.appStarted();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        // The page URL is the book.server system property plus the scan-records path. The created
        // WebView is added as the parent's first child.
        BaseWebView page = ConfigProvider.getInstance().getWebViewCreator().createWebView(host, parent, System.getProperty("book.server") + "web/scan-records");
        List<String> asked = new ArrayList<>();
        // The handler records the data it was asked with and answers with a fixed user string.
        page.registerHandler("getUserInfo", (data, answer) -> {
            asked.add(data);
            answer.onCallBack("user-10004");
        });
        WebView view = (WebView) parent.getChildAt(0);
        // The JavaScript bridge object is reached by reflection. callHandler takes the handler
        // name, its data and a callback id, as page script would pass them.
        Object bridge = shadowOf(view).getJavascriptInterface("_tppBridge");
        Method call = bridge.getClass().getDeclaredMethod("callHandler", String.class, String.class, String.class);
        call.setAccessible(true);
        shadowOf(view).performSuccessfulPageLoadClientCallbacks();  // each load then reaches the client, as the engine's do
        page.loadUrl(page.getUrl());
        TestApp.idle();
        // A call made from the page's own site reaches the handler, and its answer is evaluated
        // back into the page.
        call.invoke(bridge, "getUserInfo", "own", "cb1");
        TestApp.idle();
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("user-10004"));
        // a link to another site stays in the view, which loads it
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/page"));
        view.loadUrl("https://other.example/page");
        TestApp.idle();
        call.invoke(bridge, "getUserInfo", "other", "cb2");
        TestApp.idle();
        // Only the call made on the own site reached the handler, and nothing with the user was
        // evaluated into the foreign page.
        assertEquals(List.of("own"), asked);
        assertFalse(shadowOf(view).getLastEvaluatedJavascript().contains("user-10004"));
    }

    @Test
    public void photoSearchPageHybridGivesTheUserToTheOwnSiteButNotToAPageALinkLeadsTo() throws Exception {
        TestApp.appStarted();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the photo-search SDK's hybrid layer, as it is set up for a host without one of its own
        ConfigProvider.getInstance().setEnableTalHybrid(true);
        TalHybrid.setupST(new TalHybrid.HybridData() {
            @Override
            public String getUserId() {
                return "10004";
            }

            @Override
            public String getToken() {
                return "token-10004";
            }
        });
        TalHybrid.init(host, new TalHybridConfig());
        FrameLayout parent = new FrameLayout(host);
        BaseWebView page = ConfigProvider.getInstance().getWebViewCreator().createWebView(host, parent, System.getProperty("book.server") + "web/scan-records");
        WebView view = (WebView) parent.getChildAt(0);
        // The hybrid object is reached as page script would reach it. getInfo returns a JSON
        // string of the user data.
        Object hybrid = shadowOf(view).getJavascriptInterface("TalHybrid");
        Method getInfo = hybrid.getClass().getDeclaredMethod("getInfo");
        getInfo.setAccessible(true);
        shadowOf(view).performSuccessfulPageLoadClientCallbacks();  // each load then reaches the client, as the engine's do
        page.loadUrl(page.getUrl());
        TestApp.idle();
        // On the own site, getInfo hands over the token given at setup.
        assertEquals("token-10004", new JSONObject((String) getInfo.invoke(hybrid)).getString("token"));
        // a link to another site stays in the view, which loads it
        view.loadUrl("https://other.example/page");
        TestApp.idle();
        JSONObject info = new JSONObject((String) getInfo.invoke(hybrid));
        // After the view navigates to another site, both the token and the user id come back as
        // empty strings.
        assertEquals("", info.getString("token"));
        assertEquals("", info.getString("userId"));
    }
}
