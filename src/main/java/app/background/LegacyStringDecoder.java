/*
 * Static helpers that turn encoded data back into strings. decodeChars XORs a slice of a short
 * array with one key. decode reads pairs of hex digits into bytes and XORs them with a key text
 * built on each call. keyValue mixes a constant with KeyHolderAlt.key.
 */
package app.background;

import java.io.ByteArrayOutputStream;

import tertiarykeys.KeyHolderAlt;

public class LegacyStringDecoder {
    public static int seed = -233;

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static String decodeChars(short[] sArr, int i, int i2, int i3) {
        char[] cArr = new char[i2];
        for (int i4 = 0; i4 < i2; i4++) {
            // Char i4 comes from the short at i plus i4, XORed with i3, and only the low 16 bits
            // are kept. For example, 0x41 with key 0x01 gives 0x40.
            cArr[i4] = (char) (sArr[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static int keyValue() {
        return 770 ^ KeyHolderAlt.key;
    }

    public static String decode(String str1) {
        int i;
        String stringBuffer = "";
        String stringBuffer2 = stringBuffer;
        for (int i2 = 0; i2 < 15; i2++) {
            // After fifteen rounds this holds the digits 0 through e in order, so indexOf gives a
            // digit's value.
            stringBuffer = new StringBuffer().append(stringBuffer).append(Integer.toHexString(i2)).toString();
            // Each round appends a random 0 to 9 XORed with the round number, which is one or two
            // characters. The key text therefore changes from call to call.
            stringBuffer2 = new StringBuffer().append(stringBuffer2).append((int) (Math.random() * 10.0d) ^ i2).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str1.length() / 2);
        for (i = 0; i < str1.length(); i += 2) {
            byteArrayOutputStream.write(stringBuffer.indexOf(str1.charAt(i - 2)) << 4 | stringBuffer.indexOf(str1.charAt(i - 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int length2 = stringBuffer2.length();
        for (i = 0; i < length; i++) {
            // Byte i uses key character i modulo the key length, so the key repeats across longer
            // input.
            byteArray[i] = (byte) (byteArray[i] ^ stringBuffer2.charAt(i % length2));
        }
        return new String(byteArray);
    }
}
