/*
 * Wraps one UsbDeviceConnection and runs control and bulk transfers whose parameters come from a
 * stored UsbControlTransferInfo or UsbBulkTransferInfo. Callers must set that info through the
 * setters before any read or write, because each transfer takes its request fields, endpoint and
 * timeout from it. The reads that take a buffer store that buffer and its length in the info, so
 * later writes and callback reads reuse it. Each transfer returns the platform's byte count, and
 * -1 stands both for a platform failure and for a missing connection.
 */
package com.quatetec.usbmanager.CommandModule;

import android.hardware.usb.UsbDeviceConnection;

public class Command {
    /**
     * Command codes from 0 to 8; none of them is read inside this class.
     */
    public final static int eAPCmd_NONE = 0;

    public final static int eAPCmd_7320MemRead = 1;

    public final static int eAPCmd_7320MemWrite = 2;

    public final static int eAPCmd_OidCmdTx = 3;
    public final static int eAPCmd_OidParamRead = 4;//读取oid信息

    public final static int eAPCmd_OidIdxPlay = 5;

    public final static int eAPCmd_RecStart = 6;//录音开启
    public final static int eAPCmd_RecPlay = 7;//录音播放
    public final static int eAPCmd_SysParamSet = 8;
    /**
     * May be null; every transfer checks it and yields -1 instead of touching the device.
     */
    private UsbDeviceConnection connection;
    private UsbControlTransferInfo ctrlTransferInfo;
    private UsbBulkTransferInfo bulkTransferInfo;

    /**
     * 创建Command对象，并传入一个UsbDeviceConnection对象作为参数。
     * 这个构造函数接受一个参数connection，它是一个UsbDeviceConnection对象，
     * 用于与USB设备进行通信。在构造函数内部，我们将这个参数保存到成员变量connection中，
     * 以便后续的方法中可以使用它来进行USB数据传输。
     *
     * @param connection
     */
    public Command(UsbDeviceConnection connection) {
        this.connection = connection;
    }

    protected void setControlTransferInfo(UsbControlTransferInfo info) {
        this.ctrlTransferInfo = info;
    }

    protected void setBulkTransferInfo(UsbBulkTransferInfo info) {
        this.bulkTransferInfo = info;
    }

    /**
     * Records the buffer and its length in the control info before the transfer, so later write()
     * and read(callback) calls use this buffer. It returns -1 when the connection or the buffer is
     * null. The direction comes from ctrlTransferInfo.requestType, not from this method.
     */
    protected int read(byte[] buffer) {
        int len = -1;
        if (connection != null && buffer != null) {
            this.ctrlTransferInfo.buffer = buffer;
            this.ctrlTransferInfo.length = buffer.length;
            len = connection.controlTransfer(ctrlTransferInfo.requestType,
                    ctrlTransferInfo.request,
                    ctrlTransferInfo.value,
                    ctrlTransferInfo.index,
                    buffer,
                    buffer.length,
                    ctrlTransferInfo.timeout);
        }
        return len;
    }

    /**
     * Uses the buffer and length already held in the info, for example from an earlier
     * read(byte[]). The callback still runs, with -1, when there is no connection. It gets the
     * same info object, so it can read the filled buffer.
     */
    protected void read(CommandCallback commandCallback) {
        int len = -1;
        if (connection != null) {
            byte[] buffer = this.ctrlTransferInfo.buffer;
            len = connection.controlTransfer(ctrlTransferInfo.requestType,
                    ctrlTransferInfo.request,
                    ctrlTransferInfo.value,
                    ctrlTransferInfo.index,
                    buffer,
                    ctrlTransferInfo.length,
                    ctrlTransferInfo.timeout);
        }
        commandCallback.didReceiveData(len, ctrlTransferInfo);
    }

    /**
     * Sends the stored buffer with the stored length, so the caller must fill
     * ctrlTransferInfo.buffer and length first.
     */
    protected int write() {
        if (connection != null) {
            return connection.controlTransfer(ctrlTransferInfo.requestType,
                    ctrlTransferInfo.request,
                    ctrlTransferInfo.value,
                    ctrlTransferInfo.index,
                    this.ctrlTransferInfo.buffer,
                    ctrlTransferInfo.length,
                    ctrlTransferInfo.timeout);
        }
        return -1;
    }


    /**
     * Same transfer as write(), but the result goes to the callback, including -1 when there is no
     * connection.
     */
    protected void write(CommandCallback commandCallback) {
        int len = -1;
        if (connection != null) {
            len = connection.controlTransfer(ctrlTransferInfo.requestType,
                    ctrlTransferInfo.request,
                    ctrlTransferInfo.value,
                    ctrlTransferInfo.index,
                    ctrlTransferInfo.buffer,
                    ctrlTransferInfo.length,
                    ctrlTransferInfo.timeout);
        }
        commandCallback.didReceiveData(len, this.ctrlTransferInfo);
    }


    /**
     * The bulk form of read(byte[]). It stores the buffer in the bulk info and reads up to
     * buffer.length bytes from the stored endpoint.
     */
    protected int bulkRead(byte[] buffer) {
        int len = -1;
        if (connection != null) {
            this.bulkTransferInfo.buffer = buffer;
            this.bulkTransferInfo.length = buffer.length;
            len = connection.bulkTransfer(bulkTransferInfo.endpoint,
                    buffer, buffer.length,
                    bulkTransferInfo.timeout);

        }
        return len;
    }


    /**
     * Sends the first bulkTransferInfo.length bytes of the stored buffer. The offset field is not
     * passed to the platform.
     */
    protected int bulkWrite() {
        int length = -1;
        if (connection != null) {
            length = connection.bulkTransfer(bulkTransferInfo.endpoint,
                    bulkTransferInfo.buffer, bulkTransferInfo.length,
                    bulkTransferInfo.timeout);

        }
        return length;
    }

    protected int upgrade() {
        return -1;
    }

    /**
     * Gets the transfer's byte count, or -1, together with the control info used, so the handler
     * can read info.buffer.
     */
    public interface CommandCallback {
        void didReceiveData(int len, UsbControlTransferInfo info);
    }

}
