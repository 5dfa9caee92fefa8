// Stand-in for Lebo casting com.hpplay.sdk.source.api.IBleBrowseStateListener.
package com.hpplay.sdk.source.api;

public interface IBleBrowseStateListener {
    void onBrowseResult(BleState bleState);
}
