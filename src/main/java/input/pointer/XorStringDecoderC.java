/*
 * Static string helpers with a public mutable key field and a mask formed by XOR-ing a constant
 * with CallbackStringDecoder.key. decode turns each pair of characters into a byte and then XORs
 * the bytes with the characters of keyDigits. decodeChars XORs a slice of a short array with a
 * key.
 */
package input.pointer;

import app.fragment.callbacks.CallbackStringDecoder;

import java.io.ByteArrayOutputStream;

public class XorStringDecoderC {
    public static int key = -411;

    public static int mask() {
        return 0xfffffe67 ^ CallbackStringDecoder.key;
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
            // The two characters of a pair give the high and low nibble by their positions in
            // hexDigits; for "3a", 3<<4 | 10 = 58.
            buf.write((hexDigits.indexOf(encoded.charAt(pos)) << 4) | hexDigits.indexOf(encoded.charAt(pos + 1)));
        }
        byte[] bytes = buf.toByteArray();
        int count = bytes.length;
        int length = keyDigits.length();
        for (int i = 0; i < count; i++) {
            // Byte i is XORed with key character i modulo the key length, so once the key runs
            // out, the input starts again from the key's first character.
            bytes[i] = (byte) (bytes[i] ^ keyDigits.charAt(i % length));
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static String decodeChars(short[] data, int offset, int count, int xorKey) {
        // Takes count shorts from offset, XORs each with xorKey and keeps the low 16 bits as a
        // char; 7 with key 2 gives char code 5. If offset+count runs past the array, it throws
        // ArrayIndexOutOfBoundsException.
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
