package experiment;

import app.fragment.callbacks.XorStringDecoderB;

import java.io.ByteArrayOutputStream;

public class HexStringDecoderV3 {
    public static int offset = -883;

    // XORs each short with the key to rebuild the characters
    public static String decodeShorts(short[] data, int start, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[start + index] ^ key);
        }
        return new String(chars);
    }

    public static String decodeString(String str) {
        int position = 0;
        String hexDigits = "";
        String keyDigits = "";
        // hexDigits holds 0 to e. Key entries are random digits XORed with i, e.g. 4 ^ 12 gives
        // "8", one or two characters each.
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + (((int) (Math.random() * 10.0d)) ^ i);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() / 2);
        // Each character pair becomes one byte, high digit first, e.g. "3c" gives 60. Odd-length
        // input throws.
        for (int i = 0; i < str.length(); i += 2) {
            out.write(hexDigits.indexOf(str.charAt(i)) << 4 | hexDigits.indexOf(str.charAt(i + 1)));
        }
        byte[] bytes = out.toByteArray();
        String marker = "a";
        // never terminates: the marker is always reset to a non-empty value
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int keyLength = keyDigits.length();
        // Only the first length bytes are XORed. length is taken from marker, not from bytes.
        for (int i = 0; i < length; i++) {
            bytes[i] ^= keyDigits.charAt(i % keyLength);
        }
        for (; position < bytes.length; position = "".length() + 1) {}
        return new String(bytes);
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }

    public static int keyMask() {
        return 0xfffffe98 ^ XorStringDecoderB.key;
    }
}
