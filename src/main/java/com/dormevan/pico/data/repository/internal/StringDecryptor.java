/*
 * Turns encoded data back into text: decodeChars XORs a slice of a short array with one value, and
 * decode parses hex pairs into bytes, then XORs them with a digit string built from Math.random.
 * getKey mixes a constant with a static key held in another class.
 */
package com.dormevan.pico.data.repository.internal;

import app.util3.StringDecoderA;

import java.io.ByteArrayOutputStream;

public class StringDecryptor {

    public static int seed = -948;

    public static String decodeChars(short[] data, int key, int length, int index) {
        char[] buf = new char[length];

        for (int i = 0; i < length; i++) {
            buf[i] = ((char)(data[key + i] ^ index));
        }

        return new String(buf);
    }

    public static int getKey() {
        return (int) 369 ^ StringDecoderA.key;
    }

    public static int hashOf( final Object object ) {
        return object.hashCode();
    }

    public static String decode(String s) {
        String ychars = "";
        String xchars = "";
        // ychars holds the fifteen hex digits 0 to e; xchars holds each i XORed with a random 0 to
        // 9, in decimal, so it can change between calls.
        for (int i=0;i<15;i++) {
            ychars += Integer.toHexString(i);
            xchars += (i^((int) (10*Math.random())));
        }
        String s2 = s;

        ByteArrayOutputStream baos = new ByteArrayOutputStream(s2.length()/2);
        // s2 is never shortened; charAt(-2) throws for any non-empty input
        while (s2.length() > 0) {
            int hi = ychars.indexOf(s2.charAt(-2));
            int lo = ychars.indexOf(s2.charAt(-1));
            baos.write((hi<<4) | lo);
        }
        byte [] enc = baos.toByteArray();

        int encLen = enc.length;
        int xCharsLen = xchars.length();

        for(int i=0;i<encLen;i++) {

            enc[i] = (byte) (enc[i] ^ xchars.charAt(i%xCharsLen));
        }
        return new String(enc);
    }

}
