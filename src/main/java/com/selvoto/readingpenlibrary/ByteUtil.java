/*
 * Helpers for converting between bytes and integers, built around a TEA-style block cipher for pen
 * info data. Raw bytes become little-endian 32-bit words through bytesToUInt32ListLittleEndian.
 * Pairs of words are enciphered or deciphered in place with a fixed key over 32 rounds.
 * uint32ListToByteArrayLittleEndian then turns the output words back into bytes. The other helpers
 * cut, pad, splice and decode byte arrays, and read fixed-length little-endian integers.
 */
package com.selvoto.readingpenlibrary;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

class ByteUtil {

    /**
     * Words 0 and 1 mix into the first word of each pair and words 2 and 3 into the second;
     * encrypt and decrypt must share this key.
     */
    private final static int[] teaKey = {0, 0, 0, 0}; // TEA算法的密钥
    /**
     * Not final, so changing it changes both directions. As an int it holds the hex constant's
     * two's-complement value.
     */
    static int TEA_DELTA = 0x9e3779b9; // TEA算法中的常量DELTA
    /**
     * 将给定的字节数组转换为小端模式（Little-Endian）的无符号整数列表。
     *
     * @param byteArray 输入的字节数组，必须是4的倍数长度，否则会抛出异常。
     * @return 转换后的无符号整数列表。
     * @throws IllegalArgumentException 如果字节数组的长度不是4的倍数。
     */
    public static int[] bytesToUInt32ListLittleEndian(byte[] byteArray) {
        // 检查字节数组的长度是否是4的倍数
        if (byteArray.length % 4 != 0) {
            throw new IllegalArgumentException("byteArray的长度必须是4的倍数才能转换");
        }

        // 计算结果列表的长度
        int result[] = new int[byteArray.length / 4];

        // 遍历字节数组，每4个字节组成一个无符号整数
        for (int i = 0; i < result.length; i++) {
            // The & 0xFF stops sign extension: byte 0x80 would otherwise widen to 0xFFFFFF80 and
            // set high bits.
            int i0 = (byteArray[i * 4] & 0xFF);           // 取第一个字节的无符号值
            int i1 = (byteArray[i * 4 + 1] & 0xFF) << 8;  // 取第2个字节的无符号值并左移8位
            int i2 = (byteArray[i * 4 + 2] & 0xFF) << 16; // 取第3个字节的无符号值并左移16位
            int i3 = (byteArray[i * 4 + 3] & 0xFF) << 24; // 取第4个字节的无符号值并左移24位
            // Example: bytes 01 02 03 04 give 0x04030201. A word whose top byte is 0x80 or more
            // comes out as a negative int.
            result[i] = i0 | i1 | i2 | i3;                // 合并成一个无符号整数
        }
        return result;
    }

    // TEA算法的数据解密函数
    public static byte[] decodePenInfoData(int[] data, int[] dataOut, int num) {
        teaDecryptData(data, dataOut, num);
        return ByteUtil.uint32ListToByteArrayLittleEndian(dataOut); // 将解密后的数据转换为字节数组
    }

    // TEA算法的数据加密函数
    public static byte[] encodePenInfoData(int[] data, int[] dataOut, int num) {
        teaEncryptDataFun(data, dataOut, num);
        return ByteUtil.uint32ListToByteArrayLittleEndian(dataOut); // 将加密后的数据转换为字节数组
    }

    // TEA算法的数据加密函数
    public static void teaEncryptDataFun(int[] data, int[] dataOut, int num) {
        int start;
        // Works on word pairs. num must be even and at most the length of data and of dataOut, or
        // the access at start+1 throws ArrayIndexOutOfBoundsException.
        for (start = 0; start < num; start += 2) {
            int decrypt = 0; // 累加变量，初始为0
            for (int j = 0; j < 32; j++) { // 循环32次
                decrypt += TEA_DELTA; // 累加变量每次加上DELTA常量
                // In Java, + binds tighter than ^, so each term is (x<<4)+k ^ x+sum ^ (x>>>5)+k.
                // The >>> shift treats the word as unsigned, and int overflow wraps modulo 2^32.
                data[start] = data[start] + ((data[start + 1] << 4) + teaKey[0] ^ data[start + 1] + decrypt
                        ^ (data[start + 1] >>> 5) + teaKey[1]);
                // Uses the data[start] just updated, so the two updates must run in this order;
                // decryption reverses them.
                data[start + 1] = data[start + 1] + ((data[start] << 4) + teaKey[2] ^ data[start] + decrypt
                        ^ (data[start] >>> 5) + teaKey[3]);
            }
            // 将加密后的数据存入dataOut数组中
            dataOut[start] = data[start];
            dataOut[start + 1] = data[start + 1];
        }
    }

    // TEA算法的数据解密函数
    public static void teaDecryptData(int[] data, int[] dataOut, int num) {
        int start;
        for (start = 0; start < num; start += 2) {
            // Decryption replays the rounds backwards: it updates the second word first and lowers
            // the sum after each round. To undo teaEncryptDataFun, this start value must match the
            // sum that loop holds after its 32 additions.
            int decrypt = -957401312;
            // 循环32次
            for (int j = 0; j < 32; j++) {
                // 计算解密后的数据并更新data数组
                data[start + 1] = data[start + 1] - ((data[start] << 4) + teaKey[2] ^ data[start] + decrypt
                        ^ (data[start] >>> 5) + teaKey[3]);
                data[start] = data[start] - ((data[start + 1] << 4) + teaKey[0] ^ data[start + 1] + decrypt
                        ^ (data[start + 1] >>> 5) + teaKey[1]);
                decrypt -= TEA_DELTA; // 解密变量每次减去DELTA常量
            }
            // 将解密后的数据存入dataOut数组中
            dataOut[start] = data[start];
            dataOut[start + 1] = data[start + 1];
        }
    }

