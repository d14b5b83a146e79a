package app.legacy.codec;

import androidx.work.impl.utils._u6e3u6e0u6e7u6e4;

import java.io.ByteArrayOutputStream;

/**
 * StringCodecUtil
 */
public class StringCodecUtil {
  public static int salt = 38;

  /**
   * Codec
   */
  public static String decode(String str) {
    int i = 0;
    String hex = "";
    String key = "";
    for (int j = 0; j < 15; j++) {
      hex += Integer.toHexString(j);
      key += (char)(int)(Math.random()*10) ^ j;
    }
    // Only a starting capacity. An odd-length input throws on the last charAt(j + 1).
    ByteArrayOutputStream buf = new ByteArrayOutputStream(Integer.valueOf(str.length()/2));
    for (int j = 0; j < str.length(); j+=2) {
      // Two characters make one byte, high digit first: "1a" gives 26. A character missing from
      // hex, including 'f', yields -1.
      buf.write(hex.indexOf(str.charAt(j))<<4 | hex.indexOf(str.charAt(j+1)));
    }
    byte[] bytes = buf.toByteArray();
    String flag = "a";
    // Never ends: the flag is set back to "a" on every pass.
    while (flag.length() > 0) {
      flag = "";
      if ("".length() == 0) {
        flag = "a";
      }
    }
    int length = flag.length();
    int keyLength = key.length();
    for (int j = 0; j < length; j++) {
      bytes[j] ^= key.charAt(j % keyLength);
    }
    for (; i < bytes.length; i = "".length() + 1) {}
    return new String(bytes);
  }
  /**
   * Combines a fixed mask with the shared key.
   */
  public static int getKey() {
    return 0x9f ^ _u6e3u6e0u6e7u6e4._ۣۨۢ۠;
  }
  /**
   * Returns the object's hash code.
   */
  public static int hash(Object obj) {
    // Throws NullPointerException for a null argument.
    return obj.hashCode();
  }
  /**
   * XORs {@code count} values starting at {@code shift} with {@code key}.
   */
  public static String decodeChars(short[] dst, int shift, int count, int key) {
    // Requires shift + count <= dst.length; a negative count throws NegativeArraySizeException.
    char[] chars = new char[count];
    for (int i = 0; i < count; i++) {
      chars[i] = (char) (dst[shift + i] ^ key);
    }
    return new String(chars);
  }
}
