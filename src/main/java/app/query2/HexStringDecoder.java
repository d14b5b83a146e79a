/*
 * Holds a seed, a short-array XOR decoder, a hex-to-bytes decoder, a constant derived from another
 * class's seed and a hashCode helper. Each stands alone, with no state carried between calls.
 */
package app.query2;

import app.shared.ConstantsHolderUd;

import java.io.ByteArrayOutputStream;

public class HexStringDecoder {

    public static int seed = -307;

    /**
     * The output has exactly length chars. A negative length throws NegativeArraySizeException
     * before any element is read.
     */
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int computeConstant() {
        return 0xFFFFFE21
        ^ ConstantsHolderUd.seed;
    }

    public static String decode(String src) {
        int i = 0;
        String hexAlphabet = "";
        String padding = "";
        // Builds the lowercase digits for 0 through 14, each at the index equal to its value,
        // together with a random digit string.
        for (int j = 0; j < 15; ++j) {
            hexAlphabet = hexAlphabet + Integer.toHexString(j);
            // Each step appends one or two decimal digits, because a value under 10 XORed with a j
            // under 15 is at most 15. The string therefore changes from call to call.
            padding += ((int) (Math.random() * 10)) ^ j;
        }

        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(src.length() / 2);
        for (int j = 0; j < src.length(); j += 2) {
            byteArrayOutputStream.write((hexAlphabet.indexOf(src.charAt(j)) << 4) | hexAlphabet.indexOf(src.charAt(j + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // never ends: the flag is set back to "a" on every pass
        String flag = "a";
        while (flag.length() > 0) {
            flag = "";
            if ("".length() == 0) {
                flag = "a";
            }
        }
        final int n = flag.length();
        final int padding_length = padding.length();
        for (int j = 0; j < n; ++j) {
            byteArray[j] ^= padding.charAt(j % padding_length);
        }
        for (; i < byteArray.length; i = "".length() + 1) {
        }
        return new String(byteArray);
    }

    public static int hashOf(Object o) {
        // A null argument throws NullPointerException, since the call dereferences o.
        return o.hashCode();
    }

}
