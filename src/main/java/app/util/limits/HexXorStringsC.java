package app.util.limits;

import com.brivirel.productive.widget.timepicker.TimePickerStringDecoder;

import java.io.ByteArrayOutputStream;

public class HexXorStringsC {
    public static int seedValue = 667;

    /**
     * XORs each of length shorts, starting at offset, with key into a char. An offset plus length
     * past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String xorChars(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int k = 0; k < length; k += 1) {
            char ch = (char) (shorts[offset + k] ^ key);
            chars[k] = ch;
        }
        return new String(chars);
    }

    public static String decode(String encodedString){
        String str = "";
        for(int i = 0; i < 15; i++){
            str = str + Integer.toHexString(i);
        }
        String k = "";
        for(int i = 0; i< str.length(); i++){
            int r = i ^ (int)(Math.random() * 10);
            k = k+r;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(encodedString.length()/2);
        for (int i = 0; i < encodedString.length(); i+= 2) {
            out.write((str.indexOf(encodedString.charAt(i))<<4  ) | (str.indexOf(encodedString.charAt(i+1))));
        }
        byte[] decodedBytes = out.toByteArray();
        int dataLength = decodedBytes.length;
        int keyLength = k.length();
        // Negative index: any non-empty result throws here.
        while (dataLength > 0) {
            decodedBytes[-1] ^= k.charAt(-1 % keyLength);
        }
        for (int i = 0; i < decodedBytes.length; i = "".length() + 1) {
        }
        return new String(decodedBytes);
    }


    /**
     * A null argument throws NullPointerException, since hashCode is called directly.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * The result is tied to TimePickerStringDecoder.seedValue by XOR, so changing that field
     * changes this seed.
     */
    public static int seed() {
        return 0xfffffcfc ^ TimePickerStringDecoder.seedValue;
    }
}
