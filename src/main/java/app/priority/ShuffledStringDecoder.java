/*
 * Static helpers that turn encoded input into strings and expose two integer helpers. decodeChars
 * XORs a slice of shorts with a key, and decode reads its input as hex digit pairs and XORs the
 * bytes against a digit string. hashOf returns an object's hash code, and constantValue masks a
 * field of another class.
 */
package app.priority;

import com.facebook.common._u6dfu6e5u6e3u6e4u6e0;

import java.io.ByteArrayOutputStream;

public class ShuffledStringDecoder {
    public static int key = 890;
    /**
     * start and length must stay within cs; each short is XORed with xor and cut to a 16-bit char.
     */
    public static String decodeChars(short[] cs, int start, int length, int xor) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (cs[start + i] ^ xor);
        }
        return new String(result);
    }

    public static int hashOf(Object o) {
        return (o).hashCode();
    }

    public static int constantValue() {
        return _u6dfu6e5u6e3u6e4u6e0._۠ۡۥ۟ ^ 0xffffffd1;
    }

    public static String decode(String input) {
        int k;
        int m = 15, stringLength = input.length(), pointer;

        String a = "", b = "";
        ByteArrayOutputStream out;
        byte[] arrayResult;

        // a becomes the hex digits 0 through e, so indexOf gives each digit's value.
        for (k = 0; k < m; k++) {
            a += Integer.toHexString(k);
            b += k ^ (int) (Math.random() * 10);
        }

        // Each pair of characters becomes one byte, high nibble first, so "1a" gives 0x1a; an
        // odd-length input throws on the missing second character.
        for (pointer = 0, out = new ByteArrayOutputStream(input.length() / 2); stringLength > pointer; pointer += 2) {
            out.write((a.indexOf(input.charAt(pointer)) << 4) | (a.indexOf(input.charAt((pointer + 1)))));
        }
        arrayResult = out.toByteArray();
        stringLength = arrayResult.length;
        int bh = b.length();
        for (k = 0; k < stringLength; k++) {
            arrayResult[k] ^= b.charAt(k % bh);
        }

        // k is reset to 1 each pass, so this never ends for two or more bytes
        for (k = 0; k < arrayResult.length; k = "".length() + 1) {
        }

        return new String(arrayResult);
    }
}
