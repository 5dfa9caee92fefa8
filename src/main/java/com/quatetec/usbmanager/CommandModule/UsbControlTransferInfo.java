/*
 * Mutable holder for the setup fields, data buffer, length and timeout that Command passes to
 * controlTransfer. Command and its callbacks share one instance, so a change made by one transfer
 * is seen by the next.
 */
package com.quatetec.usbmanager.CommandModule;

import java.util.Arrays;

public class UsbControlTransferInfo {
    /**
     * Under the USB standard, the top bit of the request type sets the direction, so one instance
     * serves reads or writes, not both, unless this field is changed.
     */
    public int requestType;
    public int request;
    public int value;
    public int index;
    public byte[] buffer;
    /**
     * No constructor sets it, and Command passes no offset to controlTransfer.
     */
    public int offset;
    public int length;
    public int timeout;

    @Override
    public String toString() {
        return "UsbControlTransferInfo{" +
                "requestType=" + requestType +
                ", request=" + request +
                ", value=" + value +
                ", index=" + index +
                ", buffer=" + Arrays.toString(buffer) +
                ", offset=" + offset +
                ", length=" + length +
                ", timeout=" + timeout +
                '}';
    }

    public UsbControlTransferInfo() {

    }

    /**
     * length is stored as given; Command's write() sends that many bytes from the start of buffer.
     */
    public UsbControlTransferInfo(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
        this.requestType = requestType;
        this.request = request;
        this.value = value;
        this.index = index;
        this.buffer = buffer;
        this.length = length;
        this.timeout = timeout;
    }
}
