/*
 * Checks that the player's playlist button lists the unit's videos once it becomes visible.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CoursePlaylistJobsTest {

    @Test
    public void playlistListsTheUnitsVideos() throws Exception {
        freshUser("bk001");
        Activity player = CourseVideoJobsTest.playFromStudyPage();
        View anthology = player.findViewById(R.id.control_view_bottom_anthology_tv);
        // The playlist button shows only after the player has set up, so the test waits before
        // clicking it.
        TestApp.waitFor("playlist button", () -> anthology.getVisibility() == View.VISIBLE);
        anthology.performClick();
        TestApp.idle();
        TestApp.waitForText(player.findViewById(R.id.playing_list_rcy), "1.1 认识分数");
    }
}
