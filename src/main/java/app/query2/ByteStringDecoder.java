/*
 * Rebuilds text from encoded input. decodeShorts XORs a slice of shorts with one key into chars,
 * while decode parses hex pairs into bytes and XORs them with a digit string built on each call.
 * The methods share no state, and seed is a public, mutable field.
 */
package app.query2;

import androidx.constraintlayout.utils.widget._u6dfu6e5u6e5u6e0u6e8;

import java.io.ByteArrayOutputStream;

public class ByteStringDecoder {

    public static int seed = -471;

    /**
     * offset plus length must stay inside data. Each short is sign-extended, XORed with key and
     * cut to 16 bits, so -1 with key 0 gives U+FFFF.
     */
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String src) {
        int i = 0;
        String hexAlphabet = "";
        String padding = "";
        for (int j = 0; j < 15; j++) {
            String str = hexAlphabet;
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(str);
            stringBuffer.append(Integer.toHexString(j));
            hexAlphabet = stringBuffer.toString();
            StringBuffer stringBuffer2 = new StringBuffer();
            stringBuffer2.append(padding);
            stringBuffer2.append(((int) (Math.random() * 10)) ^ j);
            padding = stringBuffer2.toString();
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(src.length() / 2);
        for (int j = 0; j < src.length(); j += 2) {
            // Each pair of characters becomes one byte, high digit first: "3a" gives (3 << 4) | 10
            // = 58. An odd-length src throws at charAt(j + 1).
            byteArrayOutputStream.write((hexAlphabet.indexOf(src.charAt(j)) << 4) | hexAlphabet.indexOf(src.charAt(j + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int len = byteArray.length;
        int paddingLength = padding.length();

        // index -1 is never valid, so any non-empty input fails here
        while (len > 0) {
            byteArray[-1] ^= padding.charAt(-1 % paddingLength);
        }
        for (; i < byteArray.length; i = "".length() + 1) {
        }
        return new String(byteArray);
    }

    /**
     * XORs a fixed literal with a field of another class, so the result follows any reassignment
     * of that field.
     */
    public static int computeConstant() {
        return 0xFFFFFE3E
        ^ _u6dfu6e5u6e5u6e0u6e8.ۥ۠ۡۨ;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

}
