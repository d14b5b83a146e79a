/*
 * Static helpers: xorChars rebuilds text from a slice of shorts with one int key, and decode reads
 * hex character pairs into bytes and sets up a key string of random digits. unwrapLazy pulls a
 * Lazy out of a LazyHolder behind an external check, and mixKey mixes a constant with a field of
 * an imported class.
 */
package util;

import core.Lazy;

import com.dormevan.monopoly._u6dfu6e4u6e1u6e0u6e0;
import com.google.android.gms.internal.measurement.u6e6u6e0u6e0u6e7;

import java.io.ByteArrayOutputStream;

import holders.LazyHolder;

public class StringDecoder1 {
    public static int key1 = -717;

    public static String xorChars(short[] chars, int start, int len, int key) {
        char[] decoded = new char[len];
        for (int i = 0; i < len; i++) {
            // The char cast keeps the low 16 bits of the sign-extended short XOR key.
            decoded[i] = (char) (chars[start + i] ^ key);
        }
        return new String(decoded);
    }

    // Hex-decodes the input; the XOR step indexes out of bounds for non-empty input.
    public static String decode(String encoded) {
        int pos = 0;
        String hexStr = "";
        String keyStr = "";
        for (int i = 0; i < 15; i++) {
            hexStr += Integer.toHexString(i);
            // Digit 9 with i 5 appends "12", digit 3 appends "6", so the key string holds 15 or
            // more characters.
            keyStr += ((int)(Math.random() * 10)) ^ i;
        }
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // High nibble from the first character's index in hexStr, low nibble from the second;
            // an odd-length input throws at charAt(i + 1).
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

    public static Lazy unwrapLazy(Object holder) {
        // Reads the value only when the imported static call returns a positive number and gives
        // null otherwise; on the positive path a holder that is not a LazyHolder throws
        // ClassCastException.
        return _u6dfu6e4u6e1u6e0u6e0._ۣۣۣۦ() > 0 ? ((LazyHolder) holder).value : null;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int mixKey() {
        // XOR flips exactly the bits set in the constant, following the imported field's value at
        // call time.
        return 0x386 ^ u6e6u6e0u6e0u6e7._ۣۤۦۢ;
    }
}
