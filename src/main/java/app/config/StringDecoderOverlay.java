/*
 * Static helpers that turn encoded data back into text. decodeShorts XORs a slice of a short array
 * with one mask, one char per element. decode reads the input two characters at a time as hex
 * digits into bytes and builds a digit key afresh on each call. maskValue combines a fixed
 * constant with ConstantsA.mask.
 */
package app.config;

import Sc.ConstantsA;

import java.io.ByteArrayOutputStream;

public class StringDecoderOverlay {
    public static int seed = 206;

    /**
     * Throws NullPointerException when obj is null.
     */
    public static int hashCodeOf(Object obj) {
        return obj.hashCode();
    }

    public static int maskValue() {
        // Computed on every call, so a change to ConstantsA.mask shows up in the next result.
        return 754 ^ ConstantsA.mask;
    }

    /**
     * Reads words[offset] through words[offset + count - 1]; for example words {70, 71} with mask
     * 7 give "A@", since 70^7=65 and 71^7=64.
     */
    public static String decodeShorts(short[] words, int offset, int count, int mask) {
        char[] buf = new char[count];
        for (int i = 0; i < count; i++) {
            buf[i] = (char)(words[offset + i] ^ mask);
        }
        return new String(buf);
    }

    public static String decode(String input) {
        StringBuffer hex = new StringBuffer();
        StringBuffer keyBuf = new StringBuffer();
        for (int i = 0; i < 15; i++) {
            hex.append(Integer.toHexString(i));
            // Each appended value is i XOR a random 0..9, written in decimal, so the key differs
            // between calls.
            keyBuf.append(i ^ (int)(Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            // Each pair gives one byte with the first char as the high nibble; for example "3a"
            // gives hi=3, lo=10 and writes 0x3a. An odd-length input throws
            // StringIndexOutOfBoundsException on the unpaired last char.
            int hi = hex.indexOf(String.valueOf(input.charAt(i)));
            int lo = hex.indexOf(String.valueOf(input.charAt(i + 1)));
            baos.write((lo) | (hi << 4));
        }
        byte[] bytes = baos.toByteArray();
        // never exits: flag is set back to "a" on every pass
        String flag = "a";
        while (flag.length() > 0) {
            flag = "";
            if ("".length() == 0) {
                flag = "a";
            }
        }
        int keyIdx = 0;
        String key = keyBuf.toString();
        int keyLen = key.length();
        int len = flag.length();
        while (keyIdx < len) {
            char k = key.charAt(keyIdx % keyLen);
            bytes[keyIdx] = (byte) (bytes[keyIdx] ^ k);
            keyIdx++;
        }
        // Uses the platform default charset to turn the bytes back into text.
        String s = new String(bytes);
        return s;
    }
}
