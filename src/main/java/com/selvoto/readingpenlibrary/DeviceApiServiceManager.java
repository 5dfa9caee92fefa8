/*
 * Wraps one shared OidSdkInstance to drive a USB reading pen. It finds the pen by vendor and
 * product id, tracks whether the pen is open, and offers file listing, upload, deletion, capacity
 * queries, HID data streaming and firmware update. Callers call setOidSdkInstance first, then
 * getTargetDevice to pick up the pen, then checkPermission or requestPermission, then openDevice.
 * Most operations quietly return, or report failure, while mDeviceOpenFlag is false. openDevice
 * and isOpened read and write the device and the flag under mSync, but the file operations read
 * the flag without the lock. Listeners are called on the caller's thread, except streamed HID
 * data, which arrives on a ReceiveDataThread.
 */
package com.selvoto.readingpenlibrary;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;

import com.quatetec.usbmanager.OidSdkInstance;
import com.quatetec.usbmanager.UsbUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton reached through instance. The private constructor means every caller shares one device
 * reference and one open flag.
 */
public class DeviceApiServiceManager {

    /**
     * Gates only the extra verbose log lines. Every Log call is also gated separately by
     * Log.DEBUG.
     */
    public static final Boolean DEBUG = false;

    public static final String TAG = DeviceApiServiceManager.class.getSimpleName();
    public static final String ACTION_USB_DEVICE_OPEN = "com.zxcz.usb.device.open";
    public static final String ACTION_USB_DEVICE_CLOSE = "com.zxcz.usb.device.close";

    /**
     * Created eagerly when the class loads, so it is never null.
     */
    public static DeviceApiServiceManager instance = new DeviceApiServiceManager();

    /**
     * Null until setOidSdkInstance runs. Almost every method checks it first and bails out with
     * false, -1, onFailure or no callback at all.
     */
    private OidSdkInstance mOidSdkInstance;
    /**
     * Pen picked by the last getTargetDevice. It is cleared by deviceDetach, closeDevice and a
     * failed openDevice.
     */
    private UsbDevice device;

    private final Object mSync = new Object();
    private ReceiveDataThread receiveDataThread;
    // 传输类型
    private final byte type = 0;

    private DeviceApiServiceManager() {
    }

    /**
     * Only the first call has any effect. Later calls keep the existing instance, even when they
     * pass a different Context.
     */
    public void setOidSdkInstance(Context context) {
        if (mOidSdkInstance == null) {
            mOidSdkInstance = OidSdkInstance.getInstance(context);
        }
    }

    public UsbDevice getDevice() {
        return device;
    }

    // 设备断开后执行
    public void deviceDetach() {
        // 关闭设备
        mOidSdkInstance.closeDevice();
        // With the device cleared, openDevice does nothing until getTargetDevice finds the pen
        // again.
        this.device = null;
        // 设备未打开
        mDeviceOpenFlag = false;
        if (DEBUG) Log.i("deviceDetach: 删除存放的device");
    }

    /**
     * Looks first for product 0x8245 and then for 0x6480, both under vendor 0x0C45, and stores
     * whichever it finds. Returns true when either is present. When neither is found, the stored
     * device is cleared, so a later openDevice returns without doing anything.
     */
    public boolean getTargetDevice() {
        if (mOidSdkInstance == null) {
            return false;
        }
        UsbDevice connectDevice = mOidSdkInstance.getConnectDevice(UsbUtil.HID_VID, UsbUtil.HID_PID, true);
        // 未找到则查找另一PID的设备
        if (connectDevice == null) {
            connectDevice = mOidSdkInstance.getConnectDevice(UsbUtil.MSC_VID, UsbUtil.MSC_PID, true);
        }
        // 点读笔未找到
        if (connectDevice == null) {
            this.device = null;
            return false;
        } else { // 点读笔已找到
            // 判断device和上一次是否一致
            if (device == connectDevice) {
                return true;
            } else {
                device = connectDevice;
                return true;
            }
        }
    }

