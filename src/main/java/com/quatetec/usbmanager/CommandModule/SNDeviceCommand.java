/*
 * Drives a USB device with two kinds of exchange. The first is report-style control transfers,
 * where command bytes go out behind REPORT_ID and a reply is read back. The second is
 * wrapper-style bulk exchanges, where a 31-byte command wrapper from getCWBuffer goes out on the
 * OUT endpoint, an optional data phase follows, and CSWReturn reads and checks the 13-byte status.
 * Every transfer goes through the single Command held in mCommand: a method first stores its
 * transfer info there and then calls write, read or bulkWrite, so calls on one instance must not
 * overlap. The connection must be set by the constructor or setUsbConnection before any command,
 * and setMscEndPoint must supply the endpoints before any bulk one. Failures surface as negative
 * ints, the one-byte array {0xFF}, or a callback with success false.
 */
package com.quatetec.usbmanager.CommandModule;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Quatetec device command class for use with Quatetec device command
 */
public class SNDeviceCommand {
    public static final String TAG = SNDeviceCommand.class.getSimpleName();
    /**
     * Passed as the timeout of every control and bulk transfer this class sets up; it is static,
     * so all instances share it.
     */
    private static int DEFAULT_TIMEOUT = 5000;

    /**
     * Result hook for the asynchronous commands: success false always comes with a null buffer,
     * while true carries either the payload mem7320Read assembled or the buffer of the transfer
     * info that Command reports back.
     */
    public interface SNDeviceCommandCallback {
        void didReceiveData(boolean success, byte[] receiveBuffer);
    }

    /**
     * Used here only to test for null before control commands; the transfers themselves go through
     * mCommand, which is rebuilt whenever the connection is set.
     */
    private UsbDeviceConnection connection;
    /**
     * Shared transfer object: each command stores its transfer info here and then triggers it, so
     * two commands on one instance must not run at once, including the worker thread started by
     * mem7320Read.
     */
    private Command mCommand;
    /**
     * Tag seed for command wrappers; getCWBuffer writes mtag + 1, so while this stays 0 each
     * wrapper carries tag 1.
     */
    private int mtag = 0;
    /**
     * Block size for the SPI flash auto read and write: the wrapper announces it and the loops
     * move it as 4096 / 512 = 8 pieces.
     */
    private int MAX_TRANS_BUF_SIZE = 4096;
    /**
     * Returned by MP_tool when neither of the first two reply bytes is 1.
     */
    private int MP_TOOL_ERROR = -2;
    /**
     * Results of checkCSWStatus for status byte 1 and for any other nonzero status; CSWReturn
     * turns both into -1.
     */
    private int CSW_ERROR = -1;
    private int CSW_PHASE_ERROR = -2;
    /**
     * Direction byte of the wrapper: 0x00 when the host sends a payload or none, 0x80 (bit 7 set)
     * when the device is to return data.
     */
    private final static byte BULK_TRANSFER_OUT = (byte) 0x00;
    private final static byte BULK_TRANSFER_IN = (byte) 0x80;
    /**
     * Sub-operation codes placed in byte 1 of the 16-byte command block, after the 0xF6 lead byte
     * that the SD methods write into byte 0.
     */
    private enum QUATETEC_OP_CODE {
        SD_HOST_TX_FILE((byte) 0xA0),
        SD_HOST_TX_DATA((byte) 0xA1),
        SD_HOST_TX_END((byte) 0xA2),
        SD_HOST_GET_FILELIST((byte) 0xA3),
        SD_DEL_FILE((byte) 0xA4),
        SD_GET_CAPACITY((byte) 0xA5);

        public final byte opCode;

        private QUATETEC_OP_CODE(byte opCode) {
            this.opCode = opCode;
        }
    }
    /**
     * Bulk endpoints for the wrapper exchanges; null until setMscEndPoint runs, and the bulk
     * methods go ahead with them either way, so set them before any SD, SPI or firmware command.
     */
    private UsbEndpoint mOutMSCEndpoint = null;
    private UsbEndpoint mInMSCEndpoint = null;

    /**
     * Prefix byte put at index 0 of every control-transfer buffer, ahead of the command bytes.
     */
    private byte REPORT_ID = 1;


    /**
     * Leaves connection and mCommand null; control commands then log and return early, but bulk
     * commands need setUsbConnection first.
     */
    public SNDeviceCommand() {}

    public SNDeviceCommand(UsbDeviceConnection connection) {
        this.connection = connection;
        mCommand = new Command(connection);
    }

