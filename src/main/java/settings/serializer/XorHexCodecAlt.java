/*
 * Static helpers for turning encoded input into strings. decodeChars maps each short in a slice to
 * a char by XORing it with a key. decodeHex converts character pairs into bytes. seedValue and
 * hashOf derive ints from another class's seed field and from an object's hashCode.
 */
package settings.serializer;

import com.brivirel.productive.ui.screens.base.ScreenTextCodecB;

import java.io.ByteArrayOutputStream;

public class XorHexCodecAlt {
   public static int seed = -822;

   public static String decodeChars(short[] data, int offset, int length, int key) {
      char[] chars = new char[length];

      for(int i = 0; i < length; ++i) {
         // XOR with the key, then a char cast that keeps only the low 16 bits; offset plus length
         // must stay within data.
         chars[i] = (char)(data[offset + i] ^ key);
      }

      return new String(chars);
   }

   public static int seedValue() {
      // Depends on ScreenTextCodecB.seed, which is read at call time, so any change to that field
      // changes this result.
      return 0x108 ^ ScreenTextCodecB.seed;
   }

   public static int hashOf(Object value) {
      // Delegates to hashCode, so a null argument throws NullPointerException.
      return value.hashCode();
   }

   public static String decodeHex(String encoded) {
      String key = "";
      String charset = "";

      for(int i = 0; i < 15; ++i) {
         charset = (new StringBuffer()).append(charset).append(Integer.toHexString(i)).toString();
         key = (new StringBuffer()).append(key).append((int)(Math.random() * 10.0) ^ i).toString();
      }

      while(charset.length() > 0) {
      }

      ByteArrayOutputStream outputStream = new ByteArrayOutputStream(encoded.length() / 2);

      for(int i = 0; i < encoded.length(); i += 2) {
         // Two characters form one byte, with the first as the high nibble and the second as the
         // low nibble; odd-length input throws at charAt(i + 1).
         outputStream.write(charset.indexOf(encoded.charAt(i)) << 4 | charset.indexOf(encoded.charAt(i + 1)));
      }

      byte[] bytes = outputStream.toByteArray();
      int length = bytes.length;
      int keyLength = key.length();

      for(int i = 0; i < length; ++i) {
         bytes[i] = (byte)(bytes[i] ^ key.charAt(i % keyLength));
      }

      return new String(bytes);
   }
}
