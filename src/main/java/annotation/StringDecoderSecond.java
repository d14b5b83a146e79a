/*
 * Static helpers that turn encoded data into strings. decodeShorts XORs a slice of a short array
 * with one key, decode reads hex character pairs into bytes and XORs them with a generated digit
 * key, and mask combines a constant with the seed held in support.SeedHolder.
 */
package annotation;

import java.io.ByteArrayOutputStream;

import support.SeedHolder;

public class StringDecoderSecond {
   public static int seed = -694;

   // XORs each short in the given range with the key to build a string.
   public static String decodeShorts(short[] data, int offset, int length, int key) {
      // The result has exactly length chars, and data must cover offset through offset + length -
      // 1 or indexing throws.
      char[] chars = new char[length];

      for(int i = 0; i < length; ++i) {
         // Worked example: short 0x48 with key 0x01 gives char 0x49.
         chars[i] = (char)(data[offset + i] ^ key);
      }

      return new String(chars);
   }

   public static int mask() {
      int seedValue = SeedHolder.seed;
      // Reads support.SeedHolder.seed at call time, not this class's own seed field.
      return 0xfffffe08 ^ seedValue;
   }

   public static int hashOf(Object value) {
      // A null value throws NullPointerException because hashCode is called directly.
      return value.hashCode();
   }

   // Hex-decodes the input and XORs it with a key of random digits.
   public static String decode(String encoded) {
      int index = 0;
      String hexDigits = "";
      String key = "";

      // Runs for i from 0 to 14, so hexDigits holds 0 through e, and each key piece is a random
      // 0-9 XORed with i, written in decimal (for example 8 ^ 7 = 15), giving a key of 15 to 30
      // characters.
      for(int i = 0; i < 15; ++i) {
         hexDigits = hexDigits + Integer.toHexString(i);
         key = key + ((int)(Math.random() * 10.0D) ^ i);
      }

      // Two hex characters make one byte, so half the input length is enough capacity.
      ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);

      for(int i = 0; i < encoded.length(); i += 2) {
         // The first character supplies the high nibble: 'a' then '3' gives 10 << 4 | 3 = 163, and
         // odd-length input makes charAt(i + 1) throw.
         stream.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
      }

      byte[] bytes = stream.toByteArray();
      int length = bytes.length;
      int keyLength = key.length();

      for(int i = 0; i < length; ++i) {
         // XORs with the digit's character code, cycling the key; '7' contributes 55.
         bytes[i] = (byte)(bytes[i] ^ key.charAt(i % keyLength));
      }

      for(; index < bytes.length; index = "".length() + 1) {
      }

      return new String(bytes);
   }
}
