/*
 * Turns message runs into PDF417 codewords stored as chars in a StringBuilder, with separate
 * routines for text, numeric and byte compaction. The static block builds two reverse lookup
 * tables that encodeText uses to decide when to change text submode. encodeText returns the
 * submode it ends in, so a caller can pass it back as startMode for the next text run.
 */
package barcode.pdf417;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class CompactionEncoder {

  public static final byte[] upperAlphabet = new byte[]{};

  public static final byte[] lowerAlphabet = new byte[]{};

  public static final byte[] upperIndexOf;
  public static final byte[] lowerIndexOf;

  public static final Charset defaultCharset = StandardCharsets.ISO_8859_1;

  static {
    upperIndexOf = new byte[128];
    lowerIndexOf = new byte[128];
    Arrays.fill(upperIndexOf, (byte) -1);
    for (int i = 0; i < upperAlphabet.length; i++) {
      byte b = upperAlphabet[i];
      if (b > 0) {
        upperIndexOf[b] = (byte) i;
      }
    }
    Arrays.fill(lowerIndexOf, (byte) -1);
    for (int i = 0; i < lowerAlphabet.length; i++) {
      byte b = lowerAlphabet[i];
      if (b > 0) {
        lowerIndexOf[b] = (byte) i;
      }
    }
  }

  /**
   * A continue re-reads the same char in the new submode without advancing idx. For "aB" from
   * submode 0, 'a' emits 27 and moves to 1, the re-read gives 0, and 'B' emits 27 then 1 without a
   * submode change, so the values 27, 0, 27, 1 pack to 810 and 811. At least one char is always
   * read, and each char must be below 128 for the table lookups.
   */
  public static int encodeText(String string, int startIndex, int count, StringBuilder stringBuilder, int startMode) {

    StringBuilder tmpText = new StringBuilder(count);
    int submode = startMode;
    int idx = 0;
    while (true) {
      char ch = string.charAt(startIndex + idx);
      switch (submode) {
        case 0:
          if (isUpperAlpha(ch)) {
            if (ch == ' ') {
              tmpText.append('\u001a');
            } else {
              tmpText.append((char) (ch - 'A'));
            }
          } else if (isLowerAlpha(ch)) {
            tmpText.append('\u001b');
            submode = 1;
            continue;
          } else if (upperIndexOf[ch] != -1) {
            tmpText.append('\u001c');
            submode = 2;
            continue;
          } else {
            tmpText.append('\u001d');
            tmpText.append((char) lowerIndexOf[ch]);
            break;
          }
          break;
        case 1:
          if (isLowerAlpha(ch)) {
            if (ch == ' ') {
              tmpText.append('\u001a');
            } else {
              tmpText.append((char) (ch - 'a'));
            }
          } else if (isUpperAlpha(ch)) {
            tmpText.append('\u001b');
            tmpText.append((char) (ch - 'A'));
            break;
          } else if (upperIndexOf[ch] != -1) {
            tmpText.append('\u001c');
            submode = 2;
            continue;
          } else {
            tmpText.append('\u001d');
            tmpText.append((char) lowerIndexOf[ch]);
            break;
          }
          break;
        case 2:
          if (upperIndexOf[ch] != -1) {
            tmpText.append((char) upperIndexOf[ch]);
            break;
          } else {
            if (isUpperAlpha(ch)) {
              tmpText.append('\u001c');
              submode = 0;
              continue;
            } else if (isLowerAlpha(ch)) {
              tmpText.append('\u001b');
              submode = 1;
              continue;
            }
            // Moves to submode 3 only when the following char is also in lowerIndexOf; otherwise
            // it emits 29 and the single char and stays in submode 2.
            if (startIndex + idx + 1 < count && lowerIndexOf[string.charAt(startIndex + idx + 1)] != -1) {
              tmpText.append('\u0019');
              submode = 3;
              continue;
            } else {
              tmpText.append('\u001d');
              tmpText.append((char) lowerIndexOf[ch]);
            }
            break;
          }
        default:
          byte sl = lowerIndexOf[ch];
          if (sl == -1) {
            // A char missing from lowerIndexOf returns to submode 0 and is re-read there.
            tmpText.append('\u001d');
            submode = 0;
            continue;
          } else {
            tmpText.append((char) sl);
            break;
          }
      }

      idx++;
      if (idx >= count) {
        break;
      }
    }

    // Pack pairs of values into single code words
    char h = 0;
    int len = tmpText.length();
    for (idx = 0; idx < len; idx++) {
      // Values are packed two per codeword as first * 30 + second; an odd count is padded with 29,
      // so a lone 0 becomes 29.
      if (idx % 2 != 0) {
        h = (char) ((h * 30) + tmpText.charAt(idx));
        stringBuilder.append(h);
      } else {
        h = tmpText.charAt(idx);
      }
    }
    if (len % 2 != 0) {
      stringBuilder.append((char) ((h * 30) + 29));
    }
    return submode;
  }

  /**
   * Digits are taken in runs of at most 44, and a leading 1 keeps leading zeros: "000" becomes
   * 1000, emitted as 1 then 100. The substring must be all digits.
   */
  public static void appendNumericCompaction(int start, int count, String msg, StringBuilder sb) {
    StringBuilder tmp = new StringBuilder(count/3+1);
    BigInteger num900 = BigInteger.valueOf(900);
    BigInteger zero = BigInteger.valueOf(0);
    int i = 0;
    while (i < count) {
      tmp.setLength(0);
      int len = Math.min(44, count - i);
      BigInteger bigint = new BigInteger("1" + msg.substring(start + i, len+start+i));
      do {
        tmp.append((char) bigint.mod(num900).intValue());
        bigint = bigint.divide(num900);
      } while (!bigint.equals(zero));
      for (int j = tmp.length() - 1; j >= 0; j--) {
        sb.append(tmp.charAt(j));
      }
      i += len;
    }
  }

  public static void appendByteCompaction(int length, int start, StringBuilder sb, byte[] bytes) {

    // The prefix depends only on length and start; the bytes themselves are always read from index
    // 0.
    if (length == 1 && start == 0) {
      sb.append('\u0391');
    } else if (length % 6 == 0) {
      sb.append('\u039c');
    } else {
      sb.append('\u0385');
    }

    // Convert all remaining 6 byte sets to base 900
    char[] chars = new char[5];
    int i;
    // Six bytes form a 48-bit value, which fits in five base-900 digits because 900^5 exceeds
    // 2^48.
    for (i = 0; length - i >= 6; i += 6) {
      long t = 0;
      for (int j = 0; j < 6; j++) {
        t <<= 8;
          t += bytes[i + j] & 0xff;

      }
      for (int j = 0; j < 5; j++) {
        chars[j] = (char) (t % 900);
        t /= 900;
      }
      for (int j = chars.length - 1; j >= 0; j--) {
        sb.append(chars[j]);
      }
    }

    // Bytes left after the last full group of six become one codeword each, from 0 to 255.
    for (; i < length; i++) {
      int r = bytes[i];
      sb.append((char) (r & 0xFF));
    }
  }
  public static boolean isUpperAlpha(char ch) {
    // Space counts as both upper and lower alpha, so it never forces a change between submodes 0
    // and 1.
    return ch == ' ' || (ch >= 'A' && ch <= 'Z');
  }

  public static boolean isLowerAlpha(char ch) {
    return ch == ' ' || (ch >= 'a' && ch <= 'z');
  }

}
