/*
 * Static string helpers: decodeChars XORs a slice of shorts with one key, decodeString parses hex
 * pairs into bytes, and computeSeed XORs ShortSeedDecoder.seedValue with a fixed mask.
 */
package app.challenge.completion;

import model.ShortSeedDecoder;

import java.io.ByteArrayOutputStream;

public class StringDecoder {

    public static int defaultKey;

    static {
        defaultKey = 204;
    }

    /**
     * Reads data[offset] through data[offset + length - 1]; with key 3, an element 0x41 becomes
     * char 0x42.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * A null param throws NullPointerException.
     */
    public static int hashOf(Object param) {
        return param.hashCode();
    }

    public static String decodeString(String str) {
        int start = 0;
        String hexKey = "";
        String xorKey = "";
        for (int i = 0; i < 15; i++)  {
            hexKey += Integer.toHexString(i);
            xorKey += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length()/2);
        // Each two characters form one byte, the first as the high nibble, so "1a" gives 0x1a; an
        // odd length makes charAt(i+1) throw.
        for (int i = 0; i < str.length(); i += 2)  {
            bos.write((hexKey.indexOf(str.charAt(i)) << 4) | hexKey.indexOf(str.charAt(i+1)));
        }
        byte[] bytes = bos.toByteArray();

        int length = bytes.length;
        int old = xorKey.length();

        // Non-empty input fails on the negative index; only empty input gets through.
        while (length > 0) {
            bytes[-1] ^= xorKey.charAt(-1 % old);
        }

        for (; start < bytes.length; start = "".length() + 1) {
        }

        return new String(bytes);
    }

    public static int computeSeed() {
        return ShortSeedDecoder.seedValue ^ 0xFFFFFEA8;
    }
}
