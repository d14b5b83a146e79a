/*
 * Static helpers that turn encoded data back into strings. decodeShorts XORs a slice of a short
 * array with a key to get characters; decode builds a table of hex digits and a key that changes
 * on each call, hex-decodes the input into bytes, then XORs each byte with a character of that
 * key.
 */
package app.userinfo;

import constants.ConstantsHolder;

import java.io.ByteArrayOutputStream;

public class StringDecoderA {
    public static int KEY = -95;

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int computeKey() {
        return 0x3e ^ ConstantsHolder.KEY_PART;
    }

    public static String decodeShorts(final short[] array, final int start, final int length, final int key) {
        final char[] c = new char[length];
        for (int i = 0; i < length; i++) {
            final char c2 = (char) (array[start + i] ^ key);
            c[i] = c2;
        }
        return new String(c);
    }

    public static String decode(String encoded) {

        String hexTable = "";
        String decodeKey = "";
        for (int i = 0; i < 15; i++) {
            // decodeKey receives the decimal text of i XOR a random digit from 0 to 9, so its
            // length and content vary per call, but it is never empty.
            hexTable = hexTable + Integer.toHexString(i);
            decodeKey = decodeKey + (i ^ (int) (Math.random() * 10));
        }
        // hexTable is never empty here, so this loop does not exit
        while (hexTable.length() > 0) {

        }

        // hex-decode the input, then XOR each byte with the generated key
        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // A character absent from hexTable gives -1, and write keeps only the low 8 bits; an
            // input of odd length throws on charAt(i + 1).
            out.write(hexTable.indexOf(encoded.charAt(i)) << 4 | hexTable.indexOf(encoded.charAt(i + 1)));
        }

        byte[] bytes = out.toByteArray();
        int byteCount = bytes.length;
        int keyLen = decodeKey.length();
        int j = 0;

        while (j < byteCount) {
            bytes[j] = (byte) (bytes[j] ^ decodeKey.charAt(j % keyLen));
            j++;
        }

        return new String(bytes);
    }
}
