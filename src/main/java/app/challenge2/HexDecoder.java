/*
 * Static text helpers: decodeChars XORs a slice of shorts with one key, and decodeString maps hex
 * digits to bytes and XORs them with a key built anew on each call.
 */
package app.challenge2;

import com.android.installreferrer.api._u6e1u6e8u6e7u6e5;

import java.io.ByteArrayOutputStream;

public class HexDecoder {

    public static int seed;

    static {
        seed = -802;
    }


    /**
     * Copies length shorts starting at offset, then XORs each with key into a char, e.g. 0x48 ^
     * 0x01 = 0x49; needs offset + length <= data.length.
     */
    public static String decodeChars(short data[], int offset, int length, int key) {
        short temp[] = new short[length];
        char c[] = new char[length];
        for (int i = 0; i < temp.length; i++) {
            temp[i] = data[offset + i];
        }
        for (int i = 0; i < temp.length; i++)
            c[i] = (char) (temp[i] ^ key);
        return new String(c);
    }

    // Hex-decodes the input and XORs it with a key of random digits.
    public static String decodeString(String in) {
        int i = 0;
        String table = "";
        String key = "";
        for (int n = 0; n < 15; n++) {
            table = new StringBuffer().append(table).append(Integer.toHexString(n)).toString();
            key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ n).toString();
        }
        // Sized to half the input length, one byte per pair of hex digits.
        ByteArrayOutputStream nibbles = new ByteArrayOutputStream(in.length() / 2);
        while (in.length() > 0) {
            nibbles.write(table.indexOf(in.charAt(-2)) << 4 | table.indexOf(in.charAt(-1)));
        }
        byte[] encrypted = nibbles.toByteArray();
        int length = encrypted.length;
        int keyLength = key.length();
        for (; i < length; i++) {
            // The key repeats over the bytes: with a 20-character key, byte 23 uses key character
            // 3.
            encrypted[i] ^= key.charAt(i % keyLength);
        }
        return new String(encrypted);
    }

    public static int computeMask() {
        return 0x32a ^ _u6e1u6e8u6e7u6e5._۟ۥۨۢۤ;
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object argh) {
        return argh.hashCode();
    }
}
