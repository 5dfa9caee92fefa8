/*
 * Covers what the photo-search module offers beyond its own screens. These are a cloud-config
 * switch that routes the camera's help video, the IMarketIntelService that other modules reach
 * through ARouter, click analytics seen in the log, and a rating the server records. The set-up
 * runs IntelCameraJobsTest's set-up and then IntelResultJobsTest.media(), so the 20 s clips are
 * registered here too.
 */
package com.garrora.publish.business.intelligence;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.business.intelligence.activity.IntelVideoActivity;
import com.garrora.publish.business.intelligence.activity.IntelVideoHelpActivity;
import com.garrora.publish.business.intelligence.bean.IntelPaiPiResultBean;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.service.IMarketIntelService;
import com.garrora.publish.common.utils.CloudConfigUtil;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.common.web.bean.WebAliVideoBean;
import com.garrora.publish.tasks.InitSensorTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;

/** The camera's player switch, the teaching-material service other modules call, analytics and the rating's submit. */
@RunWith(AppTestRunner.class)
public class IntelServiceJobsTest {

    @Before
    public void setUp() throws Exception {
        new IntelCameraJobsTest().setUp();
        new IntelResultJobsTest().media();
    }

    private static IMarketIntelService service() {
        // Routing without a context yields the service instance, which is cast to the interface.
        return (IMarketIntelService) ARouter.getInstance().build("/xpp/MarketIntelServiceImpl").navigation();
    }

    @Test
    public void oldPlayerSwitchPlaysHelpVideoInOldPlayer() {
        login("13811112001");
        appStarted();
        // The config is saved after appStarted(), and the help-shown flag is removed from shared
        // data store 2 before the camera opens. The camera then starts IntelVideoHelpActivity.
        CloudConfigUtil.saveCloudConfig("{\"list\":[{\"module_key\":\"android_old_player\",\"status\":1}]}");
        BookShareDataManager.getInstance().remove(2, "key_intel_camera_video_help_show");
        IntelCameraJobsTest.openCamera();
        assertNotNull(IntelCameraJobsTest.nextOf(IntelVideoHelpActivity.class));
    }

    @Test
    public void teachMaterialServicePlaysTheGivenVideos() {
        login("13811112002");
        // The arguments are an image id, a question id, and a map from video id to title. The
        // intent must carry mode type 2, and 00:20 is the 20000 ms duration from media().
        service().gotoVideoByTeachMaterial("img-t1", "q1", Collections.singletonMap("iv1", "分数加法讲解"));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("key_intel_video_mode_type", 0));
        Activity video = launch(intent);
        waitForText(video.getWindow().getDecorView(), "00:20");
    }

    // a web page's single video opens without a question; no bean opens nothing
    @Test
    public void teachMaterialServiceFromWebBean() {
        login("13811112003");
        service().gotoVideoByTeachMaterial((WebAliVideoBean) null);
        assertNull(shadowOf(app()).getNextStartedActivity());
        WebAliVideoBean bean = new WebAliVideoBean();
        bean.videoId = "iv2";
        bean.imageId = "img-t2";
        service().gotoVideoByTeachMaterial(bean);
        // Only videoId and imageId were set, so the started bean's single video must be iv2 and
        // its question id must stay null.
        IntelPaiPiResultBean result = (IntelPaiPiResultBean) shadowOf(app()).getNextStartedActivity().getSerializableExtra("key_intel_scan_result");
        assertEquals("iv2", result.getVideo().get(0).getVideoId());
        assertNull(result.getQuestionId());
    }

    @Test
    public void recordButtonIsTrackedForItsTab() {
        // The order is consent first, then the analytics set-up, then login and the camera. After
        // that, the click is looked for under the analytics log tag.
        CommonAppUtils.saveAgreeProtocol(true);
        new InitSensorTask().run();
        login("13811112004");
        Activity camera = IntelCameraJobsTest.openCamera();
        camera.findViewById(R.id.fl_intel_record_history).performClick();
        boolean tracked = false;
        // |= keeps the flag true once any log line starts with the click event and carries
        // page_name exercises; later lines cannot clear it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SA.SensorsDataAPI"))
            tracked |= item.msg.startsWith("track click_exercises_top_record") && item.msg.contains("\"page_name\":\"exercises\"");
        assertTrue(tracked);
    }

    // a submitted rating reaches the server, which then marks the video as rated
    @Test
    public void submittedRatingMarksVideoRated() {
        login("13811112005");
        IntelPaiPiResultBean result = null;
        // result starts as null, so the loop runs at least once. It posts rate-0.jpg, rate-1.jpg
        // and so on, with no upper bound, until a result has a non-empty video list.
        for (int i = 0; result == null || result.getVideo() == null || result.getVideo().isEmpty(); i++)
            result = new Gson().fromJson(post("performapi/v1/search/question/image?token=" + BookUserManager.getInstance().getToken(),
                    "image_url=" + System.getProperty("book.server") + "media/rate-" + i + ".jpg").get("data"), IntelPaiPiResultBean.class);
        ARouter.getInstance().build("/xpp/AiStudyPlusVideoActivity").withSerializable("key_intel_scan_result", result).navigation(app());
        next();
        // Each check advances the main looper by 5 s until a showing dialog holds iv_star_5.
        waitFor("rating", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.iv_star_5) != null;
        });
        View rating = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        rating.findViewById(R.id.iv_star_5).performClick();
        // Five stars and then the first label of that score are picked, so both are set before
        // submit.
        waitForText(rating, "讲解清楚").performClick();
        rating.findViewById(R.id.tv_submit).performClick();
        String videoId = result.getVideo().get(0).getVideoId();
        // The server is polled for the first video until is_feedback reads "1"; getAsString
        // accepts the value as a number or a string.
        waitFor("rated", () -> {
            JsonObject v = get("performapi/v1/search/video/get?video_id=" + videoId);
            return "1".equals(v.getAsJsonObject("data").get("is_feedback").getAsString());
        });
    }

    private static JsonObject get(String path) {
        // The path needs its own query string, because the token is appended with &. Failures
        // become an AssertionError.
        try (java.io.InputStream in = new java.net.URL(System.getProperty("book.server") + path + "&token=" + BookUserManager.getInstance().getToken()).openStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
