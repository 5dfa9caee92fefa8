/*
 * Calls JumpManager's entry points for opening a book, a scan URL and a listening playlist, and
 * checks the callback's answer and the activity that was started. The callback stores the code and
 * the message and counts its calls. started waits until a code arrives, then takes the next
 * activity started on the application, which is null when the jump started nothing. hostScreen
 * sets up a FragmentActivity before each test.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.jump.OpenBookCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CourseJumpKitJobsTest {
    /**
     * -1 means no answer yet; any code reported, including 0 for success, ends the wait in
     * started.
     */
    private final int[] code = {-1};
    private final String[] msg = {null};
    /**
     * Counts callback calls, so a test can check the book was answered exactly once.
     */
    private final int[] answers = {0};
    private final OpenBookCallback callback = (c, m) -> {
        code[0] = c;
        msg[0] = m;
        answers[0]++;
    };

    @Before
    public void hostScreen() {  // the host calls the jump kit from one of its screens (XsDialogTrigger reads the top one)
        org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
    }

    private Intent started() {
        TestApp.waitFor("answer", () -> code[0] != -1);
        // Returns null when the jump failed without starting anything, which the error tests
        // assert.
        return shadowOf(TestApp.app()).getNextStartedActivity();
    }

    @Test
    public void openBookByUnionIdOpensItsStudyPage() {
        freshUser();
        JumpManager.getInstance().openBook("bk001", callback);
        Intent i = started();
        assertEquals(0, code[0]);
        assertEquals(1, answers[0]);
        assertEquals("com.garrora.publish.course.activity.studycontent.StudyContentActivity", i.getComponent().getClassName());
        assertEquals("bk001", i.getStringExtra("bookId"));
        // Opening a book by id also puts it on the user's shelf.
        assertTrue(shelf().contains("bk001"));
    }

    // a page style this version can't show asks for an update
    @Test
    public void unsupportedPageStyleAsksForUpdate() {
        freshUser();
        JumpManager.getInstance().openBook("bk003", callback);
        assertNull(started());
        assertEquals(1003, code[0]);
    }

    // an unknown book reports the server's code and message
    @Test
    public void unknownBookReportsServerError() {
        freshUser();
        JumpManager.getInstance().openBook("nobook", callback);
        assertNull(started());
        assertEquals(100004, code[0]);
    }

    @Test
    public void scanUrlOfPdfOpensPdfPage() {
        freshUser("bk001");
        JumpManager.getInstance().getBookShelfJumpKit().bookScanPageWithScanUrl("https://s.example.com/GTEB/EB101", callback);
        Intent i = started();
        assertEquals(0, code[0]);
        assertEquals("com.garrora.publish.course.scanpdf.PdfScanActivity", i.getComponent().getClassName());
    }

    // an unknown code is an unsupported book
    @Test
    public void unknownScanUrlIsUnsupported() {
        freshUser("bk001");
        JumpManager.getInstance().getBookShelfJumpKit().bookScanPageWithScanUrl("https://s.example.com/GTEB/NOPE", callback);
        assertNull(started());
        // An unknown code in the scan URL ends with code 10001 and no page.
        assertEquals(10001, code[0]);
    }

    @Test
    public void listeningOpensThePlayer() {
        freshUser("hbz001");
        JumpManager.getInstance().openListening("hbz001", "layer1", "pl1", callback);
        // Read with no wait for the callback, so the player start is already recorded when
        // openListening returns.
        Intent i = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals("com.garrora.publish.video.exo.player.PlayerServiceActivity", i.getComponent().getClassName());
        assertEquals("pl1", i.getStringExtra("red_nose_playListUnionId"));
    }

    // a missing id is refused
    @Test
    public void listeningWithoutPlaylistIsRefused() {
        freshUser();
        JumpManager.getInstance().openListening("hbz001", "layer1", "", callback);
        // An empty playlist id gets code 10009, checked straight after the call.
        assertEquals(10009, code[0]);
    }
}
