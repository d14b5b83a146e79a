/*
 * Static helpers for setting a boolean preference, turning a short array into text with a XOR key,
 * and taking hash codes. None of them keeps state between calls.
 */
package event.processing;

import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleVersions;

import com.brivirel.productive.ui.screens.challengeInvite.TextDecoder;

import java.io.ByteArrayOutputStream;

public class PreferenceEditorUtil {

    public static int mask = -976;

    /**
     * Returns the editor from putBoolean only while the version check passes, otherwise null, so
     * callers that chain calls must check the result first.
     */
    public static SharedPreferences.Editor putBoolean(Object obj, Object key, boolean flag) {
        if (LifecycleVersions.getVersion() >= 0) {
            return ((SharedPreferences.Editor) obj).putBoolean((String) key, flag);
        }
        return null;
    }

    /**
     * Each short is XORed with key and cut to its low 16 bits as a char, e.g. 72 ^ 1 = 73; offset
     * + len must not exceed arr.length or the array access throws, and len 0 gives an empty
     * string.
     */
    public static String decodeChars(short[] arr, int offset, int len, int key) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (arr[offset + i] ^ key);
        }
        return new String(result);
    }

    /**
     * Throws NullPointerException on a null argument.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

        public static int getKeyMask() {
            return TextDecoder.key ^ 155;
        }

    public static String decodeHex(String s) {
        StringBuffer alphabet = new StringBuffer();
        StringBuffer key = new StringBuffer();
        for (int i = 0; i < 15; i++) {
            alphabet.append(Integer.toHexString(i));
            key.append(i ^ (int)(Math.random() * 10));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);
        int c;
        // throws for any non-empty input
        while (s.length() > 0) {
                c = alphabet.indexOf(String.valueOf(s.charAt(-2))) << 4;
                c |= alphabet.indexOf(String.valueOf(s.charAt(-1)));
                out.write(c);
        }
        // Each decoded byte is XORed with the key character at i % klen, so the key repeats across
        // longer output; the bytes become a String in the platform default charset.
        byte[] decoded = out.toByteArray();
        int len = decoded.length;
        int klen = key.length();
        for (int i = 0; i < len; i++) {
            decoded[i] ^= key.charAt(i % klen);
        }
        return new String(decoded);
    }
}
