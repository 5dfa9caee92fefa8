/*
 * Wraps the inherited USB access in a process-wide singleton that passes device commands to one
 * SNDeviceCommand and adds a firmware flashing routine. openDevice must succeed first: it gives
 * the open connection and the MSC endpoints to the command object, and every later call goes
 * through that object. updateFW works on the flash in 4096-byte sectors in four phases: read,
 * erase, write and compare. It reports each phase through the optional FwUpdateStatusCallback and
 * returns either the last driver result or one of the negative failure codes declared here. The SD
 * card helpers turn raw byte replies into capacities and file names.
 */
package com.quatetec.usbmanager;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.util.Log;

import com.quatetec.usbmanager.CommandModule.SNDeviceCommand;

import java.util.ArrayList;
import java.util.Arrays;

public class OidSdkInstance extends UsbUtil {
    /**
     * updateFW returns the negative constants as failure codes; the positive STATUS_ constants are
     * only passed to onStatus to mark which phase has started.
     */
    public static final int ERASE_FAIL = -3;//擦除失败
    public static final int FLASH_READ_FAIL = -2;//读取失败
    public static final int STATUS_ERASE_DATA = 102;//开始擦除
    public static final int STATUS_READ = 101;//获取读取状态,可以查询是否正常
    public static final int MP_TOOL_FAIL = -1;//mptool 没反应
    public static final int GET_FLASH_STATUS_FAIL = -4;//获取FLash 状态
    /**
     * Flash is addressed in 512-byte LBAs, so one 4096-byte sector spans 4096 / 512 = 8 LBAs. That
     * quotient is the count passed to every sector read and write, and it is the step of the erase
     * loop.
     */
    private static final int DF_LBA_BASE = 512;
    private static final int DF_FLASH_SECTOR_SIZE = 4096;
    private static final String ID = "OidSdkInstance";
    /**
     * Set once by getInstance and then shared by every caller in the process.
     */
    private static volatile OidSdkInstance instance;

    /**
     * Every device command goes through this one object, which gets its connection and endpoints
     * from openDevice.
     */
    private SNDeviceCommand deviceCommand;

    public static final int STATUS_WRITE_DATA = 103;//开始下载将要写入Flash的数据
    public static final int STATUS_COMPARE_DATA = 104;//比较写入的数据是否正确
    public static final int FLASH_WRITE_FAIL = -5;//Flash 写入失败
    public static final int CHECKD_DATA_FAIL = -6;//写入的数据校驗失敗
    /**
     * Optional; while it is null, status and progress are dropped. It is invoked on whatever
     * thread runs updateFW.
     */
    FwUpdateStatusCallback mFwUpdateStatusCallback;
    private boolean mShowFwUpdateLog = false;

    private OidSdkInstance(Context context) {
        super(context);
        deviceCommand = new SNDeviceCommand();
    }

    /**
     * Double-checked creation locked on UsbUtil.class, the same lock the base class uses for its
     * own singleton. The context is used only on the first call, and later arguments are ignored.
     */
    public static OidSdkInstance getInstance(Context context) {
        if (instance == null) {
            synchronized (UsbUtil.class) {
                if (instance == null) {
                    instance = new OidSdkInstance(context);
                }
            }
        }
        return instance;
    }

    public interface FwUpdateStatusCallback {
        void onStatus(int status);

        /**
         * pos and total use the unit of the current phase: bytes for read, write and compare, and
         * LBAs counted from the first erased one for erase.
         */
        void onProgress(int pos, int total);
    }

    private void callbackFwStatus(int status) {
        if (mFwUpdateStatusCallback != null) {
            mFwUpdateStatusCallback.onStatus(status);
        }
    }

    private void callbackPos(int pos, int total) {
        if (mFwUpdateStatusCallback != null) {
            mFwUpdateStatusCallback.onProgress(pos, total);
        }
    }

    public void showFWUpdateLog(boolean show) {
        mShowFwUpdateLog = show;
    }

    public void setFWStatusCallback(FwUpdateStatusCallback callback) {
        this.mFwUpdateStatusCallback = callback;
    }

