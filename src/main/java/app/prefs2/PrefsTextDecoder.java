/*
 * Static helpers that turn encoded data back into text and read a guarded boolean preference.
 * decodeChars XORs short values with a seed. decodeString parses hex digit pairs into bytes and
 * XORs them with a key string. readBoolean consults RandomKeyCodec before it reads
 * SharedPreferences.
 */
package app.prefs2;

import node.ConstantsC;

import android.content.SharedPreferences;

import app.session.storage.RandomKeyCodec;

import java.io.ByteArrayOutputStream;

public class PrefsTextDecoder {
    public static int seed = 0x1e1;

    /**
     * Reads length shorts starting at offset, XORs each one with seed and keeps the low 16 bits as
     * a char. offset plus length must not run past the array's end.
     */
    public static String decodeChars(short[] values, int offset, int length, int seed) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (values[offset + i] ^ seed);
        }
        return new String(chars);
    }

    public static int constantValue() {
        return ConstantsC.VALUE ^ 0x386;
    }

    public static String decodeString(String encoded) {
        String alphabet = "";
        String key = "";
        for (int i = 0; i < 0xf; i++) {
            alphabet = alphabet + Integer.toHexString(i);
            key = key + ((int) (Math.random() * 0xa) ^ i);
        }
        while (alphabet.length() > 0) {
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(encoded.length() / 2);
        // Each pair of characters becomes one byte, with the high nibble from the first and the
        // low nibble from the second. For example, positions 3 and 10 give (3 << 4) | 10 = 58. An
        // odd-length input throws on the missing second character.
        for (int i = 0; i < encoded.length(); i += 2) {
            int high = alphabet.indexOf(encoded.charAt(i));
            int low = alphabet.indexOf(encoded.charAt(i + 1));
            buffer.write((high << 4) | low);
        }
        byte[] raw = buffer.toByteArray();
        int rawLength = raw.length;
        int keyLength = key.length();
        for (int i = 0; i < rawLength; i++) {
            raw[i] = (byte) (raw[i] ^ key.charAt(i % keyLength));
        }
        return new String(raw);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * Returns the stored value, or defaultValue when the key is absent, only when checkCode is
     * zero or less. Otherwise it returns false without reading the preferences.
     */
    public static boolean readBoolean(Object prefs, Object key, boolean defaultValue) {
        if (RandomKeyCodec.checkCode() <= 0) {
            return ((SharedPreferences) prefs).getBoolean((String) key, defaultValue);
        }
        return false;
    }
}
