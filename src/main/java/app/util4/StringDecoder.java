/*
 * Rebuilds strings from stored data: decode XORs shorts with an int key, and decodeHex turns hex
 * pairs into bytes XORed with random digits. xorKey mixes 0x45 with DatePickerStringDecoder.key,
 * and hash forwards to hashCode.
 */
package app.util4;

import com.brivirel.productive.ui.screens.date_picker.DatePickerStringDecoder;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int seed = 800;
    public static String decode(short[] array, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The chars array has exactly length entries, so the slice array[offset] to
            // array[offset + length - 1] must exist.
            chars[i] = (char) (array[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHex(String input) {
        String hex = "";
        String key = "";
        // The alphabet "0" to "e" lets indexOf return each digit's value; each key step appends
        // one or two decimal digits.
        for (int i = 0; i < 0xf; i++) {
            hex += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            // For example, the pair "1c" gives 1 << 4 | 12 = 28.
            int hi = hex.indexOf(input.charAt(i));
            int lo = hex.indexOf(input.charAt(i + 1));
            baos.write(hi << 4 | lo);
        }
        byte[] bytes = baos.toByteArray();
        int length = bytes.length;
        int keyLen = key.length();
        // Fails with an out-of-bounds index for any non-empty input
        while (length > 0) {
            bytes[-1] ^= key.charAt(-1 % keyLen);
        }
        // Never ends when more than one byte is left
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int xorKey() {
        // The key comes from another class's static field, so it must be set there first.
        return 0x45 ^ DatePickerStringDecoder.key;
    }

    public static int hash(Object obj) {
        // Throws NullPointerException for a null obj.
        return obj.hashCode();
    }
}
