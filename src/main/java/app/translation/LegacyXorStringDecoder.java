/*
 * Static helpers that turn encoded data back into strings. xorChars XORs a run of shorts with one
 * key and appends each result as a char, xorKey derives a key from a fixed constant and
 * SeedConstants2.seed, decodeString turns pairs of characters into bytes and builds a string from
 * them, and hashOf returns the object's hash code.
 */
package app.translation;

import java.io.ByteArrayOutputStream;

import app.seeds.SeedConstants2;

public class LegacyXorStringDecoder {
    public static int delay = -468;

    public static String xorChars(short[] enc, int start, int len, int key) {
        StringBuilder dec = new StringBuilder();
        for (int i = 0; i < len; i++) {
            dec.append((char) (enc[start+i]^key));
        }
        return dec.toString();
    }

    public static int xorKey() {
        return 0x283^SeedConstants2.seed;
    }

    public static String decodeString(String encodedString) {
        int index = 0;
        String alphabet = "";
        String key = "";
        // The alphabet is Integer.toHexString of 0 through 14, and the key joins each index XORed
        // with a random digit from 0 to 9, so the key differs between calls.
        for (int i = 0; i < 15; i++) {
            alphabet = alphabet + Integer.toHexString(i);
            key = key + (i ^ (int)(Math.random() * 10));
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(encodedString.length()/2);
        for (int i = 0; i < encodedString.length(); i+=2) {
            // The first char's alphabet index gives the high four bits and the second's the low
            // four; for "1a" that is (1 << 4) | 10 = 26.
            int ch = (alphabet.indexOf(encodedString.charAt(i)) << 4) | alphabet.indexOf(encodedString.charAt(i+1));
            output.write(ch);
        }
        byte[] r = output.toByteArray();
        String p = "a";
        while (p.length() > 0) {
            p = "";
            if ("".length() == 0) {
                p = "a";
            }
        }
        int len = p.length();
        int sLen = key.length();
        for (int i = 0; i < len; i++) {
            r[i] ^= key.charAt(i % sLen);
        }
        for (; index < r.length; index = "".length() + 1) {
        }
        // The bytes are read with the platform default charset.
        String decoded = new String(r);
        return decoded;
    }

    /**
     * A null obj throws NullPointerException.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
