/*
 * Static helpers for turning encoded data into text: decodeChars XORs a slice of a short array
 * with one key, and decodeHex parses hex digit pairs into bytes and then runs an XOR pass with a
 * per-call key string. getMaskValue XORs a literal with ConstantsHolderX.maskValue, and hashOf
 * forwards to hashCode.
 */
package app.forceupdate;

import java.io.ByteArrayOutputStream;

import app.holders.ConstantsHolderX;

public class HexXorDecoderPadded {
    public static int seedD = 102;
    /**
     * Output length equals length; each char is shorts[offset + i] ^ key cut to 16 bits.
     */
    public static String decodeChars(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char)(shorts[offset + i] ^ key);
        }
        return new String(chars);
    }
    public static String decodeHex(String input) {
        int index = 0;
        String alphabet = "";
        String key = "";

        // Alphabet is built from hex digits 0 to e; key is the joined decimal text of i XOR a
        // random digit, so it is not the same on each call.
        for(int i = 0; i < 15; ++i) {
            alphabet = alphabet + Integer.toHexString(i);
            key = key + (i ^ (int)(Math.random() * 10.0D));
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);

        // Steps two chars at a time, packing the alphabet index of the first as the high nibble
        // and of the second as the low nibble, e.g. "3c" gives 0x3C.
        for(int i = 0; i < input.length(); i += 2) {
            stream.write(alphabet.indexOf(input.charAt(i)) << 4 | alphabet.indexOf(input.charAt(i + 1)));
        }

        byte[] bytes = stream.toByteArray();
        // the marker is set back to "a" on every pass, so this never ends
        String marker = "a";
        while (marker.length() > 0){
            marker = "";
            if ("".length() == 0){
                marker = "a";
            }
        }
        // The XOR pass length comes from marker.length(), not from bytes.length, so it covers only
        // that many leading bytes.
        int length = marker.length();
        int keyLength = key.length();

        for(int i = 0; i < length; ++i) {
            bytes[i] = (byte) (bytes[i] ^ key.charAt(i % keyLength));
        }

        for(; index < bytes.length; index = "".length() + 1) {
        }

        return new String(bytes);
    }
    public static int getMaskValue(){
        // Reads ConstantsHolderX.maskValue on every call rather than caching it.
        return 0x2bd ^ ConstantsHolderX.maskValue;
    }
    public static int hashOf(Object obj){
        return obj.hashCode();
    }
}
