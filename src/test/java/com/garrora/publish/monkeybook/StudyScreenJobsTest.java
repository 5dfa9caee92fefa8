/*
 * Robolectric tests that open the monkeybook study screens through their ARouter routes and check
 * the text or the next activity each one produces. Every test starts from a signed-in app, because
 * signIn runs before each one. A test may seed a server answer with serverData before a screen
 * loads, or seed it again later to change what a reload sees. tapRow and rememberedWordIsReported
 * climb from a found text to its RecyclerView row before clicking. The accuracy test reads its
 * result back from the server through get, using the signed-in user's token.
 */
package com.garrora.publish.monkeybook;

import static com.garrora.publish.book.TestApp.*;
import static com.garrora.publish.monkeybook.MkTests.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.monkeybook.eval.EvalAccuracyManager;
import com.garrora.publish.monkeybook.likeread.activity.LikeReadEmptyActivity;
import com.garrora.publish.monkeybook.mobiread.activity.MobiReadListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Monkeybook study screens opened from the shelf or a scan: mobi reading, like-read, attention, accuracy, word bank. */
@RunWith(AppTestRunner.class)
public class StudyScreenJobsTest {

    @Before
    public void signIn() {
        // JUnit runs this before every test, so the user that get's token header needs already
        // exists.
        MkTests.appStartedAndSignedIn();
    }

    /**
     * Clicks the row item, which is the direct child of the RecyclerView, rather than the inner
     * text view. The text must sit inside a RecyclerView; otherwise the climb reaches the window
     * root, whose parent is not a View, and the cast throws.
     */
    private static void tapRow(Activity a, String text) {
        View v = waitForText(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    @Test
    public void mobiReadListsTheLecturesOfItsLevel() {
        Activity list = open("/mk/MobiReadListActivity", "key_level_id", "bk003", "key_title", "语文阅读理解训练", "studycontent_intent_from_key", "homepage");
        waitForText(list.getWindow().getDecorView(), "小蝌蚪找妈妈");
        // Once the first lecture shows, the list is bound, so a plain lookup is enough for the
        // second one.
        assertNotNull(findText(list.getWindow().getDecorView(), "雪孩子"));
    }

    // a later load finds no lectures: the empty view, not the old list
    @Test
    public void mobiReadLevelEmptiedOnReturnShowsNoContent() {
        // Level mr9 starts with one card holding one lecture, so the first load has a row to show.
        serverData("mk.content.mr9", "{\"unionid\":\"mr9\",\"column_title\":\"阅读练习\",\"card_list\":[{\"title\":\"精选绘本\",\"children\":[{\"unionid\":\"mrl1\",\"title\":\"小蝌蚪找妈妈\"}]}]}");
        ARouter.getInstance().build("/mk/MobiReadListActivity").withString("key_level_id", "mr9").withString("key_title", "阅读练习").navigation(app());
        // The intent ARouter started on the application is built into an activity by hand. The
        // controller is kept so the test can pause and resume this same instance later.
        ActivityController<?> list = Robolectric.buildActivity(MobiReadListActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        waitForText(list.get().getWindow().getDecorView(), "小蝌蚪找妈妈");
        settle(); // the start's loads have all answered
        // The same key now answers with an empty card_list, so only the reload on resume can make
        // the empty text appear.
        serverData("mk.content.mr9", "{\"unionid\":\"mr9\",\"column_title\":\"阅读练习\",\"card_list\":[]}");
        list.pause().resume(); // back on the list: it loads again
        waitForText(list.get().getWindow().getDecorView(), "暂无内容");
    }

    @Test
    @Config(qualifiers = "land")
    public void likeReadDetailShowsTheLecture() {
        Activity detail = open("/mk/LikeReadDetailActivity", "key_level_id", "mk001", "key_lecture_id", "lec001");
        waitForText(detail.getWindow().getDecorView(), "Level A");
    }

    @Test
    @Config(qualifiers = "land")
    public void lectureWithoutWorksOpensTheEmptyWall() {
        Activity detail = open("/mk/LikeReadDetailActivity", "key_level_id", "bk003", "key_lecture_id", "mrl1");
        waitForText(detail.getWindow().getDecorView(), "小蝌蚪找妈妈");
        detail.findViewById(R.id.tv_wall).performClick();
        // This start is recorded on the detail activity's shadow, not on the application's shadow
        // as in the attention test.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LikeReadEmptyActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(launch(next));
    }

    @Test
    public void attentionTestOpensItsClassroom() {
        Activity grid = open("/mk/BookAttentionListActivity", "key_level_id", "mk001");
        tapRow(grid, "专注力训练 第1关");
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.garrora.publish.monkeybook.main.activity.ClassroomActivity", next.getComponent().getClassName());
        // No second start means the tap opened exactly one activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void chosenAccuracyIsKeptAndSentToTheServer() {
        Activity set = open("/eval/EvalAccuracySetActivity", "key_level_id", "mk001", "key_title", "英文听力绘本馆");
        set.findViewById(R.id.iv_type3).performClick();
        // Picking the third type writes its stage description into tv_msg.
        assertTrue(((TextView) set.findViewById(R.id.tv_msg)).getText().toString().startsWith("进阶阶段"));
        set.findViewById(R.id.iv_confirm).performClick();
        int chosen = EvalAccuracyManager.INSTANCE.getAccuracy();
        assertTrue(chosen > 60);
        // The server's speech-recognition record is polled until its JSON text carries the chosen
        // value as "rate". For example, a choice of 70 must show up as "rate":70.
        waitFor("server rate", () -> get("bookapi/v1/voice/speech-recognition").contains("\"rate\":" + chosen));
    }

    @Test
    public void rememberedWordIsReported() {
        Activity bank = open("/mk/WordBankActivity", "key_level_id", "mk001");
        View word = waitForText(bank.getWindow().getDecorView(), "dog");
        while (!(word.getParent() instanceof RecyclerView)) word = (View) word.getParent();
        word.findViewById(R.id.tv_remember).performClick();
        // The toast text must equal the app's own string resource, so a changed wording there
        // changes what this waits for.
        waitFor("toast", () -> bank.getString(R.string.mk_word_remembered).equals(ShadowToast.getTextOfLatestToast()));
        waitForText(bank.getWindow().getDecorView(), "1");
    }

    /** A later GET of the signed-in user's data on the stand-in server. */
    private static String get(String path) {
        try {
            // book.server is joined to the path directly, so the base must end with a slash,
            // because paths such as bookapi/v1/... have none.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("book.server") + path).openConnection();
            c.setRequestProperty("token", com.garrora.publish.common.cache.BookUserManager.getInstance().getCurrentUserInfo().getBookToken());
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Checked exceptions are rethrown unchecked, so the polling lambda in the accuracy
            // test can call get without handling IOException.
            throw new AssertionError(e);
        }
    }
}
