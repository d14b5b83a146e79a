/*
 * Static helpers for turning encoded data into text: decodeChars XORs a slice of a short array
 * with one key, and decodeHex builds an alphabet and random key, then parses hex pairs into bytes
 * XORed with that key. getMask combines a literal with StringDecoder3.mask, and hashOf returns
 * hashCode.
 */
package app.forceupdate;

import java.io.ByteArrayOutputStream;

import support.StringDecoder3;

public class HexXorDecoderSpin {
    public static int seedC = -668;
    /**
     * Each output char is shorts[offset + i] ^ key; the array must hold at least offset + length
     * entries.
     */
    public static String decodeChars(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char)(shorts[offset + i] ^ key);
        }
        return new String(chars);
    }
    public static int getMask(){
        // Reads StringDecoder3.mask fresh on each call.
        return 0x29e ^ StringDecoder3.mask;
    }
    public static String decodeHex(String input) {
        int index = 0;
        String alphabet = "";
        String key = "";

        // Alphabet gets hex digits 0 to e; key gets the decimal text of i XOR a random digit 0 to
        // 9 per pass.
        for(int i = 0; i < 15; ++i) {
            alphabet = alphabet + Integer.toHexString(i);
            key = key + (i ^ (int)(Math.random() * 10.0D));
        }

        // the alphabet is never empty, so this never ends
        while (alphabet.length() > 0) {
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);

        // Pairs of chars become one byte, high nibble first, e.g. "7b" gives 7 << 4 | 11 = 0x7B.
        for(int i = 0; i < input.length(); i += 2) {
            stream.write(alphabet.indexOf(input.charAt(i)) << 4 | alphabet.indexOf(input.charAt(i + 1)));
        }

        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();

        // Each byte is XORed with the key char at index % keyLength, so the key repeats over
        // longer data.
        for(; index < length; ++index) {
            bytes[index] = (byte) (bytes[index] ^ key.charAt(index % keyLength));
        }

        return new String(bytes);
    }
    public static int hashOf(Object obj){
        return obj.hashCode();
    }
}
