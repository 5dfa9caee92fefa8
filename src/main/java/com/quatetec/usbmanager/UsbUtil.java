/*
 * Finds an attached USB device, opens it through UsbManager and claims its video, mass storage,
 * HID, CDC data and communication interfaces. It keeps chosen endpoints of each kind in fields
 * that subclasses read through the protected getters. Callers look up a device with
 * getConnectDevice, check or request permission with the PendingIntent built in the constructor,
 * and then call openDevice; the connection and endpoints stay in this object afterwards. Control
 * transfers over the open connection are serialised by one static lock shared by every instance.
 */
package com.quatetec.usbmanager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

@SuppressWarnings({"SpellCheckingInspection", "deprecation"})
public class UsbUtil {
    public static final int HID_VID = 0x0C45;
    public static final int HID_PID = 0x8245;
    public static final int MSC_PID = 0x6480;
    public static final int MSC_VID = 0x0C45;

    // Action of the broadcast that carries the answer to requestPermission.
    public static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    // Static, so control transfers are serialised across all instances, not just within one
    // object.
    private static final Lock controlTransferLock = new ReentrantLock();
    private static final String TAG = "UsbUtil";
    private static final int BLOCK_SIZE = 16384;
    // 31 bytes is the size of a Bulk-Only Transport command block wrapper.
    private static final int CBW_SIZE = 31;

    // A singleton separate from the subclass's own; both lock on UsbUtil.class while creating.
    private static UsbUtil instance;
    // Set by openDevice; closeDevice closes it but keeps the reference.
    private UsbDeviceConnection mConnection;
    private PendingIntent mPermissionIntent = null;
    private UsbInterface usbInterface;
    //HID Endpoint
    private UsbEndpoint hidInEndpoint = null;
    private UsbEndpoint hidOutEndpoint = null;

    //CDC Endpoint
    private UsbEndpoint cdcOutEndpoint = null;

    //COMM Endpoint
    private UsbEndpoint COMMOutEndpoint = null;
    private UsbEndpoint COMMInEndpoint = null;

    //UVC Endpoint
    private UsbEndpoint uvcInEndpoint = null;
    //MSC Endpoint
    private UsbEndpoint outMSCEndpoint = null;
    private UsbEndpoint inMSCEndpoint = null;

    private Context mContext;
    private UsbManager mUsbManager;

