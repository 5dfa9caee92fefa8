// Stand-in for Flutter io.flutter.embedding.engine.systemchannels.LifecycleChannel: keeps the last app state told to the engine.
package io.flutter.embedding.engine.systemchannels;

public class LifecycleChannel {
    private String lastState;

    public void appIsInactive() {
        lastState = "AppLifecycleState.inactive";
    }

    public void appIsResumed() {
        lastState = "AppLifecycleState.resumed";
    }

    public void appIsPaused() {
        lastState = "AppLifecycleState.paused";
    }

    public void appIsDetached() {
        lastState = "AppLifecycleState.detached";
    }

    public String getLastState() {
        return lastState;
    }
}
