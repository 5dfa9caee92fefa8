/*
 * Exercises classroom screens and the map that leads into them from outside the page. courseware()
 * looks up the JavaScript interface the classroom's web view registers and invokes its postMessage
 * by reflection, then idles. Before each test the app is started and a user signed in. The tests
 * send enterClass and playFinish messages and reflector broadcasts, then check section tab states,
 * the study complete and book rights panels, a video classroom across a background trip, and
 * FingerPageManager's reflector flag.
 */
package com.garrora.publish.monkeybook;

import static com.garrora.publish.book.TestApp.*;
import static com.garrora.publish.monkeybook.MkTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.monkeybook.disney.fingerpage.FingerPageManager;
import com.garrora.publish.monkeybook.disney.fingerpage.ReflectorReceiver;
import com.garrora.publish.monkeybook.disney.view.DisneySectionTopButton;
import com.garrora.publish.monkeybook.disney.view.DisneySectionTopSelectedState;
import com.garrora.publish.monkeybook.main.activity.ClassroomActivity;
import com.garrora.publish.monkeybook.main.frg.ClassroomPictureFragment;
import com.garrora.publish.monkeybook.main.frg.ClassroomVideoFragment;
import com.garrora.publish.monkeybook.main.frg.ClassroomWebFragment;
import com.garrora.publish.monkeybook.web.listener.ControllerListener;
import com.garrora.publish.monkeybook.web.view.ClassroomWebView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

/** Classrooms driven by their courseware: the calls a Cocos page makes on the app's JS bridge, and the reflector accessory. */
@RunWith(AppTestRunner.class)
public class ClassroomCoursewareJobsTest {

    @Before
    public void signIn() {
        appStartedAndSignedIn();
    }

    /** The courseware calls window.NativeBridge<n>.postMessage(action, json) in the page's web view. */
    static void courseware(Fragment page, String action, String json) throws Exception {
        // The interface name is asked of the fragment through ControllerListener, so the page
        // fragment must implement it. postMessage(String, String) is looked up on the bridge's own
        // class and made accessible before the call.
        ClassroomWebView web = page.requireView().findViewById(R.id.course_web_view);
        Object bridge = shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface(((ControllerListener) page).getJsAndNativeMethodName());
        Method post = bridge.getClass().getDeclaredMethod("postMessage", String.class, String.class);
        post.setAccessible(true);
        post.invoke(bridge, action, json);
        idle();
    }

    private static void tapAndBounce(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button's bounce runs before its action
    }

    private static Activity disneyMap() {
        // The extras alternate key and value. fragment() is called only for its effect here, and
        // its result is not used.
        Activity map = open("/mk/DisneyMapActivity", "key_level_id", "dn001", "key_title", "迪士尼英语", "studycontent_intent_from_key", "homepage");
        fragment(map, ClassroomWebFragment.class);
        return map;
    }

    private static Activity disneyClassroom() throws Exception {
        // enterClass names the grade and lecture to open. The classroom it starts is taken with
        // next(), and this lecture is expected to show exactly three section tabs.
        courseware(fragment(disneyMap(), ClassroomWebFragment.class), "enterClass", "{\"book_grade_unionid\":\"dn001\",\"book_lecture_unionid\":\"dnl1\"}");
        Activity classroom = next();
        TabLayout tabs = classroom.findViewById(R.id.vp_tab_layout);
        waitFor("sections", () -> tabs.getTabCount() == 3);
        return classroom;
    }

    private static DisneySectionTopSelectedState section(Activity classroom, int i) {
        TabLayout tabs = classroom.findViewById(R.id.vp_tab_layout);
        // Each tab's custom view is the section button whose state the tests compare.
        return ((DisneySectionTopButton) tabs.getTabAt(i).getCustomView()).getState();
    }

    private static void reflector(int status) {
        // The status extra carries ReflectorReceiver.TYPE_INSTALL or TYPE_UNINSTALL. A broadcast
        // reaches only receivers registered when it is sent.
        app().sendBroadcast(new Intent(ReflectorReceiver.ACTION_NAME).putExtra("status", status));
        idle();
    }

    @Test
    public void attachedReflectorIsNoticedOnTheDisneyMap() {
        disneyMap();
        reflector(ReflectorReceiver.TYPE_INSTALL);
        assertTrue(FingerPageManager.INSTANCE.isReflectorInstalled());
    }

    // removed, then the map closed: no longer listening
    @Test
    public void closedMapStopsListeningForTheReflector() {
        Activity map = disneyMap();
        reflector(ReflectorReceiver.TYPE_INSTALL);
        reflector(ReflectorReceiver.TYPE_UNINSTALL);
        assertFalse(FingerPageManager.INSTANCE.isReflectorInstalled());
        map.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(map); // a finishing map lets go of the receiver on pause
        reflector(ReflectorReceiver.TYPE_INSTALL);
        // The flag stays false after the new install broadcast, since no receiver on the map is
        // left to update it.
        assertFalse(FingerPageManager.INSTANCE.isReflectorInstalled());
    }

