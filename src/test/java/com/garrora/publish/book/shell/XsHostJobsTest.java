/*
 * Runs the Book SDK under XsHostApp, which starts it for the XS channel and records every host
 * callback in XsHostApp.calls. Tests reach the SDK through its router and encrypt-data stages,
 * openBook and JumpManager. They then check either the started activity's extras or the recorded
 * host calls. The Before step clears that shared static list and puts a plain host activity on
 * top, so each test reads only its own calls.
 */
package com.garrora.publish.book.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkRouter;
import com.garrora.publish.framework.hostAbility.stage.IPBStageXsGetAliVideoEncryptData;
import com.garrora.publish.sdk.BookSdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The Book SDK inside a host app of the XS channel: the host's router, jumps and stages. */
@RunWith(AppTestRunner.class)
@Config(application = XsHostApp.class)
public class XsHostJobsTest {
    @org.junit.Rule
    public final org.junit.rules.ExternalResource fresh = Shell.freshProcess();

    @Before
    public void hostScreen() {  // the host's own screen is on top when it calls the SDK
        TestApp.appStarted();
        XsHostApp.calls.clear();
        // setup brings the activity to resumed, so SDK code that needs a current activity finds
        // this host screen.
        Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @Test
    public void hostRouterOpensTheDeletedBooksScreen() {
        // Under this channel a router stage is registered, so the lookup returns one; under the
        // app's own channel it returns null.
        BookSdk.INSTANCE.getStage(IPBStageSdkRouter.class).toDeletedBookPage();
        Intent i = Shell.started("com.garrora.publish.course.activity.bookmanager.BookDeletedManagerActivity");
        // The false default means a missing extra fails the check.
        assertTrue(i.getBooleanExtra("NEED_JUMP_LOGIN", false));
    }

    @Test
    public void hostRouterOpensTheDisneyMapOfABook() {
        // Of the five arguments, only the level id and the Disney flag are checked on the started
        // intent.
        BookSdk.INSTANCE.getStage(IPBStageSdkRouter.class).toDisneyMap("迪士尼", "lv1", "b1", "ch1", "u1");
        Intent i = Shell.started("com.garrora.publish.monkeybook.disney.activity.DisneyMapActivity");
        assertEquals("lv1", i.getStringExtra("key_level_id"));
        assertTrue(i.getBooleanExtra("key_is_disney", false));
    }

    @Test
    public void encryptedVideoRequestCarriesTheFidAndSixHourExpiry() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // The returned JSON must hold the fid, a fixed app id, a non-empty retoken and an expiry
        // given in epoch seconds.
        JSONObject o = BookSdk.INSTANCE.getStage(IPBStageXsGetAliVideoEncryptData.class).getBookVideoEncryptDataFromFid("fid-32");
        assertEquals("fid-32", o.getString("fid"));
        assertEquals(10000004, o.getInt("appid"));
        assertTrue(o.getString("retoken").length() > 0);
        // The expiry is six hours ahead: with now = 1000, it must be 1000 + 21600 = 22600. The
        // delta of 5 allows for seconds passing between reading the clock and the call.
        assertEquals(now + 6 * 3600, o.getLong("expire_time"), 5);
    }

    @Test
    public void aiQaJumpOpensTheHostScheme() {
        // This jump code is not handled inside the SDK but passed to the host as a scheme, so it
        // is the first recorded call.
        BookSdk.INSTANCE.openBook("xueersi://com.garrora.publish.book/30002", null);
        assertEquals("scheme ssw://client/bookAiQa", XsHostApp.calls.get(0));
    }

    @Test
    public void quickQaJumpPassesItsDataToTheHost() {
        JumpManager.getInstance().jumpDefault("xueersi://com.garrora.publish.book/30003", java.util.Collections.singletonMap("qid", "q1"));
        // The map is written as JSON and appended as the data parameter; the recorded string shows
        // it unencoded.
        assertEquals("scheme ssw://client/bookQuickQa?data={\"qid\":\"q1\"}", XsHostApp.calls.get(0));
    }

    @Test
    public void cameraCorrectJumpOpensTheHostCamera() {
        BookSdk.INSTANCE.openBook("xueersi://com.garrora.publish.book/30004", null);
        assertEquals("scheme ssw://client/cameraPage?func=homeworkCheck", XsHostApp.calls.get(0));
    }

    @Test
    public void leavingAnOpenedBookTellsTheHostItsId() {
        TestApp.login("13800000049");
        int[] code = {-1};
        // -1 marks "not answered yet", so the wait ends when the callback sets any code.
        JumpManager.getInstance().openBook("mk001", (c, m) -> code[0] = c);
        TestApp.waitFor("open book", () -> code[0] != -1);
        Intent i = Shell.started("com.garrora.publish.monkeybook.main.activity.XtBookActivity");
        // Building the book activity from its started intent and destroying it acts out leaving
        // the book. The host must then receive the book id with type 0 and be asked to show its
        // dialog.
        Robolectric.buildActivity(classOf(i), i).create().destroy();  // the user leaves the book
        assertTrue(XsHostApp.calls.toString(), XsHostApp.calls.contains("book mk001 0"));
        assertTrue(XsHostApp.calls.toString(), XsHostApp.calls.contains("dialog"));  // back on the host's screen
        XsHostApp.calls.clear();
        // With the calls cleared, a second create and destroy of the same page records nothing, so
        // the report happens only for a book opened through the SDK.
        Robolectric.buildActivity(classOf(i), i).create().destroy();  // a later book page, not opened through the SDK
        assertTrue(XsHostApp.calls.toString(), XsHostApp.calls.isEmpty());
    }

    // the debug panel's tools are set up in the app's own channel only
    @Test
    public void hostAppGetsNoDebugTools() {
        // XsHostApp never sets up the debug panel, so DoKit must report that it was not
        // initialized.
        assertFalse(com.didichuxing.doraemonkit.DoKit.isInit());
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent i) {
        try {
            return (Class<Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
