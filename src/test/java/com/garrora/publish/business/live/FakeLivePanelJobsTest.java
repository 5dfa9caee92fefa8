/*
 * Drives the live room's side panels through a running FakeLiveActivity. Each test signs in with
 * its own phone number, opens the room through FakeLiveJobsTest.openLive and then acts on the real
 * views. openDetail is the shared path into the goods detail panel: it goes through the cart
 * button and then the goods list's first row. The two tiny-player tests expand the detail sheet
 * before they look for the tiny player. The analytics test finds its event in the log output kept
 * under the SensorsDataAPI tag.
 */
package com.garrora.publish.business.live;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.business.live.activity.FakeLiveActivity;
import com.garrora.publish.business.live.dialog.FakeLiveDetailDialog;
import com.garrora.publish.business.live.dialog.FakeLiveGoodsListDialog;
import com.garrora.publish.business.main.activity.UserFeedBackActivity;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.tasks.InitSensorTask;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

/** The live room's side panels: report, goods detail with its tiny player, and the live goods analytics. */
@RunWith(AppTestRunner.class)
public class FakeLivePanelJobsTest {

    @Before
    public void setUp() {
        // media is an instance method of the room tests, so a throwaway instance runs that same
        // set-up before each panel test here.
        new FakeLiveJobsTest().media();
    }

    /** The goods list from the cart button, then the first goods' detail panel. */
    private static FakeLiveDetailDialog openDetail(FakeLiveActivity live) {
        // The cart button is clicked only after it becomes visible, because clicking it earlier
        // could leave the goods list unopened.
        waitFor("cart shown", () -> live.findViewById(R.id.iv_show_window).getVisibility() == View.VISIBLE);
        live.findViewById(R.id.iv_show_window).performClick();
        idle();
        FakeLiveGoodsListDialog list = live.getGoodsListDialog();
        RecyclerView rows = list.getMBinding().rvGoodsList;
        // The RecyclerView has a holder for position 0 only after it has laid out its rows, so the
        // wait keeps the next line's call from returning null.
        waitFor("goods row", () -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail panel is found in the activity's own layout, not in a dialog window, so
        // visibility is what shows whether it is open.
        FakeLiveDetailDialog detail = live.findViewById(R.id.fakeLiveDetailDialog);
        waitFor("detail panel", () -> detail.getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void reportOpensFeedbackScreen() {
        login("13822221001");
        FakeLiveActivity live = FakeLiveJobsTest.openLive();
        live.findViewById(R.id.ivReportDot).performClick();
        live.getReportPopWindow().getContentView().performClick();
        assertEquals(UserFeedBackActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expandedDetailShrinksVideoToDraggableTinyPlayer() {
        login("13822221002");
        FakeLiveActivity live = FakeLiveJobsTest.openLive();
        // Expanding the sheet fully is the condition under which the tiny player is then expected
        // to be visible.
        openDetail(live).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        idle();
        View tiny = live.findViewById(R.id.view_tiny_video);
        assertEquals(View.VISIBLE, tiny.getVisibility());
        View content = tiny.findViewById(R.id.cl_content);
        // The end margin before the drag is kept so the assertion below can show that the drag
        // moved the player.
        int end = ((ConstraintLayout.LayoutParams) content.getLayoutParams()).getMarginEnd();
        long t = SystemClock.uptimeMillis();
        // The gesture is a single drag of 80 px to the left at a fixed y (x 100 to 60 to 20, over
        // 150 ms). Only the end margin is checked, so any change in it counts as a move.
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 100, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 20, 100, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 20, 100, 0));
        assertNotEquals(end, ((ConstraintLayout.LayoutParams) content.getLayoutParams()).getMarginEnd());
    }

    // tapping the tiny player brings the room back full size and closes the panel
    @Test
    public void tappingTinyPlayerReturnsToTheRoom() {
        login("13822221003");
        FakeLiveActivity live = FakeLiveJobsTest.openLive();
        FakeLiveDetailDialog detail = openDetail(live);
        detail.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        idle();
        View tiny = live.findViewById(R.id.view_tiny_video);
        View content = tiny.findViewById(R.id.cl_content);
        long t = SystemClock.uptimeMillis();
        // The down and up come 50 ms apart at the same point with no move between them, so the
        // content sees a tap and not a drag.
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // Advancing the main looper by one second lets delayed main-thread work finish before both
        // visibilities are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, tiny.getVisibility());
        assertEquals(View.GONE, detail.getVisibility());
    }

    @Test
    public void buyingFromDetailTracksTheLiveSpecLayer() {
        // The protocol agreement is saved before InitSensorTask runs, so the sensor set-up runs in
        // an agreed state.
        TestApp.appStarted();
        CommonAppUtils.saveAgreeProtocol(true);
        new InitSensorTask().run();
        login("13822221004");
        FakeLiveActivity live = FakeLiveJobsTest.openLive();
        // Buy is tapped on the detail panel that openDetail returns, with no other step in
        // between.
        openDetail(live).getMBinding().tvBuy.performClick();
        // The wait passes only on a log message that starts with the spec-layer event name and
        // also carries the room id field equal to 9001. The same event for any other room does not
        // match.
        waitFor("spec layer tracked", () -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SA.SensorsDataAPI"))
                if (item.msg.startsWith("track show_liveproductdetail_specification_blank") && item.msg.contains("\"liverome_id\":9001")) return true;
            return false;
        });
    }
}
