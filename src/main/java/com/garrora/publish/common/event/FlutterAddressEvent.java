/*
 * Carries the address string chosen on the Flutter address page; it is not parsed here.
 */
package com.garrora.publish.common.event;

/**
 * Flutter 地址页选中的地址（json）
 */
public class FlutterAddressEvent {
    private final String address;

    public FlutterAddressEvent(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
