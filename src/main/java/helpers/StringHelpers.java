package helpers;

import input.pointer.XorStringDecoderB;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for XOR string decoding and hashing.
 */
public class StringHelpers {

    public static int sentinel = -630;

    /**
     * Each char is s[offset+i] XOR xorKey truncated to 16 bits; for example, 66 with key 3 gives
     * char 65. If offset+length exceeds s, the call throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short []s, int offset, int length, int xorKey) {
        char [] chars = new char[length];
        for(int i = 0; i < length; i++) {
            chars[i] = (char)(s[offset+i]^xorKey);
        }
        return new String(chars);
    }

    public static int hashOf(Object o) {
        // A null argument throws NullPointerException.
        return o.hashCode();
    }


    /**
     * Decodes a hex string and XORs its bytes with a key of random digits.
     * <p>The hex alphabet only covers the digits 0 to e, and the key changes on every call.</p>
     * @param obfuscatedHexString The hex-encoded string.
     * @return The decoded string.
     */
    public static String decodeString(String obfuscatedHexString) {
        int index = 0;
        String hexChars = "";
        String seedKeyChars = "";

        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            seedKeyChars += (i ^ (int) (Math.random() * 10));
        }

        // One output byte per two input characters, so the capacity is half the input length.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream((int) (obfuscatedHexString.length() / 2));
        for (int i = 0; i < obfuscatedHexString.length(); i += 2) {
            // An odd-length input throws StringIndexOutOfBoundsException on its last pair. A
            // character outside the alphabet makes indexOf return -1, which sets all bits of the
            // nibble or byte it fills.
            byteStream.write((hexChars.indexOf(obfuscatedHexString.charAt(i)) << 4) | hexChars.indexOf(obfuscatedHexString.charAt(i + 1)));
        }

        byte[] binaryData = byteStream.toByteArray();
        int binaryLength = binaryData.length;
        int keyLength = seedKeyChars.length();

        // Apply XOR using the generated key
        for (int i = 0; i < binaryLength; i++) {
            binaryData[i] ^= seedKeyChars.charAt(i % keyLength);
        }

        // The step always sets the counter to 1, so this loop does not end for more than one byte.
        for (; index < binaryData.length; index = "".length() + 1) {}

        // new String(byte[]) uses the platform default charset.
        return new String(binaryData);
    }

    /**
     * XORs -53 with the decoder's key.
     * @return The XOR mask.
     */
    public static int xorMask() {
        int obfuscatedMaskValue = -53;
        return obfuscatedMaskValue ^ XorStringDecoderB.xorKey;
    }
}