    UsbUtil(Context mContext) {
        this.mContext = mContext;
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        // From API level S a PendingIntent must state its mutability; FLAG_MUTABLE lets the system
        // add the grant extra, and the intent names this package. FLAG_UPDATE_CURRENT keeps one
        // intent for request code 0. Both branches call the PushAutoTrackHelper hooks with the same
        // arguments before and after getBroadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent intent = new Intent(UsbUtil.ACTION_USB_PERMISSION).setPackage(mContext.getPackageName());
            int flags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            PushAutoTrackHelper.hookIntentGetBroadcast(mContext, 0, intent, flags);
            mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(mPermissionIntent, mContext, 0, intent, flags);
        } else {
            Intent intent = new Intent(UsbUtil.ACTION_USB_PERMISSION);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            PushAutoTrackHelper.hookIntentGetBroadcast(mContext, 0, intent, flags);
            mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(mPermissionIntent, mContext, 0, intent, flags);
        }
    }

    private static UsbUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (UsbUtil.class) {
                if (instance == null) {
                    instance = new UsbUtil(context);
                }
            }
        }
        return instance;
    }


    protected UsbEndpoint getOutMSCEndpoint() {
        return outMSCEndpoint;
    }

    protected UsbEndpoint getInMSCEndpoint() {
        return inMSCEndpoint;
    }

    protected UsbDeviceConnection getUsbConnection() {
        return mConnection;
    }

    protected UsbEndpoint getInHIDEndpoint() {
        return hidInEndpoint;
    }

    // Walks UsbManager's device map, whose iteration order is not fixed, so with several devices
    // attached the code does not define which one is picked. With isALLDevice the first device is
    // returned regardless of IDs; otherwise both VID and PID must match, and null is returned when
    // nothing does.
    protected UsbDevice getConnectDevice(int VID, int PID, boolean isALLDevice) {
        UsbDevice mUsbDevice;
        for (UsbDevice item : mUsbManager.getDeviceList().values()) {
            mUsbDevice = item;
            if (mUsbDevice != null) {
                if (isALLDevice) {
                    return mUsbDevice;
                } else if (mUsbDevice.getVendorId() == VID && mUsbDevice.getProductId() == PID) {
                    return mUsbDevice;
                }
            }
        }
        return null;
    }

    protected boolean openDevice(UsbDevice device) {

        // On failure this returns false with nothing claimed, and the earlier mConnection
        // reference is overwritten with null.
        mConnection = mUsbManager.openDevice(device);
        if (mConnection == null) {
            return false;
        }

        int count = device.getInterfaceCount();
        Log.d(TAG, "openDevice: 开始筛查connection");
        // Every interface is examined, and each matching class is claimed with force true, which
        // lets Android detach a kernel driver bound to it. Endpoint fields are only assigned here,
        // never reset, so a value from an earlier device stays set when the new device lacks that
        // interface.
        for (int i = 0; i <= count - 1; i++) {
            usbInterface = device.getInterface(i);
            Log.d(TAG, "usbInterface.getInterfaceClass() type=" + usbInterface.getInterfaceClass());
            // 视频类, 子类 2 (Video Streaming), 协议 0
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_VIDEO
                    && usbInterface.getInterfaceSubclass() == 2
                    && usbInterface.getInterfaceProtocol() == 0) {
                // Keeps only the first bulk IN endpoint of a video streaming interface.
                if (mConnection.claimInterface(usbInterface, true)) {//连接
                    int usbEndpointCount = usbInterface.getEndpointCount();

                    for (int j = 0; j <= usbEndpointCount - 1; j++) {
                        UsbEndpoint usbEndpoint = usbInterface.getEndpoint(j);
                        if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                                && usbEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            uvcInEndpoint = usbEndpoint;
                            break;
                        }
                    }
                }

            // 大容量存储类, 子类 6 (SCSI), 协议 80 (Bulk-Only Transport)
            } else if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_MASS_STORAGE
                    && usbInterface.getInterfaceSubclass() == 6
                    && usbInterface.getInterfaceProtocol() == 80) {
                // There is no break here, so if the interface lists several bulk endpoints in one
                // direction, the last one wins.
                if (mConnection.claimInterface(usbInterface, true)) {//连接
                    int usbEndpointCount = usbInterface.getEndpointCount();
                    for (int j = 0; j <= usbEndpointCount - 1; j++) {
                        UsbEndpoint usbEndpoint = usbInterface.getEndpoint(j);
                        if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                                && usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                            outMSCEndpoint = usbEndpoint;
                            Log.d(TAG, "outMSCEndpoint =" + outMSCEndpoint);
                        } else if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                                && usbEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            inMSCEndpoint = usbEndpoint;
                            Log.d(TAG, "inMSCEndpoint =" + inMSCEndpoint);
                        }

                    }
                }

            } else if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_HID) {

                // The loop stops at the first interrupt IN endpoint, so an interrupt OUT endpoint
                // is recorded only if it is listed before it.
                if (mConnection.claimInterface(usbInterface, true)) {//连接
                    int usbEndpointCount = usbInterface.getEndpointCount();
                    for (int j = 0; j <= usbEndpointCount - 1; j++) {
                        UsbEndpoint usbEndpoint = usbInterface.getEndpoint(j);
                        if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT
                                && usbEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            Log.d(TAG, "Hid inEndpoint");
                            hidInEndpoint = usbEndpoint;
                            break;
                        }
                        if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT
                                && usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                            Log.d(TAG, "Hid outEndpoint");
                            hidOutEndpoint = usbEndpoint;
                        }

                    }
                }
            } else if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {
                // Keeps only the first bulk OUT endpoint of a CDC data interface.
                if (mConnection.claimInterface(usbInterface, true)) {//连接
                    int usbEndpointCount = usbInterface.getEndpointCount();
                    for (int j = 0; j <= usbEndpointCount - 1; j++) {
                        UsbEndpoint usbEndpoint = usbInterface.getEndpoint(j);
                        if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                                && usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                            Log.d(TAG, "CDC inEndpoint");
                            cdcOutEndpoint = usbEndpoint;
                            break;
                        }

                    }
                }

            } else if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM) {
                // Both branches break, so only whichever bulk endpoint comes first is recorded,
                // and the other field keeps its earlier value.
                if (mConnection.claimInterface(usbInterface, true)) {//连接
                    int usbEndpointCount = usbInterface.getEndpointCount();
                    for (int j = 0; j <= usbEndpointCount - 1; j++) {
                        UsbEndpoint usbEndpoint = usbInterface.getEndpoint(j);
                        if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                                && usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                            Log.d(TAG, "COMM outEndpoint");
                            COMMOutEndpoint = usbEndpoint;
                            break;
                        } else if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                                && usbEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            COMMInEndpoint = usbEndpoint;
                            Log.d(TAG, "COMM inEndpoint");
                            break;
                        }


                    }
                }


            }
        }

        // Always true at this point, because a null connection returned earlier; true does not
        // mean that any interface was claimed.
        return mConnection != null;
    }

    // Closes the connection but keeps the reference and the endpoints, so getUsbConnection still
    // returns the closed object.
    protected void closeDevice() {
        if (mConnection != null) {
            mConnection.close();
        }
    }

    // Returns the byte count from controlTransfer, a negative value when the transfer fails, or -1
    // when the call throws, for example when there is no connection yet.
    int control_transfer_cmd(int requestType,
                             int request,
                             int value, int index,
                             int length, byte[] buffer, int timeOutMs) {
        int result = -1;
        controlTransferLock.lock();
        try {
            result = mConnection.controlTransfer(requestType, request, value, index,
                    buffer, length, timeOutMs);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            controlTransferLock.unlock();
        }
        return result;
    }

    // Same transfer as above with the timeout fixed at 100 ms.
    private int control_transfer_cmd(int RequestType, int Request,
                                     int wValue, int wIndex, int wLength,
                                     byte[] Buffer) {
        int result = -1;
        controlTransferLock.lock();
        try {
            result = mConnection.controlTransfer(RequestType,
                    Request, wValue, wIndex,
                    Buffer, wLength, 100);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            controlTransferLock.unlock();
        }
        return result;
    }

    protected boolean hasPermission(UsbDevice mUsbDevice) {
        return mUsbManager.hasPermission(mUsbDevice);
    }

    // Does nothing for a null device. Otherwise the system may prompt the user and then sends its
    // answer as a broadcast with ACTION_USB_PERMISSION through mPermissionIntent.
    protected void requestPermission(UsbDevice mUsbDevice) {
        if (mPermissionIntent != null && mUsbDevice != null) {
            Log.d(TAG, "requestPermission: 执行申请权限");
            mUsbManager.requestPermission(mUsbDevice, mPermissionIntent);
        }
    }

}
