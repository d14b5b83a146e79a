/*
 * Static helpers for building strings from encoded data. decodeChars XORs a slice of shorts into
 * chars, and decode parses pairs of hex digits into bytes before XORing them. hashOf returns an
 * object's hash code, and constantValue XORs EnergyConstants.value with a fixed mask.
 */
package util.strings;

import energy.EnergyConstants;

import java.io.ByteArrayOutputStream;

public class XorStringDecoder {
    public static int key = -325;
    public static String decodeChars(short[] cs, int start, int length, int xor) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (cs[start + i] ^ xor);
        }
        return new String(result);
    }

    public static String decode(String input) {
        int k;
        int m = 15, stringLength = input.length(), pointer;

        String a = "", b = "";
        ByteArrayOutputStream out;
        byte[] arrayResult;

        // a becomes the hex digits 0 through e, so indexOf yields each digit's value; b is a run
        // of numbers, each k XORed with a random value below 10.
        for (k = 0; k < m; k++) {
            a += Integer.toHexString(k);
            b += k ^ (int) (Math.random() * 10);
        }

        // Two characters make one byte, the first as the high nibble, so "3c" becomes 0x3c.
        for (pointer = 0, out = new ByteArrayOutputStream(input.length() / 2); stringLength > pointer; pointer += 2) {
            out.write((a.indexOf(input.charAt(pointer)) << 4) | (a.indexOf(input.charAt((pointer + 1)))));
        }
        // An empty input gives an empty array here, and the later loops are skipped.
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

    public static int hashOf(Object o) {
        return (o).hashCode();
    }

    public static int constantValue() {
        return EnergyConstants.value ^ 0xfffffed0;
    }
}