    /**
     * Swaps in a new connection and a new Command bound to it; endpoints already given to
     * setMscEndPoint are kept.
     */
    public void setUsbConnection(UsbDeviceConnection connection){
        this.connection = connection;
        mCommand = new Command(connection);
    }
    /**
     * The arguments come in the order in, then out.
     */
    public void setMscEndPoint(UsbEndpoint in, UsbEndpoint out){
        Log.d(TAG, "setMscEndPoint ");
        mOutMSCEndpoint = out;
        mInMSCEndpoint = in;
    }
    /**
     * Writes a read request as a control report and reads a 9-byte reply; when the reply's first
     * byte is 0x01, it collects byteCount * 4 bytes on a new thread. Failures before that point
     * call back on the calling thread, later ones on the worker thread, and with a null connection
     * the callback is never called.
     */
    public void mem7320Read(int memoryAddress, byte byteCount, SNDeviceCommandCallback callback) {
        if (this.connection == null) {
            Log.d(TAG, "Usb device connection is null");
            return;
        }

        //1 4 byte: start address
        // ex:0x20007FC0 -> AA BB CC DD
        //2 1 byte: count
        // ex:0x04
        final byte[] command = new byte[9];
        // OP code
        command[0] = Command.eAPCmd_7320MemRead;

        // Memory start address
        command[1] = (byte) (memoryAddress & 0x000000FF);
        // The address goes out least significant byte first: 0x20007FC0 gives C0 7F 00 20 in bytes
        // 1 to 4.
        command[2] = (byte) ((memoryAddress >> 8) & 0x000000FF);
        command[3] = (byte) ((memoryAddress >> 16) & 0x000000FF);
        command[4] = (byte) ((memoryAddress >> 24) & 0x000000FF);

        // Byte count
        command[5] = byteCount;

        // The report buffer is one byte longer than the command: index 0 holds REPORT_ID and
        // indexes 1 to 9 hold the 9 command bytes.
        byte[] buffer = new byte[10];
        buffer[0] = REPORT_ID;
        System.arraycopy(command, 0, buffer, 1, command.length);

        UsbControlTransferInfo transferInfo = new UsbControlTransferInfo();
        // The same control setup is repeated by every report-style method here; only the buffer
        // and its length change.
        transferInfo.requestType = UsbConstants.USB_TYPE_CLASS | 0x21;
        transferInfo.request = 0x09;
        transferInfo.value = 0x0201;
        transferInfo.index = 0x0001;
        transferInfo.buffer = buffer;
        transferInfo.length = buffer.length;
        transferInfo.timeout = DEFAULT_TIMEOUT;
        this.mCommand.setControlTransferInfo(transferInfo);
        // A negative result from write or read counts as failure; any other value lets the
        // sequence go on.
        int writeResult = this.mCommand.write();
        if(writeResult < 0) {
            callback.didReceiveData(false, null);
            return;
        }

        // The first reply is 9 bytes long; only its first byte is checked, to decide whether the
        // data phase follows.
        byte[] readBuffer = new byte[9];
        writeResult = this.mCommand.read(readBuffer);
        if(writeResult < 0) {
            callback.didReceiveData(false, null);
            return;
        }

        // Enter second read section
        if(readBuffer[0] == 0x01) {
            // The data phase runs off the calling thread, so mem7320Read returns before the
            // callback fires, and that callback runs on this worker thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Remaining byte count: each unit of byteCount is 4 bytes
                    int bytesReturnedByte = byteCount * 4;
                    // Example: byteCount 20 expects 80 bytes; the first 64-byte read is kept whole
                    // (80 >= 64), leaving 16, and the second copies only 16 of its bytes, ending
                    // at 0. byteCount 0 skips the loop with this value still -1, so failure is
                    // reported, and byteCount must stay 1 to 127 to keep the array size positive.
                    int bytesReturned = -1;
                    int offset = 0;
                    byte transfer[] = new byte[bytesReturnedByte];
                    byte[] transferReadBuffer = new byte[64];

                    // Each pass reads one report of up to 64 bytes into the scratch buffer.
                    while (bytesReturnedByte > 0) {
                        bytesReturned = mCommand.read(transferReadBuffer);
                        if(bytesReturned < 0) {
                            break;
                        }

                        // For the last, partial report only the remaining count is copied, so its
                        // trailing bytes are dropped and the count ends exactly at 0.
                        if(bytesReturnedByte >= 64) {
                            System.arraycopy(transferReadBuffer, 0, transfer, offset, bytesReturned);
                            offset += bytesReturned;
                            // Decrease remaining byte count
                            bytesReturnedByte -= bytesReturned;
                        } else {
                            System.arraycopy(transferReadBuffer, 0, transfer, offset, bytesReturnedByte);
                            offset += bytesReturnedByte;
                            bytesReturnedByte -= bytesReturnedByte;
                        }
                    }

                    // A failed read anywhere in the loop leaves bytesReturned negative, and the
                    // partial payload is discarded.
                    if(bytesReturned < 0) {
                        callback.didReceiveData(false, null);
                    } else {
                        callback.didReceiveData(true, transfer);
                    }
                }
            }).start();
        } else {
            // Any first reply byte other than 0x01 means no data phase is started.
            callback.didReceiveData(false, null);
        }
    }

    /**
     * Sends a report whose bytes after REPORT_ID are all zero, then reads a 9-byte reply and
     * returns its byte 5, or the negative transfer result.
     */
    public int mem7320Write(int memoryAddress, int byteCount) {
        if (this.connection == null) {
            Log.d(TAG, "Usb device connection is null");
            return -1;
        }

        UsbControlTransferInfo transferInfo = new UsbControlTransferInfo();
        transferInfo.requestType = UsbConstants.USB_TYPE_CLASS | 0x21;
        transferInfo.request = 0x09;
        transferInfo.value = 0x0201;
        transferInfo.index = 0x0001;

        final byte[] write = {};


        byte[] buffer = new byte[10];
        buffer[0] = REPORT_ID;
        System.arraycopy(write, 0, buffer, 1, write.length);

        transferInfo.buffer = buffer;
        transferInfo.length = buffer.length;
        transferInfo.timeout = DEFAULT_TIMEOUT;
        this.mCommand.setControlTransferInfo(transferInfo);
        int writeResult = this.mCommand.write();
        if(writeResult < 0) {
            return writeResult;
        }

        byte[] readBuffer = new byte[9];
        writeResult = this.mCommand.read(readBuffer);
        if(writeResult < 0) {
            return writeResult;
        }
        // Byte 5 is returned sign-extended, so a reply byte of 0xFF comes back as -1, the same
        // value as the null-connection result.
        return readBuffer[5];
    }

    /**
     * Sends the record-start opcode with the other 8 command bytes zero and returns byte 1 of the
     * 9-byte reply; only the read result is checked, and the write result is ignored.
     */
    public int mem7320RecordStart() {
        if (this.connection == null) {
            Log.d(TAG, "Usb device connection is null");
            return -1;
        }
        final byte[] command = new byte[9];
        // OP code
        command[0] = Command.eAPCmd_RecStart;

        byte[] buffer = new byte[10];
        buffer[0] = REPORT_ID;
        System.arraycopy(command, 0, buffer, 1, command.length);

        UsbControlTransferInfo transferInfo = new UsbControlTransferInfo();
        transferInfo.requestType = UsbConstants.USB_TYPE_CLASS| 0x21;
        transferInfo.request = 0x09;
        transferInfo.value = 0x0201;
        transferInfo.index = 0x0001;
        transferInfo.buffer = buffer;
        transferInfo.length = buffer.length;
        transferInfo.timeout = DEFAULT_TIMEOUT;
        this.mCommand.setControlTransferInfo(transferInfo);
        this.mCommand.write();
        byte[] cmd = new byte[9];
        int readResult = this.mCommand.read(cmd);
        if(readResult < 0) {
            return readResult;
        }
        return cmd[1];
    }

    /**
     * Sends the index-play opcode with cmdId little-endian in bytes 1 to 4 and extraMode in byte
     * 5, then returns reply byte 1; like mem7320RecordStart, it checks only the read.
     */
    public int oidCmdIdxPlay(int cmdId, byte extraMode) {
        if (this.connection == null) {
            Log.d(TAG, "Usb device connection is null");
            return -1;
        }
        final byte[] command = new byte[9];
        // OP code
        command[0] = Command.eAPCmd_OidIdxPlay;

        // Command index
        command[1] = (byte) (cmdId & 0x000000FF);
        // cmdId 0x00000102 is sent as 02 01 00 00.
        command[2] = (byte) ((cmdId >> 8) & 0x000000FF);
        command[3] = (byte) ((cmdId >> 16) & 0x000000FF);
        command[4] = (byte) ((cmdId >> 24) & 0x000000FF);

        command[5] = extraMode;

        byte[] buffer = new byte[10];
        buffer[0] = REPORT_ID;
        System.arraycopy(command, 0, buffer, 1, command.length);

        UsbControlTransferInfo transferInfo = new UsbControlTransferInfo();
        transferInfo.requestType = UsbConstants.USB_TYPE_CLASS | 0x21;
        transferInfo.request = 0x09;
        transferInfo.value = 0x0201;
        transferInfo.index = 0x0001;
        transferInfo.buffer = buffer;
        transferInfo.length = buffer.length;
        transferInfo.timeout = DEFAULT_TIMEOUT;
        this.mCommand.setControlTransferInfo(transferInfo);
        this.mCommand.write();
        byte[] cmd = new byte[9];
        int readResult = this.mCommand.read(cmd);
        if(readResult < 0) {
            return readResult;
        }
        // Reply byte 1 is returned as a signed byte, so values 0x80 to 0xFF come back negative,
        // the same sign as transfer errors.
        return cmd[1];
    }

    /*
     * cmdData: data array, Input length must be less or equal than 7
     * numberToRead： data length, length of cmdData
     */
    public int oidCmdTx(byte[] cmdData, int numberToRead) {
        if (this.connection == null) {
            Log.d(TAG, "Usb device connection is null");
            return -1;
        }

        // The 9-byte command has room for 8 bytes after the opcode, but input is capped at 7;
        // numberToRead must also be non-negative and no larger than cmdData, or the copy throws.
        if (numberToRead > 7) {
            Log.d(TAG, "No more than 7 bytes from input data");
            return -1;
        }

        final byte[] command = new byte[9];

        // OP code
        command[0] = Command.eAPCmd_OidCmdTx;

        // The payload starts at byte 1, right after the opcode; unused bytes stay zero.
        System.arraycopy(cmdData, 0, command, 1, numberToRead);
        byte[] buffer = new byte[10];
        buffer[0] = REPORT_ID;
        System.arraycopy(command, 0, buffer, 1, command.length);

        UsbControlTransferInfo transferInfo = new UsbControlTransferInfo();
        transferInfo.requestType = UsbConstants.USB_TYPE_CLASS | 0x21;
        transferInfo.request = 0x09;
        transferInfo.value = 0x0201;
        transferInfo.index = 0x0001;

        transferInfo.buffer = buffer;
        transferInfo.length = buffer.length;
        transferInfo.timeout = DEFAULT_TIMEOUT;

        this.mCommand.setControlTransferInfo(transferInfo);
        int writeResult =  this.mCommand.write();
        if(writeResult < 0) {
            return writeResult;
        }

        byte[] cmd = new byte[9];
        int readResult = this.mCommand.read(cmd);
        if(readResult < 0) {
            return readResult;
        }
        return cmd[1];
    }

    /**
     * setMode and value go out little-endian around the one-byte paramId: setMode 0x0102, paramId
     * 5, value 0x0304 and extraByte 9 give 02 01 05 04 03 09 in bytes 1 to 6.
     */
    public int oidSysParamSet(short setMode, byte paramId, short value, byte extraByte) {
        if (this.connection == null) {
            Log.d(TAG, "Usb device connection is null");
            return -1;
        }
        final byte[] command = new byte[9];

        // OP code
        command[0] = Command.eAPCmd_SysParamSet;

        command[1] = (byte) (setMode & 0x00FF);
        command[2] = (byte) ((setMode >> 8) & 0x00FF);
        command[3] = paramId;
        command[4] = (byte) (value & 0x00FF);
        command[5] = (byte) ((value >> 8) & 0x00FF);
        command[6] = extraByte;

        byte[] buffer = new byte[10];
        buffer[0] = REPORT_ID;
        System.arraycopy(command, 0, buffer, 1, command.length);

        UsbControlTransferInfo transferInfo = new UsbControlTransferInfo();
        transferInfo.requestType = UsbConstants.USB_TYPE_CLASS | 0x21;
        transferInfo.request = 0x09;
        transferInfo.value = 0x0201;
        transferInfo.index = 0x0001;

        transferInfo.buffer = buffer;
        transferInfo.length = buffer.length;
        transferInfo.timeout = DEFAULT_TIMEOUT;
        this.mCommand.setControlTransferInfo(transferInfo);

        int writeResult =  this.mCommand.write();
        if(writeResult < 0) {
            return writeResult;
        }
        byte[] cmd = new byte[9];
        int readResult = this.mCommand.read(cmd);
        if(readResult < 0) {
            return readResult;
        }
        return cmd[1];

    }

    /**
     * Unlike mem7320Read, this reports a null connection through the callback. The reply comes
     * back through the callback form of Command.read, and on success the reported transfer info's
     * buffer is handed over unchanged.
     */
    public void oidParamRead(int paramId, SNDeviceCommandCallback callback) {
        if (this.connection == null) {
            Log.d(TAG, "Usb device connection is null");
            callback.didReceiveData(false, null);
            return;
        }

        final byte[] command = new byte[9];

        // OP code
        command[0] = Command.eAPCmd_OidParamRead;

        // Parameter id
        command[1] = (byte) (paramId & 0x000000FF);
        // paramId is sent little-endian in bytes 1 to 4.
        command[2] = (byte) ((paramId >> 8) & 0x000000FF);
        command[3] = (byte) ((paramId >> 16) & 0x000000FF);
        command[4] = (byte) ((paramId >> 24) & 0x000000FF);

        byte[] buffer = new byte[10];
        buffer[0] = REPORT_ID;
        System.arraycopy(command, 0, buffer, 1, command.length);

        UsbControlTransferInfo transferInfo = new UsbControlTransferInfo();
        transferInfo.requestType = UsbConstants.USB_TYPE_CLASS | 0x21;
        transferInfo.request = 0x09;
        transferInfo.value = 0x0201;
        transferInfo.index = 0x0001;

        transferInfo.buffer = buffer;
        transferInfo.length = buffer.length;
        transferInfo.timeout = DEFAULT_TIMEOUT;
        this.mCommand.setControlTransferInfo(transferInfo);

        int writeResult = this.mCommand.write();
        if(writeResult < 0) {
            callback.didReceiveData(false, null);
        } else {
            // The transferInfo parameter below is the one Command reports back; it hides the local
            // variable of the same name.
            this.mCommand.read(new Command.CommandCallback() {
                @Override
                public void didReceiveData(int receivedByteCount, UsbControlTransferInfo transferInfo) {
                    if(receivedByteCount < 0) {
                        callback.didReceiveData(false, null);
                    } else {
                        callback.didReceiveData(true, transferInfo.buffer);
                    }
                }
            });
        }
    }

    /**
     * Sends the caller's bytes unchanged after REPORT_ID, then reads the reply through the
     * callback form of read. The transfer length comes from readCount rather than the buffer size:
     * an 8-byte customCommand with readCount 8 gives a 9-byte buffer and a length of 9.
     */
    public void snReadCmd(byte[] customCommand, int readCount, SNDeviceCommandCallback callback) {
        if (this.connection == null) {
            Log.d(TAG, "Usb device connection is null");
            callback.didReceiveData(false, null);
            return;
        }

        if (customCommand == null) {
            Log.d(TAG, "customCommand buffer is null");
            callback.didReceiveData(false, null);
            return;
        }

        byte[] buffer = new byte[customCommand.length + 1];
        buffer[0] = REPORT_ID;
        System.arraycopy(customCommand, 0, buffer, 1, customCommand.length);

        UsbControlTransferInfo transferInfo = new UsbControlTransferInfo();
        transferInfo.requestType = UsbConstants.USB_TYPE_CLASS | 0x21;
        transferInfo.request = 0x09;
        transferInfo.value = 0x0201;
        transferInfo.index = 0x0001;

        transferInfo.buffer = buffer;
        // The + 1 counts the REPORT_ID byte.
        transferInfo.length = readCount + 1;
        transferInfo.timeout = DEFAULT_TIMEOUT;
        this.mCommand.setControlTransferInfo(transferInfo);

        int writeResult =  this.mCommand.write();
        if(writeResult < 0) {
            callback.didReceiveData(false, null);
        } else {
            this.mCommand.read(new Command.CommandCallback() {
                @Override
                public void didReceiveData(int receivedByteCount, UsbControlTransferInfo transferInfo) {
                    if(receivedByteCount < 0) {
                        callback.didReceiveData(false, null);
                    } else {
                        callback.didReceiveData(true, transferInfo.buffer);
                    }
                }
            });
        }
    }

    /**
     * Synchronous variant: sends customCommand after REPORT_ID and returns the write result
     * directly, with no reply read.
     */
    public int snWriteCmd(byte[] customCommand, int readCount) {
        if (this.connection == null) {
            Log.d(TAG, "Usb device connection is null");
            return -1;
        }

        if (customCommand == null) {
            Log.d(TAG, "customCommand buffer is null");
            return -1;
        }

        byte[] buffer = new byte[customCommand.length + 1];
        buffer[0] = REPORT_ID;
        System.arraycopy(customCommand, 0, buffer, 1, customCommand.length);

        UsbControlTransferInfo transferInfo = new UsbControlTransferInfo();
        transferInfo.requestType = UsbConstants.USB_TYPE_CLASS | 0x21;
        transferInfo.request = 0x09;
        transferInfo.value = 0x0201;
        transferInfo.index = 0x0001;

        transferInfo.buffer = buffer;
        transferInfo.length = readCount + 1;
        transferInfo.timeout = DEFAULT_TIMEOUT;
        this.mCommand.setControlTransferInfo(transferInfo);

        return this.mCommand.write();
    }

    /**
     * Callback variant: the write itself reports through Command's callback, and on success the
     * buffer held in the reported transfer info is passed back.
     */
    public void snWriteCmd(byte[] customCommand, int readCount, SNDeviceCommandCallback callback) {
        if (this.connection == null) {
            Log.d(TAG, "Usb device connection is null");
            callback.didReceiveData(false, null);
            return;
        }

        if (customCommand == null) {
            Log.d(TAG, "customCommand buffer is null");
            callback.didReceiveData(false, null);
            return;
        }

        byte[] buffer = new byte[customCommand.length + 1];
        buffer[0] = REPORT_ID;
        System.arraycopy(customCommand, 0, buffer, 1, customCommand.length);

        UsbControlTransferInfo transferInfo = new UsbControlTransferInfo();
        transferInfo.requestType = UsbConstants.USB_TYPE_CLASS | 0x21;
        transferInfo.request = 0x09;
        transferInfo.value = 0x0201;
        transferInfo.index = 0x0001;

        transferInfo.buffer = buffer;
        transferInfo.length = readCount + 1;
        transferInfo.timeout = DEFAULT_TIMEOUT;
        this.mCommand.setControlTransferInfo(transferInfo);

        this.mCommand.write(new Command.CommandCallback() {
            @Override
            public void didReceiveData(int receivedByteCount, UsbControlTransferInfo transferInfo) {
                if(receivedByteCount < 0) {
                    callback.didReceiveData(false, null);
                } else {
                    callback.didReceiveData(true, transferInfo.buffer);
                }
            }
        });
    }

    /**
     * Asks for capacity over the wrapper protocol: a wrapper announcing 8 incoming bytes, a
     * 13-byte read, then a status read whose outcome is not used. Returns the 13 bytes read, or
     * the one-byte array {0xFF} when either of the first two transfers fails, so the two outcomes
     * differ in length.
     */
    public byte[] SD_GET_CAPACITY(short dwFileStartIdx) {

        byte[] byCmdBuf = new byte[16];
        // OP code
        byCmdBuf[0] = (byte) 0xF6;
        byCmdBuf[1] = QUATETEC_OP_CODE.SD_GET_CAPACITY.opCode;
        // dwFileStartIdx goes into bytes 2 and 3, low byte first: 0x0102 gives 02 01.
        byte[] intToByte = shortToByte(dwFileStartIdx);
        byCmdBuf[2] = intToByte[0];
        byCmdBuf[3] = intToByte[1];

        // The wrapper announces 8 data bytes from the device, while the read below asks for 13.
        byte[] buffer = getCWBuffer(mtag, 8, BULK_TRANSFER_IN, (byte) 0, (byte) 16, byCmdBuf);

        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.buffer = buffer;
        bulkTransferInfo.length = buffer.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        int status = this.mCommand.bulkWrite();
        if(status < 0) {
            Log.e(TAG, "SD_GET_CAPACITY: 第一次通信, 写，反馈结果为-1");
            return new byte[]{ (byte) 0xFF };
        }

        byte[] readBuffer = new byte[13];

        // This bulkWrite is aimed at the IN endpoint with readBuffer as its target, and that
        // buffer is what the method returns.
        UsbBulkTransferInfo bulkReadTransferInfo = new UsbBulkTransferInfo();
        bulkReadTransferInfo.endpoint = mInMSCEndpoint;
        bulkReadTransferInfo.buffer = readBuffer;
        bulkReadTransferInfo.length = readBuffer.length;
        bulkReadTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkReadTransferInfo);

        status = this.mCommand.bulkWrite();
        if(status < 0) {
            Log.e(TAG, "SD_GET_CAPACITY: 第二次通信, 结果为-1");
            return new byte[]{ (byte) 0xFF };
        }


        if (Arrays.equals(readBuffer, new byte[0])) {
            Log.e(TAG, "");
            return new byte[]{ (byte) 0xFF };
        } else {
            // The status wrapper is read to finish the exchange, but neither its result nor its
            // contents affect the return value.
            byte[] csw = new byte[13];

            UsbBulkTransferInfo statusBulkReadTransferInfo = new UsbBulkTransferInfo();
            statusBulkReadTransferInfo.endpoint = mInMSCEndpoint;
            statusBulkReadTransferInfo.buffer = csw;
            statusBulkReadTransferInfo.length = csw.length;
            statusBulkReadTransferInfo.timeout = DEFAULT_TIMEOUT;
            mCommand.setBulkTransferInfo(statusBulkReadTransferInfo);

            this.mCommand.bulkWrite();

            return readBuffer;
        }
    }

    /**
     * Fetches one 64-byte file-list block: a wrapper announcing 64 incoming bytes, a 64-byte read,
     * then the status read, whose result is ignored. Returns the block, or {0xFF} when the wrapper
     * or data transfer fails.
     */
    public byte[] SD_HOST_GET_FILELIST(short dwFileStartIdx, byte flag, short intM) {

        byte[] byCmdBuf = new byte[16];
        // OP code
        byCmdBuf[0] = (byte) 0xF6;
        byCmdBuf[1] = QUATETEC_OP_CODE.SD_HOST_GET_FILELIST.opCode;
        // byIdx
        byte[] intToByte = shortToByte(dwFileStartIdx);
        byCmdBuf[2] = intToByte[0];
        byCmdBuf[3] = intToByte[1];

        // Layout after the two lead bytes: index low and high in 2 and 3, flag in 4, a reserved 0
        // in 5, intM low and high in 6 and 7; bytes 8 to 15 stay zero.
        byCmdBuf[4] = flag;

        // byReserve, 00
        byCmdBuf[5] = (byte) 0x00;

        byte[] intToByte2 = shortToByte(intM);
        byCmdBuf[6] = intToByte2[0];
        byCmdBuf[7] = intToByte2[1];

        byte[] buffer = getCWBuffer(mtag, 64, BULK_TRANSFER_IN, (byte) 0, (byte) 16, byCmdBuf);
        
        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.buffer = buffer;
        bulkTransferInfo.length = buffer.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        int status = this.mCommand.bulkWrite();
        if(status < 0) {
            return new byte[]{ (byte) 0xFF };
        }

        byte[] readBuffer = new byte[64];

        UsbBulkTransferInfo bulkReadTransferInfo = new UsbBulkTransferInfo();
        bulkReadTransferInfo.endpoint = mInMSCEndpoint;
        bulkReadTransferInfo.buffer = readBuffer;
        bulkReadTransferInfo.length = readBuffer.length;
        bulkReadTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkReadTransferInfo);

        status = this.mCommand.bulkWrite();
        if(status < 0) {
            return new byte[]{ (byte) 0xFF };
        }

        // Logging only; neither branch changes readBuffer.
        try {
            Log.d(TAG, "SD_HOST_GET_FILELIST: readBuffer: " + Arrays.toString(readBuffer));
            Log.d(TAG, "SD_HOST_GET_FILELIST: 读取所获得的数据 readBuffer: " + new String(readBuffer, ""));
        } catch (UnsupportedEncodingException e) {
            Log.d(TAG, "SD_HOST_GET_FILELIST: 读取所获得的数据 readBuffer: " +new String(readBuffer));
        }
    
        // The status wrapper is read off the IN endpoint here, but its status byte is not
        // examined.
        byte[] csw = new byte[13];

        UsbBulkTransferInfo statusBulkReadTransferInfo = new UsbBulkTransferInfo();
        statusBulkReadTransferInfo.endpoint = mInMSCEndpoint;
        statusBulkReadTransferInfo.buffer = csw;
        statusBulkReadTransferInfo.length = csw.length;
        statusBulkReadTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(statusBulkReadTransferInfo);

        this.mCommand.bulkWrite();

        int compareIndex = 4;
        byte[] compareF = new byte[compareIndex];
        System.arraycopy(readBuffer, 0, compareF, 0, compareIndex);
        if (Arrays.equals(compareF, new byte[0])) {
            Log.d(TAG, "SD_HOST_GET_FILELIST: 读取到错误的返回信息");
            return new byte[]{ (byte) 0xFF };
        } else {
            return readBuffer;
        }
    }

    /**
     * Ends a transfer: a wrapper announcing theEndOfTheData.length outgoing bytes, that data sent
     * in 4-byte pieces, then the checked status read. Returns -1 on any failed transfer or failed
     * status, otherwise the status read's result.
     */
    public int SD_HOST_TX_END(byte flag, byte[] theEndOfTheData) {

        byte[] byCmdBuf = new byte[16];
        // OP code
        byCmdBuf[0] = (byte) 0xF6;
        byCmdBuf[1] = QUATETEC_OP_CODE.SD_HOST_TX_END.opCode;

        // byIdx byCmdBuf[2]byCmdBuf[3]
        byCmdBuf[4] = flag;

        // Bytes 2 and 3 stay zero here, and the announced length is the full array that
        // sendDataToDevice sends below.
        byte[] buffer = getCWBuffer(mtag, theEndOfTheData.length, BULK_TRANSFER_OUT, (byte) 0, (byte) 16, byCmdBuf);

        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.buffer = buffer;
        bulkTransferInfo.length = buffer.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        int status = this.mCommand.bulkWrite();
        if(status < 0) {
            return -1;
        }

        // With 4-byte pieces, a 10-byte tail goes out as 4, 4 and 2 bytes; an empty array sends
        // nothing, sendDataToDevice then returns -1, and so does this method.
        status = this.sendDataToDevice(theEndOfTheData, 4);
        if(status < 0) {
            return -1;
        }


        return CSWReturn();
    }

    /*
     *  dwFileStartIdx： The length of data to be sent
     *  sendData: the data which wants to send
     */
    public int SD_HOST_TX_DATA(short dwFileStartIdx, byte flag, byte flag2, byte[] sendData) {
        // dwFileStartIdx serves three roles: it fills bytes 2 and 3, it is the length announced in
        // the wrapper, and it sets the piece size, capped at 0x4000.
        byte[] byCmdBuf = new byte[16];
        // OP code
        byCmdBuf[0] = (byte) 0xF6;
        byCmdBuf[1] = QUATETEC_OP_CODE.SD_HOST_TX_DATA.opCode;
        byte[] intToByte = shortToByte(dwFileStartIdx);
        byCmdBuf[2] = intToByte[0];
        byCmdBuf[3] = intToByte[1];


        // flag and flag2 fill bytes 4 and 5.
        byCmdBuf[4] = flag;
        byCmdBuf[5] = flag2;

        byte[] buffer = getCWBuffer(mtag, dwFileStartIdx, BULK_TRANSFER_OUT, (byte) 0, (byte) 16, byCmdBuf);

        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.buffer = buffer;
        bulkTransferInfo.length = buffer.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        int status = this.mCommand.bulkWrite();
        if(status < 0) {
            return -1;
        }

        // Example: dwFileStartIdx 0x0200 announces 512 bytes and sends sendData in 512-byte
        // pieces; 0x5000 announces 20480 bytes but sends them in 16384-byte pieces. The pieces
        // cover all of sendData, whatever its length.
        status = this.sendDataToDevice(sendData,dwFileStartIdx >= 0x4000 ? 0x4000 : dwFileStartIdx );
        if(status < 0) {
            return -1;
        }

        return CSWReturn();
    }

    /**
     * Sends a whole file payload: a wrapper announcing sendData.length outgoing bytes, the payload
     * in a single piece, then the checked status read.
     */
    public int SD_HOST_TX_FILE(short dwFileStartIdx, byte flag, byte[] sendData) {

        byte[] byCmdBuf = new byte[16];
        // OP code
        byCmdBuf[0] = (byte) 0xF6;
        byCmdBuf[1] = QUATETEC_OP_CODE.SD_HOST_TX_FILE.opCode;
        byte[] intToByte = shortToByte(dwFileStartIdx);
        byCmdBuf[2] = intToByte[0];
        byCmdBuf[3] = intToByte[1];


        byCmdBuf[4] = flag;

        // A null OUT endpoint is only logged; the transfers still run with it.
        if (mOutMSCEndpoint == null) {
            Log.d(TAG, "mOutMSCEndpoint ====== null");
        }
        byte[] buffer = getCWBuffer(mtag, sendData.length, BULK_TRANSFER_OUT, (byte) 0, (byte) 16, byCmdBuf);

        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.buffer = buffer;
        bulkTransferInfo.length = buffer.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        int status = this.mCommand.bulkWrite();
        if(status < 0) {
            return -1;
        }

        status = this.sendDataToDevice(sendData, sendData.length);
        if(status < 0) {
            return -1;
        }

        return CSWReturn();
    }

    /**
     * Splits data into consecutive pieces of dataLength bytes, the last one possibly shorter, and
     * sends each as its own bulk transfer on the OUT endpoint, stopping at the first negative
     * result. Returns the last transfer's result, or -1 when data is empty; dataLength must be
     * positive for the loop to advance.
     */
    private int sendDataToDevice(byte[] data, int dataLength) {
        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;

        int status = -1;
        // Example: 10 bytes with dataLength 4 are sent from offsets 0, 4 and 8 with lengths 4, 4
        // and 2.
        for(int i = 0; i < data.length; i += dataLength) {
            byte[] tempData = null;
            int toWrite = 0;
            if(data.length - i >= dataLength){
                tempData = new byte[dataLength];
                toWrite = dataLength;
            } else {
                tempData = new byte[data.length - i];
                toWrite = data.length - i;
            }

            // Each piece is copied into its own array and sent from index 0.
            System.arraycopy(data, i, tempData,0, toWrite);
            bulkTransferInfo.buffer = tempData;
            bulkTransferInfo.length = toWrite;
            mCommand.setBulkTransferInfo(bulkTransferInfo);

            status = this.mCommand.bulkWrite();
            if(status < 0) {
                return -1;
            }
        }
        return status;
    }

    /**
     * Sends the firmware-upgrade switch as a 13-byte command (lead byte, then 0x84) in a wrapper
     * announcing 2 outgoing bytes, then goes straight to the checked status read with no payload
     * step.
     */
    public int oidSwitchToFWUpgrade() {
        if (this.connection == null) {
            Log.d(TAG, "Usb device connection is null");
            return -1;
        }

        byte[] byCmdBuf = new byte[13];
        // OP code
        byCmdBuf[0] = (byte) 0xF6;
        byCmdBuf[1] = (byte) 0x84;

        // The command length field is 13 here, so getCWBuffer leaves the last 3 of the 31 bytes
        // zero.
        byte[] buffer = getCWBuffer(mtag, 2, BULK_TRANSFER_OUT, (byte) 0, (byte) 13, byCmdBuf);

        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.buffer = buffer;
        bulkTransferInfo.length = buffer.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);
        Log.d("oidSwitchToFWUpgrade", "oidSwitchToFWUpgrade: info: " + bulkTransferInfo);
        int status = this.mCommand.bulkWrite();
        Log.d("oidSwitchToFWUpgrade", status + "");
        if(status < 0) {
            return -1;
        }

        return CSWReturn();
    }

    /**
     * Same shape with a zero data length: wrapper, then status, where -1 means either one failed.
     * Unlike oidSwitchToFWUpgrade, it does not test the connection.
     */
    public int NVIC_SYS_RST() {
        byte[] byCmdBuf = new byte[13];
        // OP code
        byCmdBuf[0] = (byte) 0xF6;
        byCmdBuf[1] = (byte) 0x81;

        byte[] buffer = getCWBuffer(mtag, 0, BULK_TRANSFER_OUT, (byte) 0, (byte) 13, byCmdBuf);

        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.buffer = buffer;
        bulkTransferInfo.length = buffer.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        int status = this.mCommand.bulkWrite();
        if(status < 0) {
            return -1;
        }

        return CSWReturn();
    }

    /**
     * Runs a query whose 2-byte answer lands in MP_IN: a wrapper announcing 2 incoming bytes, a
     * read into MP_IN on the IN endpoint, then the checked status read. MP_IN needs at least 2
     * elements, and MP_TOOL_ERROR is returned before the status read when neither of its first two
     * bytes is 1.
     */
    public int MP_tool(byte[] MP_IN) {
        byte[] byCmdBuf = new byte[16];
        // OP code
        byCmdBuf[0] = (byte) 0xF6;
        byCmdBuf[1] = (byte) 0x0;

        byte[] buffer = getCWBuffer(mtag, 2, BULK_TRANSFER_IN, (byte) 0, (byte) 16, byCmdBuf);

        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.buffer = buffer;
        bulkTransferInfo.length = buffer.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        Log.d(TAG, "after cbw mCommand.setBulkTransferInfo(info) MP_tool: " + Arrays.toString(MP_IN));
        int writeRes = this.mCommand.bulkWrite();
        if(writeRes < 0) {
            return -1;
        } else {
            Log.d(TAG, "MP_tool: res 1: " + writeRes);
        }

        // The same transfer info object is reused, now pointed at the IN endpoint and the caller's
        // buffer, so MP_IN is filled in place.
        bulkTransferInfo.endpoint = mInMSCEndpoint;
        bulkTransferInfo.buffer = MP_IN;
        bulkTransferInfo.length = MP_IN.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        Log.d(TAG, "MP_tool: after data mCommand.setBulkTransferInfo(info) data: " + Arrays.toString(MP_IN));
        writeRes = this.mCommand.bulkWrite();
        Log.d(TAG, "MP_tool: res 2: " + writeRes);

        Log.d(TAG, "MP_tool: after mCommand.bulkWrite() data: " + Arrays.toString(MP_IN));

        if(writeRes < 0) {
            return -1;
        }


        if (!(MP_IN[0] == 0x01 || MP_IN[1] == 0x01)) {
            return MP_TOOL_ERROR;
        }

        return CSWReturn();
    }

    /**
     * A single 10-byte read from the IN endpoint with no wrapper before it; returns the buffer, or
     * {0xFF} on a negative result.
     */
    public byte[] readData() {
        byte[] readBuffer = new byte[10];

        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mInMSCEndpoint;
        bulkTransferInfo.buffer = readBuffer;
        bulkTransferInfo.length = readBuffer.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        int status = this.mCommand.bulkWrite();
        if(status < 0) {
            return new byte[] { (byte)0xFF };
        }

        return readBuffer;
    }

    /**
     * Same sequence as SD_HOST_TX_FILE but with the delete opcode: a wrapper announcing
     * sendData.length bytes, the payload in one piece, then the checked status.
     */
    public int SD_DEL_FILE(short dwFileStartIdx, byte flag, byte[] sendData) {
        byte[] byCmdBuf = new byte[16];
        // OP code
        byCmdBuf[0] = (byte) 0xF6;
        byCmdBuf[1] = QUATETEC_OP_CODE.SD_DEL_FILE.opCode;
        byte[] intToByte = shortToByte(dwFileStartIdx);
        byCmdBuf[2] = intToByte[0];
        byCmdBuf[3] = intToByte[1];

        byCmdBuf[4] = flag;

        byte[] buffer = getCWBuffer(mtag, sendData.length, BULK_TRANSFER_OUT, (byte) 0, (byte) 16, byCmdBuf);

        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.buffer = buffer;
        bulkTransferInfo.length = buffer.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        int status = this.mCommand.bulkWrite();
        if(status < 0) {
            return -1;
        }

        status = this.sendDataToDevice(sendData, sendData.length);
        if(status < 0) {
            return -1;
        }

        return CSWReturn();
    }

    /**
     * Writes one 4096-byte block: the address big-endian in bytes 3 to 6, spi_cnt big-endian in
     * bytes 7 and 8, byte 2 zero, then eight 512-byte pieces from RTX_Buf and the checked status.
     * The block size comes from MAX_TRANS_BUF_SIZE, not spi_cnt, so RTX_Buf must hold at least
     * 4096 bytes.
     */
    public int SPI_FLASH_AUTO_WRITE(int spi_addr, int spi_cnt, byte[] RTX_Buf) {
        byte[] byCmdBuf = new byte[13];
        // OP code
        byCmdBuf[0] = (byte) 0xF6;
        byCmdBuf[1] = (byte) 0x06;
        // spi_addr 0x00012345 becomes 00 01 23 45, the reverse of the little-endian order used by
        // the SD and report commands.
        byCmdBuf[3] = (byte) ((spi_addr >> 24) & 0x000000FF);
        byCmdBuf[4] = (byte) ((spi_addr >> 16) & 0x000000FF);
        byCmdBuf[5] = (byte) ((spi_addr >> 8) & 0x000000FF);
        byCmdBuf[6] = (byte) (spi_addr & 0x000000FF);

        byCmdBuf[7] = (byte) ((spi_cnt >> 8) & 0x000000FF);
        byCmdBuf[8] = (byte) (spi_cnt & 0x000000FF);

        // The 13-byte command is given a length of 16 in the wrapper; the three bytes after it are
        // zeros left by ByteBuffer.
        byte[] buffer = getCWBuffer(mtag, MAX_TRANS_BUF_SIZE, BULK_TRANSFER_OUT, (byte) 0, (byte) 16, byCmdBuf);

        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.buffer = buffer;
        bulkTransferInfo.length = buffer.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        int status = this.mCommand.bulkWrite();
        if(status < 0) {
            return -1;
        }

        // Offsets 0, 512, and so on up to 3584 make eight pieces, each copied out of RTX_Buf.
        for (int i = 0; i < MAX_TRANS_BUF_SIZE; i += 512) {
            byte[] tx_buf = new byte[512];
            System.arraycopy(RTX_Buf, i, tx_buf, 0, 512);

            bulkTransferInfo.endpoint = mOutMSCEndpoint;
            bulkTransferInfo.buffer = tx_buf;
            bulkTransferInfo.length = 512;
            bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
            mCommand.setBulkTransferInfo(bulkTransferInfo);

            status = this.mCommand.bulkWrite();
            if(status < 0) {
                return -1;
            }
        }

        return CSWReturn();
    }

    /**
     * Reads the flash status into the caller's flashStatus array: a wrapper announcing 1 incoming
     * byte, a read of flashStatus.length bytes, then the checked status. A wrapper failure returns
     * its own negative result, and a data failure returns -1.
     */
    public int GET_SPI_FLASH_STATUS(byte[] flashStatus) {

        byte[] byCmdBuf = new byte[13];
        // OP code
        byCmdBuf[0] = (byte) 0xF6;
        byCmdBuf[1] = (byte) 0x01;

        byte[] buffer = getCWBuffer(mtag, 1, BULK_TRANSFER_IN, (byte) 0, (byte) 16, byCmdBuf);

        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.buffer = buffer;
        // 31 is the full wrapper size, the same as buffer.length.
        bulkTransferInfo.length = 31;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        int status = this.mCommand.bulkWrite();
        if(status < 0) {
            return status;
        }

        bulkTransferInfo.endpoint = mInMSCEndpoint;
        bulkTransferInfo.buffer = flashStatus;
        bulkTransferInfo.length = flashStatus.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        status = this.mCommand.bulkWrite();
        if(status < 0) {
            return -1;
        }

        return CSWReturn();
    }

    /**
     * Erase request with sector_cnt big-endian in bytes 3 and 4 and no data phase; sector_cnt
     * 0x0102 gives 01 02.
     */
    public int SPI_FLASH_SECTOR_ERASE(short sector_cnt) {
        byte[] byCmdBuf = new byte[13];
        // OP code
        byCmdBuf[0] = (byte) 0xF6;
        byCmdBuf[1] = (byte) 0x15;

        byCmdBuf[3] = (byte) ((sector_cnt >> 8) & 0x000000FF);
        byCmdBuf[4] = (byte) (sector_cnt & 0x000000FF);

        byte[] buffer = getCWBuffer(mtag, 0, BULK_TRANSFER_OUT, (byte) 0, (byte) 16, byCmdBuf);

        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.buffer = buffer;
        bulkTransferInfo.length = buffer.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        int status = this.mCommand.bulkWrite();
        if(status < 0) {
            return status;
        }

        return CSWReturn();
    }

    /**
     * Reads one 4096-byte block into RTX_Buf, which must hold at least 4096 bytes: a wrapper
     * announcing that many incoming bytes, eight 512-byte reads, then the checked status. Address
     * and count use the same big-endian layout as SPI_FLASH_AUTO_WRITE.
     */
    public int SPI_FLASH_AUTO_READ(int spi_addr, short spi_cnt, byte[] RTX_Buf) {
        byte[] byCmdBuf = new byte[13];
        // OP code
        byCmdBuf[0] = (byte) 0xF6;
        byCmdBuf[1] = (byte) 0x05;
        byCmdBuf[3] = (byte) ((spi_addr >> 24) & 0x000000FF);
        byCmdBuf[4] = (byte) ((spi_addr >> 16) & 0x000000FF);
        byCmdBuf[5] = (byte) ((spi_addr >> 8) & 0x000000FF);
        byCmdBuf[6] = (byte) (spi_addr & 0x000000FF);

        byCmdBuf[7] = (byte) ((spi_cnt >> 8) & 0x00FF);
        byCmdBuf[8] = (byte) (spi_cnt & 0x00FF);

        byte[] buffer = getCWBuffer(mtag, MAX_TRANS_BUF_SIZE, BULK_TRANSFER_IN, (byte) 0, (byte) 16, byCmdBuf);

        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.buffer = buffer;
        bulkTransferInfo.length = 31;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        int status = this.mCommand.bulkWrite();
        if(status < 0) {
            return -1;
        }

        // One scratch piece is reused for every read; each read is copied into RTX_Buf at offset
        // i, and the copy happens before the result is checked.
        byte[] tx_buf = new byte[512];
        for (int i = 0; i < MAX_TRANS_BUF_SIZE; i += 512) {
            bulkTransferInfo.endpoint = mInMSCEndpoint;
            bulkTransferInfo.buffer = tx_buf;
            bulkTransferInfo.length = 512;
            bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
            mCommand.setBulkTransferInfo(bulkTransferInfo);

            status = this.mCommand.bulkWrite();
            System.arraycopy(tx_buf, 0, RTX_Buf, i, 512);
            if(status < 0) {
                return -1;
            }
        }

        return CSWReturn();
    }

    /**
     * Writes a status byte, placed in byte 3, with a command length of 13 and no data phase, then
     * reads the checked status.
     */
    public int SPI_FLASH_WRITE_STATUS(byte status) {
        byte[] byCmdBuf = new byte[13];
        // OP code
        byCmdBuf[0] = (byte) 0xF6;
        byCmdBuf[1] = (byte) 0x16;
        byCmdBuf[3] = status;

        byte[] buffer = getCWBuffer(mtag, 0, BULK_TRANSFER_OUT, (byte) 0, (byte) 13, byCmdBuf);

        UsbBulkTransferInfo bulkTransferInfo = new UsbBulkTransferInfo();
        bulkTransferInfo.endpoint = mOutMSCEndpoint;
        bulkTransferInfo.buffer = buffer;
        bulkTransferInfo.length = buffer.length;
        bulkTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkTransferInfo);

        int writeStatus = this.mCommand.bulkWrite();
        if(writeStatus < 0) {
            return -1;
        }

        return CSWReturn();
    }


    /**
     * Builds the 31-byte command block wrapper (signature, tag, transfer length,
     * direction, LUN, command length, command bytes).
     */
    private byte[] getCWBuffer(int mtag, int BYByteCount, byte uByDir, byte ByLUNb, byte BYCommandLen, byte[] ppybyCmdBuf) {
        // The header takes 15 bytes and the command follows; a 16-byte command fills the 31 bytes
        // exactly, a 13-byte one leaves 3 trailing zeros, and anything over 16 would not fit.
        ByteBuffer byteBuffer = ByteBuffer.allocate(31);

        // 0x43425355: "USBC" signature, little endian
        byteBuffer.putInt(swapEndianess(1128420181));
        // ByteBuffer writes big-endian by default, so each int is byte-swapped first to land
        // little-endian in the buffer: with mtag 0, the tag 1 becomes 0x01000000 and is written as
        // 01 00 00 00.
        byteBuffer.putInt(swapEndianess(mtag + 1));
        // The announced data length follows the same order: 512 is written as 00 02 00 00.
        byteBuffer.putInt(swapEndianess(BYByteCount));
        byteBuffer.put(uByDir);
        byteBuffer.put(ByLUNb);
        byteBuffer.put(BYCommandLen);
        byteBuffer.put(ppybyCmdBuf);

        return byteBuffer.array();
    }

    /**
     * Reads the 13-byte status wrapper from the IN endpoint and returns that transfer's
     * non-negative result when byte 12 is 0; a failed read or any nonzero status gives -1.
     */
    private int CSWReturn() {
        byte[] byUbMSDCSW = new byte[13];

        UsbBulkTransferInfo bulkReadTransferInfo = new UsbBulkTransferInfo();
        bulkReadTransferInfo.endpoint = mInMSCEndpoint;
        bulkReadTransferInfo.buffer = byUbMSDCSW;
        bulkReadTransferInfo.length = byUbMSDCSW.length;
        bulkReadTransferInfo.timeout = DEFAULT_TIMEOUT;
        mCommand.setBulkTransferInfo(bulkReadTransferInfo);

        int writeStatus = this.mCommand.bulkWrite();
        if(writeStatus < 0) {
            return -1;
        }

        int ubCSWStatus = checkCSWStatus(byUbMSDCSW);

        return ubCSWStatus == 0 ? writeStatus : -1;
    }

    /**
     * Maps the status byte: 0 passes, 1 gives CSW_ERROR, and every other value gives
     * CSW_PHASE_ERROR.
     */
    private int checkCSWStatus(byte[] byUbMSDCSW) {

        // Byte 12 of the command status wrapper holds the status
        if (byUbMSDCSW[12] == 0) {
            return 0;
        } else if (byUbMSDCSW[12] == 1) {
            return CSW_ERROR;
        }
        return CSW_PHASE_ERROR;
    }

    /**
     * Little-endian split: 0x0102 gives {0x02, 0x01}, and the masks keep only the low byte of each
     * part.
     */
    private byte[] shortToByte(short number) {
        return new byte[]{(byte) (number & 0x00FF), (byte) ((number >> 8) & 0x00FF)};
    }

    /**
     * Reverses the four bytes of an int: 0x12345678 becomes 0x78563412.
     */
    private int swapEndianess(int value) {
        // The last term masks after shifting because shifting a negative int right carries the
        // sign bit down; without the & 0xff, a top byte of 0x80 or more would add sign bits and
        // corrupt the sum.
        return ((value & 0xff) << 24) + ((0x0000ff00 & value) << 8) + ((0x00ff0000 & value) >> 8) + ((0xff000000 & value) >> 24 & 0xff);
    }
}
