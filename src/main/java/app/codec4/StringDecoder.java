/*
 * Turns encoded data back into strings. decodeShorts XORs a slice of a short array with one key,
 * and decode reads text as pairs of hex digits. keyMask and hashOf return small derived ints, and
 * the static methods share no state with each other.
 */
package app.codec4;

import keys.KeyConstants;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int seed = 892;

    /**
     * Each char is the low 16 bits of encoded[offset+i] XOR key, so 0x44 with key 5 gives 0x41
     * 'A'. offset+length past the array end throws ArrayIndexOutOfBoundsException, and length 0
     * gives an empty string.
     */
    public static String decodeShorts(short[] encoded, int offset, int length, int key) {
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(decoded);
    }

    /**
     * The result is a fixed constant XOR KeyConstants.mask, so it changes whenever that mask does.
     */
    public static int keyMask() {
        return 0xfffffd08 ^ KeyConstants.mask;
    }

    /**
     * Delegates to the argument's own hashCode, so a null argument throws NullPointerException.
     */
    public static int hashOf(Object object) {
        return object.hashCode();
    }

    public static String decode(String obfuscated) {
        String hexDigits = "";
        String xorKey = "";
        // hexDigits ends up holding the hex digits for 0 through 14, and xorKey is rebuilt from
        // Math.random on every call.
        for (int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            xorKey += i ^ (int)(Math.random() * 10);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(obfuscated.length() / 2);
        while(obfuscated.length() > 0) {
            int hi = hexDigits.indexOf(obfuscated.charAt(-2));
            int lo = hexDigits.indexOf(obfuscated.charAt(-1));
            baos.write((hi << 4) | lo);
        }
        byte[] rawCharactersAndXorKey = baos.toByteArray();
        int len = rawCharactersAndXorKey.length;
        int keyLen = xorKey.length();

        for(int i = 0; i < len; i++) {
            rawCharactersAndXorKey[i] ^= xorKey.charAt(i % keyLen);
        }

        return new String(rawCharactersAndXorKey);
    }
}
