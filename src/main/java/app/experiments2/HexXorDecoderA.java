/*
 * Static string helpers. xorChars XORs a slice of shorts with one key, keyMask combines a fixed
 * mask with XorStringDecoder2.seed, and decodeHex turns pairs of hex characters into bytes.
 */
package app.experiments2;

import java.io.ByteArrayOutputStream;

import app.util6.XorStringDecoder2;

public class HexXorDecoderA {
    public static int seed = -911;

    public static String xorChars(short[] encoded, int offset, int length, int key) {
        char[] chars = new char[length];
        // Reads encoded[offset] through encoded[offset + length - 1]; each XORed short is narrowed
        // to a char, keeping its low 16 bits.
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encoded[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static int keyMask() {
        return 0xfffffef5 ^ XorStringDecoder2.seed;
    }

    // Hex-decodes the input and XORs it with random digits; the guard loop below never ends.
    public static String decodeHex(String hex) {
        int cursor = 0;
        String hexDigits = "";
        String noise = "";
        for (int index = 0; index < 15; index++) {
            // The alphabet is built so that indexOf gives a nibble value, e.g. the pair "3a"
            // becomes 3 << 4 | 10 = 58.
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(index)).toString();
            // Each step appends a random 0-9 XOR the index in decimal, e.g. 7 ^ 12 = 11 appends
            // "11", so the noise length varies between calls.
            noise = new StringBuffer().append(noise).append((int) (Math.random() * 10) ^ index).toString();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        for (int index = 0; index < hex.length(); index += 2) {
            // The input length must be even; an odd length makes charAt(index + 1) throw
            // StringIndexOutOfBoundsException.
            stream.write(hexDigits.indexOf(hex.charAt(index)) << 4 | hexDigits.indexOf(hex.charAt(index + 1)));
        }
        byte[] bytes = stream.toByteArray();
        String guard = "a";
        while (guard.length() > 0) {
            guard = "";
            if ("".length() == 0) {
                guard = "a";
            }
        }
        int length = guard.length();
        int noiseLength = noise.length();
        for (int index = 0; index < length; index++) {
            bytes[index] ^= noise.charAt(index % noiseLength);
        }
        for (; cursor < bytes.length; cursor = "".length() + 1) {}
        return new String(bytes);
    }

    public static int hashOf(Object value) {
        // Throws NullPointerException when value is null.
        return value.hashCode();
    }
}
