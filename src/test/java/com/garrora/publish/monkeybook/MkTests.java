package com.garrora.publish.monkeybook;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.tasks.InitHomeDelayTask;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/** Opens a monkeybook screen the way the shelf (BookShelfJumpKit) does: its route with string extras. */
final class MkTests {
    private MkTests() {
    }

    /** What the launcher leaves behind (its set-up task points the app at its servers), and a signed-in user. */
    static void appStartedAndSignedIn() {
        Constants.APP_STATUS = 1;
        new InitHomeDelayTask().run();
        TestApp.login("13800000001");
    }

    static Activity open(String path, String... extras) {
        Postcard card = ARouter.getInstance().build(path);
        for (int i = 0; i < extras.length; i += 2) card.withString(extras[i], extras[i + 1]);
        card.navigation(TestApp.app());
        return TestApp.next();
    }

    /** Waits until the screen shows a fragment of the class (pushed or root) with its view, and returns it. */
    static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        Object[] found = new Object[1];
        TestApp.waitFor(cls.getSimpleName(), () -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
                if (cls.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    /** Waits for a visible TextView under root whose text is exactly the given one. */
    static TextView exact(View root, String text) {
        TextView[] found = new TextView[1];
        TestApp.waitFor("text " + text, () -> (found[0] = TestApp.exactText(root, text)) != null);
        return found[0];
    }

    /** Taps the list row that holds the view. */
    static void tapRow(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        TestApp.idle();
    }

    /** A GET of the signed-in user's data on the stand-in server. */
    static String get(String path) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("book.server") + path).openConnection();
            c.setRequestProperty("token", com.garrora.publish.common.cache.BookUserManager.getInstance().getCurrentUserInfo().getBookToken());
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
