/*
 * Collects follow-up paths around a book's study page. These are the mistake notebook, the host
 * stage trigger that is told which book was left, the promotion float and diversion guide dialog,
 * the PDF guide fragment and its MMKV flag, and the knowledge row that opens a Flutter page
 * answering getColumnInfo. started idles the main looper and then takes the next activity started
 * on the application.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.course.activity.studycontent.StudyContentDetailActivity;
import com.garrora.publish.framework.hostAbility.stage.IPBStageDialogTrigger;
import com.garrora.publish.sdk.BookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.flutter.plugin.common.MethodChannel;

@RunWith(AppTestRunner.class)
public class CourseLaterJobsTest {

    private static Intent started() {
        // Idling first lets activity starts posted to the main looper be recorded before they are
        // read.
        TestApp.idle();
        return shadowOf(TestApp.app()).getNextStartedActivity();
    }

    @Test
    public void errorBookApiOpensTheMistakeNotebook() {
        freshUser();
        TestApp.appStarted();
        JumpManager.getInstance().getBookShelfJumpKit().openBookErrorBook();
        assertTrue(started().getStringExtra("web_url_load_key").endsWith("/web/wrong-book"));
    }

    @Test
    public void leavingTheBookPageTellsTheHostWhichBook() {
        freshUser();
        String[] told = {null};
        // The trigger is registered on BookSdk for the duration of the test; the finally block
        // unregisters it, so later tests do not keep reporting to it.
        BookSdk.INSTANCE.registerStage(IPBStageDialogTrigger.class, new IPBStageDialogTrigger() {
            @Override
            public void setBookId(String bookId, int type) {
                // Recorded as "id:type", so "bk001:0" below means book bk001 with type 0.
                told[0] = bookId + ":" + type;
            }

            @Override
            public void showDialog(Activity activity) {
            }
        });
        try {
            Robolectric.buildActivity(FragmentActivity.class).setup();
            JumpManager.getInstance().openBook("bk001", (c, m) -> {
            });
            // peek leaves the start in place, so TestApp.next can take the routed activity; that
            // activity's own next start is the detail page's intent.
            TestApp.waitFor("book opened", () -> shadowOf(TestApp.app()).peekNextStartedActivity() != null);
            Intent detail = shadowOf(TestApp.next()).getNextStartedActivity();
            // The detail page is taken through its whole lifecycle up to destroy, and only after
            // that is the trigger checked for the book id.
            Robolectric.buildActivity(StudyContentDetailActivity.class, detail).setup().pause().stop().destroy();
            assertEquals("bk001:0", told[0]);
        } finally {
            BookSdk.INSTANCE.unRegisterStage(IPBStageDialogTrigger.class);
        }
    }

    @Test
    public void promotionFloatOpensItsPage() throws Exception {
        freshUser("bk001");
        Activity a = CourseStudyContentJobsTest.studyPage("bk001");
        TestApp.waitForText(a.getWindow().getDecorView(), "第一单元 分数");
        a.findViewById(R.id.floatPag).performClick();
        assertTrue(started().getStringExtra("web_url_load_key").endsWith("/web/adv-bk001"));
    }

    // a book with no promotion and no diversion float shows none
    @Test
    public void bookWithoutPromotionShowsNoFloat() throws Exception {
        freshUser("bk004");
        Activity a = CourseStudyContentJobsTest.studyPage("bk004");
        TestApp.waitForText(a.getWindow().getDecorView(), "第一单元 四则运算");
        assertEquals(View.GONE, a.findViewById(R.id.floatPag).getVisibility());
    }

    @Test
    public void diversionGuideLeadsToItsPage() throws Exception {
        freshUser("bk004");
        CourseStudyContentJobsTest.studyPage("bk004");
        // The guide appears by itself once the page opens, so the test only waits for a showing
        // dialog.
        TestApp.waitFor("guide", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog guide = ShadowDialog.getLatestDialog();
        // Waits past 500 ms so the click below is not dropped as too close to an earlier tap, the
        // rule CourseActivateJobsTest notes.
        Thread.sleep(510);
        guide.findViewById(R.id.ll_go_to_get).performClick();
        // The guide closes on the tap, before the page it leads to is checked.
        assertFalse(guide.isShowing());
        assertTrue(started().getStringExtra("web_url_load_key").endsWith("/web/guide-bk004"));
    }

    // a book whose guide is switched off shows no guide
    @Test
    public void switchedOffGuideIsNotShown() throws Exception {
        freshUser("bk001");
        Activity a = CourseStudyContentJobsTest.studyPage("bk001");
        TestApp.waitForText(a.getWindow().getDecorView(), "第一单元 分数");
        // A null latest dialog means no dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static FragmentActivity pdfPage() {
        Robolectric.buildActivity(FragmentActivity.class).setup();
        // This PDF scan URL is the one CourseJumpKitJobsTest shows opening the PDF scan activity.
        JumpManager.getInstance().getBookShelfJumpKit().bookScanPageWithScanUrl("https://s.example.com/GTEB/EB101", (c, m) -> {
        });
        TestApp.waitFor("pdf page", () -> shadowOf(TestApp.app()).peekNextStartedActivity() != null);
        return (FragmentActivity) TestApp.next();
    }

    private static DialogFragment guide(FragmentActivity a) {
        // Looked up by tag; the result is null when the guide was not shown on that page.
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("PdfGuideDialogFragment");
    }

    @Test
    public void firstPdfShowsTheGuideWithDownloadHint() {
        freshUser("bk001");
        // Removing the key makes this device count as never having confirmed the guide.
        com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey("pdf_guide_show"); // the guide not yet confirmed on this device
        DialogFragment g = guide(pdfPage());
        assertEquals(View.VISIBLE, g.getDialog().findViewById(R.id.download_layout).getVisibility());
    }

    // once confirmed, the guide is not shown again
    @Test
    public void confirmedGuideIsNotShownAgain() {
        freshUser("bk001");
        com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey("pdf_guide_show");
        DialogFragment g = guide(pdfPage());
        // Confirming sets the flag again, and the idle lets that work finish before a second PDF
        // page is opened and checked for no guide.
        g.getDialog().findViewById(R.id.tv_sure).performClick();
        TestApp.idle();
        assertNull(guide(pdfPage()));
    }

    @Test
    public void knowledgeRowOpensFlutterListOfItsColumns() throws Exception {
        freshUser("bk004");
        // The hybrid init task runs before the page opens, so the Flutter page it leads to has its
        // method channel in place.
        new com.garrora.publish.tasks.InitHybridTask().run();
        Activity page = CourseStudyContentJobsTest.studyPage("bk004");
        View root = page.getWindow().getDecorView();
        tap(root, "第一单元 四则运算");
        Thread.sleep(510);
        // The unit row is tapped open first and the wait passes the tap filter, then the knowledge
        // row's inner clickable area is clicked.
        row(root, "四则运算知识清单").findViewById(R.id.common_cl).performClick();
        Activity knowledge = TestApp.next();
        assertEquals("com.garrora.publish.course.knowledge.FlutterKnowledgeActivity", knowledge.getClass().getName());
        Object[] answer = new Object[1];
        // Called as Dart would call it, with no arguments; only success stores the answer, so an
        // error or a missing handler leaves it null and the checks below fail.
        MethodChannel.invokeFromDart("com.flutter.book", "getColumnInfo", null, new MethodChannel.Result() {
            @Override
            public void success(Object o) {
                answer[0] = o;
            }

            @Override
            public void error(String code, String message, Object details) {
            }

            @Override
            public void notImplemented() {
            }
        });
        TestApp.idle();
        // String.valueOf turns a null answer into "null", so the contains checks fail cleanly
        // instead of throwing; column 4 and sub-column 41 are the page's own columns.
        assertTrue(String.valueOf(answer[0]).contains("\"big_column_id\":\"4\""));
        assertTrue(String.valueOf(answer[0]).contains("\"min_column_id\":\"41\""));
    }
}
