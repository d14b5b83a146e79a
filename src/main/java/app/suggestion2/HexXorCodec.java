/*
 * Static text helpers. xorDecode maps shorts to chars with one key, and getMask combines 0x303
 * with an external constant. decode builds a hex alphabet and a random digit key, turns each pair
 * of input characters into a byte, XORs the bytes with the repeating key and returns them as a
 * String.
 */
package app.suggestion2;

import android.support.v4.os.u6e6u6e0u6e0u6e4;

import java.io.ByteArrayOutputStream;

public class HexXorCodec {

    public static int BASE_XOR = 806;

    public static int sipHash(Object obj) {
        return obj.hashCode();
    }

    public static String xorDecode(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String input) {
        int pos = 0;
        String alphabet = "";
        String keyStr = "";

        // keyStr gets the decimal text of digit XOR i in each round; e.g. digit 7 in round 3 adds
        // "4".
        for (int i = 0; i < 15; ++i) {
            alphabet = alphabet + Integer.toHexString(i);
            int digit = ((int) (Math.random() * 10.0));
            keyStr = keyStr + ("" + (digit ^ i));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);

        // Input is read two characters at a time, high nibble first, so its length must be even or
        // charAt throws.
        for (int j = 0; j < input.length(); j += 2) {
            int high = alphabet.indexOf(input.charAt(j));
            int low = alphabet.indexOf(input.charAt(j + 1));
            baos.write((high << 4) | low);
        }
        byte[] result = baos.toByteArray();
        int len = keyStr.length();
        int count = result.length;
        // Key characters repeat; with a 15-character key, byte 16 uses keyStr.charAt(1).
        for (int i = 0; i < count; ++i) {
            byte keyChar = (byte) keyStr.charAt(i % len);
            result[i] ^= keyChar;
        }

        // Never ends once the result holds two or more bytes
        for (; pos < result.length; pos = "".length() + 1) {
        }
        return new String(result);
    }

    public static int getMask() {
        return 0x303 ^ u6e6u6e0u6e0u6e4._۠۠ۧۢ;
    }
}
