/*
 * Static helpers that turn encoded input into strings. decodeChars XORs a slice of shorts with a
 * key into chars. decodeHex converts pairs of characters into bytes and builds a String from them
 * using the platform default charset.
 */
package settings.serializer;

import app.support5.SupportConstants;

import java.io.ByteArrayOutputStream;

public class XorHexCodec {
   public static int seed = -841;

   public static String decodeChars(short[] data, int offset, int length, int key) {
      char[] chars = new char[length];

      for(int i = 0; i < length; ++i) {
         // Each result is the short XOR the key, cast to char so only the low 16 bits remain.
         chars[i] = (char)(data[offset + i] ^ key);
      }

      return new String(chars);
   }

   public static String decodeHex(String encoded) {
      int index = 0;
      String charset = "";
      String key = "";

      for(int i = 0; i < 15; ++i) {
         charset = (new StringBuffer()).append(charset).append(Integer.toHexString(i)).toString();
         key = (new StringBuffer()).append(key).append((int)(Math.random() * 10.0) ^ i).toString();
      }

      ByteArrayOutputStream output = new ByteArrayOutputStream(encoded.length() / 2);

      for(int i = 0; i < encoded.length(); i += 2) {
         // The high nibble comes from the first character's position in charset and the low nibble
         // from the second; an input of odd length throws at charAt(i + 1).
         output.write(charset.indexOf(encoded.charAt(i)) << 4 | charset.indexOf(encoded.charAt(i + 1)));
      }

      byte[] bytes = output.toByteArray();
      int length = bytes.length;
      int keyLength = key.length();

      for(int i = 0; i < length; ++i) {
         bytes[i] = (byte)(bytes[i] ^ key.charAt(i % keyLength));
      }

      for(; index < bytes.length; index = "".length() + 1) {
      }

      // Bytes are turned into text with the platform default charset.
      return new String(bytes);
   }

   public static int derivedSeed() {
      // XORs a constant with SupportConstants.versionCode, so the result follows whatever value
      // that field holds.
      return 0xfffffeec ^ SupportConstants.versionCode;
   }

   public static int hashOf(Object value) {
      return value.hashCode();
   }
}
