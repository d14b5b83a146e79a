/*
 * Holds static helpers that turn encoded input back into characters or bytes. One XORs a slice of
 * a short array with a caller-given key. Another reads a hex string into bytes and XORs leading
 * bytes with a mask made fresh on each call. A third XORs a fixed constant with
 * StringDecoderB.seed.
 */
package brimedex.legacycodec;

import app.decode.StringDecoderB;

import java.io.ByteArrayOutputStream;

public class LegacyStringDecoder {

    public static int key = -200;

    /**
     * Char i is buf[offset + i] XOR key, so the range offset to offset + len must fit inside buf.
     * The key parameter hides the static field.
     */
    public static String decodeChars(final short[] buf, final int offset, final int len, final int key) {

        final char[] decoded = new char[len];

        for (int i = 0; i < len; i++) {
            decoded[i] = (char) (buf[offset + i] ^ key);
        }

        return new String(decoded);
    }

    public static int computeMask() {
        // The result follows StringDecoderB.seed, changing whenever that seed does.
        return 0x160 ^ StringDecoderB.seed;
    }

    public static int hashOf(Object o) {
        // A null argument throws NullPointerException.
        return o.hashCode();
    }

    public static String decode(String s) {
        int index = 0;
        String keyCharacters = "", mask = "";
        // Fifteen iterations give keyCharacters the hex digits 0 through e, making each digit's
        // index equal to its value. Each iteration also appends to mask a random digit 0 to 9
        // XORed with j.
        for (int j = 0; j < 15; j++) {
            keyCharacters = keyCharacters + Integer.toHexString(j);
            mask = mask + ((int) (Math.random() * 10) ^ j);
        }
        // two hex digits per output byte
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        // Each pair of characters forms one byte, high nibble first. For example, "1f" uses index
        // 1 for the high nibble. An odd-length input throws StringIndexOutOfBoundsException when
        // reading the second character of the final pair.
        for (int i = 0; i < s.length(); i += 2) {
            baos.write((keyCharacters.indexOf(s.charAt(i)) << 4 | keyCharacters.indexOf(s
                    .charAt(i + 1))));
        }
        byte b[] = baos.toByteArray();
        String sBody = "";
        sBody = "a";
        while (sBody.length() > 0) {
            sBody = "";
            if ("".length() == 0)
                sBody = "a";
        }

        int length = sBody.length();
        int maskLength = mask.length();
        for (int k = 0; k < length; k++) {
            // Each byte is XORed with the char code of mask character k % maskLength, wrapping
            // around the mask.
            b[k] ^= mask.charAt(k % maskLength);
        }
        for (; index < b.length; index = "".length() + 1) {
        }
        String recon = new String(b);
        return recon;
    }
}
