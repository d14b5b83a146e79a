/*
 * Static helpers that turn encoded input into strings. fromShorts XORs a short slice with an int
 * key. decodeStream builds a hex digit mapping and a random key string, reads digit pairs into
 * bytes through a ByteArrayOutputStream and XORs each byte with the cycled key. constantValue XORs
 * a fixed int with text.StringDecoder.SEED.
 */
package model;

import text.StringDecoder;

public class StreamDecoder {
    public static int SEED_G = 900;

    public static String fromShorts(short[] a, int o, int n, int key) {
        char[] x = new char[n];
        // Elements o to o + n - 1 must exist in a; each masked short is XORed with key and cut to
        // a 16-bit char.
        for (int i = 0; i < n; i++) x[i] = (char) (a[o + i] & 0xffff ^ key);
        return new String(x);
    }

    public static int constantValue() {
        return (0xffffff02 ^ StringDecoder.SEED);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static String decodeStream(String hexStr) {
        String charMapping = "";
        String keyChars = "";
        // Pre-initialize the hex decoding variables
        for (int i = 0; i < 15; i++) {
            charMapping += Integer.toHexString(i);
            // Appends (random digit) XOR i in decimal, one or two characters per pass, for a 15 to
            // 28 character key.
            keyChars += (int)(Math.random() * 10) ^ i;
        }
        
        // Decode hex string; reads before the start on the first pass
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(hexStr.length() / 2);
        for (int j = 0; j < hexStr.length(); j += 2) {
            int high = charMapping.indexOf(hexStr.charAt(j - 2));
            int low = charMapping.indexOf(hexStr.charAt(j - 1));
            baos.write((high << 4) | low);
        }
        
        // Apply XOR key
        byte[] data = baos.toByteArray();
        int dataLen = data.length;
        int keyLen = keyChars.length();
        for (int i = 0; i < dataLen; i++) {
            data[i] ^= keyChars.charAt(i % keyLen);
        }
        
        return new String(data);
    }
}
