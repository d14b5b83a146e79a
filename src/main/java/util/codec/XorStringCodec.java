/*
 * Static string helpers: decodeChars XORs a span of shorts with one key, and decode parses hex
 * digit pairs into bytes and XORs them with a digit key made from Math.random on each call. flags
 * returns StringDecoder.VALUE XOR -323 and hashOf returns hashCode.
 */
package util.codec;

import app.legal.core.StringDecoder;

import java.io.ByteArrayOutputStream;

public class XorStringCodec {
    public static int salt = -791;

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

    public static String decode(String input) {
        String lower = "";
        String range = "";
        // Here lower becomes the hex digit table 0 to e and range becomes the XOR key, each entry
        // a random digit XOR i in decimal, so 7 XOR 9 = 14 adds two characters.
        for (int i = 0; i < 15; i++) {
            StringBuffer lower2 = new StringBuffer().append(lower).append(Integer.toHexString(i));
            lower = lower2.toString();
            StringBuffer range2 = new StringBuffer().append(range).append(((int) (Math.random() * 10.0d)) ^ i);
            range = range2.toString();
        }
        do {
        } while (lower.length() > 0);
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(input.length() / 2);
        for (int i2 = 0; i2 < input.length(); i2 += 2) {
            // Each byte packs two digits, high then low: "4a" becomes (4 << 4) | 10 = 74.
            byteOut.write((lower.indexOf(input.charAt(i2)) << 4) | lower.indexOf(input.charAt(i2 + 1)));
        }
        byte[] bytes = byteOut.toByteArray();
        int length = bytes.length;
        int keyLen = range.length();
        for (int i3 = 0; i3 < length; i3++) {
            // The key repeats by index modulo its length, so byte 16 of a 15-character key reuses
            // key character 1.
            bytes[i3] = (byte) (bytes[i3] ^ range.charAt(i3 % keyLen));
        }
        return new String(bytes);
    }

    public static int flags() {
        return StringDecoder.VALUE ^ (-323);
    }
}
