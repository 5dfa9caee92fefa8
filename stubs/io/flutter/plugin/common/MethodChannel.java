// Stand-in for Flutter io.flutter.plugin.common.MethodChannel: handlers are kept per channel name; invokeFromDart delivers a "Dart" call to the app's handler, and invokeMethod reaches a handler set with setDartHandler (none: notImplemented).
package io.flutter.plugin.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MethodChannel {
    private static final Map<String, MethodCallHandler> PLATFORM_HANDLERS = new ConcurrentHashMap<>();
    private static final Map<String, MethodCallHandler> DART_HANDLERS = new ConcurrentHashMap<>();

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            PLATFORM_HANDLERS.remove(name);
        } else {
            PLATFORM_HANDLERS.put(name, handler);
        }
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        dispatch(DART_HANDLERS.get(name), method, arguments, callback);
    }

    /** Stand-in entry: the "Dart side" calls method on channel name; the app's handler answers through result. */
    public static void invokeFromDart(String name, String method, Object arguments, Result result) {
        dispatch(PLATFORM_HANDLERS.get(name), method, arguments, result);
    }

    /** Stand-in entry: installs the "Dart side" handler of channel name, which invokeMethod reaches. */
    public static void setDartHandler(String name, MethodCallHandler handler) {
        if (handler == null) {
            DART_HANDLERS.remove(name);
        } else {
            DART_HANDLERS.put(name, handler);
        }
    }

    private static void dispatch(MethodCallHandler handler, String method, Object arguments, Result result) {
        Result r = result != null ? result : new Result() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        };
        if (handler == null) {
            r.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), r);
        } catch (RuntimeException e) {
            r.error("error", e.getMessage(), null);
        }
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
