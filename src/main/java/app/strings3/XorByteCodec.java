package app.strings3;

import app.text.measure.MeasureKeys;

import java.io.ByteArrayOutputStream;

public class XorByteCodec {

    /**
     * Public and non-final; its value can change between calls.
     */
    public static int seed = 379;

    /**
     * XOR each char in array range with a single key value.
     */
    public static String xorChars(short[] data, int start, int length, int key) {
        char[] output = new char[length];

        for (int i = 0; i < length; i++) {
            // data[start + i] must exist for every i below length. Example: 0x0061 ^ 0x20 gives
            // 'A'.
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
            // i XOR a random digit, written in decimal; i=12 with 1 appends "13", so the key
            // length varies.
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
            // The key repeats every keyLen bytes. Byte 17 of data uses key character 17 % keyLen.
            data[i] ^= keyString.charAt(i % keyLen);
        }

        return new String(data);
    }

    /**
     * Returns the hashcode of any object reference.
     */
    public static int hashOf(Object obj) {
        // obj must be non-null.
        return obj.hashCode();
    }

    /**
     * XORs a fixed value with MeasureKeys' seed.
     */
    public static int constantKey() {
        // Depends on MeasureKeys.seed as read at each call.
        return 0x33a ^ MeasureKeys.seed;
    }
}
