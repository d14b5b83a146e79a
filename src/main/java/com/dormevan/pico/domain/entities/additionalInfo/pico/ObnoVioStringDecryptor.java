/*
 * Decodes encoded text held as hex or as short arrays: decode parses hex digit pairs into a byte
 * array and XORs it against a digit string built from Math.random, and decodeChars XORs each short
 * in a slice with one value. getKey mixes 502 with PicoInfoKeyHolder.key.
 */
package com.dormevan.pico.domain.entities.additionalInfo.pico;

import infokeys.PicoInfoKeyHolder;

import java.io.ByteArrayOutputStream;

public class ObnoVioStringDecryptor {

    public static int seed = -634;

    /**
     * Requires 0 <= key and key + length <= data.length; a negative length throws
     * NegativeArraySizeException, and a zero length returns an empty string.
     */
    public static String decodeChars(short[] data, int key, int length, int index) {
        char[] buf = new char[length];

        for (int i = 0; i < length; i++) {
            buf[i] = ((char)(data[key + i] ^ index));
        }

        return new String(buf);
    }

    public static int getKey() {
        return (int) 502 ^ PicoInfoKeyHolder.key;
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

        // Sized to half the input length because each byte takes two hex characters; the stream
        // grows if needed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s2.length() / 2);
        for (int i=0;i<s2.length();i+=2) {
            int hi = ychars.indexOf(s2.charAt(i));
            int lo = ychars.indexOf(s2.charAt(i+1));
            baos.write((hi<<4) | lo);
        }
        byte [] enc = baos.toByteArray();

        // never ends: r is set back to "a" on every pass
        String r = "a";
        while (r.length() > 0) {
            r = "";
            if ("".length() == 0)
                r = "a";
        }

        int rLen = r.length();
        int xCharsLen = xchars.length();

        for(int i=0;i<rLen;i++) {
            enc[i] = (byte) (enc[i] ^ xchars.charAt(i%xCharsLen));
        }
        // does not end while enc holds more than one byte
        for (int i = 0; i < enc.length; i = "".length() + 1) {}
        return new String(enc);
    }

}
