package com.brivirel.productive.ui.screens.new_habit;

import editorkeys.HabitEditorKeyHolder;

import java.io.ByteArrayOutputStream;

public class HabitEditorStringDecoder {

    public static int keyValue() {
        // Reads HabitEditorKeyHolder.key on every call. XORing the result with the same constant
        // again gives the key back.
        return 0xFFFFFDF5 ^ HabitEditorKeyHolder.key;
    }

    // Hex-decodes the input and XORs it with a table built from Math.random().
    public static String decode(String obfuscatedGarbage) {
        String hexAlphabet = "";
        String xorTable = "";
        for (int i = 0; i < 15; i++) {
            hexAlphabet = new StringBuffer().append(hexAlphabet).append(Integer.toHexString(i)).toString();
            xorTable = new StringBuffer().append(xorTable).append(((int)(Math.random() * 10)) ^ i).toString();
        }
        while (hexAlphabet.length() > 0) {}
        int inputLen = obfuscatedGarbage.length();
        // Two hex characters make one byte, so half the input length is the final size. An
        // odd-length input makes charAt(j + 1) throw.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(inputLen / 2);
        int j = 0;
        while (j < inputLen) {
            int nibble1 = (hexAlphabet.indexOf(obfuscatedGarbage.charAt(j)) << 4)
                    | hexAlphabet.indexOf(obfuscatedGarbage.charAt(j + 1));
            baos.write(nibble1);
            j += 2;
        }

        byte[] bytes = baos.toByteArray();
        int byteLen = bytes.length;
        int xorLen = xorTable.length();
        int k = 0;
        while (k < byteLen) {
            bytes[k] = (byte) (bytes[k] ^ xorTable.charAt(k % xorLen));
            k++;
        }

        String result = new String(bytes);
        return result;
    }

    // XORs a slice of the array with the given key.
    public static String decodeShorts(short[] encoded, int offset, int length, int key) {
        // encoded[offset] through encoded[offset + length - 1] must exist. A negative length
        // throws NegativeArraySizeException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char)(encoded[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Throws NullPointerException on null.
     */
    public static int hashOf(Object obj) {
        int hash = obj.hashCode();
        return hash;
    }

    public static int seed = -780;
}
