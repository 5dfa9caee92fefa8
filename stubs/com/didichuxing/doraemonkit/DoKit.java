// Stand-in for DoKit com.didichuxing.doraemonkit.DoKit: keeps the custom kits and initializes them; shows no floating panel.
package com.didichuxing.doraemonkit;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.AbstractKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DoKit {
    private static final LinkedHashMap<String, List<AbstractKit>> KITS = new LinkedHashMap<>();
    private static boolean installed;

    public static boolean isInit() {
        return installed;
    }

    public static Map<String, List<AbstractKit>> getCustomKits() {
        return Collections.unmodifiableMap(KITS);
    }

    public static class Builder {
        private final Application app;
        private String productId = "";
        private final LinkedHashMap<String, List<AbstractKit>> customKits = new LinkedHashMap<>();

        public Builder(Application app) {
            this.app = app;
        }

        /**
         * Stored but never read in this stub, whereas DoKit uses the product id to link the app
         * with its online platform.
         */
        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder customKits(LinkedHashMap<String, List<AbstractKit>> kits) {
            customKits.clear();
            customKits.putAll(kits);
            return this;
        }

        public void build() {
            KITS.clear();
            for (Map.Entry<String, List<AbstractKit>> e : customKits.entrySet()) {
                KITS.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (AbstractKit kit : e.getValue()) {
                    kit.onAppInit(app);
                }
            }
            installed = true;
        }
    }
}
