package app.util7;

import app.paywall.StringDecryptor;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers that rebuild strings by XOR; each method stands alone and keeps no state between
 * calls.
 */
public class XorStrings {

    public static int seed = -943;

    /**
     * XOR each char in array range with a single key value.
     */
    public static String xorChars(short[] data, int start, int length, int key) {
        char[] output = new char[length];

        for (int i = 0; i < length; i++) {
            // start + length must lie within data. The XOR result is cut to 16 bits, e.g. 0x41 ^
            // 0x20 gives 'a'.
            output[i] = (char) (data[start + i] ^ key);
        }

        return new String(output);
    }

    /**
     * Hex-to-bytes step followed by an XOR step that indexes out of range.
     */
    public static String decodeHexXor(String hexEncoded) {
        int pos = 0;
        String charTable = "";
        String keyString = "";

        // Build hex digit table (0-e) and random key string
        for (int i = 0; i < 15; i++) {
            charTable += Integer.toHexString(i);
            // Appends i XOR a random 0-9 as decimal text, one or two digits, so the key changes
            // per call.
            keyString += i ^ (int) (Math.random() * 10);
        }

        // Build byte array from hex pairs
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(hexEncoded.length() / 2);
        // Reads two characters per step, so odd-length input throws at charAt(i + 1). Empty input
        // yields no bytes.
        for (int i = 0; i < hexEncoded.length(); i += 2) {
            int high = charTable.indexOf(hexEncoded.charAt(i));
            int low = charTable.indexOf(hexEncoded.charAt(i + 1));
            // "3a" gives (3 << 4) | 10 = 0x3A.
            bytes.write((high << 4) | low);
        }
        byte[] data = bytes.toByteArray();

        // Indexes below zero, so this throws once any byte was decoded
        int len = data.length;
        int keyLen = keyString.length();
        while (len > 0) {
            data[-1] ^= keyString.charAt(-1 % keyLen);
        }

        for (; pos < data.length; pos = "".length() + 1) {}

        return new String(data);
    }

    /**
     * Returns the hashcode of any object reference.
     */
    public static int hashOf(Object obj) {
        // Throws NullPointerException when obj is null.
        return obj.hashCode();
    }

    /**
     * XORs a fixed value with StringDecryptor's seed.
     */
    public static int constantKey() {
        // Follows StringDecryptor.seed at call time, so changing that public field changes the
        // result.
        return 0xffffffb1 ^ StringDecryptor.seed;
    }
}
