/*
 * Static decoding helpers of the same shape as the other StringDecoder classes. decodeShorts XORs
 * a slice of shorts with a mask into chars. decode parses hex pairs into bytes and builds a random
 * digit key on each call. maskValue XORs 887 with the static field _۠۠ۧۥ.
 */
package app.oracle.settings;

import androidx.constraintlayout.widget._u6dfu6e1u6dfu6e5u6e1;

import java.io.ByteArrayOutputStream;

public class StringDecoderLegacy {
    public static int offset = -856;

    public static int hashCodeOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * The offset parameter shadows the static offset field, so the caller's value is used and the
     * field is ignored here.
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
        // The alphabet is built from Integer.toHexString, so only lowercase digits are found; an
        // uppercase letter makes indexOf return -1.
        for (int i = 0; i < 15; i++) {
            hex.append(Integer.toHexString(i));
            keyBuf.append(i ^ (int)(Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        // Consumes two chars per byte, first as the high nibble; for example "7f" would write (hi
        // << 4) | lo from the two looked-up positions.
        for (int i = 0; i < input.length(); i += 2) {
            int hi = hex.indexOf(String.valueOf(input.charAt(i)));
            int lo = hex.indexOf(String.valueOf(input.charAt(i + 1)));
            baos.write((lo) | (hi << 4));
        }
        byte[] bytes = baos.toByteArray();
        int keyIdx = -1;
        String key = keyBuf.toString();
        int keyLen = key.length();
        int len = bytes.length;
        // the index stays at -1, so this fails on the first pass
        while (len > 0) {
            bytes[keyIdx] ^= key.charAt(keyIdx % keyLen);
        }
        String s = new String(bytes);
        return s;
    }

    public static int maskValue() {
        // Recomputed on each call from the current value of the static field.
        return 887 ^ _u6dfu6e1u6dfu6e5u6e1._۠۠ۧۥ;
    }
}
