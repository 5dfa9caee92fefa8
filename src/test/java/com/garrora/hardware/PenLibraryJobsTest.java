/*
 * Tests drive the ReadingPenSDK singleton against a StandInPen that PenRig plugs in, with or
 * without permission, and unplugs. They check the SDK's answers against the pen's stored files,
 * flash contents and reset count. Each test first starts the host through PenRig.hostStarted.
 */
package com.garrora.hardware;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.garrora.publish.book.AppTestRunner;
import com.quatetec.penstandin.StandInPen;
import com.quatetec.usbmanager.UsbUtil;
import com.selvoto.readingpenlibrary.ReadingPenSDK;
import com.selvoto.readingpenlibrary.WriteFileListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The pen library as the pen management app's DeviceManager uses it: ReadingPenSDK over the USB transport. */
@RunWith(AppTestRunner.class)
public class PenLibraryJobsTest {
    /**
     * The same singleton serves every test, which is why unplugPen unplugs whatever pen a test
     * left in the field.
     */
    private final ReadingPenSDK sdk = ReadingPenSDK.getInstance();
    private StandInPen pen;

    @Before
    public void startHost() {
        PenRig.hostStarted();
    }

    @After
    public void unplugPen() {
        // Tests that never store a pen here, such as the error-path test, leave it null and skip
        // the unplug.
        if (pen != null) PenRig.unplug(pen);
    }

    private static File file(int size) throws Exception {
        byte[] data = new byte[size];
        // i × 31 cast to a byte varies along the file; i = 9 gives 279, stored as 23. A shifted or
        // truncated copy therefore fails the byte comparison.
        for (int i = 0; i < size; i++) data[i] = (byte) (i * 31);
        File f = File.createTempFile("pen", ".bin");
        Files.write(f.toPath(), data);
        return f;
    }

    /**
     * Records events in call order as "written/total", "ok" or "fail code", so tests can check the
     * last event and the failure codes.
     */
    private static WriteFileListener record(List<String> events) {
        return new WriteFileListener() {
            public void progress(long written, long total) { events.add(written + "/" + total); }
            public void onSuccess() { events.add("ok"); }
            public void onFailure(int code) { events.add("fail " + code); }
        };
    }

