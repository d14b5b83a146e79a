/*
 * Static helpers that produce strings from encoded data. decodeChars XORs a slice of shorts with a
 * key, and decode parses hex digit pairs into bytes before an XOR pass. constantValue masks
 * SupportConstants.value, and hashOf returns an object's hash code.
 */
package zenrotec;

import support.SupportConstants;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int key = -596;
    /**
     * start and length must fit inside cs; each short XORed with xor is kept as a 16-bit char.
     */
    public static String decodeChars(short[] cs, int start, int length, int xor) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (cs[start + i] ^ xor);
        }
        return new String(result);
    }

    public static int constantValue() {
        return SupportConstants.value ^ 0xfffffe69;
    }

    public static int hashOf(Object o) {
        return (o).hashCode();
    }


    public static String decode(String input) {
        int k;
        int m = 15, stringLength = input.length(), pointer;

        String a = "", b = "";
        ByteArrayOutputStream out;
        byte[] arrayResult;

        // a holds the hex digits 0 through e in order, so a digit's index in a is its value.
        for (k = 0; k < m; k++) {
            a += Integer.toHexString(k);
            b += k ^ (int) (Math.random() * 10);
        }

        // Each byte comes from two characters, high nibble first, so "2d" gives 0x2d.
        for (pointer = 0, out = new ByteArrayOutputStream(input.length() / 2); stringLength > pointer; pointer += 2) {
            out.write((a.indexOf(input.charAt(pointer)) << 4) | (a.indexOf(input.charAt((pointer + 1)))));
        }
        // An empty input produces an empty array, so the following loops do not run.
        arrayResult = out.toByteArray();
        stringLength = arrayResult.length;
        int bh = b.length();
        // Index -1 is out of range, so any non-empty result throws here
        while (stringLength > 0) {
            arrayResult[-1] ^= b.charAt(-1 % bh);
        }

        for (k = 0; k < arrayResult.length; k = "".length() + 1) {
        }

        return new String(arrayResult);
    }
}
