/*
 * The reading-pen SDK the host app talks to. It keeps the pen connected through
 * DeviceApiServiceManager (USB attach, detach and permission broadcasts), reports the pen state to
 * one PenStateListener, and turns the manager's callbacks into plain results: pen info and space
 * maps in bytes, book and dictionary file lists, deletes, file writes and firmware upgrades with a
 * WriteFileListener. The pen lists names only, so the sizes of the files written here are kept in
 * preferences. Calls that reach the pen are serialised on this object.
 */
package com.selvoto.readingpenlibrary;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.quatetec.usbmanager.UsbUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Eager singleton reached through getInstance; init must run first, since connect returns early
 * while app is null and fileSizes stays null until then.
 */
public class ReadingPenSDK {
    /**
     * onFailure codes of WriteFileListener.
     */
    public static final int ERROR_NOT_CONNECTED = 1;
    /**
     * ERROR_FILE means the local file could not be read; ERROR_TRANSFER means the pen reported a
     * failed write or refused upgrade mode.
     */
    public static final int ERROR_FILE = 2;
    public static final int ERROR_TRANSFER = 3;
    /**
     * onPenDisconnect code: the pen was unplugged.
     */
    public static final int DISCONNECT_DETACHED = 0;

    /**
     * This is the only name treated as the dictionary; listFiles puts every other name in the book
     * list.
     */
    private static final String DICT_FILE = "Chomp_Dict.bin";
    /**
     * File names reach the pen as GBK bytes for writes and deletes, which carries Chinese names
     * such as book titles.
     */
    private static final Charset GBK = Charset.forName("GBK");
    /**
     * The list order gives each upgrade phase its index, from 0 to 3, which places progress within
     * the whole upgrade.
     */
    private static final List<String> FW_PHASES = Arrays.asList(
            "STATUS_READ", "STATUS_ERASE_DATA", "STATUS_WRITE_DATA", "STATUS_COMPARE_DATA");
    private static final ReadingPenSDK INSTANCE = new ReadingPenSDK();

