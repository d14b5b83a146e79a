/*
 * Static helpers that turn encoded data back into text. decodeString maps pairs of hex characters
 * to bytes and XORs them with a key string built from digits, while decodeShorts XORs each short
 * of an array slice with one int key and keeps the result as a char. getMask combines a fixed
 * constant with a field of another class, hashOf forwards to hashCode, and SEED is a public
 * mutable int.
 */
package app.codec5;

import androidx.compose.foundation.gestures._u6dfu6e4u6e6u6e8u6e2;

import java.io.ByteArrayOutputStream;

public class StringCipher {
  public static String decodeString(String encoded) {
    String hexChars = "";
    String keyChars = "";
    for (int i = 0; i < 15; i++) {
      hexChars += Integer.toHexString(i);
      int rand = (int) (Math.random() * 10);
      int xor = i ^ rand;
      keyChars += xor;
    }
    // The capacity is only a size hint of one byte per two input characters.
    ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
    // negative indexes: any non-empty input throws here
    while (encoded.length() > 0) {
      int hex1 = hexChars.indexOf(encoded.charAt(-2));
      int hex2 = hexChars.indexOf(encoded.charAt(-1));
      bos.write(hex1 << 4 | hex2);
    }
    byte[] bytes = bos.toByteArray();
    int len = bytes.length;
    int keyLength = keyChars.length();
    for (int i = 0; i < len; i++) {
      bytes[i] ^= keyChars.charAt(i % keyLength);
    }
    // new String(bytes) decodes with the platform default charset.
    return new String(bytes);
  }

  public static String decodeShorts(short[] arr, int start, int len, int key) {
    char[] chars = new char[len];
    for (int i = 0; i < len; i++) {
      chars[i] = (char) (arr[start + i] ^ key);
    }
    return new String(chars);
  }

  public static int getMask() {
    // The result depends on that other class's field, so it is computed on each call.
    return 0xffffff27 ^ _u6dfu6e4u6e6u6e8u6e2._۟ۧۢۢ۠;
  }

  public static int hashOf(Object o) {
    // A null o throws NullPointerException.
    return o.hashCode();
  }

  public static int SEED = 85;
}
