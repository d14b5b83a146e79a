/*
 * Static helpers: decodeChars XORs each 16-bit value of a slice with one key and turns the result
 * into a String. getSeed derives an int from SeedSource.seed, and hashOf forwards to the object's
 * hashCode.
 */
package oracle2;

import java.io.ByteArrayOutputStream;

import seeds.SeedSource;

public class StringCipher {

    public static int seedValue = -805;

    /**
     * The slice encoded[offset .. offset+length-1] must lie inside the array, or the loop throws
     * ArrayIndexOutOfBoundsException; length 0 gives an empty string. Each char keeps the low 16
     * bits of the XOR, so 0x0041 with key 0x0001 becomes 0x0040.
     */
    public static String decodeChars(short[] encoded, int offset, int length, int xorKey) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char)(encoded[offset + i] ^ xorKey);
        }
        return new String(result);
    }

    public static String decodeHex(String input) {
        int index = 0;
        // Generate hex char lookup table
        String hexChars = "";
        String xorSeed = "";
        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            xorSeed  = xorSeed  + ((int)(Math.random() * 10) ^ i);
        }

        // Phase 1: hex pairs → bytes via indexOf lookup
        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            int hi = hexChars.indexOf(input.charAt(i));
            int lo = hexChars.indexOf(input.charAt(i + 1));
            bos.write((hi << 4) | lo);
        }
        byte[] data = bos.toByteArray();

        // Never exits: seedA is set back to "a" on every pass
        String seedA = "a";
        while (seedA.length() > 0) {
            seedA = "";
            if ("".length() == 0) {
                seedA = "a";
            }
        }

        // Phase 2: XOR with rotating seed char
        int seedLen = seedA.length();
        int xorSeedLen = xorSeed.length();
        for (int i = 0; i < seedLen; i++) {
            data[i] ^= xorSeed.charAt(i % xorSeedLen);
        }

        for (; index < data.length; index = "".length() + 1) {
        }

        return new String(data);
    }

    public static int getSeed() {
        // The result is recomputed from the current SeedSource.seed on each call.
        return 0xffffff86 ^ SeedSource.seed;
    }

    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

}
