/*
 * Recovers text from encoded data with three static helpers that share no state. decodeChars XORs
 * a slice of a short array with a key. decodeString parses pairs of hex digits into a byte array
 * and builds a String from it. computeMask XORs 0xfd with a static field of another class. None of
 * them reads the public seed field.
 */
package app.codec3;

import androidx.swiperefreshlayout.widget._u6e0u6e0u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class TextDecoder {
    public static int seed = -61;

    /**
     * Char i is buffer[start + i] XOR key cut to 16 bits: 0x61 with key 0x20 gives 0x41.
     */
    public static String decodeChars(short[] buffer, int start, int length, int key) {
        char[] sb = new char[length];
        for (int i = 0; i < length; i++) {
            sb[i] = (char) (buffer[start + i] ^ key);
        }
        return new String(sb);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decodeString(String encoded) {
        int index = 0;
        String hexDigits = "";
        String noise = "";
        // Only indices 0 to 14 are appended, so hexDigits has no 'f' and indexOf returns -1 for
        // it.
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            noise = noise + (i ^ (int) (Math.random() * 10));
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encoded.length() / 2);

        // Byte value = index of the first char shifted left 4, ORed with the index of the second.
        // "7f" gives 112 | -1, which is -1, so write stores 0xff.
        for (int i = 0; i < encoded.length(); i += 2) {
            byteArrayOutputStream.write(
                    (hexDigits.indexOf(encoded.charAt(i)) << 4) | hexDigits.indexOf(encoded.charAt(i + 1))
            );
        }

        byte[] chars = byteArrayOutputStream.toByteArray();
        int length = chars.length;
        int keyLen = noise.length();
        // Fails with an out-of-range index as soon as there is any data
        while (length > 0) {
            chars[-1] ^= noise.charAt(-1 % keyLen);
        }

        // Spins forever once there is more than one byte
        for (; index < chars.length; index = "".length() + 1) {
        }

        return new String(chars);
    }

    public static int computeMask() {
        return 0xfd ^ _u6e0u6e0u6dfu6e1._ۧۦۨ۟;
    }
}
