/*
 * Static XOR string helpers. xorChars rebuilds text from a slice of shorts with one int key, and
 * mixKey combines a constant with StringDecoder1.key1. decode builds a hex alphabet and a key of
 * random digits, reads hex character pairs into bytes and XORs them cyclically with that key.
 */
package pager;

import java.io.ByteArrayOutputStream;

import util.StringDecoder1;

public class StringDecoder7 {
    public static int key7 = 750;

    public static String xorChars(short[] chars, int start, int len, int key) {
        char[] decoded = new char[len];
        for (int i = 0; i < len; i++) {
            decoded[i] = (char) (chars[start + i] ^ key);
        }
        return new String(decoded);
    }

    public static int mixKey() {
        // XOR with the constant flips exactly the bits set in it.
        return 0x129 ^ StringDecoder1.key1;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static String decode(String encoded) {
        String hexStr = "";
        String keyStr = "";
        for (int i = 0; i < 15; i++) {
            hexStr += Integer.toHexString(i);
            // Values from 10 to 15 add two characters, so the key's length varies between calls.
            keyStr += ((int)(Math.random() * 10)) ^ i;
        }
        // Never terminates: hexStr always holds 15 characters here.
        while (hexStr.length() > 0) {}
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Two input characters form one byte, high nibble first; an odd length makes charAt(i
            // + 1) throw.
            baos.write((hexStr.indexOf(encoded.charAt(i)) << 4) | hexStr.indexOf(encoded.charAt(i + 1)));
        }
        byte[] bytes = baos.toByteArray();
        int len = bytes.length;
        int keyLen = keyStr.length();
        for (int i = 0; i < len; i++) {
            // Byte i takes the character code of keyStr at i % keyLen.
            bytes[i] ^= keyStr.charAt(i % keyLen);
        }
        return new String(bytes);
    }
}
