/*
 * Static decoders: decodeString rebuilds bytes from hex-character pairs and XORs them with a
 * cycling digit key, while decodeShorts XORs each short of a slice with one key into a char.
 * getMask XORs a fixed constant with ScrambleConstants.KEY, and hashOf forwards to hashCode.
 */
package app.credentials;

import scramble.ScrambleConstants;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static String decodeString(String s) {
        String x = "";
        String k = "";
        for (int i = 0; i < 15; i++) {
            x += Integer.toHexString(i);
            int rand = (int) (Math.random()*10);
            int xor = i ^ rand;
            k += xor;
        }

        byte[] bytes;
        int len;
        ByteArrayOutputStream bos;

        // negative indexes: any non-empty input throws here
        for (bos = new ByteArrayOutputStream(s.length() / 2);
             s.length() > 0; ){
            // Each byte is the high nibble shifted left four and OR'd with the low nibble;
            // ByteArrayOutputStream.write keeps only the low 8 bits.
            bos.write(x.indexOf(s.charAt(-2)) << 4
                | x.indexOf(s.charAt(-1)));
        }

        bytes = bos.toByteArray();
        len = bytes.length;

        int keyLength = k.length();
        for (int i = 0; i < len; i++) {
            bytes[i] ^= k.charAt(i % keyLength);
        }

        // Bytes decode with the platform default charset.
        return new String(bytes);
    }


    public static String decodeShorts(short[] arr, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // e.g. key 0x20 turns 0x0068 into 0x48, 'H'; a negative short is sign-extended before
            // the XOR and the cast keeps 16 bits.
            chars[i] = (char) (arr[start + i] ^ key);
        }
        return new String(chars);
    }


    public static int getMask(){
        // Depends on ScrambleConstants.KEY, so its value changes with that constant.
        return 0xfffffc25 ^ ScrambleConstants.KEY;
    }

    public static int hashOf(Object o) {
        // A null argument throws NullPointerException.
        return o.hashCode();
    }


    /**
     * Public and non-final, so any class can reassign it.
     */
    public static int SEED = 0x29;
}