    @Test
    public void finishedCoursewareShowsTheStudyCompletePanel() throws Exception {
        Activity classroom = open("/mk/ClassroomActivity", "key_level_id", "bk003", "key_lecture_id", "mrl1");
        courseware(fragment(classroom, ClassroomWebFragment.class), "playFinish", "{}");
        View done = classroom.findViewById(R.id.include_study_complete);
        waitFor("study complete", done::isShown);
        assertTrue(done.findViewById(R.id.iv_study_back_list).isShown()); // the lecture's last section: back to the list
    }

    // a finished video: back from the background, it does not play again
    @Test
    public void finishedVideoStaysFinishedOnReturn() {
        ARouter.getInstance().build("/mk/ClassroomActivity").withString("key_level_id", "bk005").withString("key_lecture_id", "bl1").navigation(app());
        // Built through an ActivityController from the routed intent, so the test can stop and
        // restart the activity later.
        ActivityController<ClassroomActivity> c = Robolectric.buildActivity(ClassroomActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        VideoView video = fragment(c.get(), ClassroomVideoFragment.class).requireView().findViewById(R.id.video_view);
        waitFor("video playing", video::isPlaying);
        // The listener is called with null for the MediaPlayer, so whatever it does must not
        // depend on that argument.
        shadowOf(video).getOnCompletionListener().onCompletion(null); // the video plays to its end
        waitFor("study complete", c.get().findViewById(R.id.include_study_complete)::isShown);
        // Pause, then stop, before restart and resume: the order in which a real return from the
        // background drives the activity.
        c.pause().stop();
        c.restart().resume(); // the user leaves the app and comes back
        idle();
        assertFalse(video.isPlaying());
    }

    // a section before the last: continue with the next one
    @Test
    public void finishedSectionContinuesWithTheNextOne() throws Exception {
        Activity classroom = open("/mk/ClassroomActivity", "key_level_id", "mk001", "key_lecture_id", "lec001");
        // Lecture lec001 of mk001 has a section after this one, so the continue button shows.
        // Tapping it must replace the web section with a picture fragment.
        courseware(fragment(classroom, ClassroomWebFragment.class), "playFinish", "{}");
        View next = classroom.findViewById(R.id.btn_continue_study);
        waitFor("continue", next::isShown);
        tapAndBounce(next);
        assertNotNull(fragment(classroom, ClassroomPictureFragment.class));
    }

    // study again: the panel closes and the courseware starts over
    @Test
    public void studyAgainClosesThePanel() throws Exception {
        Activity classroom = open("/mk/ClassroomActivity", "key_level_id", "bk003", "key_lecture_id", "mrl1");
        courseware(fragment(classroom, ClassroomWebFragment.class), "playFinish", "{}");
        View done = classroom.findViewById(R.id.include_study_complete);
        waitFor("study complete", done::isShown);
        // The study again button sits inside the panel; tapAndBounce advances one second so its
        // action runs before the checks.
        tapAndBounce(done.findViewById(R.id.iv_study_again));
        assertFalse(done.isShown());
        assertFalse(classroom.isFinishing());
    }

    @Test
    public void lectureWithoutContentOffersTheRedeemPanel() {
        // lec003 has no content, so the book rights panel shows, and its back button must close
        // the classroom.
        Activity classroom = open("/mk/ClassroomActivity", "key_level_id", "mk001", "key_lecture_id", "lec003");
        View panel = classroom.findViewById(R.id.include_book_right);
        waitFor("book rights", panel::isShown);
        panel.findViewById(R.id.iv_aclass_class_room_native_book_right_back).performClick();
        assertTrue(classroom.isFinishing());
    }

    @Test
    public void finishedDisneySectionOpensTheNextOne() throws Exception {
        Activity classroom = disneyClassroom();
        // Before any finish, the second tab is locked. One playFinish moves the selection to the
        // second tab and leaves the first unlocked.
        assertEquals(DisneySectionTopSelectedState.LOCKED, section(classroom, 1));
        courseware(fragment(classroom, ClassroomWebFragment.class), "playFinish", "{}");
        assertEquals(DisneySectionTopSelectedState.SELECTED, section(classroom, 1));
        assertEquals(DisneySectionTopSelectedState.UNLOCKED, section(classroom, 0));
    }

    // a locked section stays shut
    @Test
    public void lockedDisneySectionIsRefused() throws Exception {
        Activity classroom = disneyClassroom();
        Thread.sleep(1300); // taps within 1.2 s of the last one are ignored
        ((TabLayout) classroom.findViewById(R.id.vp_tab_layout)).getTabAt(2).select();
        idle();
        // The third tab is still locked, so the toast asks for the sections in order and the
        // selection stays on the first tab.
        assertEquals("顺序学习后才可以随意切换环节哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(DisneySectionTopSelectedState.SELECTED, section(classroom, 0));
    }

    // Disney: the last section finished shows its complete panel
    @Test
    public void lastDisneySectionShowsTheCompletePanel() throws Exception {
        Activity classroom = disneyClassroom();
        // Three playFinish messages walk through all three sections, and the complete panel is
        // expected after the third.
        for (int i = 0; i < 3; i++) courseware(fragment(classroom, ClassroomWebFragment.class), "playFinish", "{}");
        View done = classroom.findViewById(R.id.include_study_complete);
        waitFor("study complete", done::isShown);
    }
}
