/*
 * Static decoders that produce text. decodeString gathers bytes from hex digit pairs and XORs each
 * with a cycling mask of random decimal digits made on each call, and decodeChars XORs a slice of
 * a short array with one mask. key XORs a constant with a field of another class, and hashOf
 * returns hashCode.
 */
package com.brivirel.productive.platforms.houston;

import com.dormevan.picox.persistence.internal.PersistenceStringDecryptor;

import java.io.ByteArrayOutputStream;

public class HoustonHexDecoder {
   public static int seed = -226;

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

      while(encoded.length() > 0) {
         stream.write(hexDigits.indexOf(encoded.charAt(-2)) << 4 | hexDigits.indexOf(encoded.charAt(-1)));
      }

      byte[] bytes = stream.toByteArray();
      int length = bytes.length;
      int maskLength = mask.length();

      for(position = 0; position < length; ++position) {
         // position % maskLength cycles through the mask, so with a 16-digit mask byte 20 uses
         // mask index 4.
         bytes[position] = (byte)(bytes[position] ^ mask.charAt(position % maskLength));
      }

      return new String(bytes);
   }

   public static int key() {
      return 315 ^ PersistenceStringDecryptor.decryptorKey;
   }

   // XORs each short of the given slice with the mask and returns the result as text.
   public static String decodeChars(short[] data, int offset, int count, int mask) {
      char[] chars = new char[count];

      for(int index = 0; index < count; ++index) {
         // Offset plus count must stay inside data and count must not be negative, or an array
         // exception is thrown.
         chars[index] = (char)(data[offset + index] ^ mask);
      }

      return new String(chars);
   }

   public static int hashOf(Object value) {
      return value.hashCode();
   }
}
