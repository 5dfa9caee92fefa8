// Stand-in for Flutter io.flutter.embedding.engine.systemchannels.NavigationChannel: route calls go to the "flutter/navigation" channel.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

public class NavigationChannel {
    private final MethodChannel channel;

    public NavigationChannel(DartExecutor dartExecutor) {
        // No codec here; Flutter builds this channel with JSONMethodCodec.
        channel = new MethodChannel(dartExecutor, "flutter/navigation");
    }

    public void setInitialRoute(String initialRoute) {
        channel.invokeMethod("setInitialRoute", initialRoute);
    }

    public void pushRoute(String route) {
        channel.invokeMethod("pushRoute", route);
    }

    public void popRoute() {
        channel.invokeMethod("popRoute", null);
    }
}
