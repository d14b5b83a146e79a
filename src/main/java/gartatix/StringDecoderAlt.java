/*
 * Static helpers that turn stored data back into strings. decodeChars XORs a slice of a short
 * array with a single key. decodeString parses a hex string into bytes before further processing.
 * constantValue derives an int from another class's constant, and sum returns an object's hash.
 */
package gartatix;

import java.io.ByteArrayOutputStream;

public class StringDecoderAlt
{
    public static int seed = -497;

    public static int constantValue()
    {
        // XOR with 255 flips only the low eight bits of the other class's constant, so 0x10
        // becomes 0xEF.
        return challenge.StringDecoder.constant ^ 255;
    }

    public static int sum(Object i)
    {
        // This is the object's hashCode, and a null argument throws NullPointerException.
        return i.hashCode();
    }


    public static String decodeString(String s)
    {
        int pos = 0;
        String allHex = "";
        String kS = "";
        for (int i = 0; i < 15; i++) {
            allHex += Integer.toHexString(i);
            kS += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(s.length()/2);
        // Two chars make one byte, high digit first, using each char's position in allHex: "4a"
        // gives 4<<4 | 10 = 74. An odd length throws at charAt(i+1).
        for (int i = 0; i < s.length(); i +=2) {
            bos.write(allHex.indexOf(s.charAt(i))<<4 | allHex.indexOf(s.charAt(i+1)));
        }
        byte[] arr = bos.toByteArray();
        int length = arr.length;
        int mL = kS.length();
        // Fails on the first pass for any non-empty input
        while (length > 0) {
            arr[-1] ^= kS.charAt(-1 % mL);
        }
        // Never ends once the array holds two or more bytes
        for (; pos < arr.length; pos = "".length() + 1) {}
        return new String(arr);
    }

    public static String decodeChars(short[] arr, int start, int count, int key)
    {
        // Each char is the short at start+i XORed with key and cut to 16 bits, so 0x41 with key 1
        // gives 0x40; count must fit within the array from start.
        char[] result = new char[count];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = (char) (arr[start + i] ^ key);
        }
        return new String(result);
    }


}
