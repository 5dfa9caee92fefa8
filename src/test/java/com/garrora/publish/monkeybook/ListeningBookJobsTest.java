/*
 * Opens the XT listening book and the red-nose activity by route and checks their level lists and
 * which root fragment they show. It also covers the error view for an unknown book, the age
 * question and its saved answer, and search. page_style and the from-key pick the root fragment:
 * 12 with homepage gives the listening home, 13 with cameraShowNotice gives the child book. root
 * waits for the frag_container fragment. ageDialog finds the age dialog in either the fragment's
 * child manager or its parent manager. The rotation test drives the activity through an
 * ActivityController and clears the saved age under select_age:hbz001 before and after it runs.
 */
package com.garrora.publish.monkeybook;

import static com.garrora.publish.book.TestApp.*;
import static com.garrora.publish.monkeybook.MkTests.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.tencent.mmkv.MMKV;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.monkeybook.main.activity.BookSearchActivity;
import com.garrora.publish.monkeybook.main.activity.RedNoseActivity;
import com.garrora.publish.monkeybook.main.dialog.XTSelectAgeDialog;
import com.garrora.publish.monkeybook.main.frg.RedNoseBookFragment;
import com.garrora.publish.monkeybook.main.frg.RedNoseChildBookFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The XT listening book and the red-nose (红鼻子) book, opened from the shelf. */
@RunWith(AppTestRunner.class)
public class ListeningBookJobsTest {

    @Before
    public void signIn() {
        MkTests.appStartedAndSignedIn();
    }

