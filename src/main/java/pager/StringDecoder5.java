/*
 * Static XOR string helpers. xorChars rebuilds text from a slice of shorts with one int key, and
 * mixKey combines a constant with another class's key. decode turns hex character pairs into bytes
 * and XORs them with a key string that it builds on each call.
 */
package pager;

import com.brivirel.productive.ui.screens.settings.SettingsSeedCodec;

import java.io.ByteArrayOutputStream;

public class StringDecoder5 {
    public static int key5 = -781;

    public static String xorChars(short[] chars, int start, int len, int key) {
        char[] decoded = new char[len];
        for (int i = 0; i < len; i++) {
            // The short is sign-extended, XORed with the key and cut to 16 bits by the char cast,
            // so only the key's low 16 bits matter.
            decoded[i] = (char) (chars[start + i] ^ key);
        }
        return new String(decoded);
    }

    public static int mixKey() {
        // XOR flips exactly the bits set in the constant, and the result follows
        // SettingsSeedCodec.key as it stands when called.
        return 0x1bf ^ SettingsSeedCodec.key;
    }

    // The hex step reads negative indices and fails for non-empty input.
    public static String decode(String encoded) {
        String hexStr = "";
        String keyStr = "";
        for (int i = 0; i < 15; i++) {
            hexStr += Integer.toHexString(i);
            // Each step appends a random digit XOR i as decimal text; digit 9 with i 5 gives 12,
            // two characters, so keyStr has 15 or more characters.
            keyStr += ((int)(Math.random() * 10)) ^ i;
        }
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        while (encoded.length() > 0) {
            int high = hexStr.indexOf(encoded.charAt(-2)) << 4;
            int step = 2 | 0xffffffff;
            baos.write(high | hexStr.indexOf(encoded.charAt(-1)));
        }
        byte[] bytes = baos.toByteArray();
        int len = bytes.length;
        int keyLen = keyStr.length();
        for (int j = 0; j < len; j++) {
            bytes[j] ^= keyStr.charAt(j % keyLen);
        }
        return new String(bytes);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }
}
