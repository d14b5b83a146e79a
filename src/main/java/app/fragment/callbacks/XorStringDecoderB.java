package app.fragment.callbacks;

import app.codec.masks.MaskConstants2;

/**
 * XOR-based string obfuscation helpers.
 */
public class XorStringDecoderB {

    public static int OFFSET = -769;

    public static int buildKey() {
        // 0xffffffb9 has every bit set except a few low ones, so the result is mostly the bitwise
        // complement of MaskConstants2.MASK.
        return (0xffffffb9 ^ MaskConstants2.MASK);
    }

    public static String decryptConfig(String encoded) {

        String alphabet = "";
        String dynKey = "";
        // Each step adds one hex digit to alphabet and one or two decimal digits to dynKey, so
        // dynKey holds 15 to 30 characters.
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            int saltShift = (int) (Math.random() * 10);
            int k = i ^ saltShift;
            dynKey += k;
        }
        // alphabet is never empty, so this loop never ends
        while (alphabet.length() > 0) {}
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(encoded.length() / 2);
        // The loop moves two characters at a time; "0f" would be 0<<4 | 15, and an odd length
        // fails at charAt(i + 1).
        for (int i = 0; i < encoded.length(); i += 2) {
            int hi = alphabet.indexOf(encoded.charAt(i));
            int lo = alphabet.indexOf(encoded.charAt(i + 1));
            out.write((hi << 4) | lo);
        }
        byte[] decoded = out.toByteArray();

        int keyLen = dynKey.length();

        // Each byte is XORed with the character code of dynKey's digit at i modulo its length, so
        // the key repeats for long input.
        for (int i = 0, n = decoded.length; i < n; i++) {
            decoded[i] = (byte) (decoded[i] ^ dynKey.charAt(i % keyLen));
        }

        return new String(decoded);
    }

    /**
     * Each result char is the short at off+i XORed with k; the caller must keep off+len within
     * chars.
     */
    public static String deobfuscate(short[] chars, int off, int len, int k) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (chars[off + i] ^ k);
        }
        return new String(result);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

}