    private final DeviceApiServiceManager manager = DeviceApiServiceManager.instance;
    private Application app;
    /**
     * Preference file "reading_pen_files", mapping each name written through saveBookFile to its
     * length in bytes.
     */
    private SharedPreferences fileSizes;
    private PenStateListener penStateListener;

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A detach disconnects only when the detached device has the same device name as the
            // pen the manager holds; unplugging any other USB device is ignored.
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                UsbDevice pen = manager.getDevice();
                if (device != null && pen != null && device.getDeviceName().equals(pen.getDeviceName())) {
                    disconnect(DISCONNECT_DETACHED);
                }
            } else if (UsbUtil.ACTION_USB_PERMISSION.equals(action)
                    && !intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                // A denied answer is only logged; the pen stays closed until another attach or a
                // granted answer arrives.
                Log.d("usb permission denied");
            } else {
                // Attach or granted permission: connect returns at once when the pen is already
                // open, so repeated broadcasts open it only once.
                connect();
            }
        }
    };

    private ReadingPenSDK() {
    }

    public static ReadingPenSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the application, opens the size preferences and registers the receiver; the final
     * connect picks up a pen that was plugged in before init.
     */
    public void init(Application app) {
        this.app = app;
        fileSizes = app.getSharedPreferences("reading_pen_files", Context.MODE_PRIVATE);
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbUtil.ACTION_USB_PERMISSION);
        // From API 33 a registration states whether other apps may send to it; NOT_EXPORTED limits
        // it to this app and system broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(usbReceiver, filter);
        }
        connect();
    }

    public void setPenStateListener(PenStateListener listener) {
        penStateListener = listener;
    }

    public boolean isConnect() {
        return manager.isOpened();
    }

    /**
     * Finds the pen, asks for permission when it has none (the answer comes back as a broadcast)
     * and opens it.
     */
    private synchronized void connect() {
        // Returns before init or when the pen is already open, so broadcasts that arrive twice do
        // not reopen the pen.
        if (app == null || manager.isOpened()) {
            return;
        }
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // The USB transport is set up once a device is attached.
        if (usbManager == null || usbManager.getDeviceList().isEmpty()) {
            return;
        }
        manager.setOidSdkInstance(app);
        // When getTargetDevice reports false the attempt ends quietly; the next attach broadcast
        // runs connect again.
        if (!manager.getTargetDevice()) {
            return;
        }
        if (!manager.checkPermission()) {
            // The request returns at once; the answer arrives as ACTION_USB_PERMISSION, and a
            // granted answer brings the receiver back here.
            manager.requestPermission();
            return;
        }
        manager.openDevice();
        // The listener is told only if openDevice actually opened the pen, and it gets getPenInfo,
        // which is null when the space query fails; calling it here is fine because Java monitors
        // are reentrant.
        if (manager.isOpened() && penStateListener != null) {
            penStateListener.onPenConnected(getPenInfo());
        }
    }

    private synchronized void disconnect(int code) {
        manager.deviceDetach();
        if (penStateListener != null) {
            penStateListener.onPenDisconnect(code);
        }
    }

    /**
     * {model, version, name: String; id, totalSpace, availableSpace: Long}, or null without a pen.
     */
    public synchronized Map<String, Object> getPenInfo() {
        UsbDevice device = manager.getDevice();
        Map<String, Object> space = readSpace();
        if (device == null || space == null) {
            return null;
        }
        Map<String, Object> info = new HashMap<>();
        // String.valueOf turns a missing product, version or manufacturer name into the text
        // "null" instead of a null value.
        info.put("model", String.valueOf(device.getProductName()));
        info.put("version", String.valueOf(device.getVersion()));
        info.put("name", String.valueOf(device.getManufacturerName()));
        info.put("id", (long) device.getDeviceId());
        info.put("totalSpace", space.get("totalSpace"));
        info.put("availableSpace", space.get("availableSpace"));
        return info;
    }

    /**
     * {availableSpace, occupiedSpace, totalSpace} in bytes, or null when the pen does not answer.
     */
    public synchronized Map<String, Object> readSpace() {
        // The list is read straight after getDeviceCapacity returns, so only values delivered
        // during that call count; a callback that fires later is ignored.
        final List<Float> capacity = new ArrayList<>();
        manager.getDeviceCapacity(new DeviceApiServiceManager.OnDeviceResultListener<ArrayList<Float>>() {
            @Override
            public void onSuccess(ArrayList<Float> data) {
                capacity.addAll(data);
            }

            @Override
            public void onFailure() {
            }
        });
        // Failure, no callback or fewer than two numbers all give null; index 0 holds the
        // available capacity and index 1 the total.
        if (capacity.size() < 2) {
            return null;
        }
        // Each value counts 1024 × 1024-byte units as a float, and Math.round on the double gives
        // long bytes. For example, [63.0, 64.0] gives 66,060,288 available and 67,108,864 total,
        // and 3072 gives 3,221,225,472, past the int range.
        long available = Math.round(capacity.get(0) * 1024d * 1024d);
        long total = Math.round(capacity.get(1) * 1024d * 1024d);
        Map<String, Object> space = new HashMap<>();
        space.put("availableSpace", available);
        // Occupied space is not read from the pen; it is total minus available, so 1,048,576 in
        // the example above.
        space.put("occupiedSpace", total - available);
        space.put("totalSpace", total);
        return space;
    }

    public synchronized List<Map<String, Object>> listBookFiles() {
        return listFiles(false);
    }

    public synchronized List<Map<String, Object>> listDictFiles() {
        return listFiles(true);
    }

    /**
     * [{name: String, size: Long}]; a file not written through this SDK has size 0. Null when the
     * pen does not answer.
     */
    private List<Map<String, Object>> listFiles(boolean dict) {
        final List<String> names = new ArrayList<>();
        // A one-element array serves as a flag the anonymous listener can set, because captured
        // locals must be effectively final.
        final boolean[] failed = {false};
        manager.getResourceFromDevice(new DeviceApiServiceManager.OnDeviceResultListener<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> data) {
                names.addAll(data);
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });
        // Only an explicit failure gives null; if no callback fires, names stays empty and an
        // empty list comes back.
        if (failed[0]) {
            return null;
        }
        List<Map<String, Object>> files = new ArrayList<>();
        for (String name : names) {
            // A name is kept when its being DICT_FILE matches the dict flag; for the book list
            // dict is false, so Chomp_Dict.bin is skipped and every other name is kept.
            if (DICT_FILE.equals(name) != dict) {
                continue;
            }
            Map<String, Object> file = new HashMap<>();
            file.put("name", name);
            file.put("size", fileSizes.getLong(name, 0L));
            files.add(file);
        }
        return files;
    }

    public synchronized boolean deleteBookFile(String fileName) {
        final boolean[] deleted = {false};
        // A null fileName throws from getBytes; the result is false on failure, when no callback
        // comes during the call, or when the pen answers false.
        manager.deleteResourceOnDevice(fileName.getBytes(GBK), new DeviceApiServiceManager.OnDeviceResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                deleted[0] = data;
            }

            @Override
            public void onFailure() {
            }
        });
        if (deleted[0]) {
            // The stored size is removed only after a confirmed delete, so the size map keeps the
            // entries of files still on the pen.
            fileSizes.edit().remove(fileName).apply();
        }
        return deleted[0];
    }

    public boolean deleteDictFile() {
        return deleteBookFile(DICT_FILE);
    }

    /**
     * Returns the names that were deleted.
     */
    public synchronized List<String> deleteBookFiles(List<String> fileNames) {
        List<String> deleted = new ArrayList<>();
        // Each name is deleted on its own and the results keep input order; for a.bin and nope.bin
        // on a pen holding a.bin, only a.bin comes back.
        for (String name : fileNames) {
            if (deleteBookFile(name)) {
                deleted.add(name);
            }
        }
        return deleted;
    }

    public synchronized void saveBookFile(final String fileName, String filePath, final WriteFileListener listener) {
        final byte[] data;
        try {
            // The local file is read before the connection is checked, so a missing file reports
            // ERROR_FILE even with no pen, and only a readable file can reach ERROR_NOT_CONNECTED.
            data = readFile(filePath);
        } catch (IOException e) {
            listener.onFailure(ERROR_FILE);
            return;
        }
        if (!manager.isOpened()) {
            listener.onFailure(ERROR_NOT_CONNECTED);
            return;
        }
        manager.transmitResourceToDevice(fileName.getBytes(GBK), data, new DeviceApiServiceManager.OnDeviceTransmitListener() {
            @Override
            public void onSuccess() {
                // The size is stored under the name used on the pen only after a successful
                // transfer; writing the same name again replaces it.
                fileSizes.edit().putLong(fileName, data.length).apply();
                listener.onSuccess();
            }

            @Override
            public void onFailure() {
                listener.onFailure(ERROR_TRANSFER);
            }

            @Override
            public void onProgress(int transmitLen, int allLen, int speed) {
                listener.progress(transmitLen, allLen);
            }
        });
    }

    public void saveDictFile(String filePath, WriteFileListener listener) {
        // The source file's own name is not used; the data always lands on the pen as DICT_FILE.
        saveBookFile(DICT_FILE, filePath, listener);
    }

    /**
     * Switches the pen to firmware-upgrade mode and flashes the file; progress runs over the four
     * phases (read, erase, write, compare), each a quarter of the total.
     */
    public synchronized void upgradeFirmware(String filePath, final WriteFileListener listener) {
        byte[] firmware;
        try {
            firmware = readFile(filePath);
        } catch (IOException e) {
            listener.onFailure(ERROR_FILE);
            return;
        }
        if (!manager.isOpened()) {
            listener.onFailure(ERROR_NOT_CONNECTED);
            return;
        }
        // A negative result means the pen did not enter upgrade mode, and nothing is written.
        if (manager.switchDeviceToFWUpgradeMode() < 0) {
            listener.onFailure(ERROR_TRANSFER);
            return;
        }
        manager.updateFirmware(firmware, 0, new DeviceApiServiceManager.OnDeviceProgressListener<Integer>() {
            // Starts at 0 for each upgrade and changes only on one of the four known status
            // strings; other statuses are logged and leave it as it was.
            private int phase;

            @Override
            public void onStatus(String desc) {
                Log.d("upgradeFirmware: " + desc);
                if (FW_PHASES.contains(desc)) {
                    phase = FW_PHASES.indexOf(desc);
                }
            }

            @Override
            public void onProgress(int progress, int total) {
                // Scales progress into the whole run: in phase 2 (STATUS_WRITE_DATA) at 500 of
                // 1000, the listener gets 2500 of 4000, which is 62.5%. The long cast keeps phase
                // × total from overflowing int.
                listener.progress((long) phase * total + progress, (long) FW_PHASES.size() * total);
            }

            @Override
            public void onSuccess(Integer data) {
                listener.onSuccess();
            }

            @Override
            public void onFailure() {
                listener.onFailure(ERROR_TRANSFER);
            }
        });
    }

    private static byte[] readFile(String path) throws IOException {
        // Loads the whole file into memory; a missing file or any read error comes out as
        // IOException, which callers report as ERROR_FILE.
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] data = new byte[(int) file.length()];
            file.readFully(data);
            return data;
        }
    }
}
