/*
 * Static decoders that rebuild strings: decodeShorts XORs a slice of shorts with one key into
 * chars, and decodeHex parses hex digit pairs into bytes before making a String. constantOffset
 * combines a fixed int with WidgetStringDecoder.seed, which is read again on every call.
 */
package app.channel;

import com.brivirel.productive.widget.WidgetStringDecoder;

import java.io.ByteArrayOutputStream;

public class XorCharDecoder {
    public static int seed = -791;

    /**
     * Each char is the low 16 bits of data[offset+i]^key; for example, 0x48 with key 1 gives 0x49.
     */
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int constantOffset() {
        return 0x17f ^ WidgetStringDecoder.seed;
    }

    public static String decodeHex(String hex) {
        String tbl = "";
        String kStr = "";

        for (int i = 0; i < 15; i++) {
            tbl += Integer.toHexString(i);
            kStr += (((int) (Math.random() * 10)) ^ i);
        }

        while (tbl.length() > 0) {}
        ByteArrayOutputStream o = new ByteArrayOutputStream(hex.length()/2);
        // The pair "4a" becomes (4<<4)|10 = 74, and a hex string of odd length throws on
        // charAt(x+1).
        for (int x = 0; x < hex.length(); x += 2) {
            int hi = tbl.indexOf(hex.charAt(x));
            int lo = tbl.indexOf(hex.charAt(x + 1));
            o.write((hi << 4) | lo);
        }
        byte[] b = o.toByteArray();
        int bSz = b.length;
        int kSz = kStr.length();
        for (int x = 0; x < bSz; x++) {
            b[x] ^= kStr.charAt(x % kSz);
        }
        return new String(b);
    }
}
