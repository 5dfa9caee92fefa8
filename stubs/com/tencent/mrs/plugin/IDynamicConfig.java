// Stand-in for Matrix com.tencent.mrs.plugin.IDynamicConfig: switches a plugin reads at run time.
package com.tencent.mrs.plugin;

public interface IDynamicConfig {
    String get(String key, String defStr);

    int get(String key, int defInt);

    long get(String key, long defLong);

    boolean get(String key, boolean defBool);

    float get(String key, float defFloat);
}
