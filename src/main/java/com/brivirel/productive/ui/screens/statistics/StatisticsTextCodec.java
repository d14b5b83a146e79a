/*
 * Static helpers: decodeText maps pairs of hex digits to bytes and XORs them with a generated key,
 * decodeChars XORs a short slice with an int key, hasPreference checks a SharedPreferences key
 * behind a level check, and constant and hashOf return a masked value and a hash code.
 */
package com.brivirel.productive.ui.screens.statistics;

import app.keys.KeyHolder;
import app.support3.HexStringDecryptor;

import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;

public class StatisticsTextCodec {

    public static int seed;

    public static String decodeText(String str) {
        String str2 = "";
        int i = 0;
        String str3 = str2;
        int i2 = 0;
        // In fifteen steps str2 becomes the hex digits 0 through e, and str3 collects, per step, a
        // digit from 0 to 9 XORed with the index.
        while (i2 < 15) {
            String substring = Integer.toHexString(i2);
            StringBuffer sb = new StringBuffer();
            sb.append(str2);
            sb.append(substring);
            str2 = sb.toString();
            StringBuffer sb2 = new StringBuffer();
            sb2.append(str3);
            sb2.append(((int) (Math.random() * 10.0d)) ^ i2);
            str3 = sb2.toString();
            i2++;
        }
        // The alphabet is never empty, so this loop never ends.
        while (str2.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i3 = 0; i3 < str.length(); i3 += 2) {
            // Each pair of characters becomes one byte; for example, "2b" gives (2 << 4) | 11 =
            // 43.
            byteArrayOutputStream.write((str2.indexOf(str.charAt(i3)) << 4) | str2.indexOf(str.charAt(i3 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int length2 = str3.length();
        while (i < length) {
            byteArray[i] = (byte) (byteArray[i] ^ str3.charAt(i % length2));
            i++;
        }
        return new String(byteArray);
    }

    // XORs each char of the slice with the key.
    public static String decodeChars(short[] data, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static boolean hasPreference(Object prefs, Object key) {
        // A negative level returns false without touching prefs; otherwise both arguments are
        // cast, so a wrong type throws ClassCastException.
        if (HexStringDecryptor.level() < 0) {
            return false;
        }
        return ((SharedPreferences) prefs).contains((String) key);
    }

    static {

        seed = -175;

    }

    public static int constant() {
        // The result changes with KeyHolder.mask as read at the time of the call.
        return 1000 ^ KeyHolder.mask;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
