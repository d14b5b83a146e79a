/*
 * Static helpers that rebuild strings. decodeChars XORs shorts with one key. decode turns hex
 * digit pairs into bytes and XORs them with a key text of random digits made on each call.
 * keyValue mixes a constant with KeyHolder.key, and hash returns hashCode.
 */
package app.background;

import java.io.ByteArrayOutputStream;

import secondarykeys.KeyHolder;

public class StringDecoderAlt {
    public static int seed = 9;

    public static String decodeChars(short[] sArr, int i, int i2, int i3) {
        char[] cArr = new char[i2];
        for (int i4 = 0; i4 < i2; i4++) {
            // Each char is the short at i plus i4, XORed with i3 and cut to 16 bits.
            cArr[i4] = (char) (sArr[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static int keyValue() {
        return 719 ^ KeyHolder.key;
    }

    public static String decode(String str) {
        String stringBuffer = "";
        String stringBuffer2 = stringBuffer;
        for (int i = 0; i < 15; i++) {
            // After the loop this holds the fifteen digits 0 through e, so indexOf maps a digit to
            // its value.
            stringBuffer = new StringBuffer().append(stringBuffer).append(Integer.toHexString(i)).toString();
            stringBuffer2 = new StringBuffer().append(stringBuffer2).append((int) (Math.random() * 10.0d) ^ i).toString();
        }
        while (stringBuffer.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i2 = 0; i2 < str.length(); i2 += 2) {
            // Each pair becomes one byte: the first digit's index shifted left four bits, ORed
            // with the second's. For example, "3a" gives 3<<4 | 10 = 58.
            byteArrayOutputStream.write((stringBuffer.indexOf(str.charAt(i2)) << 4) | stringBuffer.indexOf(str.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int length2 = stringBuffer2.length();
        for (int i3 = 0; i3 < length; i3++) {
            // Byte i3 is XORed with key character i3 modulo the key length, repeating the key over
            // long input.
            byteArray[i3] = (byte) (byteArray[i3] ^ stringBuffer2.charAt(i3 % length2));
        }
        return new String(byteArray);
    }
}
