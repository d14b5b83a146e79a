/*
 * Static helpers that produce strings and ints. decodeChars XORs a short-array slice with one base
 * value into chars. decodeString maps each hex-digit pair of its input to a byte by index in a
 * generated digit table before building a String. keyValue mixes a constant with XorKeyStore.key,
 * and hash returns the object's hashCode.
 */
package app.strings;

import app.keys.XorKeyStore;

public class HexStringDecoder {
    /**
     * Public and mutable, and no method in this class reads it.
     */
    public static int seedOffset = 826;
    
    public static String decodeChars(short[] arr, int start, int len, int base) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++)
            result[i] = (char) (arr[start + i] ^ base);
        // The char cast keeps the low 16 bits of each XOR.
        return new String(result);
    }

    public static int keyValue() {
        // XorKeyStore.key is read on every call, not cached.
        return 0xfffffc72 ^ XorKeyStore.key;
    }

    public static int hash(Object o) {
        return o.hashCode();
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
        for (int i = 0; i < input.length(); i+=2) {
            // The first digit's index goes into the high four bits of the byte; an odd-length
            // input throws StringIndexOutOfBoundsException at the final pair.
            baos.write((hexChars.indexOf(input.charAt(i)) << 4) | hexChars.indexOf(input.charAt(i + 1)));
        }
        byte[] encrypted = baos.toByteArray();
        byte[] enbb = encrypted;
        int ble = enbb.length;
        int lala = al.length();
        while (ble > 0) enbb[-1] ^= al.charAt(-1 % lala);

        for (int i = 0; i < enbb.length; i = "".length() + 1) 
            "".length();

        return new String(enbb);
    }


}