    @Test
    public void penWithoutPermissionOpensOnceTheUserGrantsIt() {
        pen = PenRig.plug(false);
        assertFalse(sdk.isConnect());
        // Even after PenRig.permit, the SDK stays closed until the ACTION_USB_PERMISSION broadcast
        // arrives; its granted extra must be true, or the receiver only logs a denial.
        PenRig.permit(pen);
        app().sendBroadcast(new Intent(UsbUtil.ACTION_USB_PERMISSION).setPackage(app().getPackageName())
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true).putExtra(UsbManager.EXTRA_DEVICE, pen.device()));
        idle();
        assertTrue(sdk.isConnect());
    }

    // detach
    @Test
    public void unpluggedPenIsClosed() {
        // This is a local and not the field, because the test unplugs it itself and unplugPen must
        // not unplug it a second time.
        StandInPen p = PenRig.plug(true);
        assertTrue(sdk.isConnect());
        PenRig.unplug(p);
        assertFalse(sdk.isConnect());
    }

    @Test
    public void booksOnThePenAreListedByTheirChineseNames() {
        StandInPen p = new StandInPen();
        p.putFile("英语绘本.bin", new byte[10]);
        p.putFile("Chomp_Dict.bin", new byte[10]);
        pen = PenRig.plug(p, true);
        // Only Chomp_Dict.bin counts as a dictionary, so the book list holds the Chinese-named
        // file alone.
        assertEquals("英语绘本.bin", sdk.listBookFiles().get(0).get("name"));
        assertEquals(1, sdk.listBookFiles().size());
        assertEquals("Chomp_Dict.bin", sdk.listDictFiles().get(0).get("name"));
    }

    @Test
    public void bookOfThreeChunksArrivesWholeOnThePen() throws Exception {
        pen = PenRig.plug(true);
        File f = file(40000);
        List<String> events = new ArrayList<>();
        // The last event must be "ok". The listed size of 40000 comes from the SDK's preferences,
        // written after the transfer, because the pen lists names only.
        sdk.saveBookFile("英语绘本.bin", f.getPath(), record(events));
        assertEquals("ok", events.get(events.size() - 1));
        assertArrayEquals(Files.readAllBytes(f.toPath()), pen.files().get("英语绘本.bin"));
        assertEquals(40000L, sdk.listBookFiles().get(0).get("size"));
    }

    // error paths
    @Test
    public void writingAMissingFileOrWithoutAPenFails() throws Exception {
        List<String> events = new ArrayList<>();
        // The first call has a readable file but no pen, which gives ERROR_NOT_CONNECTED. The
        // second names a missing file and gets ERROR_FILE, because the file is read before the
        // connection is checked.
        sdk.saveBookFile("a.bin", file(10).getPath(), record(events));
        sdk.saveBookFile("a.bin", "/nonexistent/a.bin", record(events));
        assertEquals(Arrays.asList("fail " + ReadingPenSDK.ERROR_NOT_CONNECTED, "fail " + ReadingPenSDK.ERROR_FILE), events);
    }

    @Test
    public void deletingRemovesOnlyTheFilesThatWereThere() {
        StandInPen p = new StandInPen();
        p.putFile("a.bin", new byte[10]);
        p.putFile("b.bin", new byte[10]);
        pen = PenRig.plug(p, true);
        // nope.bin is not on the pen, so its delete fails and it is left out of the result; the
        // pen keeps only b.bin.
        assertEquals(Arrays.asList("a.bin"), sdk.deleteBookFiles(Arrays.asList("a.bin", "nope.bin")));
        assertEquals(Arrays.asList("b.bin"), new ArrayList<>(pen.files().keySet()));
    }

    @Test
    public void spaceIsTotalAndWhatTheFilesLeaveFree() {
        // 64L << 20 is 67,108,864 bytes; a 1,048,576-byte file leaves 63L << 20 available, and
        // occupied is total minus available.
        StandInPen p = new StandInPen(64L << 20);
        p.putFile("a.bin", new byte[1 << 20]);
        pen = PenRig.plug(p, true);
        Map<String, Object> space = sdk.readSpace();
        assertEquals(64L << 20, space.get("totalSpace"));
        assertEquals(63L << 20, space.get("availableSpace"));
        assertEquals(1L << 20, space.get("occupiedSpace"));
    }

    @Test
    public void firmwareIsFlashedAndThePenRestarted() throws Exception {
        pen = PenRig.plug(true);
        File f = file(10000);
        List<String> events = new ArrayList<>();
        sdk.upgradeFirmware(f.getPath(), record(events));
        assertEquals("ok", events.get(events.size() - 1));
        assertArrayEquals(Files.readAllBytes(f.toPath()), pen.flash(0, 10000));
        assertEquals(1, pen.resets());
    }

    // the flash past a smaller image
    @Test
    public void smallerFirmwareKeepsTheFlashPastIt() throws Exception {
        pen = PenRig.plug(true);
        File big = file(16384);
        List<String> events = new ArrayList<>();
        sdk.upgradeFirmware(big.getPath(), record(events));
        // The second image, of 10000 bytes, overwrites only the start of the flash; bytes 10000 to
        // 16383 of the first image, 6384 bytes, must remain.
        sdk.upgradeFirmware(file(10000).getPath(), record(events));
        assertEquals("ok", events.get(events.size() - 1));
        assertArrayEquals(Arrays.copyOfRange(Files.readAllBytes(big.toPath()), 10000, 16384), pen.flash(10000, 6384));
    }

    @Test
    public void spaceOfAThreeGigabytePenIsRead() {
        // 3L << 30 is 3,221,225,472 bytes, past the int range; available is that minus 1,048,576,
        // which is 3,220,176,896.
        StandInPen p = new StandInPen(3L << 30);
        p.putFile("a.bin", new byte[1 << 20]);
        pen = PenRig.plug(p, true);
        Map<String, Object> space = sdk.readSpace();
        assertEquals(3L << 30, space.get("totalSpace"));
        assertEquals((3L << 30) - (1 << 20), space.get("availableSpace"));
    }
}
