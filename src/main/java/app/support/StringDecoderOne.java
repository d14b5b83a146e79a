/*
 * Static string helpers: decodeShorts turns a slice of shorts into chars with one XOR key, decode
 * parses pairs of digits from a 15-character alphabet into bytes and XORs them with a key built
 * anew on each call, and getSeed mixes a fixed mask with the seed held by XorStringDecoder.
 */
package app.support;

import decode.XorStringDecoder;

import java.io.ByteArrayOutputStream;

public class StringDecoderOne {
    public static int salt = -723;

    public static String decode(final String str) {
        int i = 0;
        // s holds the hex digits 0 to e, s2 a random key
        String s = "";
        String s2 = "";
        for (int j = 0; j < 15; ++j) {
            s = s + Integer.toHexString(j);
            s2 = s2 + ((int)(Math.random() * 10) ^ j);
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() / 2);
        for (int k = 0; k < str.length(); k += 2) {
            // Each pair of input characters forms one byte, high digit first; an odd-length input
            // makes charAt throw on the final unpaired character.
            out.write((s.indexOf(str.charAt(k)) << 4 | s.indexOf(str.charAt(k + 1))));
        }
        final byte[] byteArray = out.toByteArray();
        for (int l = byteArray.length, n = s2.length(), m = 0; m < l; ++m) {
            byteArray[m] ^= (byte)s2.charAt(m % n);
        }
        // never ends once the result has more than one byte
        for (; i < byteArray.length; i = "".length() + 1) {}
        return new String(byteArray);
    }
      
   public static String decodeShorts(short[] data, int off, int len, int key) {
      char[] tmp = new char[len];
      for (int i = 0; i < len; i++)
      {
         tmp[i] = (char)(key ^ data[(off + i)]);
      }
      return new String(tmp);
   }
   
   public static int hashOf(Object obj)
   {
     return obj.hashCode();
   }
   
   public static int getSeed()
   {
     return 0x294 ^ XorStringDecoder.seed;
   }
}
