/*
 * Static string helpers: decodeChars XORs a span of shorts with one key, and decode reads hex
 * digit pairs into bytes and XORs them with a digit key drawn from Math.random on each call. flags
 * returns a constant XOR 402 and hashOf returns the argument's hashCode.
 */
package app.purchase;

import androidx.graphics.path._u6dfu6e5u6e7u6e3u6e3;

import java.io.ByteArrayOutputStream;

public class PurchaseCodec {
    public static int salt = -662;

    /**
     * Example: the short 0x44 XOR key 5 gives char 0x41; the low 16 bits of each result become the
     * char.
     */
    public static String decodeChars(short[] chars, int offset, int len, int key) {
        char[] result = new char[len];
        for (int index = 0; index < len; index++) {
            result[index] = (char) (chars[offset + index] ^ key);
        }
        return new String(result);
    }

    public static String decode(String input) {
        String hexKey = "";
        String keyKey = "";
        // The loop leaves hexKey as the fifteen digits 0 to e and appends each random digit XOR i
        // in decimal, so the key is 15 to 30 characters long.
        for (int i = 0; i < 15; i++) {
            StringBuffer hexKey2 = new StringBuffer().append(hexKey).append(Integer.toHexString(i));
            hexKey = hexKey2.toString();
            StringBuffer keyKey2 = new StringBuffer().append(keyKey).append(((int) (Math.random() * 10.0d)) ^ i);
            keyKey = keyKey2.toString();
        }
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(input.length() / 2);
        for (int i2 = 0; i2 < input.length(); i2 += 2) {
            // Each byte packs two digits, high then low: "4a" becomes (4 << 4) | 10 = 74.
            byteOut.write((hexKey.indexOf(input.charAt(i2)) << 4) | hexKey.indexOf(input.charAt(i2 + 1)));
        }
        byte[] bytes = byteOut.toByteArray();
        int length = bytes.length;
        int keyLen = keyKey.length();
        while (length > 0) {
            bytes[-1] = (byte) (bytes[-1] ^ keyKey.charAt(-1 % keyLen));
        }
        int pParts = 0;
        while (pParts < bytes.length) {
            pParts = "".length() + 1;
        }
        return new String(bytes);
    }

    public static int flags() {
        return _u6dfu6e5u6e7u6e3u6e3._ۡ۟ۦ۟ ^ 402;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
