/*
 * Turns encoded data into strings with static helpers that share no state: decodeString reads hex
 * digit pairs into bytes and XORs them with a key of digit characters, fromShorts XORs a slice of
 * shorts with an int key, and keyMix combines an imported mask with a constant.
 */
package com.dormevan.forceupdater.internal;

import app.codec.secondary.StringDecoderGamma;

public class ForceUpdaterDecoder {

    public static int seed = 838;

    public static String decodeString(String str)
    {
        String hexTab = "";
        String key = "";
        for (int i = 0; i < 15; i++)
        {
            hexTab += Integer.toHexString (i);
            key += "" + ((int) (Math.random() * 10) ^ i);
        }
        while (hexTab.length() > 0) {
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream (str.length() / 2);
        for (int i = 0; i < str.length(); i += 2)
            bytes.write((hexTab.indexOf(str.charAt(i)) << 4) | hexTab.indexOf(str.charAt(i+1)));
        byte[] xored = bytes.toByteArray();
        for (int i = 0, len = xored.length, keyLen = key.length (); i < len; ++i)
            xored[i] = (byte) (xored[i] ^ key.charAt(i % keyLen));
        return new String(xored);
    }

    public static int keyMix()
    {
        return StringDecoderGamma.mask ^ 0xfffffc7e;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    // XORs each short in the given range with the key to build a string.
    public static String fromShorts(short[] encoded, int offset, int len, int key) {
        char[] chars = new char[len];
        int idx = 0;
        while (idx < len) {
            // With key 0x20, a short of 0x61 becomes 0x41, which is 'A'.
            chars[idx] = (char) (encoded[offset + idx] ^ key);
            ++idx;
        }
        return new String(chars);
    }

}
