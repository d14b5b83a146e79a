/*
 * Static helpers that turn encoded input into text. decodeChars XORs a slice of a short array with
 * one mask, and decodeString reads hex digit pairs into bytes and builds a random digit mask per
 * call before making the String. key XORs a constant with another class's field, and hashOf
 * returns hashCode.
 */
package com.brivirel.productive.platforms.houston;

import com.brivirel.productive.ui.screens.cancelSurvey.StringDecoder;

import java.io.ByteArrayOutputStream;

public class HoustonStringDecoder {
   public static int seed = 93;

   // XORs each short of the given slice with the mask and returns the result as text.
   public static String decodeChars(short[] data, int offset, int count, int mask) {
      char[] chars = new char[count];

      for(int index = 0; index < count; ++index) {
         short value = data[offset + index];
         chars[index] = (char)(value ^ mask);
      }

      return new String(chars);
   }

   public static int key() {
      return -921 ^ StringDecoder.key;
   }

   public static String decodeString(String encoded) {
      int position = 0;
      String hexDigits = "";

      // Builds the hex digit alphabet and a mask of random digits.
      String mask;
      for(mask = ""; position < 15; ++position) {
         hexDigits = new StringBuffer(hexDigits + Integer.toHexString(position)).toString();
         mask = new StringBuffer(mask + (position ^ (int)(Math.random() * 10.0D))).toString();
      }

      ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);

      for(position = 0; position < encoded.length(); ++position) {
         stream.write(hexDigits.indexOf(encoded.charAt(position)) << 4 | hexDigits.indexOf(encoded.charAt(position + 1)));
         // Together with the loop's own increment this moves position by two, so each pass
         // consumes one high and one low digit, such as positions 0 and 1, then 2 and 3.
         ++position;
      }

      byte[] bytes = stream.toByteArray();
      int length = bytes.length;
      int maskLength = mask.length();

      while(length > 0) {
         bytes[-1] ^= mask.charAt(-1 % maskLength);
      }

      for(position = 0; position < bytes.length; position = "".length() + 1) {
      }

      // new String decodes the bytes with the platform default charset.
      return new String(bytes);
   }

   public static int hashOf(Object value) {
      return value.hashCode();
   }
}