    @Override
    public boolean openDevice(UsbDevice device) {
        // The base class returns true whenever the connection opens, even if no mass storage
        // interface was found, so the MSC endpoints can still be null here; updateFW checks for
        // this.
        boolean status = super.openDevice(device);
        Log.d(ID, "openDevice: status:" + status);
        if (status) {
            // The connection is handed over first and the MSC endpoints are selected next, so
            // commands issued after a successful open go over the mass storage bulk pipes.
            deviceCommand.setUsbConnection(super.getUsbConnection());
            changeMSCMode();
        }

        return status;
    }

    /**
     * 设置当前连接的设备为MSC模式
     */
    public void changeMSCMode() {
        deviceCommand.setMscEndPoint(super.getInMSCEndpoint(), super.getOutMSCEndpoint());
    }

    /**
     * 设置当前连接的设备为HID模式
     */
    public void changeHIDMode() {
        // Only the receiving side switches to the HID IN endpoint; the sending side stays on the
        // MSC OUT endpoint.
        deviceCommand.setMscEndPoint(super.getInHIDEndpoint(), super.getOutMSCEndpoint());
    }

    @Override
    public UsbDevice getConnectDevice(int vid, int pid, boolean isALL) {
        return super.getConnectDevice(vid, pid, isALL);
    }

    @Override
    public boolean hasPermission(UsbDevice device) {
        return super.hasPermission(device);
    }

    @Override
    public void closeDevice() {
        super.closeDevice();
    }

    @Override
    public void requestPermission(UsbDevice device) {
        super.requestPermission(device);
    }

    protected void mem7320Read(int addr, byte data_len, SNDeviceCommand.SNDeviceCommandCallback callback) {
        deviceCommand.mem7320Read(addr, data_len, callback);
    }

    @SuppressWarnings("UnusedReturnValue")
    protected int mem7320Write(int offset, int len) {
        return deviceCommand.mem7320Write(offset, len);
    }

    protected int mem7320RecordStart() {
        return deviceCommand.mem7320RecordStart();
    }

    protected int oidCmdIdxPlay(int index, byte type) {
        return deviceCommand.oidCmdIdxPlay(index, type);
    }

    protected int oidCmdTx(byte[] data_buf, int data_len) {
        return deviceCommand.oidCmdTx(data_buf, data_len);
    }


    protected int oidSysParamSet(short set_id, byte item_id, short data, byte data_len) {
        return deviceCommand.oidSysParamSet(set_id, item_id, data, data_len);
    }

    /**
     * 获取SD 卡容量
     *
     * @return 总容量与剩余容量, 失败返回null
     */
    @SuppressWarnings("UnusedReturnValue")
    public ArrayList<Integer> SD_GET_CAPACITY(short index) {
        byte[] data = deviceCommand.SD_GET_CAPACITY(index);
        ArrayList<Integer> capacitys = new ArrayList<>();
        /*总容量*/
        int capacity;
        /*剩余容量*/
        int frontSpace;

        // A first reply byte of 0xFF marks a failed query and yields null instead of a list.
        if (data[0] == (byte) 0xFF) return null;
        StringBuilder capacityHex = new StringBuilder();

        // Each byte becomes two hex digits, zero-padded, so the reply 00 00 10 00 00 00 08 00
        // becomes the string 0000100000000800.
        for (byte d : data) {
            String s;
            s = Integer.toHexString(d & 0xFF);
            if (s.length() == 1) {
                s = "0" + s;
            }
            capacityHex.append(s);
        }

        // The first four bytes are read big-endian as the total and the next four as the free
        // space: 00001000 gives 4096 and 00000800 gives 2048. The reply must hold at least eight
        // bytes. Both are unsigned, so from 2 GiB up the int holds them with the sign bit set.
        capacity = (int) Long.parseLong(capacityHex.substring(0, 8), 16);
        frontSpace = (int) Long.parseLong(capacityHex.substring(8, 16), 16);

        capacitys.add(capacity);
        capacitys.add(frontSpace);

        return capacitys;
    }


    /**
     * 读取回传的数据用来判断cmd 是否执行成功
     */
    @SuppressWarnings("UnusedReturnValue")
    public byte[] readData() {
        return deviceCommand.readData();
    }

