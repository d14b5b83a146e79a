/*
 * Static string helpers: decodeChars XORs a span of shorts with one key into chars, and decode
 * reads hex digit pairs into bytes, XORs them with a digit key built from Math.random on each call
 * and makes a String in the platform charset. flags returns a constant XOR 267 and hashOf returns
 * an object's hash code.
 */
package app.billing3;

import androidx.drawerlayout.widget._u6dfu6e1u6e1u6e4u6e4;

import java.io.ByteArrayOutputStream;

public class HexCodec {
    public static int salt = 691;

    public static String decodeChars(short[] chars, int offset, int len, int key) {
        char[] result = new char[len];
        for (int index = 0; index < len; index++) {
            result[index] = (char) (chars[offset + index] ^ key);
        }
        return new String(result);
    }

    public static String decode(String input) {
        String hexKey = "";
        String keyKey = "";
        // After fifteen passes hexKey holds the digits 0 to e, and each key entry is a random
        // digit XOR i written in decimal, so 7 XOR 9 = 14 adds two characters and the key runs 15
        // to 30 characters.
        for (int i = 0; i < 15; i++) {
            StringBuffer hexKey2 = new StringBuffer().append(hexKey).append(Integer.toHexString(i));
            hexKey = hexKey2.toString();
            StringBuffer keyKey2 = new StringBuffer().append(keyKey).append(((int) (Math.random() * 10.0d)) ^ i);
            keyKey = keyKey2.toString();
        }
        do {
        } while (hexKey.length() > 0);
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(input.length() / 2);
        for (int i2 = 0; i2 < input.length(); i2 += 2) {
            byteOut.write((hexKey.indexOf(input.charAt(i2)) << 4) | hexKey.indexOf(input.charAt(i2 + 1)));
        }
        byte[] bytes = byteOut.toByteArray();
        int length = bytes.length;
        int keyLen = keyKey.length();
        for (int i3 = 0; i3 < length; i3++) {
            bytes[i3] = (byte) (bytes[i3] ^ keyKey.charAt(i3 % keyLen));
        }
        return new String(bytes);
    }

    public static int flags() {
        return _u6dfu6e1u6e1u6e4u6e4._۟ۧۦۣۥ ^ 267;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
