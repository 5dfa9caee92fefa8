/*
 * BridgeInterface is the only object exposed to pages. It routes each call by namespace to an
 * object in javaScriptNamespaceInterfaces, picks the method by reflection through findMethod, and
 * wraps every reply with result as a code/data JSON string. Both async replies and native-to-page
 * calls go through evaluateOnMain, which runs the script on the main looper. The map is read at
 * call time, so an object registered after the page loads is reachable from later calls.
 */
package com.garrora.publish.common.views.dsweb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.garrora.publish.framework.logger.BookLogger;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's web view with a two-way JavaScript bridge. Pages call native objects registered with
 * addJavascriptObject through window._dsbridge.call("namespace.method", JSON.stringify({data,
 * _dscbstub})); a method taking (Object, CompletionHandler) answers later through the named
 * callback, a method taking (Object) answers at once. callHandler calls a page function through
 * window._handleMessageFromNative.
 */
public class BookWebView extends WebView {
    private static final String TAG = "BookWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    /**
     * Keyed by namespace, with "" for methods called without a dot. Registering again under the
     * same namespace replaces the earlier object.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pre-incremented in callHandler, so the first message carries callbackId 1.
     */
    private int callID = 0;

    public BookWebView(Context context) {
        super(context);
        init();
    }

    public BookWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Exposes BridgeInterface as window._dsbridge; every call from a page into native code
        // enters through its call method.
        super.addJavascriptInterface(new BridgeInterface(), BRIDGE_NAME);
    }

    /**
     * Registers object's @JavascriptInterface methods under namespace ("" for none).
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        // A null namespace is stored as "", so a page calling a bare name such as "setTitle"
        // reaches this object.
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        // Uses the same null-to-"" mapping as registration, so removeJavascriptObject(null) undoes
        // addJavascriptObject(obj, null).
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /**
     * Calls the page's handler method (e.g. "feed.feedScrollState") with args.
     */
    public void callHandler(String method, Object[] args) {
        // The message carries method, callbackId and data, and data is the JSON array of args
        // serialised again as a string. Args {1, "a"} therefore give data the string value [1,"a"]
        // rather than a nested array.
        JSONObject message = new JSONObject();
        try {
            message.put("method", method);
            message.put("callbackId", ++callID);
            JSONArray data = new JSONArray();
            if (args != null) {
                for (Object arg : args) {
                    // wrap converts collections, maps, arrays and boxed primitives into JSON
                    // values; an object it cannot convert becomes null in the array.
                    data.put(JSONObject.wrap(arg));
                }
            }
            message.put("data", data.toString());
        } catch (Exception e) {
            BookLogger.e(TAG, "callHandler " + method + " error: " + e.getMessage());
            // On a JSON error nothing is sent, and the page handler is never called.
            return;
        }
        // The && guard turns the script into a no-op on pages that define no
        // _handleMessageFromNative.
        evaluateOnMain("window._handleMessageFromNative&&window._handleMessageFromNative(" + message + ")");
    }

    /**
     * On the main thread the script is evaluated at once; from any other thread it is posted to
     * the main looper and runs later, in post order.
     */
    private void evaluateOnMain(final String script) {
        Runnable run = () -> evaluateJavascript(script, null);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    /**
     * Builds every bridge reply: code 0 for success and -1 for a failed lookup or call. Null data
     * is written as JSON null rather than left out, so result(0, "ok") gives
     * {"code":0,"data":"ok"}.
     */
    private static String result(int code, Object data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            ret.put("data", data == null ? JSONObject.NULL : JSONObject.wrap(data));
        } catch (Exception ignored) {
        }
        return ret.toString();
    }

    private class BridgeInterface {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            String namespace = "";
            String name = methodName == null ? "" : methodName.trim();
            // The name is split at the last dot, so "a.b.c" looks up namespace "a.b" and method
            // "c"; a name with no dot uses the "" namespace.
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            // An unregistered namespace answers -1 before any argument is parsed.
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                BookLogger.e(TAG, "no js object for namespace: " + namespace);
                return result(-1, null);
            }
            Object arg = null;
            String callback = null;
            try {
                // argStr is expected to be {data, _dscbstub}; a missing data key makes opt return
                // null.
                if (!TextUtils.isEmpty(argStr)) {
                    JSONObject args = new JSONObject(argStr);
                    arg = args.opt("data");
                    // The null fallback leaves callback null when _dscbstub is absent, and
                    // JsCompletion then sends nothing.
                    callback = args.optString("_dscbstub", null);
                }
            } catch (Exception e) {
                // Malformed JSON is only logged. The call goes on with a null argument and no
                // callback.
                BookLogger.e(TAG, "bad arguments for " + methodName + ": " + argStr);
            }
            // A JSON null in data reaches the Java method as a plain null.
            if (arg == JSONObject.NULL) {
                arg = null;
            }
            // The (Object, CompletionHandler) form takes priority. The one-argument form is looked
            // up only when no async method has that name.
            Method async = findMethod(target, name, true);
            Method sync = async == null ? findMethod(target, name, false) : null;
            try {
                if (async != null) {
                    // The async method answers later through JsCompletion; this immediate reply
                    // only says the call was dispatched, with null data.
                    async.invoke(target, arg, new JsCompletion<>(callback));
                    return result(0, null);
                }
                if (sync != null) {
                    // The return value becomes data; a void method makes invoke return null, so
                    // data is null.
                    return result(0, sync.invoke(target, arg));
                }
            } catch (Exception e) {
                // Reflection failures and exceptions thrown inside the target method, which arrive
                // wrapped in InvocationTargetException, all answer -1.
                BookLogger.e(TAG, "js call " + methodName + " failed: " + e);
                return result(-1, null);
            }
            // Also reached when a method with this name exists but lacks @JavascriptInterface, or
            // has neither matching parameter shape.
            BookLogger.e(TAG, "no js method: " + methodName);
            return result(-1, null);
        }
    }

    private static Method findMethod(Object target, String name, boolean async) {
        // getMethods lists public methods, inherited ones included, so annotated methods declared
        // on a superclass of the target are found too.
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getAnnotation(JavascriptInterface.class) == null) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            // For async only the second parameter type is checked. A (String, CompletionHandler)
            // method passed a JSONObject is still chosen, then fails at invoke and answers -1.
            if (async && types.length == 2 && types[1] == CompletionHandler.class) {
                return method;
            }
            // Any single-parameter method qualifies, and an argument of the wrong type fails at
            // invoke with -1, as in the async case.
            if (!async && types.length == 1) {
                return method;
            }
        }
        return null;
    }

    /**
     * Bound to the page's callback name from _dscbstub; each send calls that global function with
     * a result(0, value) reply.
     */
    private class JsCompletion<T> implements CompletionHandler<T> {
        private final String callback;

        JsCompletion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(T retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            // Behaves like complete(null): the page gets data null, and the callback is deleted.
            send(null, true);
        }

        @Override
        public void setProgressData(T value) {
            // Leaves the page callback in place, so later sends still reach it.
            send(value, false);
        }

        private void send(Object value, boolean finish) {
            // A call made without a callback name never hears back from its async method.
            if (TextUtils.isEmpty(callback)) {
                return;
            }
            // With callback "cb1", value 5 and finish true, this runs
            // try{cb1({"code":0,"data":5});delete window.cb1;}catch(e){}. The try/catch keeps a
            // missing callback from raising a page error.
            String script = "try{" + callback + "(" + result(0, value) + ");"
                    + (finish ? "delete window." + callback + ";" : "") + "}catch(e){}";
            evaluateOnMain(script);
        }
    }
}
