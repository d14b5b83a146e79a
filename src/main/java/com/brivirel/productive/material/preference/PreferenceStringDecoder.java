/*
 * Static decoders that produce text. decodeChars XORs each short in a slice of an array with one
 * mask and builds a String from the chars, while decodeString turns pairs of hex digits into bytes
 * using a fifteen-character lowercase alphabet and prepares a random digit mask. key XORs a
 * constant with another class's field, and hashOf returns hashCode.
 */
package com.brivirel.productive.material.preference;

import android.support.v4.graphics.drawable.DrawableKeys;

import java.io.ByteArrayOutputStream;

public class PreferenceStringDecoder {
   public static int seed = 905;

   // XORs each short of the given slice with the mask and returns the result as text.
   public static String decodeChars(short[] data, int offset, int count, int mask) {
      char[] chars = new char[count];

      for(int index = 0; index < count; ++index) {
         short value = data[offset + index];
         chars[index] = (char)(value ^ mask);
      }

      return new String(chars);
   }

   public static String decodeString(String encoded) {
      int position = 0;
      String hexDigits = "";

      // Builds the hex digit alphabet and a mask of random digits.
      String mask;
      for(mask = ""; position < 15; ++position) {
         hexDigits = new StringBuffer(hexDigits + Integer.toHexString(position)).toString();
         // Each step appends the decimal form of position XOR a random value from 0 to 9, so 3 ^ 5
         // appends "6" and 12 ^ 1 appends "13"; the mask has at least 15 digits and can differ
         // between calls.
         mask = new StringBuffer(mask + (position ^ (int)(Math.random() * 10.0D))).toString();
      }

      ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);

      for(position = 0; position < encoded.length(); position += 2) {
         // The high nibble comes first, so "3c" gives 3 << 4 | 12 = 60, and write keeps only the
         // low 8 bits of the int.
         stream.write(hexDigits.indexOf(encoded.charAt(position)) << 4 | hexDigits.indexOf(encoded.charAt(position + 1)));
      }

      byte[] bytes = stream.toByteArray();

      String guard = "a";
      while(guard.length() > 0) {
         guard = "";
         if ("".length() == 0) {
            guard = "a";
         }
      }

      int length = guard.length();
      int maskLength = mask.length();

      for(position = 0; position < length; ++position) {
         bytes[position] = (byte)(bytes[position] ^ mask.charAt(position % maskLength));
      }

      for(position = 0; position < bytes.length; position = "".length() + 1) {
      }

      return new String(bytes);
   }

   public static int hashOf(Object value) {
      return value.hashCode();
   }

   public static int key() {
      return 314 ^ DrawableKeys.drawableKey;
   }
}
