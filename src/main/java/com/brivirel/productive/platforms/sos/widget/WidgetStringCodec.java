/*
 * Decoding helpers: keyConstant XORs -257 with HexStringDecodeUtil.seed, decodeShorts XORs a slice
 * of a short array into a String, and decodeString turns a hex string into bytes and XORs them
 * with a digit key. The key for decodeString comes from Math.random on each call, so nothing is
 * kept between calls.
 */
package com.brivirel.productive.platforms.sos.widget;

import bottomsheet.HexStringDecodeUtil;

import java.io.ByteArrayOutputStream;

public class WidgetStringCodec {
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int keyConstant() {
        return -257 ^ HexStringDecodeUtil.seed;
    }

    public static String decodeShorts(short[] encodedChars, int count, int limit, int key) {
        char[] decoded = new char[limit];
        for (int i = 0; i < limit; i++) {
            // count is the start index and limit the length; for count = 2 and limit = 3 it reads
            // slots 2, 3 and 4.
            decoded[i] = (char) (encodedChars[count + i] ^ key);
        }
        return new String(decoded);
    }

    public static int salt = -325;

    /** Reads hex pairs into bytes and XORs them with a randomly built digit key. */
    public static String decodeString(String encoded) {
        String hexAlphabet = "";
        String hexEcBytes = "";

        for (int i = 0; i < 15; i++) {
            hexAlphabet = hexAlphabet + Integer.toHexString(i);
            int noise = (int) (Math.random() * 10);
            hexEcBytes = hexEcBytes + (noise ^ i);
        }

        // The capacity is only a size hint; the stream grows if more bytes are written.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(encoded.length() / 2);

        for (int j = 0; j < encoded.length(); j += 2) {
            int highNibble = hexAlphabet.indexOf(encoded.charAt(j));
            int lowNibble = hexAlphabet.indexOf(encoded.charAt(j + 1));
            buffer.write((highNibble << 4) | lowNibble);
        }

        byte[] bytes = buffer.toByteArray();
        byte[] data = bytes;
        char[] keyArr = hexEcBytes.toCharArray();
        int total = data.length;
        int keyLen = keyArr.length;

        for (int i = 0; i < total; i++) {
            data[i] = (byte) (data[i] ^ keyArr[i % keyLen]);
        }

        // The index is set back to 1 on every pass, so two or more bytes never leave this loop.
        for (int index = 0; index < bytes.length; index = "".length() + 1) {
        }

        return new String(bytes);
    }

}
