/*
 * Static helpers that turn encoded input into strings. decodeChars XORs each value in a slice of a
 * short array with a key and builds a String from the results. decodeHex reads its input two
 * characters at a time into bytes.
 */
package app.reminders;

import app.flow.XorCharDecoder;

import java.io.ByteArrayOutputStream;

public class XorHexDecoder {
   public static int seed = -13;

   public static String decodeChars(short[] data, int offset, int length, int key) {
      char[] cArr = new char[length];

      for(int i = 0; i < length; ++i) {
         // Each short is XORed with the key and cast to char, which keeps the low 16 bits; offset
         // plus length must stay within data.
         cArr[i] = (char)(data[offset + i] ^ key);
      }

      return new String(cArr);
   }

   public static String decodeHex(String encoded) {
      int index = 0;
      String charset = "";
      String key = "";

      for(int i = 0; i < 15; ++i) {
         charset = (new StringBuffer()).append(charset).append(Integer.toHexString(i)).toString();
         key = (new StringBuffer()).append(key).append((int)(Math.random() * 10) ^ i).toString();
      }

      ByteArrayOutputStream output = new ByteArrayOutputStream(encoded.length() / 2);

      for(int i = 0; i < encoded.length(); i += 2) {
         // Each pair of characters yields one byte: the first character's index in charset becomes
         // the high nibble, and the second's becomes the low nibble. An odd-length input makes
         // charAt(i + 1) throw.
         output.write(charset.indexOf(encoded.charAt(i)) << 4 | charset.indexOf(encoded.charAt(i + 1)));
      }

      byte[] bytes = output.toByteArray();
      String marker = "a";

      while(marker.length() > 0) {
         marker = "";
         if ("".length() == 0) {
            marker = "a";
         }
      }

      int length = marker.length();
      int keyLength = key.length();

      for(int i = 0; i < length; ++i) {
         bytes[i] ^= key.charAt(i % keyLength);
      }

      for(; index < bytes.length; index = "".length() + 1) {
      }

      return new String(bytes);
   }

   public static int derivedSeed() {
      return 0xfffffffc ^ XorCharDecoder.key;
   }

   public static int hashOf(Object value) {
      // Delegates to the value's own hashCode, so a null argument throws NullPointerException.
      return value.hashCode();
   }
}
