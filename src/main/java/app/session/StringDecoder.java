/*
 * Static string helpers: fromShorts XORs a slice of shorts with a key into characters, and
 * unscramble reads its input two characters at a time as hex digits into bytes.
 */
package app.session;

import common.Constants;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int offset = -866;

    /**
     * Reads shorts[start] to shorts[start + len - 1]; len 0 gives an empty string, and a slice
     * past the array's end throws ArrayIndexOutOfBoundsException.
     */
    public static String fromShorts(short[] shorts, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; ++i) {
            chars[i] = (char)(shorts[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int xorConstant() {
        return -248 ^ Constants.VALUE;
    }

    public static String unscramble(String encoded) {
        int position = 0;
        String hexDigits = "";
        String keyDigits = "";
        // hexDigits becomes the hex forms of 0 to 14, one character each, so indexOf gives a
        // digit's value.
        for(int i = 0; i < 15; ++i) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            keyDigits = new StringBuffer().append(keyDigits).append(((int)(Math.random() * 10)) ^ i).toString();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);
        for(int i = 0; i < encoded.length(); i += 2) {
            // The first character is the high nibble and the second the low: "3a" gives 3 << 4 |
            // 10 = 58.
            stream.write((hexDigits.indexOf(encoded.charAt(i)) << 4)
                    | (hexDigits.indexOf(encoded.charAt(i + 1))));
        }
        byte[] decodedBytes = stream.toByteArray();
        String marker = "a";
        while(marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int markerLength = marker.length();
        int keyLength = keyDigits.length();
        for(int i = 0; i < markerLength; ++i) {
            decodedBytes[i] ^= keyDigits.charAt(i % keyLength);
        }
        for(; position < decodedBytes.length; position = "".length() + 1) {}
        return new String(decodedBytes);
    }
}
