/*
 * Holds string helpers: decode maps hex pairs to bytes and XORs them with a digit key, decodeChars
 * XORs a slice of shorts with one key, hashOf returns a hash, and mixedSeed mixes a constant with
 * SeedConstants1.value.
 */
package app.reminders2;

import java.io.ByteArrayOutputStream;

import constants.SeedConstants1;

public class XorStringDecoderThree {

   public static int mixedSeed() {

      return 0x13 ^ SeedConstants1.value;
   }

   public static String decode(String encoded) {
      int index = 0;
      String hexDigits = "";
      String keyDigits = "";

      // Builds hexDigits from the hex digits of 0 to 14, and keyDigits from the decimal text of a
      // random 0 to 9 value XORed with each index.
      for (int digit = 0; digit < 15; digit++) {
         hexDigits += Integer.toHexString(digit);
         keyDigits += (int)(Math.random() * 10.0D) ^ digit;
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);

      // Throws for non-empty input.
      while (encoded.length() > 0) {
         out.write(hexDigits.indexOf(encoded.charAt(-2)) << 4 | hexDigits.indexOf(encoded.charAt(-1)));
      }

      byte[] bytes = out.toByteArray();
      int length = bytes.length;
      int keyLength = keyDigits.length();

      for (; index < length; index++) {
         bytes[index] ^= keyDigits.charAt(index % keyLength);
      }

      return new String(bytes);
   }

   public static int hashOf(Object o) {

      // Throws NullPointerException when o is null.
      return o.hashCode();
   }

   public static String decodeChars(short[] shorts, int offset, int count, int key) {

      char[] chars = new char[count];

      for (int i = 0; i < count; i++) {
         chars[i] = (char)(shorts[offset + i] ^ key);
      }

      return new String(chars);
   }
   public static int seedValue = 407;

}
