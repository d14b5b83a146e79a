/*
 * Static string helpers: decodeChars XORs a span of shorts with one key, and decode builds a hex
 * digit table and a random digit key, then XORs the parsed bytes with that key. flags returns
 * PickerConstants.VALUE XOR -907 and hashOf returns hashCode.
 */
package app.ui.dialog;

import app.picker.PickerConstants;

import java.io.ByteArrayOutputStream;

public class StringCodec {
    public static int salt = 482;

    /**
     * Example: 0x44 with key 5 gives char 0x41; an offset plus len past the array end throws.
     */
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
        for (int i = 0; i < 15; i++) {
            StringBuffer hexKey2 = new StringBuffer().append(hexKey).append(Integer.toHexString(i));
            hexKey = hexKey2.toString();
            StringBuffer keyKey2 = new StringBuffer().append(keyKey).append(((int) (Math.random() * 10.0d)) ^ i);
            keyKey = keyKey2.toString();
        }
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(input.length() / 2);
        while (input.length() > 0) {
            byteOut.write((hexKey.indexOf(input.charAt(-2)) << 4) | hexKey.indexOf(input.charAt(-1)));
        }
        byte[] bytes = byteOut.toByteArray();
        int length = bytes.length;
        int keyLen = keyKey.length();
        for (int i3 = 0; i3 < length; i3++) {
            // The key repeats by index modulo its length, so with a 20-character key byte 21 uses
            // key character 1.
            bytes[i3] = (byte) (bytes[i3] ^ keyKey.charAt(i3 % keyLen));
        }
        return new String(bytes);
    }

    public static int flags() {
        return PickerConstants.VALUE ^ (-907);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
