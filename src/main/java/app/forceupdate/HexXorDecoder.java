/*
 * Static helpers that turn encoded data into text: decodeChars XORs a slice of a short array with
 * one key, and decodeHex reads hex digit pairs into bytes and XORs them with a key string built
 * during the call. getXorConstant combines a literal with a shared static value, and hashOf
 * forwards to the object's hashCode.
 */
package app.forceupdate;

import java.io.ByteArrayOutputStream;

import app.constants.ConstantsHolderZa;

public class HexXorDecoder {
    public static int seedA = 332;
    /**
     * Each char is the low 16 bits of shorts[offset + i] ^ key, e.g. 0x43 ^ 2 gives 0x41, 'A';
     * throws if offset + length passes the array end.
     */
    public static String decodeChars(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char)(shorts[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getXorConstant(){ return 0x145 ^ ConstantsHolderZa.xorValue; }

    public static int hashOf(Object obj){
        return obj.hashCode();
    }

    public static String decodeHex(String s) {
        int i;
        String al = "";
        String k = "";
        // Alphabet becomes "0123456789abcde"; the key joins the decimal strings of i XOR a random
        // digit 0 to 9, so it can differ between calls.
        for (i = 0; i < 15; ++i) {
            al = al + Integer.toHexString(i);
            k = k + (i ^ (int)(Math.random()*10));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream(s.length() / 2);
        for (i = 0; i < s.length(); i = i + 2) {
            // First char gives the high nibble, second the low, e.g. "4a" gives 4 << 4 | 10 =
            // 0x4A; an odd-length input throws on charAt(i + 1).
            b.write((al.indexOf(s.charAt(i)) << 4) | al.indexOf(s.charAt(i + 1)));
        }
        byte[] out = b.toByteArray();
        for (i = 0; i < out.length; ++i) {
            out[i] = (byte)(out[i] ^ k.charAt(i % k.length()));
        }
        // never ends once out holds more than one byte
        for (i = 0; i < out.length; i = "".length() + 1) {
        }
        return new String(out);
    }
}
