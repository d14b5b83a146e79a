/*
 * Static decoding helpers. decodeShorts XORs a slice of shorts with one mask into chars. decode
 * turns hex pairs into bytes and XORs them with a random key of decimal digits made on each call.
 * maskValue XORs 877 with PreferenceKeyDecoder.keySeed.
 */
package app.prefs3;

import com.brivirel.productive.material.preference.PreferenceKeyDecoder;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int seed = 557;

    public static int hashCodeOf(Object obj) {
        return obj.hashCode();
    }

    public static int maskValue() {
        return 877 ^ PreferenceKeyDecoder.keySeed;
    }

    /**
     * Each element becomes one char; for example words {70, 71} at offset 0 with mask 7 give "A@".
     */
    public static String decodeShorts(short[] words, int offset, int count, int mask) {
        char[] chars = new char[count];
        for (int idx = 0; idx < count; idx++) {
            chars[idx] = (char)(words[offset + idx] ^ mask);
        }
        return new String(chars);
    }

    public static String decode(String input) {
        StringBuffer hexAlphabet = new StringBuffer();
        StringBuffer keyBuffer = new StringBuffer();
        for (int idx = 0; idx < 15; idx++) {
            hexAlphabet.append(Integer.toHexString(idx));
            // i runs 0..14 and the random part 0..9, so each XOR is below 16 and adds one or two
            // digits. The key length is therefore 15 to 30 and is never zero.
            keyBuffer.append(idx ^ (int)(Math.random() * 10));
        }

        ByteArrayOutputStream decodedStream = new ByteArrayOutputStream((input.length()) / 2);
        for (int pos = 0; pos < input.length(); pos += 2) {
            // The first char of each pair is the high nibble; for example "3a" gives 3 and 10 and
            // writes 0x3a. An odd-length input throws StringIndexOutOfBoundsException.
            int byte1 = hexAlphabet.indexOf(String.valueOf(input.charAt(pos)));
            int byte2 = hexAlphabet.indexOf(String.valueOf(input.charAt(pos + 1)));
            decodedStream.write((byte2) | (byte1 << 4));
        }
        byte[] decodedBytes = decodedStream.toByteArray();

        String key = keyBuffer.toString();
        {
            int keyLen = key.length();
            for (int byteIdx = 0, total = decodedBytes.length; byteIdx < total; byteIdx++) {
                // The key repeats cyclically; for example byte 0x41 XORed with key char '3' (0x33)
                // becomes 0x72.
                char keyChar = key.charAt(byteIdx % keyLen);
                decodedBytes[byteIdx] = (byte) (decodedBytes[byteIdx] ^ keyChar);
            }
        }

        // the index is set back to 1 on every pass
        for (int spin = 0; spin < decodedBytes.length; spin = "".length() + 1) {}

        // Uses the platform default charset.
        return new String(decodedBytes);
    }
}
