// Stand-in for Lebo casting com.hpplay.sdk.source.api.BleState.
package com.hpplay.sdk.source.api;

public enum BleState {
    BLE_ADVERTISE_START, BLE_ADVERTISE_STOP, BLE_ADVERTISE_BT_TURNED_OFF, BLE_ADVERTISE_UNSUPPORTED
}
