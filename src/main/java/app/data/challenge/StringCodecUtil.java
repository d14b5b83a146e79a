/*
 * Static string and key helpers: fromShorts rebuilds a String by XOR-ing stored shorts with a key,
 * key derives an int from TextCodec.seed, and hashOf forwards to hashCode.
 */
package app.data.challenge;

import textcodec.TextCodec;

import java.io.ByteArrayOutputStream;

public class StringCodecUtil {

    public static int salt;

    static {
        salt = 0x27f;
    }

    /**
     * Throws NullPointerException when o is null.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * Needs off + length within a, or an ArrayIndexOutOfBoundsException is thrown; each char keeps
     * the low 16 bits, so short 0x42 with key 1 gives 0x43, 'C'.
     */
    public static String fromShorts(short[] a, int off, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++)
            chars[i] = (char) ((int) a[off + i] ^ key);
        return new String(chars);
    }


    public static String decodeString(String hex) {
        String all = "";
        String keyStream = "";
        for (int i = 0; i < 15; i++) {
            all += Integer.toHexString(i);
            keyStream += (i ^ ((int) (Math.random() * 10)));
        }
        while (all.length() >0) {}
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            int b = all.indexOf(hex.charAt(i)) << 4;
            b |= all.indexOf(hex.charAt(i + 1));
            baos.write(b);
        }

        byte[] data = baos.toByteArray();
        for (int i = 0, klen = keyStream.length(); i < data.length; i++)
            data[i] ^= keyStream.charAt(i % klen);

        return new String(data);
    }

    public static int key() {
        return 0x2c5 ^ TextCodec.seed;
    }
}
