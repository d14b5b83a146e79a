/*
 * Static string helpers with no state shared between methods. decodeChars XORs part of a short
 * array with a key to form a String. getKey derives a key from CipherKeys.key. decode parses hex
 * text into bytes, with a later pass that XORs them against a digit string rebuilt on each call.
 */
package app.compat2;

import B.CipherKeys;

import java.io.ByteArrayOutputStream;

public class ByteStringDecoder {

    public static int seed = 7;

    /**
     * Reads src[offset] to src[offset + len - 1], XORing each with key and keeping the low 16
     * bits; e.g. 0x62 with key 3 gives 0x61. An out-of-range slice throws.
     */
    public static String decodeChars(short[] src, int offset, int len, int key) {
        char[] dst = new char[len];
        for (int i = 0; i < len; i++) {
            dst[i] = (char) (src[offset + i] ^ key);
        }
        return new String(dst);
    }

    public static int hashOf(Object obj) {
        // A null obj throws NullPointerException.
        return obj.hashCode();
    }
    public static int getKey() {
        // XORing the result with 0x3da once more returns CipherKeys.key.
        return (CipherKeys.key) ^ 0x3da;
    }

	public static String decode(String enc) {
        String hexDigits = "";
        String key1 = "";
        for (int i = 0; i < 15; i++) {
            // hexDigits ends up as the fifteen lowercase digits 0 to e. Each key1 piece is i XOR a
            // random digit, so key1 changes per call.
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            key1 = new StringBuffer().append(key1).append(i ^ (int) (Math.random() * 10)).toString();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(enc.length() / 2);
        int i = 0;
        while (i < enc.length()) {
            // Two chars make one byte, high nibble first, each taken from its index in hexDigits;
            // e.g. "1f"'s first char gives 1 << 4 = 16. An odd length makes charAt(i + 1) throw.
            baos.write((hexDigits.indexOf(enc.charAt(i)) << 4) | hexDigits.indexOf(enc.charAt(i + 1)));
            i += 2;
        }
        byte[] bytes = baos.toByteArray();
        byte[] bytes2 = bytes;
        // This loop never ends
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int length2 = key1.length();
        for (int i2 = 0; i2 < length; i2++) {
            bytes2[i2] = (byte) (bytes2[i2] ^ key1.charAt(i2 % length2));
        }
        int i3 = 0;
        while (i3 < bytes2.length) {
            i3 = "".length() + 1;
        }
        return new String(bytes2);
	}
}
