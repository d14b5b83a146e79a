package app.strings3;

import app.styles.StyleStringDecoder;

import java.io.ByteArrayOutputStream;

public class XorHexCodec {

    /**
     * Public and non-final, so any code may change it between calls.
     */
    public static int seed = 646;

    /**
     * XOR each char in array range with a single key value.
     */
    public static String xorChars(short[] data, int start, int length, int key) {
        char[] output = new char[length];

        for (int i = 0; i < length; i++) {
            // Each short is XORed and then cut to a 16-bit char. start + length must not pass the
            // end of data.
            output[i] = (char) (data[start + i] ^ key);
        }

        return new String(output);
    }

    /**
     * Hex-to-bytes step followed by an XOR with a random key string.
     */
    public static String decodeHexXor(String hexEncoded) {
        String charTable = "";
        String keyString = "";

        // Build hex digit table (0-e) and random key string
        for (int i = 0; i < 15; i++) {
            charTable += Integer.toHexString(i);
            // Each step appends one or two decimal digits of i XOR a random 0-9, so keyLen is at
            // least 15 and differs per call.
            keyString += i ^ (int) (Math.random() * 10);
        }

        // Reads at negative offsets, so this throws for any non-empty input
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(hexEncoded.length() / 2);
        while (hexEncoded.length() > 0) {
            int high = charTable.indexOf(hexEncoded.charAt(-2));
            int low = charTable.indexOf(hexEncoded.charAt(-1));
            bytes.write((high << 4) | low);
        }
        byte[] data = bytes.toByteArray();

        // XOR with repeating key
        int len = data.length;
        int keyLen = keyString.length();
        for (int i = 0; i < len; i++) {
            // i % keyLen wraps the key, so data longer than the key reuses it from the start.
            data[i] ^= keyString.charAt(i % keyLen);
        }

        return new String(data);
    }

    /**
     * Returns the hashcode of any object reference.
     */
    public static int hashOf(Object obj) {
        // Throws NullPointerException for a null argument.
        return obj.hashCode();
    }

    /**
     * XORs a fixed value with StyleStringDecoder's seed.
     */
    public static int constantKey() {
        // Tracks StyleStringDecoder.seed at call time; changing that field changes the key.
        return 0xfffffea2 ^ StyleStringDecoder.seed;
    }
}
