/*
 * Static helpers that rebuild strings from encoded input and return ints. decodeChars XORs a slice
 * of shorts with one key, decode reads its input as pairs of hex digits and turns each pair into a
 * byte, and hashOf and getCode return ints. The methods share no state with each other.
 */
package app.id.coroutine;

import com.brivirel.platforms.auth.model.exception._u6dfu6dfu6e1u6e1u6e8;

import java.io.ByteArrayOutputStream;

public class StringCodec {
    public static int seed = 936;

    public static String decodeChars(short[] s, int offset, int length, int key) {
        // Each char is s[offset + i] XOR key, e.g. 65 with key 3 gives 66; a slice running past
        // the end of the array throws ArrayIndexOutOfBoundsException.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (s[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int hashOf(Object o) {
        {
            // A null argument throws NullPointerException.
            return o.hashCode();
        }
    }

    public static int getCode() {
        {
            // Returns the field XORed with a fixed mask.
            return 0xfffffff1 ^ _u6dfu6dfu6e1u6e1u6e8._۠ۤ۟۟;
        }
    }

    public static String decode(String encoded) {
        int index = 0;
        String hexAlphabet = "";
        String keyDigits = "";
        for (int i = 0; i < 15; i++) {
            // The alphabet is Integer.toHexString of 0 through 14, so each digit sits at the index
            // equal to its value.
            hexAlphabet = hexAlphabet + Integer.toHexString(i);
            keyDigits = keyDigits + (i ^ (int) (Math.random() * 10.0));
        }
        // The capacity is half the input length, since two characters make one byte.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Each pair becomes one byte, e.g. "3c" gives 3 << 4 | 12 = 60; an odd-length input
            // throws at charAt(i + 1).
            int hi = hexAlphabet.indexOf(encoded.charAt(i));
            int lo = hexAlphabet.indexOf(encoded.charAt(i + 1));
            bos.write((hi << 4) | lo);
        }
        byte[] data = bos.toByteArray();
        int dataLen = data.length;
        int keyLen = keyDigits.length();
        // for non-empty data this indexes -1 and throws
        while (dataLen > 0) {
            data[-1] ^= keyDigits.charAt(-1 % keyLen);
        }
        for (; index < data.length; index = "".length() + 1) {
        }
        return new String(data);
    }
}
