/*
 * Converts between an int and its byte form in either byte order. Decoding reverses LSB input and
 * then reads the bytes big-endian. Encoding writes the int as four big-endian bytes, drops leading
 * zero bytes, and reverses the result for LSB. Both value and bytes are fixed at construction.
 */
package com.dalsatra.ble_sdk.utils;

import java.util.Arrays;

public class UnsignedByteInteger {

    private int value;
    private byte[] bytes;
    
    /**
     * One byte reads the same in either order, so the flag has no effect: 0xFF gives 255.
     */
    public static UnsignedByteInteger with(byte b) {
        byte[] array = new byte[1];
        array[0] = b;
        return new UnsignedByteInteger(array, true);
    }

    /***
     * Constructs number in LSB encoding.
     */
    public static UnsignedByteInteger fromLSB(byte[] bytes) {
        return new UnsignedByteInteger(bytes, true);
    }

    /***
     * Constructs number in MSB encoding.
     */
    public static UnsignedByteInteger fromMSB(byte[] bytes) {
        return new UnsignedByteInteger(bytes, false);
    }

    /***
     * Encodes number into LSB byte array.
     */
    public static UnsignedByteInteger intoLSB(int n) {
        return new UnsignedByteInteger(n, true);
    }

    /***
     * Encodes number into MSB byte array.
     */
    public static UnsignedByteInteger intoMSB(int n) {
        return new UnsignedByteInteger(n, false);
    }
    
    private UnsignedByteInteger(int value, boolean convertToLSB) {
        this.value = value;
        this.bytes = encode(value, convertToLSB);
    }
    
    /**
     * The given array is kept as bytes in its original order, and only a reversed copy is decoded.
     * For example, fromLSB {0x34, 0x12} decodes {0x12, 0x34} to 4660.
     */
    private UnsignedByteInteger(byte[] bytes, boolean convertToLSB) {
        this.bytes = bytes;
        this.value = decodeMSB(convertToLSB ? reverse(bytes) : bytes);
    }

    private int decodeMSB(byte [] bytes) {
        int bytesCount = bytes.length;

        int n = 0;
        for (int i = 0; i < bytesCount; i++) {
            // The 0xFF mask stops sign extension of negative bytes. With four bytes whose first
            // byte has its top bit set, the result is negative: four 0xFF bytes give -1.
            n |= (((int) bytes[i]) & 0xFF) << (8 * (bytesCount - i - 1));
        }
        return n;
    }

    private byte[] encode(int n, boolean convertToLSB) {
        // Zero returns early so it encodes as a single zero byte.
        if (n == 0) return new byte[] {0};

        byte[] significantBytes = toSignificantBytes(toMSBarray(n));
        if (convertToLSB) significantBytes = reverse(significantBytes);
        return significantBytes;
    }

    private byte[] toMSBarray(int n) {
        byte[] bytes = new byte[4];

        int shift = 0;
        // Index 3 gets shift 0 and index 0 gets shift 24, so 0x1234 becomes {0, 0, 0x12, 0x34}.
        for (int i = 3; i >= 0; i--) {
            byte currentByte = (byte) ((n >> shift) & 0xFF);
            bytes[i] = currentByte;
            shift += 8;
        }
        return bytes;
    }

    private byte[] toSignificantBytes(byte[] bytes) {
        int startIndex = 0;
        for (int i = 0; i < 4; i++) {
            // Stops at the first non-zero byte, so {0, 0, 0x12, 0x34} keeps {0x12, 0x34}; a
            // negative int keeps all four bytes.
            if (bytes[i] != 0) {
                startIndex = i;
                break;
            }
        }
        return Arrays.copyOfRange(bytes, startIndex, 4);
    }

    private byte[] reverse(byte[] bytes) {
        byte[] array = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            array[bytes.length - i - 1] = bytes[i];
        }
        return array;
    }
    
    public int value() { return value; }
    
    public byte[] bytes() { return bytes; }
}
