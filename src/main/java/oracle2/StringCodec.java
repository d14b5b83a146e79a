package oracle2;

import support.SeedHolder;

import java.io.ByteArrayOutputStream;

public class StringCodec {

    public static int seedValue = 451;

    // Logic: for each element: short ^ xorKey
    public static String decodeChars(short[] encoded, int offset, int length, int xorKey) {
        // Reads encoded[offset] to encoded[offset + length - 1]. A range past the array end throws
        // ArrayIndexOutOfBoundsException, and a negative length throws NegativeArraySizeException.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // The XOR is done in int and the cast keeps the low 16 bits, e.g. 0x0041 ^ 0x0020 =
            // 0x0061.
            result[i] = (char) (encoded[offset + i] ^ xorKey);
        }
        return new String(result);
    }

    public static int getSeed() {
        // The result follows SeedHolder.seed and changes whenever that field does.
        return 829 ^ SeedHolder.seed;
    }

    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

    // Two-phase XOR decoding:
    //   Phase 1: hex string → bytes via character lookup table
    //   Phase 2: XOR each byte with rotating random key
    public static String decodeHex(String input) {
        int index = 0;
        // Generate hex character lookup table
        String hexChars = "";
        String xorSeed = "";
        for (int i = 0; i < 0xF; i++) {
            hexChars += Integer.toHexString(i);
            xorSeed += (int)(Math.random() * 10) ^ i;
        }

        // Never exits: the lookup table is not empty here
        while (hexChars.length() > 0) {
        }

        // Phase 1: convert each pair of hex chars to one byte
        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length() / 2);
        // Input must have even length: on an odd length, charAt(i + 1) throws
        // StringIndexOutOfBoundsException on the last pass.
        for (int i = 0; i < input.length(); i += 2) {
            int hi = hexChars.indexOf(input.charAt(i));
            int lo = hexChars.indexOf(input.charAt(i + 1));
            // ByteArrayOutputStream.write keeps only the low 8 bits of the int.
            bos.write((hi << 4) | lo);
        }
        byte[] decoded = bos.toByteArray();

        // Phase 2: XOR with rotating seed character
        int decodedLen = decoded.length;
        int xorSeedLen = xorSeed.length();
        for (; index < decodedLen; index++) {
            decoded[index] ^= xorSeed.charAt(index % xorSeedLen);
        }

        // Bytes become text with the platform default charset.
        return new String(decoded);
    }
}
