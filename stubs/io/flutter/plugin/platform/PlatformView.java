// Stand-in for Flutter io.flutter.plugin.platform.PlatformView.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
