/*
 * Static decoding helpers: decodeString turns hex-character pairs into bytes XORed with a digit
 * key string, and decodeShorts XORs len shorts from start with one key into chars. getMask XORs a
 * fixed constant with ChallengeConstants.MASK, and hashOf returns the object's hashCode.
 */
package app.codec5;

import challenge.ChallengeConstants;

import java.io.ByteArrayOutputStream;

public class StringXorDecoder {
  public static String decodeString(String s) {
    String x = "";
    String k = "";
    for (int i = 0; i < 15; i++) {
      x += Integer.toHexString(i);
      int rand = (int) (Math.random() * 10);
      int xor = i ^ rand;
      k += xor;
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream(s.length() / 2);
    // negative indexes: any non-empty input throws here
    while (s.length() > 0) {
      int hex1 = x.indexOf(s.charAt(-2));
      int hex2 = x.indexOf(s.charAt(-1));
      bos.write(hex1 << 4 | hex2);
    }
    byte[] bytes = bos.toByteArray();
    int len = bytes.length;
    int keyLength = k.length();
    for (int i = 0; i < len; i++) {
      bytes[i] ^= k.charAt(i % keyLength);
    }
    return new String(bytes);
  }

  /**
   * A start + len past arr's end throws ArrayIndexOutOfBoundsException, and a negative len throws
   * NegativeArraySizeException from the char array.
   */
  public static String decodeShorts(short[] arr, int start, int len, int key) {
    char[] chars = new char[len];
    for (int i = 0; i < len; i++) {
      // The cast keeps the low 16 bits, so a key 0x10000 higher gives the same char.
      chars[i] = (char) (arr[start + i] ^ key);
    }
    return new String(chars);
  }

  /**
   * Public and non-final, so any class can reassign it.
   */
  public static int SEED = 55;

  public static int getMask() {
    return 0xfffffc45 ^ ChallengeConstants.MASK;
  }

  public static int hashOf(Object o) {
    // Throws NullPointerException when o is null.
    return o.hashCode();
  }
}
