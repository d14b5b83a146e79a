/*
 * Static helpers that produce strings and ints. decodeChars XORs l shorts from index s with k into
 * chars. decodeString turns hex-digit pairs into a byte array, combines some of those bytes with a
 * digit string built at the start of the call, and builds a String from the result. keyValue mixes
 * a constant with a field of another class, and hash returns hashCode.
 */
package app.dispatch;

import androidx.compose.foundation.text.handwriting._u6dfu6e4u6e4u6e0u6e4;

public class MixedXorDecoder {
    public static int seed = 929;
    public static String decodeChars(short[] p, int s, int l, int k) {
        char[] c = new char[l];

        for (int i = 0; i < l; i++) {
            // The XOR result is cut to 16 bits by the char cast, so only the low halves of the
            // short and k matter.
            c[i] = (char) (p[s+i]^k);
        }

        return new String(c);
    }

    public static String decodeString(String input) {
        String hexChars = "";
        String al = "";
        for (int i = 0; i < 15; i++) {
             hexChars += Integer.toHexString(i);
            byte b = (byte)(Math.random() * 10);
            al +=  (i ^ b);
        }
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(input.length()/2);
        // Two characters give one byte; an odd-length input throws StringIndexOutOfBoundsException
        // when reading the pair's second character.
        for (int i = 0; i < input.length(); i+=2) {
            baos.write((hexChars.indexOf(input.charAt(i)) << 4) | hexChars.indexOf(input.charAt(i + 1)));
        }
        byte[] encrypted = baos.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int max = marker.length();
        int alLength = al.length();
        for (int i = 0; i < max; i++) {
            encrypted[i] ^= al.charAt(i % alLength);
        }
        for (int i = 0; i < encrypted.length; i = "".length() + 1) {
        }
        return new String(encrypted);
    }
    
    public static int hash(Object o) {
        return o.hashCode();
    }

    public static int keyValue() {
        // Not cached: the field is read again on each call.
        return 0xfffffffb ^ _u6dfu6e4u6e4u6e0u6e4._۠ۥ;
    }


}
