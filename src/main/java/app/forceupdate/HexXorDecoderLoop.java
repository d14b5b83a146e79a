/*
 * Static helpers for turning encoded data into text: decodeChars XORs a slice of a short array
 * with one key, and decodeHex maps hex digit pairs to bytes and XORs them with a key string built
 * per call. getMaskValue XORs a literal with ScrollStateKeys.maskValue, and hashOf returns the
 * object's hashCode.
 */
package app.forceupdate;

import app.state.ScrollStateKeys;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderLoop {

    public static int seedB = 829;
    /**
     * Reads shorts[offset] through shorts[offset + length - 1]; each XOR result is narrowed to a
     * char.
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

        // Fifteen passes build the alphabet from hex digits 0 to e and the key from i XOR a random
        // digit, so key length varies between 15 and about 20 chars.
        for(int i = 0; i < 15; ++i) {
            alphabet = alphabet + Integer.toHexString(i);
            key = key + (i ^ (int)(Math.random() * 10.0D));
        }

        // Initial capacity assumes two input chars per output byte.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);

        // negative indexes make this throw for any non-empty input
        while (input.length() > 0) {
            stream.write(alphabet.indexOf(input.charAt(-2)) << 4 | alphabet.indexOf(input.charAt(-1)));
        }

        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();

        // Key chars are used cyclically: index % keyLength wraps to the first key char after the
        // last.
        for(; index < length; ++index) {
            bytes[index] = (byte) (bytes[index] ^ key.charAt(index % keyLength));
        }

        return new String(bytes);
    }
    public static int hashOf(Object obj){
        return obj.hashCode();
    }
    public static int getMaskValue(){
        // Result depends on ScrollStateKeys.maskValue at call time, so it changes if that static
        // field is changed.
        return 0xfffffce1 ^ ScrollStateKeys.maskValue;
    }
}
