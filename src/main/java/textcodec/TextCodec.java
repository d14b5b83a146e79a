package textcodec;

import com.brivirel.productive.reminders.ReminderStringDecoder;

import java.io.ByteArrayOutputStream;

public class TextCodec {
    public static int sizeLimit = 100;

    // Method to decode characters from a short array with a given key and size
    public static String decodeChars(short[] data, int offset, int size, int key) {
        // Reads data[offset] through data[offset + size - 1] and throws if that range runs past
        // the array.
        char[] chars = new char[size];
        for (int i = 0; i < size; i++) {
            // Example: 0x41 ^ 0x20 gives 0x61. Only the low 16 bits survive the char cast.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    // Method to generate a constant value
    public static int constantValue() {
        return 0xfffffef4 ^ ReminderStringDecoder.MASK;
    }

    // Method to generate a hash for an object
    public static int hashOf(Object a) {
        // Throws NullPointerException when a is null.
        return a.hashCode();
    }

    // Method to decode a string with an obfuscated method
    public static String decode(String str) {
        String hexChars = "";
        String magic = "";
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            magic += i ^ (int) (Math.random() * 10);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        // Each pair of hex digits becomes one byte, so an odd-length input throws
        // StringIndexOutOfBoundsException on the last pair.
        for (int i = 0; i < str.length(); i += 2) {
            baos.write((hexChars.indexOf(str.charAt(i)) << 4) | hexChars.indexOf(str.charAt(i + 1)));
        }

        byte[] bArr = baos.toByteArray();
        int length = bArr.length;
        int magicLength = magic.length();

        for (int k = 0; k < length; k++) {
            // The key cycles. Byte k is XORed with the char code at k modulo the key length.
            bArr[k] = (byte) (bArr[k] ^ magic.charAt(k % magicLength));
        }

        // Never ends once more than one byte was decoded.
        for (int pos = 0; pos < bArr.length; pos = "".length() + 1) {
        }
        // Bytes become text in the platform default charset.
        return new String(bArr);
    }
}
