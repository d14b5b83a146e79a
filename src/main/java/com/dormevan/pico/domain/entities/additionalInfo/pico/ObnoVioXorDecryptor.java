/*
 * Decodes encoded text: decode reads hex digit pairs as bytes and XORs them with a repeating
 * string of random decimal digits, while decodeChars XORs a slice of a short array with one value
 * into chars. getKey XORs 924 with HexXorDecoderLoop.key.
 */
package com.dormevan.pico.domain.entities.additionalInfo.pico;

import java.io.ByteArrayOutputStream;

import app.forceupdate.HexXorDecoderLoop;

public class ObnoVioXorDecryptor {

    public static int seed = 283;

    public static String decodeChars(short[] data, int key, int length, int index) {
        char[] buf = new char[length];

        for (int i = 0; i < length; i++) {
            buf[i] = ((char)(data[key + i] ^ index));
        }

        return new String(buf);
    }

    public static int getKey() {
        return (int) 924 ^ HexXorDecoderLoop.key;
    }

    public static int hashOf( final Object object ) {
        return object.hashCode();
    }

    public static String decode(String s) {
        String ychars = "";
        String xchars = "";
        // Fifteen passes give ychars the digits 0 to e; each xchars entry is i ^ a random 0 to 9,
        // written in decimal as one or two characters.
        for (int i=0;i<15;i++) {
            ychars += Integer.toHexString(i);
            xchars += (i^((int) (10*Math.random())));
        }
        String s2 = s;

        ByteArrayOutputStream baos = new ByteArrayOutputStream(s2.length() / 2);
        for (int i=0;i<s2.length();i+=2) {
            // hi is the upper and lo the lower four bits of the byte, so "3c" gives 3 << 4 | 12 =
            // 60.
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
        // does not end while enc holds more than one byte
        for (int i = 0; i < enc.length; i = "".length() + 1) {}
        return new String(enc);
    }

}
