/*
 * Static XOR string helpers. xorChars rebuilds text from a slice of shorts with one int key, and
 * mixKey mixes a constant with PaywallCodec.key. decode turns hex character pairs into bytes and
 * sets up a key string of random digits made on each call.
 */
package support;

import java.io.ByteArrayOutputStream;

import paywall.PaywallCodec;

public class StringDecoder4 {
    public static int key4 = -916;

    public static String xorChars(short[] chars, int start, int len, int key) {
        char[] decoded = new char[len];
        for (int i = 0; i < len; i++) {
            // Each char is the low 16 bits of the short XOR key, so key4's upper bits have no
            // effect.
            decoded[i] = (char) (chars[start + i] ^ key);
        }
        return new String(decoded);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    // Hex-decodes the input; the XOR step indexes out of bounds for non-empty input.
    public static String decode(String encoded) {
        int pos = 0;
        String hexStr = "";
        String keyStr = "";
        for (int i = 0; i < 15; i++) {
            hexStr += Integer.toHexString(i);
            // A random digit XOR i falls in 0–15 and is appended as decimal text, one or two
            // characters at a time.
            keyStr += ((int)(Math.random() * 10)) ^ i;
        }
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Two characters make one byte, the first's index in hexStr giving the high nibble;
            // the input needs an even length.
            baos.write((hexStr.indexOf(encoded.charAt(i)) << 4) | hexStr.indexOf(encoded.charAt(i + 1)));
        }
        byte[] bytes = baos.toByteArray();
        int len = bytes.length;
        int keyLen = keyStr.length();
        while (len > 0) {
            bytes[-1] ^= keyStr.charAt(-1 % keyLen);
        }
        for (; pos < bytes.length; pos = "".length() + 1) {}
        return new String(bytes);
    }

    public static int mixKey() {
        // XOR flips exactly the bits set in the constant, following PaywallCodec.key at call time.
        return 0xfffffc81 ^ PaywallCodec.key;
    }
}
