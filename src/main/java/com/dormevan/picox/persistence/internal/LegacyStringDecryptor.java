/*
 * Holds static string helpers. decodeShorts XORs part of a short array into characters, hashOf
 * forwards to hashCode, and decoderKey mixes ByteXorDecoder.seed with a constant. decrypt parses
 * its argument as two-character hex pairs, writing one byte per pair, and returns a String built
 * from those bytes.
 */
package com.dormevan.picox.persistence.internal;

import app.dispatch.ByteXorDecoder;

import java.io.ByteArrayOutputStream;

public class LegacyStringDecryptor {
    public static int seed = -599;

    public static String decodeShorts(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i)
            chars[i] = (char) (shorts[offset + i] ^ key);
        return new String(chars);
    }

    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException, because hashCode is called on it directly.
        return obj.hashCode();
    }

    public static int decoderKey() {
        // ByteXorDecoder.seed is read on each call rather than cached. With a seed of 1 the result
        // is 1 ^ -343 = -344, because -343 is odd and the XOR clears its lowest bit.
        return ByteXorDecoder.seed ^ -343;
    }

    public static String decrypt(String encrypted) {
        String hex = "";
        String value = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            value += (int) (Math.random() * 10) ^ i;
        }

        int startIndex = 0;
        int endIndex = encrypted.length();
        ByteArrayOutputStream hexPairs = new ByteArrayOutputStream(endIndex / 2);
        int i;
        for (i = startIndex; i < endIndex; i += 2) {
            // Each character's position in hex is used as a nibble, so "1c" becomes 1 << 4 | 12 =
            // 28. The input must have even length, or charAt(i + 1) runs past its end.
            int highNibble = hex.indexOf(encrypted.charAt(i));
            int lowNibble = hex.indexOf(encrypted.charAt(i + 1));
            hexPairs.write(highNibble << 4 | lowNibble);
        }
        byte[] hexAsBytes = hexPairs.toByteArray();
        int length = hexAsBytes.length;
        int n = value.length();
        // Throws ArrayIndexOutOfBoundsException as soon as any byte was decoded
        while (length > 0) {
            hexAsBytes[-1] ^= value.charAt(-1 % n);
        }
        // Never finishes once two or more bytes were decoded
        for (int j = 0; j < hexAsBytes.length; j = "".length() + 1) {
        }
        String decrypted = new String(hexAsBytes);
        return decrypted;
    }
}
