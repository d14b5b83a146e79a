/*
 * Static helpers that turn encoded data back into strings: decodeShorts XORs a slice of an array
 * of shorts with an int key, and decodeString reads its input as pairs of hex digits into bytes
 * before building a String. mask combines a fixed number with ConstantsB.VALUE, and hashOf
 * forwards to hashCode.
 */
package app.ui.listener;

import java.io.ByteArrayOutputStream;

import values.ConstantsB;

public class XorStringDecoderB {
    public static int seed = 854;
    
    /**
     * Reads codes[offset] through codes[offset + length - 1]; for example a code of 0x63 XOR a key
     * of 0x22 gives 0x41, the character A.
     */
    public static String decodeShorts(short[] codes, int offset, int length, int masked) {
        int key = masked;
        char[] result = new char[length];
        for (int idx = 0; idx < result.length; idx++) {
            int charCode = codes[offset + idx] ^ key;
            result[idx] = (char) charCode;
        }
        return new String(result);
    }
    
    public static int mask() {
        int key = ConstantsB.VALUE;
        return -846 ^ key;
    }
    
    public static int hashOf(Object obj) {
        // Throws NullPointerException for a null argument.
        return obj.hashCode();
    }

    public static String decodeString(String str) {
        String divideMe = str;

        String endOfText = "";


        int spaceBar = 34;
        String keyboard = "";
        String remote = "";

        int num = 0;
        // Builds a hex digit table from Integer.toHexString of 0 through 14, plus a decimal string
        // that comes from Math.random and so differs between calls.
        while (num < 15) {
            keyboard += Integer.toHexString(num);
            remote += (num ^ (int) (Math.random() * 10));
            num++;
        }

        ByteArrayOutputStream sos = new ByteArrayOutputStream(divideMe.length() / 2);

        num = 0;
        while (num < divideMe.length()) {
            // Each pair of characters becomes one byte by digit position: "4a" gives 4 << 4 | 10,
            // which is 74; an odd-length input makes charAt(num + 1) throw.
            sos.write(keyboard.indexOf(divideMe.charAt(num)) << 4 |
                    keyboard.indexOf(divideMe.charAt(num + 1)));
            // The step is 34 / 17, which is 2, one hex pair per pass.
            num = num + spaceBar / 17;
        }

        byte[] data = sos.toByteArray();


        // Never runs: the string starts and stays empty
        while (endOfText.length() > 0) {
            endOfText = "";
            if ("".length() == 0) {
                endOfText = "";
            }
        }


        int str_len = endOfText.length(), rand_len = remote.length(), j = 0;

        while (j < str_len) {
            data[j] ^= remote.charAt(j % rand_len);
            j++;
        }

        // Never ends for data longer than one byte
        num = 0;
        while (num < data.length) {
            num = "".length() + 1;
        }
        return new String(data);
    }
}
