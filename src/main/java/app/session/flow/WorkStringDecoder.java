/*
 * Static helpers that rebuild strings: decodeChars XORs a range of shorts with a key, and
 * decodeString turns hex digit pairs into bytes and XORs them with a cycling mask.
 */
package app.session.flow;

import com.brivirel.productive.reminders.habit.HabitTextCodec;

import java.io.ByteArrayOutputStream;

public class WorkStringDecoder {
    public static int seed = -640;

    /**
     * Reads length shorts starting at offset, e.g. 0x20 ^ 0x01 yields char 0x21; a range past the
     * array end throws.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * XORs the constant 0x91 with HabitTextCodec.key.
     */
    public static int key() {
        return 0x91 ^ HabitTextCodec.key;
    }

    public static String decodeString(String data) {
        String prefix = "";
        String mask = "";
        for (int i = 0; i < 15; i++) {
            prefix = new StringBuffer().append(prefix).append(Integer.toHexString(i)).toString();
            int random = (int) (Math.random() * 10);
            mask = new StringBuffer().append(mask).append(random ^ i).toString();
        }
        while (prefix.length() > 0) {
            // empty loop
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length() / 2);
        // The prefix string serves as the digit table: a character's index in it is its nibble
        // value.
        for (int i = 0; i < data.length(); i += 2) {
            int high = prefix.indexOf(data.charAt(i));
            int low = prefix.indexOf(data.charAt(i + 1));
            outputStream.write((high << 4) | low);
        }
        byte[] result = outputStream.toByteArray();
        int limit = result.length;
        int maskLen = mask.length();
        // i % maskLen wraps the mask around when the data is longer.
        for (int i = 0; i < limit; i++) {
            result[i] = (byte) (result[i] ^ mask.charAt(i % maskLen));
        }
        return new String(result);
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }
}
