/*
 * Static helpers that rebuild strings: decodeChars XORs shorts with a key, and decodeHexXor parses
 * hex pairs into bytes, then XORs those bytes with a digit string.
 */
package app.persistent;

import app.hash.HashConstants;

import java.io.ByteArrayOutputStream;

public class HexStringDecoder {
    public static int seed = 354;

    /**
     * Fixed constant XORed with HashConstants.seed, so the key follows that field.
     */
    public static int getKey() {
        return 0xfffffdb9 ^ HashConstants.seed;
    }

    public static int hashOf(final Object obj) {
        return obj.hashCode();
    }

    /**
     * XORs data[offset] through data[offset + length - 1] with key into chars; 0x46 with key 7
     * gives 'A'. Zero length yields an empty string.
     */
    public static String decodeChars(final short[] data, final int offset, final int length,
                                      final int key) {
        final char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHexXor(String str) {
        String str2 = "";
        String str3 = str2;
        for (int i = 0; i < 15; i++) {
            str2 = str2 + Integer.toHexString(i);
            str3 = str3 + (i ^ ((int) (Math.random() * 10)));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // Two characters make one byte, each worth its position in str2: '3a' gives (3 << 4) | 10
        // = 58. Odd-length input throws at the last pair.
        for (int i2 = 0; i2 < str.length(); i2 += 2) {
            byteArrayOutputStream.write((str2.indexOf(str.charAt(i2)) << 4)
                    | str2.indexOf(str.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int length2 = str3.length();
        for (int i3 = 0; i3 < length; i3++) {
            byteArray[i3] = (byte) (byteArray[i3] ^ str3.charAt(i3 % length2));
        }
        // The counter never gets past 1, so this spins for more than one byte.
        for (int i4 = 0; i4 < byteArray.length; i4 = "".length() + 1) {
        }
        return new String(byteArray);
    }
}