    /**
     * Polls until frag_container holds a fragment and then returns it. After a recreate it must be
     * called again, because the old fragment belongs to the destroyed activity.
     */
    private static Fragment root(Activity a) {
        waitFor("root fragment", () -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.frag_container) != null);
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.frag_container);
    }

    /**
     * Looks in the child manager first and then in the parent manager, so the dialog is found
     * whichever of the two shows it. The final null is reached only if the dialog goes away
     * between the wait and the lookup.
     */
    private static XTSelectAgeDialog ageDialog(Fragment f) {
        waitFor("age dialog", () -> {
            for (Fragment d : f.getChildFragmentManager().getFragments()) if (d instanceof XTSelectAgeDialog) return true;
            for (Fragment d : f.getParentFragmentManager().getFragments()) if (d instanceof XTSelectAgeDialog) return true;
            return false;
        });
        for (Fragment d : f.getChildFragmentManager().getFragments()) if (d instanceof XTSelectAgeDialog) return (XTSelectAgeDialog) d;
        for (Fragment d : f.getParentFragmentManager().getFragments()) if (d instanceof XTSelectAgeDialog) return (XTSelectAgeDialog) d;
        return null;
    }

    @Test
    public void xtBookListsItsLevels() {
        // page_style 10 with level mk001 should list Level A together with its description line.
        Activity xt = open("/mk/XtBookActivity", "key_level_id", "mk001", "key_title", "英文听力绘本馆", "page_style", "10");
        waitForText(xt.getWindow().getDecorView(), "Level A");
        assertNotNull(findText(xt.getWindow().getDecorView(), "认识字母和简单单词"));
    }

    // a first visit lists the levels of the age the chip shows
    @Test
    public void firstVisitListsTheLevelsOfTheShownAge() {
        Activity xt = open("/mk/XtBookActivity", "key_level_id", "mk002", "key_title", "英文启蒙听力", "page_style", "10");
        // On a first visit the age chip shows 4-6岁, and the list must hold that age's levels, here
        // Level C.
        waitForText(xt.getWindow().getDecorView(), "4-6岁");
        waitForText(xt.getWindow().getDecorView(), "Level C");
    }

    @Test
    public void redNoseBookOpensItsListeningHome() {
        Activity red = open("/mk/RedNoseActivity", "key_level_id", "hbz001", "page_style", "12", "studycontent_intent_from_key", "homepage");
        // page_style 12 with the homepage from-key makes the listening home the root fragment.
        assertTrue(root(red) instanceof RedNoseBookFragment);
        waitForText(red.getWindow().getDecorView(), "启蒙故事");
    }

    // scan: direct_to_playlist 0
    @Test
    public void scannedRedNoseBookOpensTheChildBook() {
        Activity red = open("/mk/RedNoseActivity", "key_level_id", "hbz001", "page_style", "13", "studycontent_intent_from_key", "cameraShowNotice");
        // page_style 13 with the cameraShowNotice from-key makes the child book the root instead.
        assertTrue(root(red) instanceof RedNoseChildBookFragment);
    }

    // unknown book
    @Test
    public void unknownRedNoseBookShowsTheErrorView() {
        Activity red = open("/mk/RedNoseActivity", "key_level_id", "nope", "page_style", "12");
        // The error view may not exist at first, so the lookup checks for null before checking
        // that it is shown.
        waitFor("error view", () -> red.findViewById(com.garrora.publish.common.R.id.comm_data_error_tv) != null
                && red.findViewById(com.garrora.publish.common.R.id.comm_data_error_tv).isShown());
        // An unknown book leaves frag_container empty: no root fragment is added.
        assertNull(((FragmentActivity) red).getSupportFragmentManager().findFragmentById(R.id.frag_container));
    }

    @Test
    public void firstVisitAsksTheAgeAndKeepsTheChoice() {
        Activity red = open("/mk/RedNoseActivity", "key_level_id", "hbz001", "page_style", "12", "studycontent_intent_from_key", "homepage");
        Fragment home = root(red);
        XTSelectAgeDialog dialog = ageDialog(home);
        ((WheelView) dialog.requireView().findViewById(R.id.xt_wheel_view)).setCurrentItem(1);
        dialog.requireView().findViewById(R.id.iv_btn).performClick();
        // Lets the confirm click's main-thread work finish before the home view is searched.
        idle();
        waitForText(home.getView(), "3-6岁");
    }

    // the phone turns while the age is asked
    @Test
    public void turningThePhoneKeepsTheAgeQuestionWorking() {
        MMKV.defaultMMKV().removeValueForKey("select_age:hbz001"); // no age chosen yet on this device
        ARouter.getInstance().build("/mk/RedNoseActivity").withString("key_level_id", "hbz001")
                .withString("page_style", "12").withString("studycontent_intent_from_key", "homepage").navigation(app());
        // The activity is built from the intent that ARouter started, through an
        // ActivityController, so the test can recreate it; open would return only the activity.
        ActivityController<?> red = Robolectric.buildActivity(RedNoseActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        // Waits for the age dialog before recreating, so the turn happens while the question is on
        // screen.
        ageDialog(root(red.get()));
        red.recreate();  // turns the phone
        idle();
        // The root fragment and the dialog are looked up again after recreation; the earlier
        // references belong to the destroyed activity.
        Fragment home = root(red.get());
        XTSelectAgeDialog dialog = ageDialog(home);
        ((WheelView) dialog.requireView().findViewById(R.id.xt_wheel_view)).setCurrentItem(1);
        dialog.requireView().findViewById(R.id.iv_btn).performClick();
        idle();
        // The chosen age must reach the home built after recreation, not the home that was
        // destroyed.
        waitForText(home.getView(), "3-6岁");
        MMKV.defaultMMKV().removeValueForKey("select_age:hbz001"); // nor after this test
    }

    @Test
    public void searchBoxOpensTheBookSearch() {
        Activity red = open("/mk/RedNoseActivity", "key_level_id", "hbz001", "page_style", "12", "studycontent_intent_from_key", "homepage");
        Fragment home = root(red);
        home.getView().findViewById(R.id.layout_search).performClick();
        // The search screen's intent is read here and launched by hand with launch.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(BookSearchActivity.class.getName(), next.getComponent().getClassName());
        Activity search = launch(next);
        ((EditText) search.findViewById(R.id.et_search)).setText("小猪"); // a story result plays that story of its layer
        search.findViewById(R.id.tv_search).performClick();
        // tapRow climbs from the matched text to its list row and clicks the row.
        MkTests.tapRow(waitForText(search.getWindow().getDecorView(), "三只小猪"));
        // The tapped story must start the player at index 1 of its layer.
        assertEquals(1, shadowOf(app()).getNextStartedActivity().getIntExtra("xt_player_index", -1));
        ((EditText) search.findViewById(R.id.et_search)).setText("动物");
        search.findViewById(R.id.tv_search).performClick();
        // A layer result opens that layer's stories, so one of its stories, 小兔子乖乖, must appear.
        MkTests.tapRow(waitForText(search.getWindow().getDecorView(), "动物故事"));
        waitForText(search.getWindow().getDecorView(), "小兔子乖乖");
    }
}
