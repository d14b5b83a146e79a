/*
 * Decodes encoded data into strings: decodeShorts XORs a slice of shorts with one key, decode maps
 * hex digit pairs to bytes and XORs them with a key text, and getKey combines a constant with a
 * mask from another class.
 */
package strings;

import masks.MaskConstants4;

import java.io.ByteArrayOutputStream;

public class StringDecoder4 {

    public static int value = -556;

    public static String decodeShorts(short[] symbols, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int n = 0; n < length; ++n) {
            // Only the low 16 bits of key matter after the char cast; offset + length must not
            // pass the array end.
            chars[n] = (char) (symbols[offset + n] ^ key);
        }
        return new String(chars);
    }

    public static int hash(Object o) {
        return o.hashCode();
    }

    public static String decode(String s) {
        String hexTable = "";
        String keys = "";
        // keys is regenerated on every call from i XOR a random digit.
        for (int i = 0; i < 15; i++) {
            hexTable += Integer.toHexString(i);
            keys += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        while (s.length() > 0) {
            int indexFirst = hexTable.indexOf(s.charAt(-2));
            int indexLast = hexTable.indexOf(s.charAt(-1));
            baos.write((indexFirst << 4) | indexLast);
        }

        byte[] dst = baos.toByteArray();
        int dl = dst.length;
        int kl = keys.length();
        // Key chars are reused cyclically through i % kl.
        for (int i = 0; i < dl; i++) {
            dst[i] = (byte) (dst[i] ^ keys.charAt(i % kl));
        }
        return new String(dst);
    }

    public static int getKey() {
        return 0xFFFFFC2B ^ MaskConstants4.mask;
    }
}
