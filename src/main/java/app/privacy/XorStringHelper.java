package app.privacy;

import com.google.android.gms.internal.measurement.u6e6u6e0u6e0u6e7;

import java.io.ByteArrayOutputStream;

public class XorStringHelper {

    /**
     * Public and mutable static; other code may change it at any time.
     */
    public static int seed = -204;

    /**
     * XOR each char in array range with a single key value.
     */
    public static String xorChars(short[] data, int start, int length, int key) {
        char[] output = new char[length];

        for (int i = 0; i < length; i++) {
            // Indexes data from start for length entries; each value is cut to 16 bits after the
            // XOR.
            output[i] = (char) (data[start + i] ^ key);
        }

        return new String(output);
    }

    /**
     * Returns the hashcode of any object reference.
     */
    public static int hashOf(Object obj) {
        // A null obj throws NullPointerException.
        return obj.hashCode();
    }

    /**
     * XORs a fixed value with a static field of another helper class.
     */
    public static int constantKey() {
        // Reads the other class's static field on every call, so the result follows its current
        // value.
        return 0x36d ^ u6e6u6e0u6e0u6e7._ۣۤۦۢ;
    }

    /**
     * Hex-to-bytes step followed by an XOR step that indexes out of range.
     */
    public static String decodeHexPairs(String hexEncoded) {
        int pos = 0;
        String charTable = "";
        String keyString = "";

        // Build hex digit table (0-e) and random key string
        for (int i = 0; i < 15; i++) {
            charTable += Integer.toHexString(i);
            // Key text grows by one or two digits per step, e.g. 12 ^ 1 appends "13", and differs
            // per call.
            keyString += i ^ (int) (Math.random() * 10);
        }

        // Build byte array from hex pairs
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(hexEncoded.length() / 2);
        // Consumes two characters per step; odd-length input throws at charAt(i + 1), and empty
        // input gives an empty array.
        for (int i = 0; i < hexEncoded.length(); i += 2) {
            int high = charTable.indexOf(hexEncoded.charAt(i));
            int low = charTable.indexOf(hexEncoded.charAt(i + 1));
            // high 4 and low 15 give (4 << 4) | 15 = 0x4F.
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
}
