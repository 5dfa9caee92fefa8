/*
 * Mutable holder for the endpoint, buffer, length and timeout that Command passes to bulkTransfer.
 * Command overwrites buffer and length on each bulkRead.
 */
package com.quatetec.usbmanager.CommandModule;

import android.hardware.usb.UsbEndpoint;

import java.util.Arrays;

public class UsbBulkTransferInfo {
    @Override
    public String toString() {
        // Prints every buffer element through Arrays.toString, so large buffers make long strings.
        return "UsbBulkTransferInfo{" +
                "endpoint=" + endpoint +
                ", buffer=" + Arrays.toString(buffer) +
                ", offset=" + offset +
                ", length=" + length +
                ", timeout=" + timeout +
                '}';
    }

    public UsbEndpoint endpoint;
    public byte[] buffer;
    public int offset;
    public int length;
    public int timeout;

    public UsbBulkTransferInfo() {

    }

    /**
     * Leaves offset at 0. length need not equal buffer.length, and bulkWrite sends only the first
     * length bytes.
     */
    public UsbBulkTransferInfo(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        this.endpoint = endpoint;
        this.buffer = buffer;
        this.length = length;
        this.timeout = timeout;
    }
}
