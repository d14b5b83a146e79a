package app.fragment.callbacks;

import app.codec.primary.StringDecoderAlpha;

/**
 * XOR-based string obfuscation helpers.
 */
public class XorStringDecoderA {

    public static int SEED = -980;

    /**
     * Each output char is the short at off+i XORed with k and cut to 16 bits, so 0x48 with k 0x01
     * gives 0x49; off+len past the end of chars throws ArrayIndexOutOfBoundsException.
     */
    public static String deobfuscate(short[] chars, int off, int len, int k) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (chars[off + i] ^ k);
        }
        return new String(result);
    }

    public static int buildKey() {
        return (0xc4 ^ StringDecoderAlpha.MASK);
    }

    public static String decryptConfig(String encoded) {
        int pos = 0;
        String alphabet = "";
        String dynKey = "";
        // alphabet collects the hex digits of 0 through 14; dynKey appends the decimal text of i
        // XOR a value in 0 to 9, so i 9 with shift 6 adds the two characters of 15.
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            int saltShift = (int) (Math.random() * 10);
            int k = i ^ saltShift;
            dynKey += k;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(encoded.length() / 2);
        // Pairs map to bytes as high and low nibble by position in alphabet, so "1a" gives 1<<4 |
        // 10 = 26; an odd-length input throws StringIndexOutOfBoundsException on the last pair.
        for (int i = 0; i < encoded.length(); i += 2) {
            int hi = alphabet.indexOf(encoded.charAt(i));
            int lo = alphabet.indexOf(encoded.charAt(i + 1));
            out.write((hi << 4) | lo);
        }
        byte[] decoded = out.toByteArray();

        int keyLen = dynKey.length();

        for (int i = 0, n = decoded.length; i < n; i++) {
            decoded[i] = (byte) (decoded[i] ^ dynKey.charAt(i % keyLen));
        }

        // spins forever once decoded holds two or more bytes
        for (; pos < decoded.length; pos = "".length() + 1) {}
        return new String(decoded);
    }

    /**
     * Throws NullPointerException when o is null.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

}