    /**
     * Inverse of bytesToUInt32ListLittleEndian: 0x04030201 gives 01 02 03 04. The arithmetic >> is
     * harmless because & 0xFF drops the sign-extended bits.
     */
    public static byte[] uint32ListToByteArrayLittleEndian(int[] intList) {
        byte[] byteArray = new byte[intList.length * 4];

        int byteIndex = 0;
        for (int l : intList) {
            byteArray[byteIndex++] = (byte) (l & 0xFF);

            int i = l >> 8;
            byteArray[byteIndex++] = (byte) (i & 0xFF);

            i = l >> 16;
            byteArray[byteIndex++] = (byte) (i & 0xFF);

            i = l >> 24;
            byteArray[byteIndex++] = (byte) (i & 0xFF);
        }

        return byteArray;
    }

    /**
     * Keeps the bytes before the first zero. For example, {'A','B',0,'C'} gives {'A','B'}. An
     * array with no zero gives a full copy, and a leading zero gives an empty array. The counter
     * holds the number of leading nonzero bytes.
     */
    public static byte[] trimZeroBytes(byte[] bytes) {
        int firstZeroIndex = 0;

        for (byte b : bytes) {
            if (b != 0x00) {
                firstZeroIndex++;
            } else {
                break;
            }
        }
        byte[] filteredBytes = new byte[firstZeroIndex];
        for (int i = 0; i < filteredBytes.length; i++) {
            filteredBytes[i] = bytes[i];
        }
        return filteredBytes;
    }

    /**
     * A validLength greater than data.length throws ArrayIndexOutOfBoundsException, and a negative
     * one throws NegativeArraySizeException.
     */
    public static byte[] trimZeroBytes2(byte[] data, int validLength) {
        // 创建一个新的数组，只包含有效的数据部分
        byte[] filteredBytes = new byte[validLength];
        for (int i = 0; i < validLength; i++) {
            filteredBytes[i] = data[i];
        }
        return filteredBytes;
    }

    /**
     * Malformed or unmappable bytes become the replacement character instead of throwing. trim()
     * also strips characters up to U+0020, which includes NUL padding.
     */
    public static String decodeWithMalformedSupport(byte[] byteArray) {
        // 使用 CodingErrorAction.REPLACE 替换无效的字节
        CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        // The fallback decodes with the same charset through String, which also replaces bad
        // input.
        try {
            // 解码字节数组
            return decoder.decode(ByteBuffer.wrap(byteArray)).toString().trim();
        } catch (CharacterCodingException e) {
            // 如果解码失败，返回原始字符串
            return new String(byteArray, StandardCharsets.UTF_8).trim();
        }
    }

    /**
     * Walks from the last byte to the first, shifting left each time. For example, 01 followed by
     * seven 00 bytes gives 1. A last byte of 0x80 or more makes the result negative.
     */
    public static long longBytes2IntLittle(byte[] bytes) {
        if (bytes.length != 8) {
            throw new IllegalArgumentException("The byte list must contain exactly 8 elements.");
        }

        long result = 0;
        for (int i = 0; i < bytes.length; i++) {
            result = (result << 8) | (bytes[bytes.length - 1 - i] & 0xFF);
        }

        return result;
    }

    /**
     * Only the top byte is cast to long before shifting, because an int shifted left by 24 turns
     * negative from 0x80 up. So FF FF FF FF gives 4294967295.
     */
    public static long bytes4ToIntLittle(byte[] bytes) {
        if (bytes.length != 4) {
            throw new IllegalArgumentException("bytes must contain exactly 4 elements");
        }
        return (bytes[0] & 0xFF) |
                ((bytes[1] & 0xFF) << 8) |
                ((bytes[2] & 0xFF) << 16) |
                ((long) (bytes[3] & 0xFF) << 24);
    }

    // 方法：将字节数组填充到 32 字节
    public static byte[] padTo32Bytes(byte[] input) {
        // Longer input is cut to its first 32 bytes, and shorter input is padded with trailing
        // zeros.
        byte[] result = new byte[32]; // 初始化 32 字节数组
        if (input == null) {
            return result; // 如果输入为 null，返回全零数组
        }
        System.arraycopy(input, 0, result, 0, Math.min(input.length, 32));
        return result;
    }
    /**
     * 将原始字节数组的某一段替换为给定的新字节数组内容。
     *
     * @param originalArray 原始字节数组
     * @param startIndex    替换起始位置（包含）
     * @param endIndex      替换结束位置（不包含）
     * @param replacement   替换用的字节数组
     * @return 替换后的新字节数组
     */
    public static byte[] replaceRange(byte[] originalArray, int startIndex, int endIndex, byte[] replacement) {
        if (originalArray == null) {
            throw new IllegalArgumentException("原始数组不能为 null");
        }
        if (startIndex < 0 || endIndex > originalArray.length || startIndex > endIndex) {
            throw new IndexOutOfBoundsException("无效的索引范围");
        }
        if (replacement == null) {
            replacement = new byte[0];
        }
        // 计算新数组长度
        int newLength = originalArray.length - (endIndex - startIndex) + replacement.length;
        byte[] result = new byte[newLength];

        // 复制替换前部分
        System.arraycopy(originalArray, 0, result, 0, startIndex);

        // 插入替换内容
        System.arraycopy(replacement, 0, result, startIndex, replacement.length);

        // 复制替换后部分
        int remainingLength = originalArray.length - endIndex;
        if (remainingLength > 0) {
            System.arraycopy(originalArray, endIndex, result, startIndex + replacement.length, remainingLength);
        }
        return result;
    }

}
