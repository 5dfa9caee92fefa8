/*
 * Builds a simple screen in code with a URL field, a play button and a container, and plays the
 * typed address in that container through PlayerLiteManager. Each press releases the previous bean
 * before preparing a new one, and the activity forwards pause, resume and destroy to the manager
 * for whichever bean is current.
 */
package com.garrora.publish.common.player.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.common.player.BookPlayerDataBuilder;
import com.garrora.publish.player.bean.BookPlayerBean;
import com.garrora.publish.player.manager.PlayerLiteManager;

/**
 * Test page for the video player: plays the URL typed in.
 */
public class TestVideoActivity extends FragmentActivity {

    /**
     * Null until the first successful play, yet the lifecycle callbacks pass it to the manager
     * regardless.
     */
    private BookPlayerBean playerBean;
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText urlInput = new EditText(this);
        urlInput.setHint("视频地址");
        Button play = new Button(this);
        play.setText("播放");
        container = new FrameLayout(this);
        root.addView(urlInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(play, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the player container take all the space left below the
        // field and the button.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        play.setOnClickListener(v -> {
            String url = urlInput.getText().toString().trim();
            // The input is trimmed first, so blank or whitespace-only text starts nothing.
            if (!TextUtils.isEmpty(url)) {
                play(url);
            }
        });
    }

    private void play(String url) {
        // Released before the field is overwritten, because after that the old bean is no longer
        // reachable to free.
        PlayerLiteManager.getInstance().releasePlayer(playerBean);
        playerBean = new BookPlayerDataBuilder(this)
                .withRootView(container)
                .withUrl(url)
                .withTag(url)
                .withAuto(true)
                .withAgreePlayBy4G(true)
                .build();
        PlayerLiteManager.getInstance().preparePlayer(playerBean);
    }

    @Override
    protected void onPause() {
        PlayerLiteManager.getInstance().pausePlayerWithLifecycle(playerBean);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayerLiteManager.getInstance().resumePlayerWithLifecycle(playerBean);
    }

    @Override
    protected void onDestroy() {
        PlayerLiteManager.getInstance().releasePlayer(playerBean);
        super.onDestroy();
    }
}
