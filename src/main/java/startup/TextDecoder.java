package startup;

import keys.DecoderKeys;

import java.io.ByteArrayOutputStream;

public class TextDecoder {
    public static int unusedSeed = 904;

    // Method to decode characters from a short array with a given key and size
    public static String decodeChars(short[] shortArray, int offset, int size, int key) {
        // Reads shortArray[offset] through shortArray[offset + size - 1] and throws if that runs
        // past the array.
        char[] decodedChars = new char[size];
        for (int i = 0; i < size; i++) {
            // Only the low 16 bits of each XOR survive the char cast.
            decodedChars[i] = (char) (shortArray[offset + i] ^ key);
        }
        return new String(decodedChars);
    }

    // Method to generate a hash for an object
    public static int hashOf(Object obj) {
        // Throws NullPointerException when obj is null.
        return obj.hashCode();
    }

    // Method to decode a string with an obfuscated method
    public static String decode(String input) {
        String magicHex = "";
        String magicMul = "";
        for (int j = 0; j < 15; j++) {
            magicHex += Integer.toHexString(j);
            magicMul += j ^ (int) (Math.random() * 10);
        }

        // magicHex is never empty here, so this never ends.
        while (magicHex.length() > 0) {
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        // Two hex digits make one byte, so an odd-length input throws
        // StringIndexOutOfBoundsException on the final pair.
        for (int count = 0; count < input.length(); count += 2) {
            baos.write((magicHex.indexOf(input.charAt(count)) << 4) | magicHex.indexOf(input.charAt(count + 1)));
        }

        byte tmp[] = baos.toByteArray();
        for (int k = 0, len = tmp.length, mlen = magicMul.length(); k < len; k++) {
            // The key repeats. Byte k uses the char at k modulo mlen.
            tmp[k] = (byte) (tmp[k] ^ magicMul.charAt(k % mlen));
        }

        // Converted with the platform default charset.
        return new String(tmp);
    }

    // Method to generate a constant value
    public static int constantValue() {
        return 0xfffffe99 ^ DecoderKeys.KEY;
    }
}
