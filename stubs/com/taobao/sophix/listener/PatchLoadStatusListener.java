// Stand-in for Sophix com.taobao.sophix.listener.PatchLoadStatusListener.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
