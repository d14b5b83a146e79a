/*
 * Decoding helpers: decodeShorts XORs a slice of shorts with one key, decode reads a hex string
 * into bytes and works with a generated digit key, and mask combines a constant with
 * SettingsByteCodec's seed.
 */
package app.nav;

import com.brivirel.productive.ui.screens.settings.SettingsByteCodec;

import java.io.ByteArrayOutputStream;

public class StringDecoderFirst {
   public static int seed = -700;

   public static int hashOf(Object value) {
      // Calls hashCode directly, so null input throws NullPointerException.
      return value.hashCode();
   }

   public static int mask() {
      // Reads SettingsByteCodec.seed at each call, not the seed field of this class.
      return 0xfffffc1f ^ SettingsByteCodec.seed;
   }

   // XORs each short in the given range with the key to build a string.
   public static String decodeShorts(short[] data, int offset, int length, int key) {
      // Output length is exactly length; offset + length must not pass the end of data.
      char[] chars = new char[length];

      for(int i = 0; i < length; ++i) {
         // Example: short 0x6c with key 0x0c gives char 0x60.
         chars[i] = (char)(data[offset + i] ^ key);
      }

      return new String(chars);
   }

   // Hex-decodes the input and XORs it with a key of random digits.
   public static String decode(String encoded) {
      int index = 0;
      String hexDigits = "";
      String key = "";

      // Fifteen passes put 0 through e into hexDigits and append to key a random 0-9 XORed with i,
      // as one or two decimal characters (for example 8 ^ 7 = 15).
      for(int i = 0; i < 15; ++i) {
         hexDigits = hexDigits + Integer.toHexString(i);
         key = key + ((int)(Math.random() * 10.0D) ^ i);
      }

      // Two hex characters per byte, so capacity is half the input length.
      ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);

      for(int i = 0; i < encoded.length(); i += 2) {
         // The first character is the high nibble: 'b','2' gives 11 << 4 | 2 = 178, and odd-length
         // input makes charAt(i + 1) throw.
         stream.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
      }

      byte[] bytes = stream.toByteArray();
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
         bytes[i] = (byte)(bytes[i] ^ key.charAt(i % keyLength));
      }

      for(; index < bytes.length; index = "".length() + 1) {
      }

      return new String(bytes);
   }
}
