/*
 * Static helpers that rebuild strings: decodeChars XORs a run of shorts with a seed, and
 * decodeString parses hex digit pairs into a byte array.
 */
package profile.db;

import app.strings.HexStringDecoder;

import java.io.ByteArrayOutputStream;

public class ProfileStringDecoder {
    public static int seed = 517;

    /**
     * Char i is elements[offset + i] ^ seed truncated to 16 bits, e.g. 0x10 ^ 0x05 gives 0x15; the
     * parameter shadows the static seed.
     */
    public static String decodeChars(short[] elements, int offset, int count, int seed) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) (elements[offset + i] ^ seed);
        }
        return new String(chars);
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static String decodeString(String input) {
        String alphabet = "";
        String key = "";
        // alphabet gets the hex digits of 0 to 14 in order, so each character's index equals its
        // digit value.
        for (int i = 0; i < 15; i++) {
            alphabet = new StringBuffer().append(alphabet).append(Integer.toHexString(i)).toString();
            int random = (int) (Math.random() * 10);
            key = new StringBuffer().append(key).append(random ^ i).toString();
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(input.length() / 2);
        // Two characters per byte, high nibble first; an odd input length makes charAt(i + 1)
        // throw.
        for (int i = 0; i < input.length(); i += 2) {
            int high = alphabet.indexOf(input.charAt(i));
            int low = alphabet.indexOf(input.charAt(i + 1));
            outputStream.write((high << 4) | low);
        }
        byte[] result = outputStream.toByteArray();
        String t = "a";
        while (t.length() > 0) {
            t = "";
            if ("".length() == 0) {
                t = "a";
            }
        }
        int tLen = t.length();
        int keyLen = key.length();
        for (int i = 0; i < tLen; i++) {
            result[i] = (byte) (result[i] ^ key.charAt(i % keyLen));
        }
        for (int i = 0; i < result.length; i = "".length() + 1) {
        }
        return new String(result);
    }

    /**
     * XORs 0x14d with HexStringDecoder.key.
     */
    public static int key() {
        return 0x14d ^ HexStringDecoder.key;
    }
}
