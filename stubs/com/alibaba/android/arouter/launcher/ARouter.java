// Stand-in for ARouter's launcher.ARouter (com.alibaba:arouter-api): finds the manifest activity whose @Route path matches and starts it.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.utils.TextUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final String ROUTE_DESC = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final ARouter instance = new ARouter();
    private static volatile Context mContext;
    private Map<String, Class<?>> routes;
    private final Map<String, Object> providers = new HashMap<>();

    private ARouter() {
    }

    /**
     * Returns the instance even before init has run, unlike ARouter, which throws InitException
     * until init has been called.
     */
    public static ARouter getInstance() {
        return instance;
    }

    /**
     * Only stores the application; no route index is loaded here, unlike ARouter's init, and
     * routes are read lazily from class files on the first navigation.
     */
    public static void init(Application application) {
        mContext = application;
    }

    public Postcard build(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException(TAG + "Parameter is invalid!");
        }
        return new Postcard(path);
    }

    public void inject(Object thiz) {
        // No @Autowired field in the app, so there is nothing to fill.
    }

    /**
     * Runs no interceptors and never calls onInterrupt, unlike ARouter, which passes each route
     * through its interceptor chain before starting it.
     */
    public Object navigation(Context context, final Postcard postcard, final int requestCode, final NavigationCallback callback) {
        final Context currentContext = null == context ? appContext() : context;
        Class<?> destination = currentContext == null ? null : routes(currentContext).get(postcard.getPath());
        Object provider = destination == null && currentContext != null ? provider(currentContext, postcard.getPath()) : null;
        if (provider != null) {
            return provider;
        }
        if (destination == null) {
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "]");
            if (null != callback) {
                callback.onLost(postcard);
            }
            return null;
        }
        if (null != callback) {
            callback.onFound(postcard);
        }
        final Intent intent = new Intent(currentContext, destination);
        intent.putExtras(postcard.getExtras());
        if (0 != postcard.getFlags()) {
            intent.setFlags(postcard.getFlags());
        }
        if (!(currentContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (requestCode >= 0 && currentContext instanceof Activity) {
                    ((Activity) currentContext).startActivityForResult(intent, requestCode);
                } else {
                    currentContext.startActivity(intent);
                }
                if (-1 != postcard.getEnterAnim() && -1 != postcard.getExitAnim() && currentContext instanceof Activity) {
                    ((Activity) currentContext).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
                }
                if (null != callback) {
                    callback.onArrival(postcard);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
        return null;
    }

    private static Context appContext() {
        try {
            Context current = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (current != null) {
                return current;
            }
        } catch (Exception e) {
            Log.w(TAG, "No current application", e);
        }
        return mContext;
    }

    // A path that is no activity: the IProvider with that @Route among the app's classes, made and initialised once.
    private synchronized Object provider(Context context, String path) {
        if (!providers.containsKey(path)) {
            Object found = null;
            String[] pkg = context.getPackageName().split("\\.");
            try {
                Enumeration<URL> roots = context.getClassLoader().getResources(pkg[0] + "/" + pkg[1]);
                while (found == null && roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    if ("file".equals(root.getProtocol())) {
                        File dir = new File(root.toURI());
                        found = scan(context, dir.getParentFile().getParentFile(), dir, path);
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "Cannot look up provider " + path, e);
            }
            providers.put(path, found);
        }
        return providers.get(path);
    }

    private Object scan(Context context, File base, File dir, String path) throws Exception {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            File f = files[i];
            if (f.isDirectory()) {
                Object found = scan(context, base, f, path);
                if (found != null) {
                    return found;
                }
            } else if (f.getName().endsWith(".class") && !f.getName().contains("$")) {
                String name = base.toURI().relativize(f.toURI()).getPath().replace(".class", "").replace('/', '.');
                if (path.equals(routePath(context.getClassLoader(), name))) {
                    Class<?> cls = Class.forName(name, true, context.getClassLoader());
                    if (IProvider.class.isAssignableFrom(cls)) {
                        IProvider provider = (IProvider) cls.getDeclaredConstructor().newInstance();
                        provider.init(context.getApplicationContext());
                        return provider;
                    }
                }
            }
        }
        return null;
    }

    // @Route has class retention, so its path is read from each manifest activity's class file.
    private synchronized Map<String, Class<?>> routes(Context context) {
        if (routes != null) {
            return routes;
        }
        Map<String, Class<?>> map = new HashMap<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            ClassLoader loader = context.getClassLoader();
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    String path = routePath(loader, activity.name);
                    if (path == null) {
                        continue;
                    }
                    try {
                        map.put(path, Class.forName(activity.name, false, loader));
                    } catch (Throwable e) {
                        Log.w(TAG, "Route target not loadable: " + activity.name, e);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot read the manifest activities", e);
        }
        routes = map;
        return map;
    }

    private static String routePath(ClassLoader loader, String className) {
        try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            if (in == null) {
                return null;
            }
            DataInputStream data = new DataInputStream(in);
            data.readInt();
            data.readInt();
            int count = data.readUnsignedShort();
            Object[] pool = new Object[count];
            for (int i = 1; i < count; i++) {
                int tag = data.readUnsignedByte();
                switch (tag) {
                    case 1: pool[i] = data.readUTF(); break;
                    case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: data.readInt(); break;
                    case 5: case 6: data.readLong(); i++; break;
                    case 7: case 8: case 16: case 19: case 20: data.readUnsignedShort(); break;
                    case 15: data.readUnsignedByte(); data.readUnsignedShort(); break;
                    default: return null;
                }
            }
            data.readUnsignedShort();
            data.readUnsignedShort();
            data.readUnsignedShort();
            skip(data, data.readUnsignedShort() * 2);
            for (int member = 0; member < 2; member++) {
                int members = data.readUnsignedShort();
                for (int m = 0; m < members; m++) {
                    data.readUnsignedShort();
                    data.readUnsignedShort();
                    data.readUnsignedShort();
                    skipAttributes(data);
                }
            }
            int attributes = data.readUnsignedShort();
            for (int a = 0; a < attributes; a++) {
                Object name = pool[data.readUnsignedShort()];
                int length = data.readInt();
                if ("RuntimeInvisibleAnnotations".equals(name) || "RuntimeVisibleAnnotations".equals(name)) {
                    int annotations = data.readUnsignedShort();
                    for (int n = 0; n < annotations; n++) {
                        String path = readAnnotation(data, pool);
                        if (path != null) {
                            return path;
                        }
                    }
                } else {
                    skip(data, length);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "Cannot read class " + className, e);
        }
        return null;
    }

    private static String readAnnotation(DataInputStream data, Object[] pool) throws IOException {
        boolean route = ROUTE_DESC.equals(pool[data.readUnsignedShort()]);
        String path = null;
        int pairs = data.readUnsignedShort();
        for (int p = 0; p < pairs; p++) {
            Object name = pool[data.readUnsignedShort()];
            Object value = readElement(data, pool);
            if (route && "path".equals(name)) {
                path = (String) value;
            }
        }
        return path;
    }

    private static Object readElement(DataInputStream data, Object[] pool) throws IOException {
        int tag = data.readUnsignedByte();
        switch (tag) {
            case 'e':
                data.readUnsignedShort();
                data.readUnsignedShort();
                return null;
            case '@':
                readAnnotation(data, pool);
                return null;
            case '[':
                int values = data.readUnsignedShort();
                for (int v = 0; v < values; v++) {
                    readElement(data, pool);
                }
                return null;
            default:
                return pool[data.readUnsignedShort()];
        }
    }

    private static void skipAttributes(DataInputStream data) throws IOException {
        int attributes = data.readUnsignedShort();
        for (int a = 0; a < attributes; a++) {
            data.readUnsignedShort();
            skip(data, data.readInt());
        }
    }

    private static void skip(DataInputStream data, int bytes) throws IOException {
        data.readFully(new byte[bytes]);
    }
}
