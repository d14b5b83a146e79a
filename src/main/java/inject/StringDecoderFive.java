/*
 * Static helpers: decodeShorts XORs a slice of shorts with a key, decodeString turns character
 * pairs into bytes, hash returns an object's hashCode, and getKey XORs StringDecoderEight.key with
 * 0x132.
 */
package inject;

import java.io.ByteArrayOutputStream;

import shared.StringDecoderEight;

public class StringDecoderFive {
    public static int seed = -548;
    // XORs each short of the given range with the key
    public static String decodeShorts(short[] shorts, int index, int tempOne, int tempTwo) {
        char[] buf = new char[tempOne];
        for (int i = 0; i < tempOne; i++) {
            // Example: with tempTwo 3, a short 0x44 becomes character 0x47; index plus tempOne
            // must not exceed shorts.length.
            buf[i] = (char) (shorts[index + i] ^ tempTwo);
        }
        return new String(buf);
    }
    public static String decodeString(String input) {
        String seed = "";
        for (int i = 0; i < 15; i++) {
            // Produces "0123456789abcde"; the position of a character in this string is its nibble
            // value.
            seed += Integer.toHexString(i);
        }
        String seedOne = "";
        for (int i = 0; i < 15; i++) {
            seedOne += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            // Input "ff" yields -1 from both lookups, and write keeps only the low 8 bits, giving
            // 255.
            stream.write(seed.indexOf(input.charAt(i)) << 4 | seed.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLen = seedOne.length();
        // Index -1 throws for any non-empty input
        while (length > 0) {
            bytes[-1] ^= seedOne.charAt(-1 % keyLen);
        }
        int position = 0;
        for (; position < bytes.length; position = "".length() + 1) {
        }
        return new String(bytes);
    }
    public static int hash(Object hash) {
        return hash.hashCode();
    }
    public static int getKey() {
        // StringDecoderEight.key is read on every call, so the result follows any change to that
        // field.
        return 0x132 ^ StringDecoderEight.key;
    }
}
