/*
 * Decodes encoded text two ways: decodeChars XORs shorts into chars with one value, and decode
 * maps hex digit pairs to bytes and XORs them with a repeating digit string. getKey XORs a
 * constant with PicoEventKeyHolder.key.
 */
package com.dormevan.pico.data.repository.internal.entity.picoEvent;

import eventkeys.PicoEventKeyHolder;

import java.io.ByteArrayOutputStream;

public class PicoEventStringDecryptor {

    public static int seed = -998;

    /**
     * Element i of the result is data[key + i] ^ index; a slice running past data.length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] data, int key, int length, int index) {
        char[] buf = new char[length];

        for (int i = 0; i < length; i++) {
            buf[i] = ((char)(data[key + i] ^ index));
        }

        return new String(buf);
    }

    public static int getKey() {
        return (int) 0xfffffefb ^ PicoEventKeyHolder.key;
    }

    public static int hashOf( final Object object ) {
        return object.hashCode();
    }

    public static String decode(String s) {
        String ychars = "";
        String xchars = "";
        for (int i=0;i<15;i++) {
            ychars += Integer.toHexString(i);
            xchars += (i^((int) (10*Math.random())));
        }
        String s2 = s;

        // never ends: ychars is never empty
        while (ychars.length() > 0) {}
        ByteArrayOutputStream baos;
        {
            baos = new ByteArrayOutputStream(s2.length() / 2);
        }
        for (int i=0;i<s2.length();i+=2) {
            // Each pair of characters gives one byte as hi * 16 + lo, for example "4a" gives 4 <<
            // 4 | 10 = 74; an odd-length input throws at charAt(i + 1).
            int hi = ychars.indexOf(s2.charAt(i));
            int lo = ychars.indexOf(s2.charAt(i+1));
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