    /**
     * True only for vendor 0x0c45 with product 0x6480, which is the id getTargetDevice falls back
     * to.
     */
    public boolean isMscDevice() {
        if (device == null) {
            return false;
        }
        return this.device.getProductId() == UsbUtil.MSC_PID && this.device.getVendorId() == UsbUtil.MSC_VID;
    }


    /**
     * Needs both the SDK and a device from getTargetDevice, and returns false without asking the
     * SDK if either is missing.
     */
    public boolean checkPermission() {
        if (mOidSdkInstance == null) {
            return false;
        }
        if (this.device == null) {
            return false;
        }
        return mOidSdkInstance.hasPermission(this.device);
    }

    /**
     * Returns nothing about the outcome. checkPermission reports the state the SDK holds
     * afterwards.
     */
    public void requestPermission() {
        Log.d("requestPermission: 开始申请权限");

        if (mOidSdkInstance == null) {
            Log.d("requestPermission: mOidSdkInstance==null return");
            return;
        }
        if (device == null) {
            Log.d("requestPermission: mOidSdkInstance==null return");
            return;
        }
        Log.d("requestPermission: requestPermission :" + device);
        mOidSdkInstance.requestPermission(device);
    }

    /**
     * Set only by a successful openDevice. Cleared by closeDevice, deviceDetach and a failed open.
     * The file operations trust this flag rather than asking the SDK.
     */
    private boolean mDeviceOpenFlag = false;

    /**
     * Reports false whenever the SDK or the device is missing, even if the flag is still true.
     */
    public boolean isOpened() {
        synchronized (mSync) {
            if (mOidSdkInstance == null) {
                return false;
            }
            if (this.device == null) {
                return false;
            }
            if (DEBUG) Log.d("isOpened: mDeviceOpenFlag: " + mDeviceOpenFlag);
            return mDeviceOpenFlag;
        }
    }

    /**
     * Does nothing if the pen is already open. On failure it closes the SDK side, drops the device
     * and calls getTargetDevice again, so the device may be filled in for a retry while the flag
     * stays false.
     */
    public void openDevice() {
        synchronized (mSync) {
            if (mOidSdkInstance == null) {
                return;
            }
            if (this.device == null) {
                return;
            }
            if (mDeviceOpenFlag) {
                return;
            }

            boolean result = mOidSdkInstance.openDevice(this.device);
            if (DEBUG) Log.d("openDevice: result:" + result);
            if (!result) {
                mDeviceOpenFlag = false;
                mOidSdkInstance.closeDevice();
                this.device = null;
                // 重新获取device
                this.getTargetDevice();
            } else {
                mDeviceOpenFlag = true;
                if (DEBUG) Log.d("openDevice: mDeviceOpenFlag设置为true");
            }
        }
    }

    public void changeMSCMode() {
        if (mOidSdkInstance != null) {
            mOidSdkInstance.changeMSCMode();
        }
    }

    /**
     * 切换HID模式
     */
    public void changeHIDMode() {
        if (mOidSdkInstance != null) {
            mOidSdkInstance.changeHIDMode();
        }
    }

    /**
     * The flag and device are reset before the SDK check, so local state is cleared even when no
     * SDK was ever set.
     */
    public void closeDevice() {
        mDeviceOpenFlag = false;
        this.device = null;
        if (mOidSdkInstance == null) {
            return;
        }
        synchronized (mSync) {
            mOidSdkInstance.closeDevice();
        }
    }

