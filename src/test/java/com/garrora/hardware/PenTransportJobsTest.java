package com.garrora.hardware;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.widget.TextView;

import com.garrora.hardware.activity.MainActivity;
import com.garrora.hardware.activity.PenManageActivity;
import com.garrora.publish.book.AppTestRunner;
import com.quatetec.penstandin.StandInPen;
import com.quatetec.usbmanager.OidSdkInstance;
import com.quatetec.usbmanager.CommandModule.SNDeviceCommand;
import com.selvoto.readingpenlibrary.DeviceApiServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The pen module's SDK test page, the USB transport under the pen library, and the pen's HID reports. */
@RunWith(AppTestRunner.class)
public class PenTransportJobsTest {
    private StandInPen pen;

    @Before
    public void startHost() {
        PenRig.hostStarted();
    }

    @After
    public void unplugPen() {
        if (pen != null) PenRig.unplug(pen);
    }

    // the module's debug page, started by its explicit intent
    @Test
    public void sdkTestPageShowsThePenStateAndOpensMyPen() {
        Activity page = launch(new Intent(app(), MainActivity.class));
        pen = PenRig.plug(true);
        assertEquals("connect", ((TextView) page.findViewById(R.id.tv_info)).getText().toString());
        page.findViewById(R.id.bt2).performClick();
        assertEquals(PenManageActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        PenRig.unplug(pen);
        pen = null;
        assertEquals("disConnect", ((TextView) page.findViewById(R.id.tv_info)).getText().toString());
    }

    // once the debug page is closed, the app's own pen notices come back
    @Test
    public void closedSdkTestPageLeavesTheUnplugNotice() {
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        pen = PenRig.plug(true);
        PenRig.unplug(pen);
        pen = null;
        assertEquals("点读笔已断开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transportOpenedForTheLibraryServesEveryCaller() {
        StandInPen p = new StandInPen(64L << 20);
        p.putFile("a.bin", new byte[1 << 20]);
        pen = PenRig.plug(p, true);
        OidSdkInstance usb = OidSdkInstance.getInstance(new ContextWrapper(app()));
        assertEquals(Arrays.asList(64 << 20, 63 << 20), usb.SD_GET_CAPACITY((short) 2));
    }

    // an unplugged pen: the capacity query fails
    @Test
    public void capacityOfAnUnpluggedPenIsUnknown() {
        StandInPen p = PenRig.plug(true);
        PenRig.unplug(p);
        assertNull(OidSdkInstance.getInstance(app()).SD_GET_CAPACITY((short) 2));
    }

    @Test
    public void penReportsArriveUntilThePenIsPulled() {
        DeviceManager.INSTANCE.set_deviceInfo(null);
        pen = PenRig.plug(true);
        // the app reads the pen's info on its own thread at connect; reports are read after that
        waitFor("pen info", () -> DeviceManager.INSTANCE.get_deviceInfo() != null);
        byte[] report = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        pen.sendReport(report);
        List<byte[]> got = new CopyOnWriteArrayList<>();
        DeviceApiServiceManager.instance.readDataFromDevice(got::add);
        waitFor("report", () -> got.size() > 0);
        assertArrayEquals(report, got.get(0));
        PenRig.unplug(pen);
        pen = null;
        waitFor("failed read", () -> got.size() > 1 && Arrays.equals(new byte[]{(byte) 0xFF}, got.get(got.size() - 1)));
        DeviceApiServiceManager.instance.stopReadDataFromDevice();
    }

    @Test
    public void readingAgainLeavesOneReaderThatStopEnds() {
        DeviceManager.INSTANCE.set_deviceInfo(null);
        pen = PenRig.plug(true);
        waitFor("pen info", () -> DeviceManager.INSTANCE.get_deviceInfo() != null);
        byte[] report = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        pen.sendReport(report);
        List<byte[]> first = new CopyOnWriteArrayList<>();
        DeviceApiServiceManager.instance.readDataFromDevice(first::add);
        waitFor("report", () -> first.size() > 0);
        DeviceApiServiceManager.instance.readDataFromDevice(data -> { });
        DeviceApiServiceManager.instance.stopReadDataFromDevice();
        // these end the reads under way; a reader left running then reports a failed read every 100 ms
        pen.sendReport(report);
        pen.sendReport(report);
        PenRig.unplug(pen);
        pen = null;
        long[] last = {first.size(), System.currentTimeMillis()};
        waitFor("reads to end", () -> {
            if (first.size() != last[0]) {
                last[0] = first.size();
                last[1] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - last[1] > 500;
        });
    }

    // stopping with no read under way, or a second time
    @Test
    public void stoppingWhenNothingReadsLeavesThePenWorking() {
        DeviceManager.INSTANCE.set_deviceInfo(null);
        pen = PenRig.plug(true);
        waitFor("pen info", () -> DeviceManager.INSTANCE.get_deviceInfo() != null);
        DeviceApiServiceManager.instance.stopReadDataFromDevice();
        DeviceApiServiceManager.instance.stopReadDataFromDevice();
        assertNotNull(OidSdkInstance.getInstance(app()).SD_GET_CAPACITY((short) 2));
    }

    // an OID command of fewer than seven bytes, as its contract allows
    @Test
    public void oidCommandOfTwoBytesIsSent() {
        pen = PenRig.plug(true);
        SNDeviceCommand command = new SNDeviceCommand(StandInPen.usbManager(app()).openDevice(pen.device()));
        assertEquals(0, command.oidCmdTx(new byte[]{1, 2}, 2));
    }

    // the pen takes the file list commands but the reply naming its file is lost: the list fails rather than
    // read as an empty pen or a file without a name
    @Test
    public void fileListWhoseReplyIsLostFails() throws Exception {
        DeviceManager.INSTANCE.set_deviceInfo(null);
        StandInPen p = new StandInPen(64L << 20);
        p.putFile("a.bin", new byte[10]);
        pen = PenRig.plug(p, true);
        waitFor("pen info", () -> DeviceManager.INSTANCE.get_deviceInfo() != null);
        UsbDeviceConnection wire = StandInPen.usbManager(app()).openDevice(pen.device());
        int[] reads = new int[1];
        OidSdkInstance usb = OidSdkInstance.getInstance(app());
        Field command = OidSdkInstance.class.getDeclaredField("deviceCommand");
        command.setAccessible(true);
        // each list request reads a reply and a status; the third read is the reply for the first file
        ((SNDeviceCommand) command.get(usb)).setUsbConnection(new UsbDeviceConnection(pen.device()) {
            @Override
            public int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
                boolean in = endpoint.getDirection() == UsbConstants.USB_DIR_IN;
                return in && ++reads[0] == 3 ? -1 : wire.bulkTransfer(endpoint, buffer, length, timeout);
            }
        });
        assertTrue(usb.SD_HOST_GET_FILELIST((short) 1, (byte) 0).isEmpty());
    }
}
