/*
 * Static helpers that turn stored data into text. decodeString reads its input two characters at a
 * time as hex digits, packs each pair into a byte and XORs the bytes with a key string. xorChars
 * XORs a slice of shorts with one int key. mask XORs a constant with a static seed read from
 * another class.
 */
package com.brivirel.productive.ui.screens.suggestions;

import seeds.SeedHolder;

import java.io.ByteArrayOutputStream;

public class SuggestionStringDecoder {
	public static int mask() {
		return 0x3a4 ^ SeedHolder.seed;
	}

	public static int seed = -102;

	public static String decodeString(String encoded) {
		String hex = "";
		String k = "";
		for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
				int rand = (int)(Math.random() * 10);
				k += (rand ^ i);
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
		// Each pair becomes one byte with the first character as the high digit, so "3c" gives
		// 0x3c; an odd-length input throws StringIndexOutOfBoundsException on the last, unpaired
		// character.
		for (int i = 0; i < encoded.length(); i += 2) {
				int idx1 = hex.indexOf(encoded.charAt(i));
				int idx2 = hex.indexOf(encoded.charAt(i + 1));
				int b = (idx1 << 4) | idx2;
				bos.write(b);
		}
		byte[] decoded = bos.toByteArray();
		for (int i = 0, c = decoded.length; i < c; i++) {
				decoded[i] ^= k.charAt(i % k.length());
		}
		// never ends once more than one byte was decoded
		for (int i = 0; i < decoded.length; i = "".length() + 1) {
		}
		String actual = new String(decoded);
		return actual;
	}

	/**
	 * Reads len values from offset onward and keeps only the low 16 bits of each XOR result as a
	 * char; len 0 gives an empty string, and a slice past the end of chars throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String xorChars(short[] chars, int offset, int len, int key) {
		char[] out = new char[len];
		for (int i = 0; i < len; i++) {
			out[i] = (char) (chars[offset + i] ^ key);
		}
		return new String(out);
	}

	/**
	 * A null value throws NullPointerException, since hashCode is called on it directly.
	 */
	public static int hashOf(Object value) {
        return value.hashCode();
	}
}
