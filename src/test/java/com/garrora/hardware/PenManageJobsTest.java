package com.garrora.hardware;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.hardware.activity.ConnectPenActivity;
import com.garrora.hardware.activity.MemoryManageActivity;
import com.garrora.hardware.activity.PenManageActivity;
import com.garrora.hardware.activity.ResourceDownloadActivity;
import com.garrora.hardware.activity.SystemUpdateActivity;
import com.garrora.hardware.activity.T100PenManageActivity;
import com.garrora.hardware.api.model.FileInfo;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.mine.views.MineSelfView;
import com.quatetec.penstandin.StandInPen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/** The pen management screens, from the Mine tab's tool "点读笔管理" on. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's own TLS for the HTTPS-only downloads (Conscrypt breaks its EC groups)
public class PenManageJobsTest {
    /**
     * Set by tests that leave their pen plugged so unplugPen removes it afterwards; a test that
     * unplugs the pen itself either keeps it in a local or nulls this field, so the teardown does
     * not unplug twice.
     */
    private StandInPen pen;

    @Before
    public void startHost() {
        // Runs the launcher's set-up task and calls HwHelper.init only if no receiver from the pen
        // library is registered yet, since each test gets a new application.
        PenRig.hostStarted();
    }

    @After
    public void unplugPen() {
        if (pen != null) PenRig.unplug(pen);
    }

    /** The Mine tab's "my growth" panel, as MineFragment adds it, and a tap on its tool "点读笔管理". */
    private static PenManageActivity openFromMineTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineSelfView mine = new MineSelfView(host);
        host.setContentView(mine);
        idle();
        TextView tool = waitForText(mine, "点读笔管理");
        View item = tool;
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        // The screen the tap started; the cast fails if the tool opened anything else.
        return (PenManageActivity) next(host);
    }

    /** What the Mine tool calls: HwHelper.openPenManage, then the "my pen" row. */
    private static T100PenManageActivity openPen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The same entry the Mine tool uses, skipping the panel; with a pen connected, the "my
        // pen" row then leads to the T100 screen rather than the connect guide.
        HwHelper.INSTANCE.openPenManage(host);
        PenManageActivity manage = (PenManageActivity) next(host);
        manage.findViewById(R.id.item_layout).performClick();
        return (T100PenManageActivity) next(manage);
    }

    private static void tapRow(RecyclerView list, int row) {
        // Waits until the adapter holds more than row items and at least row + 1 children are laid
        // out, so getChildAt(row) is not null; for row 0 both counts must reach 1.
        waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > row && list.getChildCount() > row);
        // text_progress is the row's action view: it deletes on the memory screen and downloads on
        // the resource screen.
        list.getChildAt(row).findViewById(R.id.text_progress).performClick();
        idle();
    }

    @Test
    public void hostStartedLibraryNoticesAPluggedPen() {
        pen = PenRig.plug(true);
        assertEquals("点读笔已连接", ShadowToast.getTextOfLatestToast());
        assertTrue(DeviceManager.INSTANCE.isConnect());
    }

    @Test
    public void mineToolOpensMyPenAndWithoutAPenTheConnectGuide() {
        PenManageActivity manage = openFromMineTab();
        manage.findViewById(R.id.item_layout).performClick();
        // With no pen plugged, the same row sends the user to ConnectPenActivity instead.
        assertEquals(ConnectPenActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectGuideRefusesWithoutAPenAndCopiesTheLink() {
        ConnectPenActivity connect = (ConnectPenActivity) launch(new Intent(app(), ConnectPenActivity.class));
        connect.findViewById(R.id.bt_connect).performClick();
        assertTrue(PenRig.dialogText(connect).contains(connect.getString(R.string.no_connect_dialog_info)));
        // The refusal only shows a dialog; no screen is started.
        assertNull(shadowOf(connect).getNextStartedActivity());
        connect.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith("https://"));
    }

    @Test
    public void connectedPenShowsItsVersionAndSpace() {
        pen = PenRig.plug(true);
        T100PenManageActivity t = openPen();
        // The pen's version must be on screen before the memory text is read, so the device info
        // has arrived.
        waitForText(t.getWindow().getDecorView(), StandInPen.VERSION);
        waitFor("space", () -> ((TextView) t.findViewById(R.id.tv_memory_info)).getText().length() > 0);
        assertTrue(((TextView) t.findViewById(R.id.tv_memory_info)).getText().toString().contains("1"));
    }

    // remove device
    @Test
    public void removingTheDeviceOnlyConfirmsAndCloses() {
        pen = PenRig.plug(true);
        T100PenManageActivity t = openPen();
        t.findViewById(R.id.tv_right).performClick();
        // bt2 is the dialog's confirming button.
        PenRig.dialog(t).getMBinding().bt2.performClick();
        idle();
        assertEquals("移除设备成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(t.isFinishing());
    }

    @Test
    public void olderFirmwareOffersTheUpdateDownload() {
        pen = PenRig.plug(true);
        T100PenManageActivity t = openPen();
        waitForText(t.getWindow().getDecorView(), StandInPen.VERSION);
        t.findViewById(R.id.iv_system_arrow1).performClick();
        waitFor("update screen", () -> shadowOf(t).peekNextStartedActivity() != null);
        Intent update = shadowOf(t).getNextStartedActivity();
        assertEquals(SystemUpdateActivity.class.getName(), update.getComponent().getClassName());
        // The download link must use https and end in firmware-1.2.0.bin; the dots are escaped so
        // they match only a literal dot.
        assertTrue(update.getStringExtra("DOWNLOAD_URL").matches("https://.*firmware-1\\.2\\.0\\.bin"));
    }

    @Test
    public void firmwareIsDownloadedAndFlashedToThePen() {
        pen = PenRig.plug(true);
        T100PenManageActivity t = openPen();
        waitForText(t.getWindow().getDecorView(), StandInPen.VERSION);
        t.findViewById(R.id.iv_system_arrow1).performClick();
        waitFor("update screen", () -> shadowOf(t).peekNextStartedActivity() != null);
        SystemUpdateActivity update = (SystemUpdateActivity) next(t);
        waitFor("flashed", () -> pen.resets() > 0);
        waitFor("success dialog", () -> PenRig.dialog(update) != null);
        assertTrue(PenRig.dialogText(update).contains(update.getString(R.string.upgrade_success_dialog_info)));
    }

    @Test
    public void packageOnThePenIsListedAndDeleted() {
        StandInPen p = new StandInPen();
        // A 3072-byte file that the memory screen lists under its package title.
        p.putFile("picbook_1.bin", new byte[3072]);
        pen = PenRig.plug(p, true);
        T100PenManageActivity t = openPen();
        t.findViewById(R.id.iv_memory_arrow1).performClick();
        MemoryManageActivity memory = (MemoryManageActivity) next(t);
        waitForText(memory.getWindow().getDecorView(), "英语绘本 第一辑");
        tapRow(memory.findViewById(R.id.recyclerView), 0);
        PenRig.dialog(memory).getMBinding().bt2.performClick();
        // The confirmed delete must empty the pen before the toast is checked.
        waitFor("deleted", () -> pen.files().isEmpty());
        waitFor("toast", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadedPackageIsWrittenToThePen() {
        pen = PenRig.plug(true);
        T100PenManageActivity t = openPen();
        t.findViewById(R.id.iv_res_arrow1).performClick();
        ResourceDownloadActivity res = (ResourceDownloadActivity) next(t);
        waitForText(res.getWindow().getDecorView(), "自然拼读 Level 1");
        // The category tabs are shown next to the package list.
        assertNotNull(findText(res.getWindow().getDecorView(), "语文"));
        tapRow(res.findViewById(R.id.recyclerView), 0);
        waitFor("written", () -> pen.files().containsKey("phonics_l1_a.bin") && pen.files().containsKey("phonics_l1_b.bin"));
        // Checks that the whole file was written: its 2048 bytes reach the pen.
        assertEquals(2048, pen.files().get("phonics_l1_a.bin").length);
    }

    // the server has lost one file of the package
    @Test
    public void filesAfterAMissingOneStillReachThePen() {
        pen = PenRig.plug(true);
        ResourceDownloadActivity res = (ResourceDownloadActivity) launch(new Intent(app(), ResourceDownloadActivity.class));
        waitForText(res.getWindow().getDecorView(), "自然拼读 Level 1");
        FileInfo first = res.getAdapter().getData().get(0).getFiles().get(0);
        // Renames the first file in its URL so the server cannot serve it; the package's second
        // file must still be downloaded and written.
        first.setDownloadUrl(first.getDownloadUrl().replace("phonics_l1_a", "gone"));
        tapRow(res.findViewById(R.id.recyclerView), 0);
        waitFor("written", () -> pen.files().containsKey("phonics_l1_b.bin"));
        // The surviving file keeps its full 1024 bytes.
        assertEquals(1024, pen.files().get("phonics_l1_b.bin").length);
    }

    @Test
    public void rowMovedUpByADeleteStartsItsOwnPackage() {
        pen = PenRig.plug(true);
        ResourceDownloadActivity res = (ResourceDownloadActivity) launch(new Intent(app(), ResourceDownloadActivity.class));
        waitForText(res.getWindow().getDecorView(), "英语绘本 第一辑");
        RecyclerView list = res.findViewById(R.id.recyclerView);
        // Removing row 0 moves the second package into position 0.
        res.getAdapter().deleteItem(0);
        // The tap waits until position 0's holder exactly shows the moved package's title and no
        // layout is running, so it hits the rebound row and not the old one.
        waitFor("row moved up", () -> list.findViewHolderForAdapterPosition(0) != null && !list.isComputingLayout()
                && exactText(list.findViewHolderForAdapterPosition(0).itemView, "英语绘本 第一辑") != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_progress).performClick();
        // The moved row must download its own package (picbook_1.bin), not the deleted one's.
        waitFor("written", () -> pen.files().containsKey("picbook_1.bin"));
    }

    // space check
    @Test
    public void packageLargerThanThePenSpaceIsRefused() {
        // A pen of 1L << 20 bytes (1 MiB), too small for the package, so the space check must
        // refuse it.
        pen = PenRig.plug(new StandInPen(1L << 20), true);
        ResourceDownloadActivity res = (ResourceDownloadActivity) launch(new Intent(app(), ResourceDownloadActivity.class));
        waitForText(res.getWindow().getDecorView(), "自然拼读 Level 1");
        tapRow(res.findViewById(R.id.recyclerView), 0);
        waitFor("dialog", () -> PenRig.dialog(res) != null);
        assertTrue(PenRig.dialogText(res).contains(res.getString(R.string.pen_memory_loss_dialog_info)));
        // The refusal happens before anything is written.
        assertTrue(pen.files().isEmpty());
    }

    @Test
    public void unpluggingThePenLeadsBackToTheConnectGuide() {
        // Kept local and never stored in pen, because the test unplugs it and the teardown must
        // not unplug it again.
        StandInPen p = PenRig.plug(true);
        T100PenManageActivity t = openPen();
        PenRig.unplug(p);
        assertEquals("点读笔已断开", ShadowToast.getTextOfLatestToast());
        // Unplugging raises a dialog whose confirmation closes the screen and opens the connect
        // guide.
        PenRig.dialog(t).getMBinding().bt2.performClick();
        idle();
        assertTrue(t.isFinishing());
        assertEquals(ConnectPenActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
    }
}
