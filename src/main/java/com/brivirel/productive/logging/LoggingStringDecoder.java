/*
 * Static helpers with no instance state that turn encoded input into text. decodeChars XORs a
 * slice of a short array with a single mask, and decodeString reads a hex string two characters
 * per byte, using a digit alphabet and a random digit mask that it builds on each call. key XORs a
 * constant with a field of another class, and hashOf forwards to hashCode.
 */
package com.brivirel.productive.logging;

import obfuscation.ObfuscationKeys;

import java.io.ByteArrayOutputStream;

public class LoggingStringDecoder {
   public static int seed = 546;

   // XORs each short of the given slice with the mask and returns the result as text.
   public static String decodeChars(short[] data, int offset, int count, int mask) {
      char[] chars = new char[count];

      for(int index = 0; index < count; ++index) {
         short value = data[offset + index];
         // The short is sign-extended before the XOR and the char cast keeps the low 16 bits, so
         // 0x61 ^ 3 gives 0x62 and -1 ^ 3 gives 0xFFFC.
         chars[index] = (char)(value ^ mask);
      }

      return new String(chars);
   }

   public static String decodeString(String s) {
      int position = 0;
      String hexDigits = "";

      // Builds the hex digit alphabet and a mask of random digits.
      String mask;
      for(mask = ""; position < 15; ++position) {
         hexDigits = new StringBuffer(hexDigits + Integer.toHexString(position)).toString();
         mask = new StringBuffer(mask + (position ^ (int)(Math.random() * 10.0D))).toString();
      }

      ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / 2);

      for(position = 0; position < s.length(); position += 2) {
         stream.write(hexDigits.indexOf(s.charAt(position)) << 4 | hexDigits.indexOf(s.charAt(position + 1)));
      }

      byte[] bytes = stream.toByteArray();
      int length = bytes.length;
      int maskLength = mask.length();

      while(length > 0) {
         bytes[-1] ^= mask.charAt(-1 % maskLength);
      }

      for(position = 0; position < bytes.length; position = "".length() + 1) {
      }

      return new String(bytes);
   }

   public static int hashOf(Object value) {
      // A null value throws NullPointerException.
      return value.hashCode();
   }

   public static int key() {
      return -106 ^ ObfuscationKeys.loggingKey;
   }
}
