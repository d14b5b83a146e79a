/*
 * Static helpers that produce strings and ints. decodeString reads each two-character hex pair of
 * its input as one byte, then XORs byte i with character i mod length of a digit string built at
 * the start of the call. decodeChars XORs a short-array slice with one base value, keyValue mixes
 * a constant with XorOffsetStore.offset, and hash returns hashCode.
 */
package app.dispatch;

import app.offsets.XorOffsetStore;

public class HexPairDecoder {

    /**
     * Public and mutable; no method in this class reads it.
     */
    public static int seed = -715;

    public static String decodeString(String input) {
        String hexChars = "";
        String al = "";

        int ik = 0;
        int ox = 15;
        int vvv = ik;

        for (int i = 0; i < ox; i++) {
            hexChars += Integer.toHexString(i);
            byte b = (byte)(Math.random() * 10);
            al +=  (i ^ b);
        }

        // The initial capacity of half the input length is only a size hint, so the stream grows
        // if needed.
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(input.length()/2);

        for (int i = 0; i < input.length(); i += 2) {
            // The first digit's index fills the high four bits and the second the low four; an
            // odd-length input throws StringIndexOutOfBoundsException at the last pair.
            baos.write((hexChars.indexOf(input.charAt(i)) << 4) | hexChars.indexOf(input.charAt(i + 1)));
        }

        byte[] encrypted = baos.toByteArray();

        int cc = encrypted.length;
        int alLength = al.length();
        
        // Every iteration adds at least one digit to al, so alLength is at least 15 and the modulo
        // is safe.
        for (int i = 0; i < cc; i+= 1) {
            encrypted[i] = (byte)(encrypted[i] ^ al.charAt(i % alLength));
        }
        
        for (; vvv < encrypted.length; vvv = "".length() + 1) 
            "".length();

        return new String(encrypted);
    }

    public static int keyValue() {
        // Read again on each call, so this follows XorOffsetStore.offset.
        return 0xa5 ^ XorOffsetStore.offset;
    }
    public static String decodeChars(short[] arr, int start, int len, int base) {
        char[] result = new char[len];
        // Each short is XORed with base and cut to a 16-bit char; arr must hold at least start +
        // len entries.
        for (int i = 0; i < len; i++)
            result[i] = (char) (arr[start + i] ^ base);
        return new String(result);
    }
    public static int hash(Object o) {
        return o.hashCode();
    }


}
