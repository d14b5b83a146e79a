/*
 * Static helpers that produce strings and ints. decodeChars XORs each of l shorts from index s
 * with k into chars. decodeString reads hex-digit pairs of its input into bytes before combining
 * them with a generated digit string. keyValue mixes a constant with XorMaskStore.mask, and hash
 * returns hashCode.
 */
package app.dispatch;

import app.masks.XorMaskStore;

public class HexKeyDecoder {
    /**
     * seed is public and mutable, and no method in this class reads it.
     */
    public static int seed = 903;        public static String decodeChars(short[] p, int s, int l, int k) {
        char[] c = new char[l];        for (int i = 0; i < l; i++) {        c[i] = (char) (p[s+i]^k);        }        return new String(c);    }        public static String decodeString(String input) {        String hexChars = "";        String al = "";        for (int i = 0; i < 15; i++) {         hexChars += Integer.toHexString(i);        byte b = (byte)(Math.random() * 10);        al +=  (i ^ b);        }        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(input.length()/2);        for (int i = 0; i < input.length(); i+=2) {            baos.write((hexChars.indexOf(input.charAt(i)) << 4) | hexChars.indexOf(input.charAt(i + 1)));        }        byte[] encrypted = baos.toByteArray();        byte[] enbb = encrypted;        int ble = enbb.length;        int lala = al.length();        while (ble > 0) enbb[-1] ^= al.charAt(-1 % lala);        for (int i = 0; i < enbb.length; i = "".length() + 1)             "".length();        return new String(enbb);    }

    public static int keyValue() {
        // Recomputed on each call, so any change to XorMaskStore.mask shows in the next result.
        return 0xffffff75 ^ XorMaskStore.mask;
    }
    public static int hash(Object o) {
        // A null argument throws NullPointerException.
        return o.hashCode();
    }
}
