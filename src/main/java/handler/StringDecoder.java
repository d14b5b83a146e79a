/*
 * Static string helpers. decodeChars XORs count shorts from offset with key into chars. decode
 * turns hex digit pairs into bytes and then applies a per-call key text built from random digits.
 * keyValue mixes a constant with MainKeyHolder.key, and hash returns an object's hashCode.
 */
package handler;

import primarykeys.MainKeyHolder;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int seed = -756;

    public static String decodeChars(short[] sArr, int offset, int count, int key) {
        char[] cArr = new char[count];
        int i = 0;
        while (i < count) {
            // Only the low 16 bits survive the char cast. For example, offset 2 and count 3 read
            // sArr[2], sArr[3] and sArr[4].
            cArr[i] = (char) (sArr[offset + i] ^ key);
            i++;
        }
        return new String(cArr);
    }

    // Decodes hex pairs, then XORs the bytes with a random per-call key
    public static String decode(String str) {
        int i = 0;
        String string = "";
        String string2 = string;
        for (int i2 = 0; i2 < 15; i2++) {
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer stringBufferAppend = stringBuffer.append(string);
            String s = Integer.toHexString(i2);
            StringBuffer stringBufferAppend2 = stringBufferAppend.append(s);
            // After fifteen rounds this is the digit list 0 through e, so indexOf on it maps a hex
            // character to its value.
            string = stringBufferAppend2.toString();
            StringBuffer stringBuffer2 = new StringBuffer();
            StringBuffer stringBufferAppend3 = stringBuffer2.append(string2);
            double random = Math.random();
            double rnd = random * 10.0d;
            int round = (int) rnd;
            // A random 0 to 9 is XORed with the round number and appended as one or two decimal
            // characters. For example, 9 XOR 3 is 10, which adds two characters.
            round ^= i2;
            StringBuffer stringBufferAppend4 = stringBufferAppend3.append(round);
            string2 = stringBufferAppend4.toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i2 = 0; i2 < str.length(); i2 += 2) {
            int high = string.indexOf(str.charAt(i2));
            int charAt = high << 4;
            int low = string.indexOf(str.charAt(i2 + 1));
            // The high digit times 16 plus the low digit. For example, the pair 4 and c gives 4<<4
            // | 12 = 76.
            int combined = charAt | low;
            byteArrayOutputStream.write(combined);
        }
        byte[] arr = byteArrayOutputStream.toByteArray();
        String marker = "a";
        while (true) {
            int markerLength = marker.length();
            int mask = 0;
            if (markerLength <= 0) break;
            marker = "";
            int flag = "b".length();
            flag--;
            mask = 0 ^ flag;
            flag ^= mask;
            marker = flag != 0 ? marker : "a";
        }
        int length = marker.length();
        int keyLength = string2.length();
        for (int i3 = 0; i3 < length; i3++) {
            char keyChar = string2.charAt(i3 % keyLength);
            byte xor = (byte) keyChar;
            arr[i3] = (byte) (arr[i3] ^ xor);
        }
        while (true) {
            int arrLength = arr.length;
            if (i >= arrLength) break;
            i = "b".length();
        }
        return new String(arr);
    }

    public static int keyValue() {
        // The result depends on MainKeyHolder.key, which is XORed with a fixed constant.
        return 229 ^ MainKeyHolder.key;
    }

    public static int hash(Object obj) {
        // A null argument throws NullPointerException, since hashCode is called on it directly.
        return obj.hashCode();
    }
}
