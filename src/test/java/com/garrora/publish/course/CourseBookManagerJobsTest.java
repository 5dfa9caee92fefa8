/*
 * Drives the book manager and deleted-books screens against the shelf that CourseTestKit's
 * freshUser sets up. manager routes to the manager screen with a JSON array of books passed as
 * key_common_business_data. Tests tick a row by tapping its title, press remove, confirm in the
 * dialog, and then check the shelf through shelf(). For the deleted-books screen, a book is first
 * taken off the shelf with a bookrack edit request so that it is listed there, and is then
 * restored.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CourseBookManagerJobsTest {
    /**
     * Two books, each with unionid, title and recommend_tag; the second book's tag is empty.
     */
    private static final String TWO_BOOKS = "[{\"unionid\":\"bk001\",\"column_title\":\"五年级数学 上册 同步精讲\",\"recommend_tag\":\"推荐\"},"
            + "{\"unionid\":\"bk002\",\"column_title\":\"英语分级阅读 Level 2\",\"recommend_tag\":\"\"}]";

    private Activity manager() {
        return manager(TWO_BOOKS);
    }

    private Activity manager(String books) {
        ARouter.getInstance().build("/course/BookManagerActivity").withString("key_common_business_data", books).navigation(TestApp.app());
        return TestApp.next();
    }

    @Test
    public void tickedBookIsRemovedFromShelf() {
        freshUser("bk001", "bk002");
        Activity a = manager();
        View root = a.getWindow().getDecorView();
        tap(root, "英语分级阅读 Level 2");
        // The selected-count text changes to one book only after the tap has ticked the row.
        TestApp.waitForText(root, "已选1本");
        tap(root, "移出");
        // The confirmation dialog is read straight after the tap, so it is expected to be the
        // latest dialog at that point.
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.getWindow().getDecorView(), "确定");
        // The shelf is checked only after the screen closes, which happens once the removal has
        // gone through.
        TestApp.waitFor("screen closed", a::isFinishing);
        assertFalse(shelf().contains("bk002"));
        assertTrue(shelf().contains("bk001"));
    }

    // nothing ticked → no request, a hint
    @Test
    public void removingWithNothingTickedOnlyHints() {
        freshUser("bk001", "bk002");
        Activity a = manager();
        tap(a.getWindow().getDecorView(), "移出");
        // Read immediately, with no wait, so the hint is shown synchronously; bk002 is still on
        // the shelf afterwards.
        assertEquals("你还未选择图书哦", ShadowToast.getTextOfLatestToast());
        assertTrue(shelf().contains("bk002"));
    }

    // a row view reused for another book shows that book's study state, not the last one's
    @Test
    public void reusedRowShowsItsOwnStudyState() {
        freshUser("bk001", "bk002");
        // Only the first book carries is_expire and learn_status, so any study state a row shows
        // comes from the first book.
        Activity a = manager("[{\"unionid\":\"bk001\",\"column_title\":\"五年级数学 上册 同步精讲\",\"is_expire\":\"1\",\"learn_status\":\"1\"},"
                + "{\"unionid\":\"bk002\",\"column_title\":\"英语分级阅读 Level 2\"}]");
        TestApp.waitForText(a.getWindow().getDecorView(), "英语分级阅读 Level 2");
        RecyclerView list = a.findViewById(R.id.rcy);
        RecyclerView.ViewHolder expired = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder plain = list.findViewHolderForAdapterPosition(1);
        // the two row views swap books, as scrolling does
        list.getAdapter().bindViewHolder(expired, 1);
        list.getAdapter().bindViewHolder(plain, 0);
        assertEquals(View.GONE, expired.itemView.findViewById(R.id.image_study_status).getVisibility());
        assertEquals(View.VISIBLE, plain.itemView.findViewById(R.id.study_book_status).getVisibility());
    }

    @Test
    public void deletedBookIsRestoredToShelf() {
        freshUser("bk004");
        // operate=1 takes bk004 off the shelf, which is why it is listed on the deleted-books
        // screen.
        post("bookapi/v1/bookrack/edit", "book_unionid=bk004&operate=1");
        Activity a = TestApp.route("/course/BookDeletedManagerActivity");
        View root = a.getWindow().getDecorView();
        TestApp.waitForText(root, "四年级数学 下册");
        // Edit mode is switched on first, so the tap below ticks the row.
        a.findViewById(R.id.edit).performClick();
        tap(root, "四年级数学 下册");
        tap(root, "加入书架");
        TestApp.waitFor("restored", () -> shelf().contains("bk004"));
    }

    // no deleted books → the empty view
    @Test
    public void noDeletedBooksShowsEmptyView() {
        freshUser("bk001");
        Activity a = TestApp.route("/course/BookDeletedManagerActivity");
        // Polled because the empty view appears only after the deleted-books list comes back
        // empty.
        TestApp.waitFor("empty view", () -> a.findViewById(R.id.emptyTv).getVisibility() == View.VISIBLE);
    }
}
