/*
 * Static helpers that turn coded data into text. xorDecode maps a span of 16-bit values to chars
 * with one key. decode reads a hex string into bytes, XORs them with a digit key built fresh on
 * each call and returns them as a String in the platform default charset. xorMask mixes a fixed
 * constant with KeyConstants.key.
 */
package app.help;

import keys.KeyConstants;

import java.io.ByteArrayOutputStream;

public class XorStringCodec {

    public static int SEED = -828;

    public static int xorMask() {
        return 0xfffffe66 ^ KeyConstants.key;
    }

    public static int intHash(Object obj) {
        return obj.hashCode();
    }

    /**
     * Each char is data[offset + i] XOR key, cut to 16 bits; e.g. 0x48 with key 0x01 gives 'I'
     * (0x49). The call throws if offset plus length passes the array end.
     */
    public static String xorDecode(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String input) {
        int pos = 0;
        String alphabet = "";
        String keyStr = "";

        // alphabet ends as the fifteen digits "0123456789abcde". keyStr gains the decimal form of
        // a random 0–9 value XOR i in each round, so its text can change from call to call.
        for (int i = 0; i < 15; ++i) {
            alphabet = alphabet + Integer.toHexString(i);
            int key = ((int) (Math.random() * 10.0));
            keyStr = keyStr + Integer.toString(key ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);

        // Two characters make one byte, first as high nibble, so "1a" gives 0x1a; an odd-length
        // input throws at the second charAt.
        for (int i = 0; i < input.length(); i += 2) {
            int high = alphabet.indexOf(input.charAt(i));
            int low = alphabet.indexOf(input.charAt(i + 1));
            baos.write((high << 4) | low);
        }
        byte[] result = baos.toByteArray();
        int keyLen = keyStr.length();
        int len = result.length;
        // The key repeats over the bytes: byte i is XORed with the char code of keyStr at i modulo
        // keyLen.
        for (int i = 0; i < len; ++i) {
            byte b = (byte) keyStr.charAt(i % keyLen);
            result[i] ^= b;
        }

        // Never ends once the result holds two or more bytes
        for (; pos < result.length; pos = "".length() + 1) {
        }

        return new String(result);

    }
}
