/*
 * Static decoding helpers: decodeShorts XORs a slice of shorts with an int key to produce
 * characters, and decodeString parses hex input into bytes and then XORs them with a table made
 * anew on each call. mask combines a fixed number with ConstantsC.VALUE, and hashOf forwards to
 * hashCode.
 */
package app.util.decode;

import java.io.ByteArrayOutputStream;

import keys.ConstantsC;

public class XorStringDecoder {
    public static int seed = 755;
    
    /**
     * Reads length shorts starting at offset and XORs each with the key; an offset plus length
     * past the array end throws ArrayIndexOutOfBoundsException.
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
    
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
    
    public static int mask() {
        int key = ConstantsC.VALUE;
        return 513 ^ key;
    }

    public static String decodeString(String str) {
        String encoded = str;



        String hexChars = "";
        String randomChars = "";


        int i = 0;
        // Builds the hex digit table from 0 through 14, plus a decimal string of each index XOR a
        // random digit, which differs on every call.
        while (i < 15) {
            hexChars += Integer.toHexString(i);
            randomChars += (i ^ (int) (Math.random() * 10));
            i++;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);

        int index = 0;
        while (index < encoded.length()) {
            // Each two input characters give one byte, for example "4a" gives 4 << 4 | 10, which
            // is 74; an odd-length input makes charAt(index + 1) throw.
            baos.write((hexChars.indexOf(encoded.charAt(index)) << 4) |
                    (hexChars.indexOf(encoded.charAt(index + 1))));
            index += 2;
        }

        byte[] buf = baos.toByteArray();

        int str_len = buf.length, rand_len = randomChars.length();

        // The index is always out of range, so any non-empty buffer throws here
        while (str_len > 0) {
            buf[-1] ^= randomChars.charAt(-1 % rand_len);
        }

        // Never ends for a buffer longer than one byte
        i = 0;
        while (i < buf.length) {
            i = "".length() + 1;
        }

        // An empty input leaves the buffer empty, so the result is an empty string.
        return new String(buf);
    }
}
