/*
 * Static decoders: decodeString maps hex-character pairs to bytes and XORs them with a cycling
 * digit key, and decodeShorts XORs a slice of shorts with one key into chars. getMask combines a
 * fixed constant with a field of another class.
 */
package app.styles;

import androidx.appcompat.widget._u6dfu6e5u6e5u6e4u6e8;

import java.io.ByteArrayOutputStream;

public class StyleStringDecoder {
  public static String decodeString(String s) {
    String x = "";
    String k = "";
    for (int i = 0; i < 15; i++) {
      x += Integer.toHexString(i);
      int rand = (int) (Math.random() * 10);
      int xor = i ^ rand;
      k += xor;
    }
    // x is never empty, so this loop never ends
    while (x.length() > 0) {}
    ByteArrayOutputStream bos = new ByteArrayOutputStream(s.length() / 2);
    // Two characters make one byte, e.g. 'a','3' give 10 << 4 | 3 = 163, 0xA3; an odd-length s
    // throws StringIndexOutOfBoundsException at charAt(i + 1).
    for (int i = 0; i < s.length(); i += 2) {
      int hex1 = x.indexOf(s.charAt(i));
      int hex2 = x.indexOf(s.charAt(i + 1));
      bos.write(hex1 << 4 | hex2);
    }
    byte[] bytes = bos.toByteArray();
    int len = bytes.length;
    int keyLength = k.length();
    for (int i = 0; i < len; i++) {
      bytes[i] ^= k.charAt(i % keyLength);
    }
    // Decoded with the platform default charset.
    return new String(bytes);
  }

  public static String decodeShorts(short[] arr, int start, int len, int key) {
    char[] chars = new char[len];
    for (int i = 0; i < len; i++) {
      // The cast keeps the low 16 bits of the sign-extended short XOR key.
      chars[i] = (char) (arr[start + i] ^ key);
    }
    return new String(chars);
  }

  public static int hashOf(Object o) {
    // Throws NullPointerException for null o.
    return o.hashCode();
  }

  public static int getMask() {
    return 0xffffff7a ^ _u6dfu6e5u6e5u6e4u6e8._۟ۢۧۦ;
  }

  /**
   * Public and non-final, so any class can reassign it.
   */
  public static int SEED = 742;
}
