/*
 * Exercises the red-nose book's pushed pages, reached by taps from its listening home (page_style
 * 12) or its scanned child book (page_style 13). home opens the activity, stores it in red for
 * later fragment lookups, and waits until the home has loaded its text. arrows collects the shown
 * more-arrows in depth-first order, so the first is the must-listen row and the last is the
 * ranking row. The tall screen qualifier keeps all rows laid out. The popular-layer test also
 * starts a PlayerService and launches two player intents one after the other, checking the current
 * track each time.
 */
package com.garrora.publish.monkeybook;

import static com.garrora.publish.book.TestApp.*;
import static com.garrora.publish.monkeybook.MkTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.monkeybook.main.frg.RedNoseBookDetailFragment;
import com.garrora.publish.monkeybook.main.frg.RedNoseBookFragment;
import com.garrora.publish.monkeybook.main.frg.RedNoseChildBookFragment;
import com.garrora.publish.monkeybook.main.frg.RedNoseEnlightenFragment;
import com.garrora.publish.monkeybook.main.frg.RedNoseHotFragment;
import com.garrora.publish.monkeybook.main.frg.RedNoseLayerListFragment;
import com.garrora.publish.monkeybook.main.frg.XtBookRecommendFragment;
import com.garrora.publish.video.exo.player.PlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The red-nose (红鼻子) book's pages, pushed from its listening home or its scanned child book. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // the home's rows (recommend, must-listen, ranking) all on screen
public class RedNoseFragmentsJobsTest {

    @Before
    public void signIn() {
        appStartedAndSignedIn();
    }

    /**
     * Set only by home. The arrow and recommend tests read it after calling home; childBook
     * returns its activity instead.
     */
    private Activity red;

    private View home() {
        red = open("/mk/RedNoseActivity", "key_level_id", "hbz001", "page_style", "12", "studycontent_intent_from_key", "homepage");
        View root = fragment(red, RedNoseBookFragment.class).requireView();
        // Waiting for the home's text makes sure its data has loaded before the arrows or the
        // recommend list are read.
        exact(root, "启蒙故事");
        return root;
    }

    private static Activity childBook() {
        return open("/mk/RedNoseActivity", "key_level_id", "hbz001", "page_style", "13", "studycontent_intent_from_key", "cameraShowNotice");
    }

    /** The "more" arrows of the home's rows, top to bottom. */
    private static List<View> arrows(View v, List<View> out) {
        // Depth-first walk that adds each shown arrow before visiting children, so the list
        // follows the layout tree from top to bottom. With three shown rows, index 0 is the first
        // row and size minus 1 is the last. Hidden arrows are left out.
        if (v.getId() == R.id.red_nose_arrow && v.isShown()) out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) arrows(((android.view.ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void childBookSwitchesItsDifficultyTabs() {
        Activity red = childBook();
        View root = fragment(red, RedNoseChildBookFragment.class).requireView();
        // The child book shows its title and the first tab's layer before the switch.
        exact(root, "红鼻子听故事");
        exact(root, "动物故事");
        ((com.google.android.material.tabs.TabLayout) root.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting tab index 1, the second tab, must replace the list with that tab's layer.
        exact(root, "童话故事");
    }

    @Test
    public void tappedLayerOpensItsAlbumTracks() {
        Activity red = childBook();
        // tapRow climbs from the layer's text to its list row and clicks it, which pushes the
        // album detail page.
        tapRow(exact(fragment(red, RedNoseChildBookFragment.class).requireView(), "动物故事"));
        View detail = fragment(red, RedNoseBookDetailFragment.class).requireView();
        exact(detail, "小兔子乖乖");
    }

    @Test
    public void mustListenArrowOpensTheGrowthList() {
        View home = home();
        // The first shown arrow belongs to the must-listen row and pushes the growth list.
        arrows(home, new ArrayList<>()).get(0).performClick();
        exact(fragment(red, RedNoseEnlightenFragment.class).requireView(), "动物故事");
    }

    @Test
    public void rankingArrowOpensTheRanking() {
        View home = home();
        List<View> arrows = arrows(home, new ArrayList<>());
        // The last shown arrow belongs to the ranking row.
        arrows.get(arrows.size() - 1).performClick();
        exact(fragment(red, RedNoseHotFragment.class).requireView(), "睡前故事");
    }

    @Test
    public void recommendCardOpensThePopularList() {
        View home = home();
        ((RecyclerView) home.findViewById(R.id.book_recommend_rv)).getChildAt(0).performClick();
        exact(fragment(red, XtBookRecommendFragment.class).requireView(), "森林里的朋友");
    }

    @Test
    public void popularLayerOpensItsStories() {
        View home = home();
        ((RecyclerView) home.findViewById(R.id.book_recommend_rv)).getChildAt(0).performClick();
        tapRow(exact(fragment(red, XtBookRecommendFragment.class).requireView(), "森林里的朋友"));
        View list = fragment(red, RedNoseLayerListFragment.class).requireView();
        exact(list, "森林里的朋友");
        tapRow(exact(list, "狐狸和乌鸦"));
        Intent player = shadowOf(app()).getNextStartedActivity();
        // The player intent carries the tapped story's layer id and playlist id.
        assertEquals("ly3", player.getStringExtra("red_nose_layerUnionId"));
        assertEquals("pl001", player.getStringExtra("red_nose_playListUnionId"));
        tapRow(home.findViewById(R.id.item_music_red_nose)); // 动物故事: a story below its sub-layer row plays itself
        tapRow(exact(fragment(red, RedNoseLayerListFragment.class).requireView(), "三只小猪"));
        Intent story = shadowOf(app()).getNextStartedActivity();
        // The story intent must start at index 1 of its layer.
        assertEquals(1, story.getIntExtra("xt_player_index", -1));
        PlayerService service = Robolectric.setupService(PlayerService.class); // 三只小猪 of 动物故事 plays, then 狐狸和乌鸦 of 森林里的朋友 plays itself
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), PlayerService.class), service.onBind(new Intent(app(), PlayerService.class)));
        // Launches the story's intent first and waits until its track is current. The second wait
        // needs no null check because a track is already current by then.
        launch(story);
        waitFor("三只小猪", () -> service.getCurrentMusic() != null && "三只小猪".equals(service.getCurrentMusic().title));
        launch(player);
        waitFor("狐狸和乌鸦", () -> "狐狸和乌鸦".equals(service.getCurrentMusic().title));
    }

    @Test
    public void playingStoryRowShowsTheAnimation() {
        View home = home();
        ((RecyclerView) home.findViewById(R.id.book_recommend_rv)).getChildAt(0).performClick();
        tapRow(exact(fragment(red, XtBookRecommendFragment.class).requireView(), "森林里的朋友"));
        View list = fragment(red, RedNoseLayerListFragment.class).requireView();
        TextView title = exact(list, "狐狸和乌鸦");
        tapRow(title);
        PlayerService service = Robolectric.setupService(PlayerService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), PlayerService.class), service.onBind(new Intent(app(), PlayerService.class)));
        // Launches the player intent that the row tap started.
        launch(shadowOf(app()).getNextStartedActivity());
        waitFor("狐狸和乌鸦", () -> service.getCurrentMusic() != null && "狐狸和乌鸦".equals(service.getCurrentMusic().title));
        // The title is looked up again after playback starts and climbed to its row, whose
        // audio_playing view must become visible.
        View row = exact(list, "狐狸和乌鸦");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        View playing = row.findViewById(R.id.audio_playing);
        waitFor("playing animation", () -> playing.getVisibility() == View.VISIBLE);
    }
}
