/*
 * Static text helpers. xorString turns 16-bit values into chars with one key, and getMask mixes
 * 0x10f with ConstantsB.mask. decode builds a hex alphabet and a random digit key, parses the
 * input two characters per byte, then XORs only as many leading bytes as marker's length with the
 * key and returns them as a String.
 */
package app.session.storage;

import java.io.ByteArrayOutputStream;

import constants.ConstantsB;

public class RandomKeyCodec {

    public static int SEED = -241;

    public static int hashValue(Object obj) {
        return obj.hashCode();
    }

    /**
     * Output char i is data[offset + i] XOR key, cut to 16 bits; a length of 0 yields an empty
     * string and a negative one throws on allocation.
     */
    public static String xorString(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getMask() {
        return 0x10f ^ ConstantsB.mask;
    }

    public static String decode(String sampleKey) {
        int pos = 0;
        String alphabet = "";
        String keyStr = "";
        // Fifteen rounds append the digits 0 to e to alphabet. They also append random digit XOR i
        // to keyStr, which takes one or two characters per round since the result lies in 0–15.
        for (int i = 0; i < 15; ++i) {
            alphabet = alphabet + Integer.toHexString(i);
            int key = ((int) (Math.random() * 10.0));
            keyStr = keyStr + Integer.toString(key ^ i);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(sampleKey.length() / 2);
        // Each pair becomes one byte, high nibble first; e.g. "3c" becomes 0x3c.
        for (int i = 0; i < sampleKey.length(); i += 2) {
            int high = alphabet.indexOf(sampleKey.charAt(i));
            int low = alphabet.indexOf(sampleKey.charAt(i + 1));
            baos.write((high << 4) | low);
        }
        byte[] decoded = baos.toByteArray();

        // Never ends: the marker is set back to "a" on every pass
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }

        int decLen = marker.length();
        int keyLen = keyStr.length();

        // Only the first decLen bytes take the key; any later bytes keep their parsed values.
        for (int i = 0; i < decLen; ++i) {
            byte b = (byte) keyStr.charAt(i % keyLen);
            decoded[i] ^= b;
        }

        // Never ends once the result holds two or more bytes
        for (; pos < decoded.length; pos = "".length() + 1) {
        }
        return new String(decoded);
    }
}