    /**
     * 删除 SD 卡中的某个文件
     *
     * @param mode      删除模式
     * @param file_name 需要删除的文件的名字
     */
    @SuppressWarnings("UnusedReturnValue")
    public int SD_DEL_FILE(short nameLength, byte mode, byte[] file_name) {
        return deviceCommand.SD_DEL_FILE(nameLength, mode, file_name);
    }


    /**
     * 读取SD中的文件列表
     *
     * @return 返回文件名组成的数组 读取失败则返回空数组
     */
    public ArrayList<byte[]> SD_HOST_GET_FILELIST(short type, byte mode) {
        // Index 1 is requested first only to learn the file count. A reply of exactly one 0xFF
        // byte, to this or to any later request, means failure and gives an empty list.
        byte[] byteArray = deviceCommand.SD_HOST_GET_FILELIST(type, mode, (short) 1);
        ArrayList<byte[]> data = new ArrayList<>();
        if (Arrays.equals(byteArray, new byte[]{(byte) 0xFF}))
            return data;//失败返回空数组
        int fileCount;
        int fileNameLength;

        byte[] byteTemp = new byte[2];
        System.arraycopy(byteArray, 0, byteTemp, 0, 2);
        // The count is the first two bytes big-endian. For example, 00 03 means three files, so
        // indexes 1 to 3 are fetched in the loop and index 1 is requested twice.
        fileCount = (byteTemp[0] & 0xFF) << 8 | (byteTemp[1] & 0xFF);
        // An empty card gives a list with the single entry {0}, which lets callers tell it apart
        // from a failure, which gives an empty list.
        if (fileCount == 0) {
            data.add(new byte[]{0});
            return data;
        }

        for (int i = 1; i < fileCount + 1; i++) {
            byteArray = deviceCommand.SD_HOST_GET_FILELIST(type, mode, (short) (i));
            Log.d(ID, "SD_HOST_GET_FILELIST: byteArray: " + Arrays.toString(byteArray));
            if (Arrays.equals(byteArray, new byte[]{(byte) 0xFF}))
                return new ArrayList<>();//失败返回空数组

            // In each per-file reply, bytes 2 and 3 hold the name length big-endian and the name
            // starts at byte 4; for example, 00 05 is followed by five name bytes.
            byteTemp = new byte[2];
            System.arraycopy(byteArray, 2, byteTemp, 0, 2);
            fileNameLength = (byteTemp[0] & 0xFF) << 8 | (byteTemp[1] & 0xFF);

            int val = 4;
            byteTemp = new byte[fileNameLength];
            Log.d(ID, "SD_HOST_GET_FILELIST: byteArray: " + Arrays.toString(byteArray));
            Log.d(ID, "SD_HOST_GET_FILELIST: fileNameInByte: " + Arrays.toString(byteTemp));
            Log.d(ID, "SD_HOST_GET_FILELIST: fileNameLength: " + fileNameLength);

            System.arraycopy(byteArray, val, byteTemp, 0, fileNameLength);
            // Names are kept as raw bytes; no character decoding happens here.
            data.add(byteTemp);
        }
        return data;
    }

    /**
     * 打开并准备要传输到SD 的文件
     *
     * @param name 文件名字
     */
    @SuppressWarnings("UnusedReturnValue")
    public int SD_HOST_TX_FILE(short nameLength, byte type, byte[] name) {
        return deviceCommand.SD_HOST_TX_FILE(nameLength, type, name);
    }


    @SuppressWarnings("UnusedReturnValue")
    public int SD_HOST_TX_DATA(short length, byte type, byte index,
                               byte[] data) {
        return deviceCommand.SD_HOST_TX_DATA(length, type, index, data);
    }

    /**
     * 关闭传输文件
     */
    @SuppressWarnings("UnusedReturnValue")
    public int SD_HOST_TX_END(byte index, byte[] data
    ) {
        return deviceCommand.SD_HOST_TX_END(index, data);
    }

    @SuppressWarnings("UnusedReturnValue")
    public int oidSwitchToFWUpgrade(
    ) {
        return deviceCommand.oidSwitchToFWUpgrade();
    }

    /**
     * 模组复位
     */
    @SuppressWarnings("UnusedReturnValue")
    public int deviceReset(
    ) {
        return deviceCommand.NVIC_SYS_RST();
    }


