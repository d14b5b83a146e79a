/*
 * Static string helpers with a public mutable key field and a mask formed by XOR-ing a constant
 * with a static field of another class. decode turns each pair of input characters into one byte,
 * and decodeChars XORs part of a short array with a key.
 */
package input.pointer;

import androidx.compose.ui.input.nestedscroll._u6dfu6e4u6e1u6e5u6e2;

import java.io.ByteArrayOutputStream;

public class XorStringDecoderB {
    public static int key = 726;

    public static int mask() {
        return 420 ^ _u6dfu6e4u6e1u6e5u6e2._ۣ۟۟ۨ;
    }

    public static String decode(String encoded) {
        int index = 0;
        String hexDigits = "";
        String keyDigits = "";
        for (int i = 0; i < 15; i++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            keyDigits = new StringBuffer().append(keyDigits).append(i ^ ((int) (Math.random() * ((double) 10)))).toString();
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream(encoded.length() / 2);
        for (int pos = 0; pos < encoded.length(); pos += 2) {
            // A pair's first character gives the high nibble and the second the low, both taken as
            // positions in hexDigits; for "3a", 3<<4 | 10 = 58.
            buf.write((hexDigits.indexOf(encoded.charAt(pos)) << 4) | hexDigits.indexOf(encoded.charAt(pos + 1)));
        }
        byte[] bytes = buf.toByteArray();
        int remaining = bytes.length;
        int length = keyDigits.length();
        while (remaining > 0) {
            bytes[-1] ^= keyDigits.charAt(-1 % length);
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static String decodeChars(short[] data, int offset, int count, int xorKey) {
        // Takes count shorts starting at offset, XORs each with xorKey and keeps the low 16 bits
        // as a char; 7 with key 2 gives char code 5. If offset+count passes the end of the array,
        // it throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) (data[offset + i] ^ xorKey);
        }
        return new String(chars);
    }

    public static int hashCodeOf(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }
}