    /**
     * 列出设备内的文件目录
     *
     * @param resultListener 回调
     */
    public void getResourceFromDevice(OnDeviceResultListener<ArrayList<String>> resultListener) {
        // Gives no callback at all when the SDK is missing or the device is not open.
        if (mOidSdkInstance == null) {
            return;
        }

        if (!mDeviceOpenFlag) {
            return;
        }
        // Each entry is one file name as raw bytes.
        ArrayList<byte[]> arrFilelist = mOidSdkInstance.SD_HOST_GET_FILELIST((short) 1, (byte) 0);
        // An empty result is reported as onFailure.
        if (arrFilelist.isEmpty() || arrFilelist.equals(new ArrayList<byte[]>())) {
            resultListener.onFailure();
            return;
        }
        ArrayList<String> filelists = new ArrayList<>();
        // A first entry that is a single zero byte is treated as an empty listing and reported as
        // success with an empty list.
        if (Arrays.equals(arrFilelist.get(0), new byte[]{(byte) 0})) {
            resultListener.onSuccess(filelists);
            return;
        }
        for (byte[] bytes : arrFilelist) {
            String filename;
            try {
                // Names are decoded as GBK. If the platform lacks that charset, the bytes are read
                // as US-ASCII instead.
                filename = new String(bytes, "gbk");
                if (DEBUG) Log.d("getResourceFromDevice: gbk: " + filename);
            } catch (UnsupportedEncodingException e) {
                filename = new String(bytes, StandardCharsets.US_ASCII);
                if (DEBUG) Log.d("getResourceFromDevice: acsii: " + filename);
            }

            filelists.add(filename);
        }

        resultListener.onSuccess(filelists);
    }

    /**
     * 监听读取的数据
     *
     * @param onDeviceSendData -
     */
    public void readDataFromDevice(OnDeviceSendData onDeviceSendData) {
        // Opens the pen on demand and returns with no callback if that fails. It switches to HID
        // mode before starting a thread that polls readData.
        if (mOidSdkInstance == null) {
            return;
        }
        if (!mDeviceOpenFlag) {
            openDevice();
            if (!mDeviceOpenFlag) return;
        }
        changeHIDMode();
        // A thread still polling from an earlier call is stopped first, so only one polls and
        // stopReadDataFromDevice reaches it.
        if (receiveDataThread != null) receiveDataThread.requestStop();
        receiveDataThread = new ReceiveDataThread(onDeviceSendData);
        receiveDataThread.start();
    }

    /**
     * 停止监听数据
     */
    public void stopReadDataFromDevice() {
        Log.d("stopReadDataFromDevice");
        // The thread sees the flag at its next loop check, so one more read may reach the listener
        // after this returns. The pen is then switched back to MSC mode.
        if (receiveDataThread != null) receiveDataThread.requestStop();
        receiveDataThread = null;
        changeMSCMode();
    }

    /**
     * Each round reads once and then sleeps 100 ms, so it polls at most ten times a second. Every
     * result, whatever its content, goes to the listener on this background thread.
     */
    class ReceiveDataThread extends Thread {

        OnDeviceSendData mOnDeviceSendData;
        /**
         * volatile so the write in requestStop becomes visible to the polling loop without a lock.
         */
        private volatile boolean stopRequested = false;

        ReceiveDataThread(OnDeviceSendData onDeviceSendData) {
            this.mOnDeviceSendData = onDeviceSendData;
        }

        @Override
        public void run() {
            while (!stopRequested) {
                byte[] data = mOidSdkInstance.readData();
                mOnDeviceSendData.onReceiveData(data);
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    // An interrupt ends the thread with an unchecked exception rather than a
                    // normal return.
                    throw new RuntimeException(e);
                }
            }
        }

