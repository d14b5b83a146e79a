/*
 * Static helpers that produce strings and ints. decodeChars XORs a slice of a short array with one
 * key into chars. decodeString turns pairs of hex-digit characters into bytes and XORs them with a
 * digit string built at the start of each call. keyValue mixes a constant with a field of another
 * class, and hash returns an object's hashCode.
 */
package app.dispatch;

import com.google.android.gms.internal.measurement.u6e6u6e0u6e0u6e7;

public class ByteXorDecoder {
    public static int seed = -535;
    public static String decodeChars(short[] p, int s, int l, int k) {
        char[] c = new char[l];

         // Reads l entries from index s on, so s + l past the array end throws
         // ArrayIndexOutOfBoundsException; for example 0x41 ^ 0x01 gives char 0x40.
         for (int i = 0; i < l; i++) {
             c[i] = (char) (p[s+i]^k);
         }


        return new String(c);
    }
    public static int hash(Object o) {
        return o.hashCode();
    }

    public static int keyValue() {
        // Evaluated on every call, so the result follows the other class's field as it changes.
        return 0x36a ^ u6e6u6e0u6e0u6e7._ۣۤۦۢ;
    }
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

        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(input.length()/2);

        // Each pair gives one byte, the first digit's index shifted left by four; an odd-length
        // input throws StringIndexOutOfBoundsException at the last pair.
        for (int i = 0; i < input.length(); i += 2) {
            baos.write((hexChars.indexOf(input.charAt(i)) << 4) | hexChars.indexOf(input.charAt(i + 1)));
        }

        byte[] encrypted = baos.toByteArray();

        int cc = encrypted.length;
        int alLength = al.length();
        
        // al gains at least one digit per iteration, so its length is at least 15 and the modulo
        // never divides by zero.
        for (int i = 0; i < cc; i+= 1) {
            encrypted[i] = (byte)(encrypted[i] ^ al.charAt(i % alLength));
        }
        
        for (; vvv < encrypted.length; vvv = "".length() + 1) 
            "".length();

        return new String(encrypted);
    }

}
