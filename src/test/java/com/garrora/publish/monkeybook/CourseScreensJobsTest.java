/*
 * Opens monkeybook course screens after a signed-in start, either by route with string extras or
 * through a jump URL, and checks what each screen shows or saves. Most checks wait for text in the
 * decor view or for a fragment of a given class. Dialogs are read through ShadowDialog. Saved
 * choices are read back with a direct GET to the server named by book.server, using the signed-in
 * user's token. The RAZ test takes the JumpManager path, with URL-encoded JSON parameters instead
 * of route extras.
 */
package com.garrora.publish.monkeybook;

import static com.garrora.publish.book.TestApp.*;
import static com.garrora.publish.monkeybook.MkTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.monkeybook.main.frg.ClassroomPictureFragment;
import com.garrora.publish.monkeybook.main.frg.ClassroomWebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Monkeybook course screens opened from the shelf, a scan or a jump code: reading tree, Disney map, RAZ, classrooms. */
@RunWith(AppTestRunner.class)
public class CourseScreensJobsTest {

    @Before
    public void signIn() {
        appStartedAndSignedIn();
    }

    /**
     * Polls until the newest dialog exists and is showing, then returns it. It cannot tell a new
     * dialog from an earlier one, so the study-mode test compares against the plan dialog itself.
     */
    private static Dialog latestDialog(String what) {
        waitFor(what, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void readingTreeShowsItsLevels() {
        // Extras are key/value pairs in order; open adds each pair as a string extra.
        Activity tree = open("/mk/ReadingTreeListActivity", "key_level_id", "rt001", "key_title", "阅读树", "studycontent_intent_from_key", "homepage");
        waitForText(tree.getWindow().getDecorView(), "第1级");
    }

    @Test
    public void disneyMapOpensItsMapCourseware() {
        Activity map = open("/mk/DisneyMapActivity", "key_level_id", "dn001", "key_title", "迪士尼英语", "studycontent_intent_from_key", "homepage");
        assertNotNull(fragment(map, ClassroomWebFragment.class));
    }

    @Test
    public void razJumpPreselectsTheLevelAndStartsItsTest() throws Exception {
        Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        Thread.sleep(600); // jumps are refused within 500 ms of the last one
        // The JSON is URL-encoded so its braces, quotes and colons stay inside one query value.
        // The test expects key_difficult 2 to show as selected level B.
        String params = URLEncoder.encode("{\"key_level_id\":\"mk001\",\"key_difficult\":2}", StandardCharsets.UTF_8.name());
        JumpManager.getInstance().jumpDefault("xueersi://com.garrora.publish.book/20010?parameters=" + params);
        // Runs pending main-thread work so the jump has started its activity before next() reads
        // it.
        idle();
        Activity raz = next();
        waitForText(raz.getWindow().getDecorView(), "已选择等级：B");
        raz.findViewById(R.id.start).performClick();
        // The start button launches the classroom for the preselected level, with resource id cw2.
        Intent classroom = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.garrora.publish.monkeybook.main.activity.ClassroomActivity", classroom.getComponent().getClassName());
        assertEquals("cw2", classroom.getStringExtra("key_resource_id"));
    }

    @Test
    public void firstVisitAsksTheWeeklyPlanAndKeepsIt() {
        // Each of these tests signs in its own number, so every user starts without a saved weekly
        // plan and the plan dialog appears.
        login("13800000029");
        Activity list = open("/mk/RazChapterListActivity", "key_level_id", "mk001", "key_title", "英文听力绘本馆", "page_style", "8");
        // Confirms the plan dialog without changing it. The list then shows 0 of 7 books read, and
        // the server must hold expected_num 7.
        latestDialog("weekly plan").findViewById(R.id.tv_confirm).performClick();
        waitForText(list.getWindow().getDecorView(), "本周已读0/7本");
        // Reading the server's copy shows that the plan was saved, not only displayed.
        assertTrue(get("bookapi/v1/bookrack/raz-content-detail?unionid=mk001").contains("\"expected_num\":7"));
    }

    @Test
    public void chosenStudyModeIsKept() {
        login("13800000028");
        open("/mk/RazChapterListActivity", "key_level_id", "mk001", "key_title", "英文听力绘本馆", "page_style", "8");
        Dialog plan = latestDialog("weekly plan");
        plan.findViewById(R.id.tv_confirm).performClick();
        // The mode dialog follows the plan dialog. Waiting for a showing dialog that is not the
        // plan dialog keeps the next lookup from returning the plan dialog again.
        waitFor("study mode dialog", () -> ShadowDialog.getLatestDialog() != plan && ShadowDialog.getLatestDialog().isShowing());
        Dialog mode = ShadowDialog.getLatestDialog();
        // Picks the random mode; the server is then polled until learn_mode reads 2.
        mode.findViewById(R.id.iv_raz_random).performClick();
        mode.findViewById(R.id.tv_confirm).performClick();
        waitFor("learn mode", () -> get("bookapi/v1/bookrack/content-detail?unionid=mk001").contains("\"learn_mode\":2"));
    }

    // a book with no levels: the list says it is empty, not loading for ever
    @Test
    public void bookWithoutLevelsShowsEmpty() {
        // A book id with no levels must end in the empty-state text, not a loading view that never
        // goes away.
        Activity list = open("/mk/RazChapterListActivity", "key_level_id", "hbz001", "key_title", "绘本", "page_style", "8");
        waitForText(list.getWindow().getDecorView(), "暂无数据");
    }

    // a level whose chapters fail to load: the list offers a reload, not an empty list
    @Test
    public void failedChaptersOfferAReload() {
        // For this level the chapter request fails, so the list must offer the reload text.
        Activity list = open("/mk/RazChapterListActivity", "key_level_id", "mk002", "key_title", "英文启蒙听力", "page_style", "8");
        waitForText(list.getWindow().getDecorView(), "重新加载");
    }

    /**
     * Runs the test with the device in landscape.
     */
    @Test
    @Config(qualifiers = "land")
    public void pictureLessonShowsItsCards() {
        Activity detail = open("/mk/LikeReadDetailActivity", "key_level_id", "mk001", "key_lecture_id", "lec001");
        // An exact match keeps a longer text that contains this label from being tapped.
        exact(detail.getWindow().getDecorView(), "看图听音").performClick();
        Activity classroom = next();
        ClassroomPictureFragment picture = fragment(classroom, ClassroomPictureFragment.class);
        RecyclerView cards = picture.requireView().findViewById(R.id.rv_list);
        // Passes only once the adapter is set and holds exactly 3 cards.
        waitFor("picture cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 3);
    }

    // a lecture the server does not know: the overlay offers a reload
    @Test
    public void unknownLessonOffersAReload() {
        Activity classroom = open("/mk/ClassroomActivity", "key_level_id", "mk001", "key_lecture_id", "nope");
        // The retry view is looked up inside the include_download overlay, not across the whole
        // screen.
        View retry = classroom.findViewById(R.id.include_download).findViewById(R.id.tv_retry);
        waitFor("reload", retry::isShown);
        assertEquals("重新加载", ((TextView) retry).getText().toString());
    }
}