        // 请求停止线程
        public void requestStop() {
            stopRequested = true;
        }
    }

    // 字节数组转换为HEX字符串的方法
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            hexString.append(String.format("%02x", b));
        }
        return hexString.toString();
    }

    /**
     * Upload chunk size: 16 × 1024 = 16384 bytes per SD_HOST_TX_DATA call.
     */
    final int writeLen = 16 * 1024;

    /**
     * Uploads in three steps: SD_HOST_TX_FILE announces the name, SD_HOST_TX_DATA sends the
     * content in writeLen chunks, and SD_HOST_TX_END carries the total length. Any negative SDK
     * return stops the transfer and calls onFailure once.
     */
    public void transmitResourceToDevice(byte[] filename, byte[] b, OnDeviceTransmitListener transmitListener) {
        if (mOidSdkInstance == null) {
            transmitListener.onFailure();
            return;
        }
        if (!mDeviceOpenFlag) {
            transmitListener.onFailure();
            return;
        }

        int ret = mOidSdkInstance.SD_HOST_TX_FILE((short) filename.length, (byte) 0, filename);

        if (ret < 0) {
            transmitListener.onFailure();
            return;
        }

        long startTime = System.currentTimeMillis();
        long preSend = startTime;

        int index = 0;
        long preSend2 = 0;
        long nextSend2 = 0;
        long currentTime = 0;

        // index is cast to a byte, so only its low 8 bits are sent. A 40000-byte file goes out as
        // chunks of 16384, 16384 and 7232 bytes with indexes 0, 1 and 2.
        for (int off = 0; off < b.length; off += writeLen, ++index) {

            int len;
            byte[] tmpBuf;
            // Only the last chunk can be shorter; it is sized to the bytes that remain.
            if (b.length - off >= writeLen) {
                tmpBuf = new byte[writeLen];
                len = writeLen;
            } else {
                tmpBuf = new byte[b.length - off];
                len = b.length - off;
            }
            System.arraycopy(b, off, tmpBuf, 0, len);
            if (DEBUG) preSend2 = System.nanoTime();
            int res = mOidSdkInstance.SD_HOST_TX_DATA((short) tmpBuf.length, this.type, (byte) index, tmpBuf);
            if (DEBUG) nextSend2 = System.nanoTime();
            if (DEBUG)
                Log.d("transmitResourceToDevice: 传输单sliceData时长(纳秒):" + (nextSend2 - preSend2));
            if (res < 0) {
                transmitListener.onFailure();
                return;
            }
            currentTime = System.currentTimeMillis();
            // Progress is sent at most once per 50 ms. The speed is in KB/s and uses off, the
            // offset before the current chunk. For example, off = 32768 after 2000 ms gives 32768
            // × 1000 / 2000 / 1024 = 16.
            if (currentTime - preSend >= 50L) {
                preSend = currentTime;
                transmitListener.onProgress(off + len, b.length, (int) ((float) (off * 1000L) / (currentTime - startTime) / 1024));
            }
        }

        // Measured up to the last chunk, before SD_HOST_TX_END. For example, 40000 bytes over 1000
        // ms gives about 39.06, which becomes 39 in the final onProgress.
        float speed = ((float) b.length * 1000) / (float) (currentTime - startTime) / 1024; // 速度：B/s--->KB/s
        if (DEBUG) Log.d("transmitResourceToDevice: currentTime - startTime(毫秒): " + (currentTime - startTime));
        // ByteBuffer is big-endian by default, so a length of 40000 is sent as the bytes 00 00 9C
        // 40.
        ret = mOidSdkInstance.SD_HOST_TX_END(this.type, ByteBuffer.allocate(4).putInt(b.length).array());

        if (ret < 0) {
            transmitListener.onFailure();
        } else {
            // The final progress is reported as 100 of 100, not in bytes like the earlier calls.
            transmitListener.onProgress(100, 100, (int) speed);
            transmitListener.onSuccess();
        }
    }

    /**
     * 删除点读笔内的指定资源
     *
     * @param filename        资源文件名称
     * @param deleteListener 删除回调
     */
    public void deleteResourceOnDevice(byte[] filename, OnDeviceResultListener<Boolean> deleteListener) {
        // A missing SDK returns with no callback; a pen that is not open reports onFailure.
        if (mOidSdkInstance == null) {
            return;
        }
        if (!mDeviceOpenFlag) {
            deleteListener.onFailure();
            return;
        }
        int ret = mOidSdkInstance.SD_DEL_FILE((short) filename.length, (byte) 0, filename);
        if (ret < 0) {
            deleteListener.onFailure();
            return;
        }
        deleteListener.onSuccess(true);
    }

    /**
     * Labels for the updateFW status codes 101 to 104 and the failure codes -1 to -6, which
     * updateFirmware passes on through onStatus.
     */
    private static final Map<Integer, String> MAP = new HashMap<>(10);

    static {
        MAP.put(OidSdkInstance.STATUS_READ, "STATUS_READ");
        MAP.put(OidSdkInstance.STATUS_ERASE_DATA, "STATUS_ERASE_DATA");
        MAP.put(OidSdkInstance.STATUS_WRITE_DATA, "STATUS_WRITE_DATA");
        MAP.put(OidSdkInstance.STATUS_COMPARE_DATA, "STATUS_COMPARE_DATA");
        MAP.put(OidSdkInstance.MP_TOOL_FAIL, "MP Tool CMD FAIl");
        MAP.put(OidSdkInstance.FLASH_READ_FAIL, "FLASH READ FAIL");
        MAP.put(OidSdkInstance.ERASE_FAIL, "ERASE FAIL");
        MAP.put(OidSdkInstance.GET_FLASH_STATUS_FAIL, "GET FLASH STATUS FAIL");
        MAP.put(OidSdkInstance.FLASH_WRITE_FAIL, "FLASH WRITE FAIL");
        MAP.put(OidSdkInstance.CHECKD_DATA_FAIL, "CHECKED DATA FAIL");
    }

    /**
     * 切换设备到固件升级模式
     */
    public int switchDeviceToFWUpgradeMode() {
        // Returns -1 when no SDK is set. Otherwise it forces MSC mode first and then returns the
        // SDK's result.
        if (mOidSdkInstance == null) {
            return -1;
        }
        this.changeMSCMode();
        return mOidSdkInstance.oidSwitchToFWUpgrade();
    }

    /**
     * 升级固件
     *
     * @param firmwareFile    文件
     * @param startOffset     起始地址
     * @param progressUpdater 回调
     */
    public void updateFirmware(byte[] firmwareFile, int startOffset, OnDeviceProgressListener<Integer> progressUpdater) {
        // Opens the device now and again one second later, switches to MSC mode and registers the
        // status callback. It then runs updateFW synchronously under mSync. new Handler() binds to
        // the calling thread's Looper, so this must be called on a thread that has one. Neither
        // outcome changes mDeviceOpenFlag or device.
        if (mOidSdkInstance == null) {
            return;
        }

        // 延迟1秒后再次打开设备
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mOidSdkInstance.openDevice(device);
            }
        }, 1000);

        mOidSdkInstance.openDevice(device);
        // 切换MSC模式
        changeMSCMode();


        mOidSdkInstance.setFWStatusCallback(new OidSdkInstance.FwUpdateStatusCallback() {
            @Override
            public void onStatus(int status) {
                // Status codes other than 101 to 104 are dropped.
                switch (status) {
                    case OidSdkInstance.STATUS_READ:
                        progressUpdater.onStatus(MAP.get(OidSdkInstance.STATUS_READ));
                        break;
                    case OidSdkInstance.STATUS_ERASE_DATA:
                        progressUpdater.onStatus(MAP.get(OidSdkInstance.STATUS_ERASE_DATA));
                        break;
                    case OidSdkInstance.STATUS_WRITE_DATA:
                        progressUpdater.onStatus(MAP.get(OidSdkInstance.STATUS_WRITE_DATA));
                        break;
                    case OidSdkInstance.STATUS_COMPARE_DATA:
                        progressUpdater.onStatus(MAP.get(OidSdkInstance.STATUS_COMPARE_DATA));
                        break;
                }
            }

            @Override
            public void onProgress(int progress/*进度*/, int totalProgress/*总进度*/) {
                progressUpdater.onProgress(progress, totalProgress);
            }
        });
        synchronized (mSync) {
            int res = mOidSdkInstance.updateFW(firmwareFile, startOffset);
            if (DEBUG) Log.d("updateFirmware: res: " + res);
            // A positive result goes to onSuccess, and then the pen is reset. The result of the
            // reset is only logged.
            if (res > 0) {  // success
                progressUpdater.onSuccess(res);
                // 重启点读笔
                res = mOidSdkInstance.deviceReset();
                if (DEBUG) Log.d("updateFirmware: device reset: " + res);
            } else {
                // Known negative codes get a label through onStatus before onFailure. Zero and
                // unlisted codes go straight to onFailure.
                switch (res) {
                    case OidSdkInstance.MP_TOOL_FAIL:
                        progressUpdater.onStatus(MAP.get(OidSdkInstance.MP_TOOL_FAIL));
                        break;
                    case OidSdkInstance.FLASH_READ_FAIL:
                        progressUpdater.onStatus(MAP.get(OidSdkInstance.FLASH_READ_FAIL));
                        break;
                    case OidSdkInstance.ERASE_FAIL:
                        progressUpdater.onStatus(MAP.get(OidSdkInstance.ERASE_FAIL));
                        break;
                    case OidSdkInstance.GET_FLASH_STATUS_FAIL:
                        progressUpdater.onStatus(MAP.get(OidSdkInstance.GET_FLASH_STATUS_FAIL));
                        break;
                    case OidSdkInstance.FLASH_WRITE_FAIL:
                        progressUpdater.onStatus(MAP.get(OidSdkInstance.FLASH_WRITE_FAIL));
                        break;
                    case OidSdkInstance.CHECKD_DATA_FAIL:
                        progressUpdater.onStatus(MAP.get(OidSdkInstance.CHECKD_DATA_FAIL));
                        break;
                }
                progressUpdater.onFailure();
            }
        }
    }

    /**
     * 读取点读笔的存储空间，返回[剩余空间, 所有空间]
     *
     * @param resultListener 回调，ArrayList的长度是2，index=0代表剩余空间，index=1代表所有空间
     */
    public void getDeviceCapacity(OnDeviceResultListener<ArrayList<Float>> resultListener) {
        // Gives no callback when the SDK is missing or the pen is not open.
        if (mOidSdkInstance == null) {
            return;
        }
        if (!mDeviceOpenFlag) {
            return;
        }
        ArrayList<Integer> ret = mOidSdkInstance.SD_GET_CAPACITY((short) 2);
        if (ret == null) {
            resultListener.onFailure();
            return;
        }
        Integer availableCapacity = ret.get(1); // B
        Integer allCapacity = ret.get(0); // B
        // Converts unsigned bytes to MiB. For example, 536870912 bytes becomes 512.0. The list
        // holds [available, total].
        float availableCapacityMB = (float) (availableCapacity & 0xFFFFFFFFL) / 1024 / 1024;
        float allCapacityMB = (float) (allCapacity & 0xFFFFFFFFL) / 1024 / 1024;
        ArrayList<Float> list = new ArrayList<>();
        list.add(availableCapacityMB);
        list.add(allCapacityMB);
        resultListener.onSuccess(list);
    }


    /**
     * Used by updateFirmware. onStatus gets MAP labels, onProgress gets the SDK's raw counts, and
     * onSuccess gets the positive updateFW result.
     */
    public interface OnDeviceProgressListener<T> {
        void onSuccess(T data);

        void onFailure();

        void onProgress(int progress, int total);

        void onStatus(String desc);
    }

    /**
     * onProgress gets bytes sent, total bytes and KB/s, except for the final call, which passes
     * 100, 100.
     */
    public interface OnDeviceTransmitListener {
        void onSuccess();

        void onFailure();

        void onProgress(int transmitLen, int allLen, int speed);
    }

    /**
     * Called on ReceiveDataThread, not on the thread that started reading.
     */
    public interface OnDeviceSendData {
        void onReceiveData(byte[] data);
    }

    /**
     * Shared by listing, deletion and capacity. Some early exits call neither method.
     */
    public interface OnDeviceResultListener<T> {
        void onSuccess(T data);

        void onFailure();
    }
}
