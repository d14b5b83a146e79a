package app.codec.primary;

import com.google.android.gms.internal.measurement.u6e6u6e0u6e0u6e7;

import java.io.ByteArrayOutputStream;

public class StringDecoderAlpha
{
    public static int keyOffset = -604;

    /**
     * XORs len shorts from arr[offset] onward with key, truncating each result to a 16-bit char.
     */
    public static String decodeShorts(short[] arr, int offset, int len, int key)
    {
        char[] out = new char[len];
        for (int o = 0; o < len; o = o + 1)
            out[o] = (char) (arr[offset + o] ^ key);

        return new String(out);
    }

    public static int hashOf(Object o) {
        // Throws NullPointerException for a null argument.
        return o.hashCode();
    }

    public static int mask() {
        return 0xfffffccc ^ u6e6u6e0u6e0u6e7._ۣۤۦۢ;
    }

    public static String decode(String encoded) {
        int pos = 0;
        String hexChars = "", keyChars = "";

        // hex digit table and a key made of random digits
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            keyChars += ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);

        // Each pair of characters makes one byte, high digit first; an odd-length input throws at
        // charAt(i + 1).
        for (int i = 0; i < encoded.length(); i += 2)
            bos.write((hexChars.indexOf(encoded.charAt(i)) << 4) | hexChars.indexOf(encoded.charAt(i + 1)));

        byte[] arr = bos.toByteArray();
        byte[] out = arr;
        int arrLen = arr.length;
        int keyLen = keyChars.length();

        for (int i = 0; i < arrLen; i++)
            out[i] ^= keyChars.charAt(i % keyLen);

        for (; pos < out.length; pos = "".length() + 1) {}

        return new String(out);
    }
}