    //选定好了新的固件,传进来实现FW烧入工作
    public int updateFW(byte[] fw, int addr) {
        // Without both MSC bulk endpoints no flash command has a pipe, so the method returns -1,
        // the same value as MP_TOOL_FAIL, before touching the device.
        if (getInMSCEndpoint()==null||getOutMSCEndpoint()==null){
            return  -1;
        }

        byte[] mptool = new byte[13];
        showFWUpdateLog("MP_tool addr=" + addr);
        int res;

        // The MP_tool exchange must pass before any flash access; its 13-byte reply is only
        // logged.
        res = deviceCommand.MP_tool(mptool);
        Log.d(ID, "updateFW: mptool:" + Arrays.toString(mptool));
        Log.d(ID, "updateFW: res:" + res);
        if (res < 0) return MP_TOOL_FAIL;//MP_tool失败
        showFWUpdateLog("MP_tool Pass");

        // The image is rounded up to whole sectors. For example, 10000 bytes is 2 full sectors
        // plus a remainder, so sectorcount is 3 and the span that is read, written and compared is
        // 12288 bytes.
        int sectorcount = fw.length / DF_FLASH_SECTOR_SIZE;
        if (fw.length % DF_FLASH_SECTOR_SIZE != 0) {
            sectorcount++;
        }
        byte[] dataInSector = new byte[DF_FLASH_SECTOR_SIZE];

        // Its result is only logged and never checked.
        res = deviceCommand.SPI_FLASH_WRITE_STATUS((byte) 0);

        showFWUpdateLog("SPI_FLASH_WRITE_STATUS =" + res);
        //先备份至该Sector结束
        int verify_addr = addr;

        int verify_size = (sectorcount) * DF_FLASH_SECTOR_SIZE;
        int fw_content_pos = 0;
        byte[] backup = new byte[verify_size];

        callbackFwStatus(STATUS_READ);
        showFWUpdateLog("SPI_FLASH_AUTO_READ ");
        // Reads the whole span starting at addr into backup, one sector per pass, with the buffer
        // prefilled with 0xFF. The read result is checked only after progress is reported, so a
        // failing read still advances the callback before FLASH_READ_FAIL is returned.
        while (verify_addr < addr + verify_size) {
            Arrays.fill(dataInSector, (byte) 0xff);
            res = deviceCommand.SPI_FLASH_AUTO_READ(verify_addr, (short) (DF_FLASH_SECTOR_SIZE / DF_LBA_BASE), dataInSector);

            System.arraycopy(dataInSector, 0, backup,
                    fw_content_pos, DF_FLASH_SECTOR_SIZE);
            callbackPos(fw_content_pos, verify_size);
            verify_addr += DF_FLASH_SECTOR_SIZE;

            fw_content_pos += DF_FLASH_SECTOR_SIZE;
            if (res < 0) return FLASH_READ_FAIL;
        }

        int startSector, endSector;
        endSector = 0;
        //获取起始的Sector 和结束的 Sector
        int front_addr = (addr / DF_FLASH_SECTOR_SIZE) * DF_FLASH_SECTOR_SIZE;
        startSector = front_addr / DF_LBA_BASE;

        // back_addr is the start of the sector holding the image's end. With addr 8448 and 10000
        // bytes it is 16384, which is LBA 32. It is replaced below whenever backupLength is not
        // zero.
        int back_addr = (addr + fw.length) / DF_FLASH_SECTOR_SIZE * DF_FLASH_SECTOR_SIZE;
        endSector = back_addr / DF_LBA_BASE;
        byte[] backupdata = null;
        int backupLength = 2 * DF_FLASH_SECTOR_SIZE;

        // backupLength is how many bytes from front_addr are reread and erased. An unaligned image
        // of at least one sector gets its whole sectors plus two, so 10000 bytes gives 8192 + 8192
        // = 16384. A smaller unaligned image keeps the default of two sectors. An aligned image of
        // one sector or more gets 0 at a sector-aligned addr, which leaves endSector at back_addr,
        // and its length plus one sector otherwise, and an empty image gets one sector.
        if (((fw.length % DF_FLASH_SECTOR_SIZE)) != 0) {
            if (fw.length >= DF_FLASH_SECTOR_SIZE) {
                backupLength = (fw.length / DF_FLASH_SECTOR_SIZE) * DF_FLASH_SECTOR_SIZE + 2 * DF_FLASH_SECTOR_SIZE;
            }
        } else {
            if (fw.length >= DF_FLASH_SECTOR_SIZE) {
                backupLength = addr % DF_FLASH_SECTOR_SIZE == 0 ? 0 : fw.length + DF_FLASH_SECTOR_SIZE;
            } else {
                backupLength = DF_FLASH_SECTOR_SIZE;
            }
        }
        /*1 判断备份大小*/
        if (backupLength != 0) {
            backupdata = new byte[backupLength];
            // endSector becomes the LBA just past the covered area: 16384 / 512 + 16 = 48, so the
            // erase covers LBAs 16 to 47, which is bytes 8192 to 24575.
            endSector = (backupLength / DF_LBA_BASE) + startSector;
        }
//通过扇区位置计算出回写地址
        if (backupLength != 0) {
            int startaddr = front_addr;
            int endaddr = front_addr + backupLength;

            // Rereads the area about to be erased into backupdata, one sector per pass, at each
            // sector's offset from front_addr.
            while (startaddr < endaddr) {
                Arrays.fill(dataInSector, (byte) 0);
                res = deviceCommand.SPI_FLASH_AUTO_READ(startaddr, (short) (DF_FLASH_SECTOR_SIZE / DF_LBA_BASE), dataInSector);
                /*从起始地址写入扇区*/
                System.arraycopy(dataInSector, 0, backupdata, startaddr - front_addr, DF_FLASH_SECTOR_SIZE);
                startaddr += DF_FLASH_SECTOR_SIZE;
            }
        }


        //扇区擦除
        callbackFwStatus(STATUS_ERASE_DATA);
        showFWUpdateLog("SPI_FLASH_SECTOR_ERASE ");
        // Steps by 8 LBAs, one 4096-byte sector per erase; the example erases at LBAs 16, 24, 32
        // and 40. Progress in this phase counts LBAs from startSector.
        for (int i = startSector; i < endSector; i += 8) {

            res = deviceCommand.SPI_FLASH_SECTOR_ERASE((short) i);
            callbackPos(i - startSector, endSector - startSector);
            if (res < 0) {
                return ERASE_FAIL;
            }
            //延时等待擦除成功
            while (true) {
                byte[] outputs = new byte[1];
                res = deviceCommand.GET_SPI_FLASH_STATUS(outputs);
                if (res < 0) return GET_FLASH_STATUS_FAIL; // 获取Flash 状态
                if (outputs[0] != 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }

            }
        }
        showFWUpdateLog("SPI_FLASH_SECTOR_ERASE Pass");
        // Restores the saved bytes around the image; the image area stays erased for the writes below.
        if (backupLength != 0) {
            Arrays.fill(backupdata, addr - front_addr, addr - front_addr + fw.length, (byte) 0xff);
            for (int pos = 0; pos < backupLength; pos += DF_FLASH_SECTOR_SIZE) {
                res = deviceCommand.SPI_FLASH_AUTO_WRITE(front_addr + pos,
                        DF_FLASH_SECTOR_SIZE / DF_LBA_BASE, Arrays.copyOfRange(backupdata, pos, pos + DF_FLASH_SECTOR_SIZE));
                if (res < 0) return FLASH_WRITE_FAIL;
            }
        }
        //          完成擦除工作==================================== end
        //准备要写入的数据
        byte[] data = new byte[DF_FLASH_SECTOR_SIZE];
        // fw_write records exactly what was sent for each chunk, so the compare checks against the
        // merged data rather than against fw alone.
        byte[] fw_write = new byte[verify_size];
        fw_content_pos = 0;
        verify_addr = addr;

        //开始写入======================================================
        callbackFwStatus(STATUS_WRITE_DATA);

        showFWUpdateLog("SPI_FLASH_AUTO_WRITE ");
        // Writes chunks the size of one sector starting at the caller's addr, which need not be
        // sector aligned. addr advances while verify_addr keeps the start: with 10000 bytes at
        // 8448 the chunks start at 8448, 12544 and 16640.
        while (addr < fw.length + verify_addr) {
            // The last chunk is short; in the example 10000 - 8192 = 1808 bytes remain. The flash
            // there is read first, those bytes are laid over the front of the buffer, and all 4096
            // bytes are written, so the rest keeps whatever the read returned.
            if ((addr - verify_addr) + DF_FLASH_SECTOR_SIZE > fw.length) {

                //小于一个扇区 补全扇区 片区大小为 DF_FLASH_SECTOR_SIZE
                //先读出来数据 合并到dataInsector[] 然后写入
                res = deviceCommand.SPI_FLASH_AUTO_READ(addr, (short) (DF_FLASH_SECTOR_SIZE / DF_LBA_BASE), dataInSector);

                if (res < 0) return FLASH_READ_FAIL;
                System.arraycopy(fw, addr - verify_addr,
                        dataInSector, 0, fw.length - (addr - verify_addr));
                // 写入的新数据合并完成
                res = deviceCommand.SPI_FLASH_AUTO_WRITE(addr,
                        DF_FLASH_SECTOR_SIZE / DF_LBA_BASE, dataInSector);

                if (res < 0) return FLASH_WRITE_FAIL;

                System.arraycopy(dataInSector, 0, fw_write, fw_content_pos, DF_FLASH_SECTOR_SIZE);
            } else {
                //整个扇区写入
                System.arraycopy(fw, addr - verify_addr, data, 0, DF_FLASH_SECTOR_SIZE);
                // For a full chunk, the 4096 image bytes go out unchanged and the same bytes are
                // recorded in fw_write.
                res = deviceCommand.SPI_FLASH_AUTO_WRITE(addr,
                        DF_FLASH_SECTOR_SIZE / DF_LBA_BASE, data);
                if (res < 0) return FLASH_WRITE_FAIL;
                System.arraycopy(fw, addr - verify_addr,
                        fw_write, fw_content_pos, DF_FLASH_SECTOR_SIZE);

            }
            callbackPos(fw_content_pos, verify_size);

            addr += DF_FLASH_SECTOR_SIZE;
            fw_content_pos += DF_FLASH_SECTOR_SIZE;
        }
        showFWUpdateLog("SPI_FLASH_AUTO_WRITE Pass");

        callbackFwStatus(STATUS_COMPARE_DATA);
        showFWUpdateLog("SPI_FLASH_AUTO_Compare  1");
        // addr goes back to the start so the compare reads the very chunks just written.
        addr = verify_addr;

        verify_size = (sectorcount) * DF_FLASH_SECTOR_SIZE;
        fw_content_pos = 0;
        byte[] verify = new byte[verify_size];


        // Reads back the same chunk addresses into verify, zeroing the buffer before each read.
        while (addr < fw.length + verify_addr) {
            Arrays.fill(dataInSector, (byte) 0);
            res = deviceCommand.SPI_FLASH_AUTO_READ(addr, (short) (DF_FLASH_SECTOR_SIZE / DF_LBA_BASE), dataInSector);
            if (res < 0) return FLASH_READ_FAIL;

            System.arraycopy(dataInSector, 0, verify,
                    fw_content_pos, DF_FLASH_SECTOR_SIZE);
            callbackPos(fw_content_pos, verify_size);
            addr += DF_FLASH_SECTOR_SIZE;
            fw_content_pos += DF_FLASH_SECTOR_SIZE;
        }

        showFWUpdateLog("SPI_FLASH_AUTO_Compare 2");
        // Compares byte for byte over the whole rounded span, and the first mismatch returns
        // CHECKD_DATA_FAIL. A short image's padded tail is included because fw_write holds the
        // merged sector.
        for (int i = 0; i < verify_size; i++) {
            if ((fw_write[i]) != verify[i]) {
                return CHECKD_DATA_FAIL;
            }
        }
        showFWUpdateLog("SPI_FLASH_AUTO_Compare pass");

        // On success this is the last read-back result, already checked to be non-negative. For an
        // empty image no chunk is processed, so res is still the SPI_FLASH_WRITE_STATUS result.
        return res;
    }

    /**
     * Messages reach logcat only after showFWUpdateLog(true) has been called.
     */
    private void showFWUpdateLog(String msg) {
        if (mShowFwUpdateLog) Log.d(ID, msg);
    }
}
