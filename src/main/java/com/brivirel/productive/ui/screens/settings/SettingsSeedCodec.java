/*
 * Static string helpers: decodeBytes maps pairs of hex digits to bytes and XORs them with a
 * generated key, decodeChars XORs a short slice with an int key, and constant and hashOf return a
 * masked value and a hash code.
 */
package com.brivirel.productive.ui.screens.settings;

import app.billing2.BillingConstants;

import java.io.ByteArrayOutputStream;

public class SettingsSeedCodec {

    public static int seed;

    public static String decodeBytes(String str) {
        String str2 = "";
        int i = 0;
        String str3 = str2;
        int i2 = 0;
        // str2 collects the hex digits 0 through e, while str3 collects one number per step: a
        // digit from 0 to 9 XORed with the step index, one or two characters long.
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
        String str4 = str2;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i3 = 0; i3 < str.length(); i3 += 2) {
            // Two characters make one byte; for example, "3c" gives (3 << 4) | 12 = 60, and an
            // odd-length input throws at charAt(i3 + 1).
            byteArrayOutputStream.write((str4.indexOf(str.charAt(i3)) << 4) | str4.indexOf(str.charAt(i3 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String str5 = "a";
        // str5 is always set back to "a", so this loop never ends.
        while (str5.length() > 0) {
            str5 = "";
            if ("".length() == 0) {
                str5 = "a";
            }
        }
        // The XOR pass below is bounded by str5's length rather than by the number of decoded
        // bytes.
        int length = str5.length();
        int length2 = str3.length();
        for (int i4 = 0; i4 < length; i4++) {
            byteArray[i4] = (byte) (byteArray[i4] ^ str3.charAt(i4 % length2));
        }
        for (; i < byteArray.length; i = "".length() + 1) {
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

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int constant() {
        // The result depends on BillingConstants.mask as it stands at the time of the call.
        return 549 ^ BillingConstants.mask;
    }

    static {

        seed = -835;

    }
}
