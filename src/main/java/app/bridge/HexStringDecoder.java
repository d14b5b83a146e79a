/*
 * Static string helpers with no shared state between methods. decodeChars XORs a slice of a short
 * array with a key to build a String. getKey derives a key from XorStringDecoder.key. decode reads
 * a hex string into bytes before an XOR pass against a digit string built on each call.
 */
package app.bridge;

import V6.XorStringDecoder;

import java.io.ByteArrayOutputStream;

public class HexStringDecoder {

    public static int seed = -158;

    /**
     * Each char is src[offset + i] XOR key, cut to 16 bits; e.g. 0x41 with key 1 gives 0x40. A
     * slice reaching past src throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] src, int offset, int len, int key) {
        char[] dst = new char[len];
        for (int i = 0; i < len; i++) {
            dst[i] = (char) (src[offset + i] ^ key);
        }
        return new String(dst);
    }

    public static int hashOf(Object obj) {
        // Throws NullPointerException for a null obj.
        return obj.hashCode();
    }
    public static int getKey() {
        // XOR with the same constant again recovers XorStringDecoder.key.
        return (XorStringDecoder.key) ^ 0xfffffd82;
    }

	public static String decode(String enc) {
        String hexDigits = "";
        String key1 = "";
        // hexDigits becomes the lowercase digits 0 through e in order. key1 joins fifteen values
        // of i XOR a random 0 to 9, so it differs from call to call.
        for (int i = 0; i < 15; i++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            key1 = new StringBuffer().append(key1).append(i ^ (int) (Math.random() * 10)).toString();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(enc.length() / 2);
        int i2 = 0;
        while (i2 < enc.length()) {
            // Each pair of chars yields one byte: the first char's index in hexDigits is the high
            // nibble and the second's the low; e.g. "3a" gives 3 << 4 | 10 = 58. An odd-length
            // input makes charAt(i2 + 1) throw.
            baos.write((hexDigits.indexOf(enc.charAt(i2)) << 4) | hexDigits.indexOf(enc.charAt(i2 + 1)));
            i2 += 2;
        }
        byte[] bytes = baos.toByteArray();
        byte[] bytes2 = bytes;
        int length = bytes.length;
        int length2 = key1.length();
        // Fails with an out-of-bounds index as soon as any bytes were decoded
        while (length > 0) {
            bytes2[-1] ^= key1.charAt(-1 % length2);
        }
        int i4 = 0;
        while (i4 < bytes2.length) {
            i4 = "".length() + 1;
        }
        return new String(bytes2);
	}

}
