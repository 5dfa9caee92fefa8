// Stand-in for the reading pen (a USB device of vendor 0x0C45): it answers the Bulk-Only mass-storage commands of
// com.quatetec.usbmanager (31-byte CBW, data, 13-byte CSW) from a small in-memory file system and SPI flash.
package com.quatetec.penstandin;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The pen is listed and permitted by the platform's USB manager (under Robolectric:
 * ShadowUsbManager.addOrUpdateUsbDevice(pen.device(), true)); {@link #usbManager} wraps that manager
 * so that opening a stand-in pen gives a connection to that device, and is installed as the
 * context's USB service (ShadowContextImpl.setSystemService) before the app sees a pen.
 * {@link #plugIn} and {@link #unplug} send the attach and detach broadcasts as the system does.
 */
public final class StandInPen {
    public static final int VENDOR_ID = 0x0C45;
    public static final int PRODUCT_ID = 0x8245;
    public static final String VERSION = "1.0.7";
    private static final Charset GBK = Charset.forName("GBK");
    private static final int IDLE = 0, DATA_OUT = 1, DATA_IN = 2, STATUS = 3;
    private static final AtomicInteger ADDRESS = new AtomicInteger(16);
    /** Every pen by its device name, so any stand-in USB manager opens the pen it is asked for. */
    private static final Map<String, StandInPen> PENS = new ConcurrentHashMap<>();

    private final long totalSpace;
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final byte[] flash = new byte[1 << 20];
    private final LinkedBlockingQueue<byte[]> hidReports = new LinkedBlockingQueue<>();
    private final UsbEndpoint bulkOut = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0);
    private final UsbEndpoint bulkIn = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0);
    private final UsbEndpoint hidIn = new UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 10);
    private final UsbDevice device;
    private volatile boolean attached = true;
    private boolean firmwareMode;
    private int resets;

    // the command in progress
    private int stage = IDLE;
    private final byte[] tag = new byte[4];
    private final byte[] cb = new byte[16];
    private int expected;
    private int status;
    private ByteArrayOutputStream dataOut;
    private byte[] dataIn;
    private int dataInPos;
    // the file being uploaded (A0, A1..., A2)
    private String uploadName;
    private ByteArrayOutputStream upload;
    private int nextChunk;

    public StandInPen() {
        this(1L << 30);
    }

    /** totalSpace in bytes, below 2 GiB (the host reads it as a signed 32-bit value). */
    public StandInPen(long totalSpace) {
        this.totalSpace = totalSpace;
        Arrays.fill(flash, (byte) 0xFF);
        UsbInterface msc = new UsbInterface(0, 0, "Mass Storage", UsbConstants.USB_CLASS_MASS_STORAGE, 6, 80);
        msc.setEndpoints(new Parcelable[]{bulkOut, bulkIn});
        UsbInterface hid = new UsbInterface(1, 0, "HID", UsbConstants.USB_CLASS_HID, 0, 0);
        hid.setEndpoints(new Parcelable[]{hidIn});
        UsbConfiguration config = new UsbConfiguration(1, "pen", 0x80, 250);
        config.setInterfaces(new Parcelable[]{msc, hid});
        String name = String.format("/dev/bus/usb/001/%03d", ADDRESS.incrementAndGet());
        device = new UsbDevice.Builder(name, VENDOR_ID, PRODUCT_ID, 0, 0, 0, "Quatetec", "T100",
                VERSION, new UsbConfiguration[]{config}, "PEN0017", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "PEN0017";
                    }
                });
        PENS.put(name, this);
    }

    public UsbDevice device() {
        return device;
    }

    /** A USB manager that opens the stand-in pens and leaves listing and permissions to the context's current one. */
    public static UsbManager usbManager(Context context) {
        UsbManager current = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        return current instanceof PenUsbManager ? current : new PenUsbManager(context, current);
    }

    public void plugIn(Context context) {
        attached = true;
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    public void unplug(Context context) {
        synchronized (this) {
            attached = false;
            stage = IDLE;
            upload = null;
        }
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    public synchronized void putFile(String name, byte[] content) {
        files.put(name, content.clone());
    }

    public synchronized Map<String, byte[]> files() {
        return new LinkedHashMap<>(files);
    }

    public synchronized byte[] flash(int address, int length) {
        return Arrays.copyOfRange(flash, address, address + length);
    }

    public synchronized boolean firmwareMode() {
        return firmwareMode;
    }

    public synchronized int resets() {
        return resets;
    }

    /** Queues a 10-byte report that the pen sends on its HID endpoint (what the pen tip read). */
    public void sendReport(byte[] report) {
        hidReports.add(report.clone());
    }

    private synchronized long usedSpace() {
        long used = 0;
        for (byte[] f : files.values()) used += f.length;
        return used;
    }

    int transfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        if (!attached) return -1;
        if (endpoint.getAddress() == hidIn.getAddress()) {
            byte[] report;
            try {
                report = hidReports.poll(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return -1;
            }
            if (report == null) return -1;
            int n = Math.min(length, report.length);
            System.arraycopy(report, 0, buffer, offset, n);
            return n;
        }
        synchronized (this) {
            return endpoint.getDirection() == UsbConstants.USB_DIR_OUT ? out(buffer, offset, length) : in(buffer, offset, length);
        }
    }

    private int out(byte[] buffer, int offset, int length) {
        if (stage == DATA_OUT) {
            dataOut.write(buffer, offset, length);
            if (dataOut.size() >= expected) {
                status = executeOut(dataOut.toByteArray());
                stage = STATUS;
            }
            return length;
        }
        if (length < 31 || buffer[offset] != 0x55 || buffer[offset + 1] != 0x53 || buffer[offset + 2] != 0x42 || buffer[offset + 3] != 0x43) {
            return -1;
        }
        System.arraycopy(buffer, offset + 4, tag, 0, 4);
        expected = ByteBuffer.wrap(buffer, offset + 8, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        boolean toHost = (buffer[offset + 12] & 0x80) != 0;
        System.arraycopy(buffer, offset + 15, cb, 0, 16);
        status = 0;
        dataIn = null;
        if (expected == 0) {
            status = executeOut(new byte[0]);
            stage = STATUS;
        } else if (toHost) {
            dataIn = executeIn();
            dataInPos = 0;
            stage = dataIn == null ? STATUS : DATA_IN;
            if (dataIn == null) status = 1;
        } else {
            dataOut = new ByteArrayOutputStream();
            stage = DATA_OUT;
        }
        return length;
    }

    private int in(byte[] buffer, int offset, int length) {
        if (stage == DATA_IN) {
            int n = Math.min(length, dataIn.length - dataInPos);
            System.arraycopy(dataIn, dataInPos, buffer, offset, n);
            dataInPos += n;
            if (dataInPos >= dataIn.length) stage = STATUS;
            return n;
        }
        int residue;
        if (stage == DATA_OUT && length >= 13) {
            // the host skipped (part of) the data phase: run the command with what came
            residue = expected - dataOut.size();
            status = executeOut(dataOut.toByteArray());
        } else if (stage == STATUS && length >= 13) {
            residue = dataIn == null ? 0 : Math.max(0, expected - dataIn.length);
        } else {
            return -1;
        }
        ByteBuffer csw = ByteBuffer.allocate(13).order(ByteOrder.LITTLE_ENDIAN);
        csw.put(new byte[]{0x55, 0x53, 0x42, 0x53}).put(tag).putInt(residue).put((byte) status);
        System.arraycopy(csw.array(), 0, buffer, offset, 13);
        stage = IDLE;
        dataIn = null;
        return 13;
    }

    private int op() {
        return cb[0] == (byte) 0xF6 ? cb[1] & 0xFF : -1;
    }

    private int le16(int i) {
        return (cb[i] & 0xFF) | (cb[i + 1] & 0xFF) << 8;
    }

    private int be16(int i) {
        return (cb[i] & 0xFF) << 8 | (cb[i + 1] & 0xFF);
    }

    private int be32(int i) {
        return ByteBuffer.wrap(cb, i, 4).getInt();
    }

    /** Commands that send data to the host; null rejects the command. */
    private byte[] executeIn() {
        switch (op()) {
            case 0xA3: { // file list: count, then the name at index (1..count)
                String[] names = files.keySet().toArray(new String[0]);
                int index = le16(6);
                ByteBuffer reply = ByteBuffer.allocate(64).putShort((short) names.length);
                if (index >= 1 && index <= names.length) {
                    byte[] name = names[index - 1].getBytes(GBK);
                    int n = Math.min(name.length, 60);
                    reply.putShort((short) n).put(name, 0, n);
                }
                return reply.array();
            }
            case 0xA5: // capacity: total and free bytes
                return ByteBuffer.allocate(8).putInt((int) totalSpace).putInt((int) (totalSpace - usedSpace())).array();
            case 0x00: // MP tool: answers 01 only in firmware-upgrade mode
                return firmwareMode ? new byte[]{1, 1} : new byte[]{0, 0};
            case 0x01: // flash status: 00 = ready
                return new byte[]{0};
            case 0x05: { // flash read of count LBAs at address
                int address = be32(3), size = be16(7) * 512;
                byte[] data = new byte[size];
                Arrays.fill(data, (byte) 0xFF);
                if (address >= 0 && address < flash.length) {
                    System.arraycopy(flash, address, data, 0, Math.min(size, flash.length - address));
                }
                return data;
            }
            default:
                return null;
        }
    }

    /** Commands without data or with data from the host; returns the CSW status. */
    private int executeOut(byte[] data) {
        switch (op()) {
            case 0xA0: { // open a file for writing
                int n = Math.min(le16(2), data.length);
                if (n == 0) return 1;
                uploadName = new String(data, 0, n, GBK);
                upload = new ByteArrayOutputStream();
                nextChunk = 0;
                return 0;
            }
            case 0xA1: { // one chunk of the open file
                if (upload == null || (cb[5] & 0xFF) != (nextChunk & 0xFF)) return 1;
                byte[] old = files.get(uploadName);
                if (usedSpace() - (old == null ? 0 : old.length) + upload.size() + data.length > totalSpace) return 1;
                upload.write(data, 0, Math.min(le16(2), data.length));
                nextChunk++;
                return 0;
            }
            case 0xA2: { // close the file: 4-byte total length
                if (upload == null || data.length < 4 || ByteBuffer.wrap(data).getInt() != upload.size()) return 1;
                files.put(uploadName, upload.toByteArray());
                upload = null;
                return 0;
            }
            case 0xA4: { // delete a file
                int n = Math.min(le16(2), data.length);
                return files.remove(new String(data, 0, n, GBK)) != null ? 0 : 1;
            }
            case 0x06: { // flash write (NOR: bits only go from 1 to 0)
                int address = be32(3);
                for (int i = 0; i < data.length && address + i < flash.length; i++) flash[address + i] &= data[i];
                return address >= 0 && address < flash.length ? 0 : 1;
            }
            case 0x15: { // erase the 4 KiB sector at an LBA
                int address = be16(3) * 512;
                if (address >= flash.length) return 1;
                Arrays.fill(flash, address, Math.min(address + 4096, flash.length), (byte) 0xFF);
                return 0;
            }
            case 0x16: // flash write status
                return 0;
            case 0x84: // switch to firmware-upgrade mode
                firmwareMode = true;
                return 0;
            case 0x81: // reset
                firmwareMode = false;
                resets++;
                return 0;
            default:
                return 1;
        }
    }

    private final class PenConnection extends UsbDeviceConnection {
        private boolean open = true;

        PenConnection() {
            super(device);
        }

        /**
         * This stub ignores both the interface and force, and succeeds whenever the pen is
         * attached; Android claims the given interface on the device and can fail, for example for
         * an interface the device lacks.
         */
        @Override
        public boolean claimInterface(UsbInterface intf, boolean force) {
            return open && attached;
        }

        @Override
        public boolean releaseInterface(UsbInterface intf) {
            return open;
        }

        @Override
        public void close() {
            open = false;
        }

        @Override
        public int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }

        /**
         * This stub does not check offset and length against the buffer; Android's bulkTransfer
         * throws IllegalArgumentException when they run past it.
         */
        @Override
        public int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            return open ? transfer(endpoint, buffer, offset, length, timeout) : -1;
        }

        /**
         * This stub moves no data and leaves the buffer untouched, yet reports all length bytes as
         * done; Android sends the request over endpoint zero and returns the bytes actually moved,
         * or a negative value on failure.
         */
        @Override
        public int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
            return open && attached ? length : -1;
        }

        @Override
        public int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int offset, int length, int timeout) {
            return open && attached ? length : -1;
        }
    }

    private static final class PenUsbManager extends UsbManager {
        private final UsbManager platform;

        PenUsbManager(Context context, UsbManager platform) {
            super(context, null);
            this.platform = platform;
        }

        @Override
        public HashMap<String, UsbDevice> getDeviceList() {
            return platform.getDeviceList();
        }

        @Override
        public boolean hasPermission(UsbDevice usbDevice) {
            return platform.hasPermission(usbDevice);
        }

        @Override
        public void requestPermission(UsbDevice usbDevice, PendingIntent pi) {
            platform.requestPermission(usbDevice, pi);
        }

        @Override
        public UsbDeviceConnection openDevice(UsbDevice usbDevice) {
            StandInPen pen = PENS.get(usbDevice.getDeviceName());
            if (pen == null) return platform.openDevice(usbDevice);
            return pen.attached && platform.hasPermission(usbDevice) ? pen.new PenConnection() : null;
        }
    }
}
