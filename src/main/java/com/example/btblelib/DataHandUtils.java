/*
 * Formats raw Bluetooth byte values as text and handles small byte-array chores. The two parse
 * overloads take the value from a characteristic or descriptor and pass it to parse(byte[]), which
 * builds an uppercase, dash-separated hex string. bytesToHexStr gives a lowercase form with a
 * leading space per byte, addBytes joins two arrays, and bytesToArrayList turns bytes into
 * unsigned ints. All methods are static and share only the constant digit table.
 */
package com.example.btblelib;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据解析
 */
public class DataHandUtils {

    /**
     * Indexed by a nibble value from 0 to 15 to get its uppercase hex digit.
     */
    protected static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    /**
     * 数据解析
     */
    public static String parse(BluetoothGattCharacteristic characteristic) {
        return parse(characteristic.getValue());
    }

    /**
     * 数据解析
     */
    public static String parse(BluetoothGattDescriptor descriptor) {
        return parse(descriptor.getValue());
    }

    /**
     * 解析
     */
    public static String parse(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        // Each byte takes two digits plus a dash, except the last, so {0x0A, 0xFF} needs 2*3-1 = 5
        // chars and comes out as "(0x) 0A-FF".
        char[] hexChars = new char[bytes.length * 3 - 1];
        for (int j = 0; j < bytes.length; j++) {
            // Masking drops sign extension, so byte -1 becomes 255 instead of a negative table
            // index.
            int v = bytes[j] & 0xFF;
            hexChars[j * 3] = HEX_ARRAY[v >>> 4];
            hexChars[j * 3 + 1] = HEX_ARRAY[v & 0x0F];
            if (j != bytes.length - 1) {
                hexChars[j * 3 + 2] = '-';
            }
        }
        return "(0x) " + new String(hexChars);
    }

    /**
     * 字节数组添加newByte[]
     */
    public static byte[] addBytes(byte[] srcByte, byte[] newByte) {
        if (newByte == null || newByte.length == 0) {
            // Returns srcByte itself, not a copy, when there is nothing to add; otherwise srcByte
            // must be non-null.
            return srcByte;
        }
        byte[] joined = new byte[srcByte.length + newByte.length];
        System.arraycopy(srcByte, 0, joined, 0, srcByte.length);
        System.arraycopy(newByte, 0, joined, srcByte.length, newByte.length);
        return joined;
    }

    /**
     * 字节转成字符串
     */
    public static String bytesToHexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        // Unlike parse, null or empty input gives null here; {0x0A, 0xFF} gives " 0a ff".
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int n = 0; n < bytes.length; n++) {
            String hex = Integer.toHexString(bytes[n] & 0xFF);
            if (hex.length() < 2)
                sb.append(" 0" + hex);
            else
                sb.append(" " + hex);
        }
        return sb.toString();
    }

    public static List<Integer> bytesToArrayList(byte[] data) {
        List<Integer> payload = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                // Each byte is stored unsigned (0..255); a null array gives an empty list.
                payload.add(data[i] & 0xff);
            }
        }
        return payload;
    }
}
