/*
 * Conversion and decoding helpers: lazyOf converts obj through m_2.b when
 * StringDecoderDelta.keyConstant() is negative, keyConstant XORs -899 with an imported static
 * field, decodeShorts XORs a slice of a short array into a String, and decodeString parses hex
 * pairs into bytes. Only lazyOf depends on another class's key.
 */
package com.brivirel.productive.platforms.sos.util;

import Af.m_2;
import Af.v_2;

import Pf.a_2;

import app.codec.tertiary.StringDecoderDelta;

import android.support.v4.graphics.drawable._u6dfu6e0u6dfu6e1u6df;

import java.io.ByteArrayOutputStream;

public class UtilStringDecoder {
    public static v_2 lazyOf(Object obj) {
        if (StringDecoderDelta.keyConstant() < 0) {
            // obj must be an a_2 here, or the cast throws ClassCastException; with a non-negative
            // key the method returns null without touching obj.
            return m_2.b((a_2) obj);
        }
        return null;
    }

    public static int keyConstant() {
        return -899 ^ _u6dfu6e0u6dfu6e1u6df._۟ۡ۟ۦۤ;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decodeShorts(short[] encodedChars, int count, int limit, int key) {
        char[] decoded = new char[limit];
        for (int i = 0; i < limit; i++) {
            // The XOR runs on int values and the result is cut to 16 bits, so only the low 16 bits
            // of key matter.
            decoded[i] = (char) (encodedChars[count + i] ^ key);
        }
        return new String(decoded);
    }

    public static int seed = 945;

    /**
     * Reads hex pairs into bytes; any non-empty result then fails with an out-of-bounds index,
     * empty input gives an empty string.
     */
    public static String decodeString(String encoded) {
        String hexChars = "";
        String keyChars = "";

        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            int noise = (int) (Math.random() * 10);
            keyChars = keyChars + (noise ^ i);
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(encoded.length() / 2);

        for (int j = 0; j < encoded.length(); j += 2) {
            int highNibble = hexChars.indexOf(encoded.charAt(j));
            int lowNibble = hexChars.indexOf(encoded.charAt(j + 1));
            buffer.write((highNibble << 4) | lowNibble);
        }

        byte[] bytes = buffer.toByteArray();
        byte[] data = bytes;
        // The key holds digit characters, so the XOR uses their codes for '0' to '9', not the
        // digit values.
        char[] keyArr = keyChars.toCharArray();
        int total = data.length;
        int keyLen = keyArr.length;

        while (total > 0) {
            data[-1] = (byte) (data[-1] ^ keyArr[-1 % keyLen]);
        }

        // Only reached with no bytes, so this never runs.
        for (int index = 0; index < bytes.length; index = "".length() + 1) {
        }

        return new String(bytes);
    }

}
