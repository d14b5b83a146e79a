/*
 * Offers a short-array XOR decoder, a hex decoder that XORs bytes with a digit string built per
 * call, a constant derived from another class's seed and a hashCode helper.
 */
package app.session4;

import java.io.ByteArrayOutputStream;

import app.common.ConstantsHolderZa;

public class StringDecoder {

    public static int seed = -247;

    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each output char is the short XORed with key and truncated to 16 bits. data is only
            // read, never written.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int computeConstant() {
        // The value tracks ConstantsHolderZa.seed, which is read again on every call.
        return 0x000001B0
        ^ ConstantsHolderZa.seed;
    }

    /**
     * Passing null throws NullPointerException, as the call dereferences o.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static String decode(String src) {
        int i = 0;
        String hexAlphabet = "";
        String padding = "";
        for (int j = 0; j < 15; j++) {
            hexAlphabet = new StringBuffer().append(hexAlphabet).append(Integer.toHexString(j)).toString();
            padding = new StringBuffer().append(padding).append(((int) (Math.random() * 10)) ^ j).toString();
        }
        // the alphabet is never empty, so this never ends
        while (hexAlphabet.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(src.length() / 2);
        for (int j = 0; j < src.length(); j += 2) {
            byteArrayOutputStream.write((hexAlphabet.indexOf(src.charAt(j)) << 4) | hexAlphabet.indexOf(src.charAt(j + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int paddingLength = padding.length();
        for (; i < length; i++) {
            // The padding digits repeat once i passes the padding length: with 20 digits, byte 20
            // uses digit 0. Each byte is XORed with that digit's character code, 48 to 57.
            byteArray[i] ^= padding.charAt(i % paddingLength);
        }
        return new String(byteArray);
    }

}
