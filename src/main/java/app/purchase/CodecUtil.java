/*
 * Static string helpers: decodeChars XORs a span of shorts with one key, and decode parses hex
 * digit pairs into bytes and XORs them against a digit key made with Math.random on each call.
 * flags returns DelayConstants.VALUE XOR -1023, and hashOf delegates to hashCode, so a null
 * argument throws NullPointerException.
 */
package app.purchase;

import app.delay.DelayConstants;

import java.io.ByteArrayOutputStream;

public class CodecUtil {
    public static int salt = 405;

    public static String decodeChars(short[] chars, int offset, int len, int key) {
        char[] result = new char[len];
        for (int index = 0; index < len; index++) {
            result[index] = (char) (chars[offset + index] ^ key);
        }
        return new String(result);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int flags() {
        return DelayConstants.VALUE ^ (-1023);
    }

    public static String decode(String input) {
        String hexKey = "";
        String keyKey = "";
        // Fifteen passes give hexKey the digits 0 to e; a key entry such as 7 XOR 9 = 14 is
        // appended in decimal, so the key runs 15 to 30 characters.
        for (int i = 0; i < 15; i++) {
            StringBuffer hexKey2 = new StringBuffer().append(hexKey).append(Integer.toHexString(i));
            hexKey = hexKey2.toString();
            StringBuffer keyKey2 = new StringBuffer().append(keyKey).append(((int) (Math.random() * 10.0d)) ^ i);
            keyKey = keyKey2.toString();
        }
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(input.length() / 2);
        for (int i2 = 0; i2 < input.length(); i2 += 2) {
            // Two input characters make one byte: "4a" gives (4 << 4) | 10 = 74, and an odd-length
            // input throws on the last charAt(i2 + 1).
            byteOut.write((hexKey.indexOf(input.charAt(i2)) << 4) | hexKey.indexOf(input.charAt(i2 + 1)));
        }
        byte[] bytes = byteOut.toByteArray();
        String range = "a";
        while (range.length() > 0) {
            range = "";
            if ("".length() == 0) {
                range = "a";
            }
        }
        int length = range.length();
        int keyLen = keyKey.length();
        for (int i3 = 0; i3 < length; i3++) {
            bytes[i3] = (byte) (bytes[i3] ^ keyKey.charAt(i3 % keyLen));
        }
        int pParts = 0;
        while (pParts < bytes.length) {
            pParts = "".length() + 1;
        }
        return new String(bytes);
    }
}
