// Stand-in for Flutter io.flutter.plugin.platform.PlatformViewsController: keeps the registered view factories and the attached context.
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.view.TextureRegistry;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final PlatformViewRegistry registry = (viewTypeId, factory) -> {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    };
    private Context context;
    private boolean attachedToView;

    /**
     * The texture registry and executor are ignored here; Flutter keeps the registry and opens its
     * platform-views channel on the executor.
     */
    public void attach(Context context, TextureRegistry textureRegistry, DartExecutor dartExecutor) {
        if (this.context != null) {
            throw new AssertionError("A PlatformViewsController can only be attached to a single output target.");
        }
        this.context = context;
        attachedToView = true;
    }

    public void detach() {
        context = null;
        attachedToView = false;
    }

    public void detachFromView() {
        attachedToView = false;
    }

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    public PlatformViewFactory getFactory(String viewTypeId) {
        return factories.get(viewTypeId);
    }

    public boolean isAttachedToView() {
        return attachedToView;
    }
}
