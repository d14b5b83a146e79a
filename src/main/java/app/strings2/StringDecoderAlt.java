/*
 * Static decoding helpers. decodeShorts XORs a slice of shorts with one mask into chars. decode
 * builds a hex alphabet and a random digit key on each call and XORs the parsed bytes with that
 * key cyclically. maskValue XORs -456 with ConstantsHolder.mask.
 */
package app.strings2;

import R9.ConstantsHolder;

import java.io.ByteArrayOutputStream;

public class StringDecoderAlt {
    public static int seed = 83;

    public static int hashCodeOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * Reads count elements starting at offset; for example {70, 71} with mask 7 gives "A@".
     */
    public static String decodeShorts(short[] words, int offset, int count, int mask) {
        char[] buf = new char[count];
        for (int i = 0; i < count; i++) {
            buf[i] = (char)(words[offset + i] ^ mask);
        }
        return new String(buf);
    }

    public static int maskValue() {
        // Re-evaluated on each call, so it follows the current ConstantsHolder.mask.
        return -456 ^ ConstantsHolder.mask;
    }

    public static String decode(String input) {
        StringBuffer hex = new StringBuffer();
        StringBuffer keyBuf = new StringBuffer();
        for (int i = 0; i < 15; i++) {
            hex.append(Integer.toHexString(i));
            // Each entry is i XOR a random 0..9 in decimal, one or two digits, so the key is 15 to
            // 30 chars long and differs between calls.
            keyBuf.append(i ^ (int)(Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        // throws on any non-empty input
        while (input.length() > 0) {
            int hi = hex.indexOf(String.valueOf(input.charAt(-2)));
            int lo = hex.indexOf(String.valueOf(input.charAt(-1)));
            baos.write((lo) | (hi << 4));
        }
        byte[] bytes = baos.toByteArray();
        int keyIdx = 0;
        String key = keyBuf.toString();
        int keyLen = key.length();
        int len = bytes.length;
        while (keyIdx < len) {
            // The modulo wraps the key; for example with a 20-char key, byte 25 uses key char 5.
            char k = key.charAt(keyIdx % keyLen);
            bytes[keyIdx] = (byte) (bytes[keyIdx] ^ k);
            keyIdx++;
        }
        // Decodes with the platform default charset.
        String s = new String(bytes);
        return s;
    }
}
