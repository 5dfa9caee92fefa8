/*
 * Drives the search screen and checks results, suggestions, history, hot words, price sort and the
 * filter drawer. The screen is opened by route with or without a keyword, and text is typed and
 * submitted from its edit field. Tests find texts in the decor view with waitForText and compare
 * screen positions to judge order. The filter tests tap a label's nearest ancestor with a click
 * listener and read the result count from the confirm button's text.
 */
package com.garrora.publish.business.search;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.recommend.GoodsRecommendView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;

@RunWith(AppTestRunner.class)
public class SearchJobsTest {
    @Rule
    public final ExternalResource app = com.garrora.publish.business.main.HsmRig.startedApp();

    private static Activity searchFor(String keyWord) {
        // The keyWord extra makes the screen search at once, and next() hands back the opened
        // activity.
        ARouter.getInstance().build("/search/BookSearchActivity").withString("keyWord", keyWord).navigation(app());
        return next();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static void type(Activity a, String text) {
        EditText ed = a.findViewById(R.id.include_ed_search);
        // Setting the text fires the field's watchers, and idle lets the work they post run.
        ed.setText(text);
        idle();
    }

    private static void typeAndSearch(Activity a, String text) {
        // After typing, the field gets IME_ACTION_SEARCH, as the keyboard's search key would send,
        // which submits the text. The final idle lets the submit's posted work run.
        type(a, text);
        ((EditText) a.findViewById(R.id.include_ed_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Screen order of two texts: negative when a comes first (row, then column). */
    private static int order(View root, String a, String b) {
        int[] pa = new int[2], pb = new int[2];
        waitForText(root, a).getLocationOnScreen(pa);
        waitForText(root, b).getLocationOnScreen(pb);
        // Rows come first, then columns. For example, a at y 300 and b at y 500 gives -200; on one
        // row the result is the x difference.
        return pa[1] != pb[1] ? pa[1] - pb[1] : pa[0] - pb[0];
    }

    @Test
    public void keywordShowsMatchingGoods() {
        Activity a = searchFor("数学");
        waitForText(root(a), "小学数学同步练习册");
        waitForText(root(a), "小学奥数思维训练");
        // A goods without 数学 in its name must not be among the results.
        assertNull(findText(root(a), "英语分级绘本"));
    }

    // nothing matches → the empty view
    @Test
    public void unknownKeywordShowsTheEmptyView() {
        Activity a = searchFor("不存在的书");
        waitForText(root(a), a.getString(R.string.search_result_list_data_empty));
    }

    // in one column, reaching the bottom still asks for more
    @Test
    public void oneColumnAsksForMoreAtTheBottom() {
        Activity a = searchFor("精选");
        GoodsRecommendView list = a.findViewById(R.id.search_result_recycler);
        // Rows must exist before the layout switch, or there would be nothing to scroll.
        waitFor("results", () -> list.getRecycleView().getChildCount() > 0);
        // Switches the list between two columns and one; this test needs the one-column layout.
        a.findViewById(R.id.iv_single_double_switch).performClick();
        idle();
        boolean[] asked = {false};
        // Replaces the bottom callback with one that records the call. Unit.INSTANCE meets the
        // Kotlin function's return type.
        list.getRecommendScrollUtil().setBottomCallBack(() -> {
            asked[0] = true;
            return Unit.INSTANCE;
        });
        // The 100 px scroll must call the bottom check straight away, since asked is read with no
        // idle in between.
        list.getRecycleView().scrollBy(0, 100);
        assertTrue(asked[0]);
    }

    @Test
    public void typingShowsSuggestions() {
        Activity a = route("/search/BookSearchActivity");
        type(a, "数学");
        waitForText(a.findViewById(R.id.mySearchAssociateView), "数学练习册");
    }

    @Test
    public void searchIsKeptInHistoryBesideHotWords() {
        Activity a = route("/search/BookSearchActivity");
        // Hot words load on open, and the same screen later also shows the saved search.
        waitForText(a.findViewById(R.id.search_find_flow_list), "英语绘本");
        typeAndSearch(a, "奥数");
        waitForText(root(a), "小学奥数思维训练");
        // A new screen instance must still list 奥数, so the history outlives the screen that made
        // it.
        Activity again = route("/search/BookSearchActivity");
        waitForText(again.findViewById(R.id.search_flow_list), "奥数");
    }

    // clearing the history hides it
    @Test
    public void clearedHistoryIsGone() {
        typeAndSearch(route("/search/BookSearchActivity"), "科学");
        Activity a = route("/search/BookSearchActivity");
        waitForText(a.findViewById(R.id.search_flow_list), "科学");
        a.findViewById(R.id.lin_searchHistory_delete).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirms the clear in the dialog.
        com.garrora.publish.business.main.HsmRig.clickText(dialog, a.getString(com.garrora.publish.common.R.string.common_sure));
        assertEquals(View.GONE, a.findViewById(R.id.search_flow_list).getVisibility());
        // A new screen must hide the history too, so the clear lasts beyond this screen.
        assertEquals(View.GONE, route("/search/BookSearchActivity").findViewById(R.id.search_flow_list).getVisibility());
    }

    @Test
    public void priceSortPutsTheCheaperFirst() {
        Activity a = searchFor("实验");
        // Before sorting, the physics course comes above or left of the science box.
        assertTrue(order(root(a), "初中物理实验视频课", "科学实验盒") < 0);
        a.findViewById(R.id.fl_search_price).performClick();
        // After the price tap the order flips, which makes 科学实验盒 the cheaper one.
        waitFor("cheaper first", () -> order(root(a), "初中物理实验视频课", "科学实验盒") > 0);
    }

    @Test
    public void filterTabOpensServicesAndCategories() {
        Activity a = searchFor("数学");
        waitForText(root(a), "小学数学同步练习册");
        a.findViewById(R.id.ll_search_filter).performClick();
        waitForText(a.findViewById(R.id.filter_drawer), "包邮");
        View books = waitForText(a.findViewById(R.id.filter_drawer), "图书");
        // Climbs to the first ancestor with a click listener, since the label itself handles no
        // clicks.
        while (!books.hasOnClickListeners()) {
            books = (View) books.getParent();
        }
        books.performClick();
        waitForText(a.findViewById(R.id.filter_drawer), "语文");  // its second-level categories
    }

    // reset drops the picked services, so a category picked next is counted without them
    @Test
    public void resetDropsThePickedServices() {
        Activity a = searchFor("学");
        waitForText(root(a), "小学奥数思维训练");
        a.findViewById(R.id.ll_search_filter).performClick();
        View drawer = a.findViewById(R.id.filter_drawer);
        android.widget.TextView sure = a.findViewById(R.id.tv_multiple_filter_sure);
        View free = waitForText(drawer, "包邮");
        while (!free.hasOnClickListeners()) {
            free = (View) free.getParent();
        }
        free.performClick();
        // The confirm button's text carries the match count, here one goods with free shipping.
        waitFor("one with free shipping", () -> sure.getText().toString().contains("共1件"));
        a.findViewById(R.id.tv_multiple_filter_reset).performClick();
        // Reset drops the service, so all three goods count again.
        waitFor("all three again", () -> sure.getText().toString().contains("共3件"));
        View books = waitForText(drawer, "图书");
        while (!books.hasOnClickListeners()) {
            books = (View) books.getParent();
        }
        books.performClick();
        // With only the 图书 category picked, two goods count.
        waitFor("both books", () -> sure.getText().toString().contains("共2件"));
    }

    // a filter confirmed before its count comes back: the list shows the filtered goods, not the old ones
    @Test
    public void filterConfirmedBeforeItsCountShowsTheFilteredGoods() {
        Activity a = searchFor("学");
        waitForText(root(a), "小学奥数思维训练");
        a.findViewById(R.id.ll_search_filter).performClick();
        View free = waitForText(a.findViewById(R.id.filter_drawer), "包邮");
        while (!free.hasOnClickListeners()) {
            free = (View) free.getParent();
        }
        free.performClick();
        // Confirm is tapped right after the pick, without waiting for the count text.
        a.findViewById(R.id.tv_multiple_filter_sure).performClick();
        // The old list's 奥数 goods must go, and the goods matching the filter must remain.
        waitFor("old goods gone", () -> findText(a.findViewById(R.id.search_result_recycler), "小学奥数思维训练") == null);
        assertNotNull(findText(a.findViewById(R.id.search_result_recycler), "小学数学同步练习册"));
    }
}
