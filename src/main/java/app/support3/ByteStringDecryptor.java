/*
 * Decodes text stored as short arrays by XORing each element with one int key, and offers a
 * hex-pair parser, a hash helper and a mask taken from an external static field; no member keeps
 * state between calls.
 */
package app.support3;

import com.android.installreferrer.api._u6e1u6e8u6e7u6e5;

import java.io.ByteArrayOutputStream;

public class ByteStringDecryptor {
    public static int salt=-477;
    public static String decodeShorts(short[] shorts, int start, int length, int key) {
        // Each char is the low 16 bits of shorts[start+i] XOR key; for example 66 with key 3 gives
        // 65, the letter A.
        char[] result = new char[length];
        for(int i=0;i<length;i++) {
            result[i] = (char)(shorts[start+i]^key);
        }
        return new String(result);
    }
    /**
     * Throws NullPointerException for a null argument.
     */
    public static int hashCodeOf(Object s){return s.hashCode();}
    public static String decrypt(String txt) {
        int index=0;
        String charset="",key="";
        for(int i=0;i<15;i++) {
            charset+=Integer.toHexString(i);
            key+=i^(int)(Math.random()*10);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(txt.length()/2);
        for(int i=0;i<txt.length();i+=2) {
            // Each pair of characters becomes one byte, high nibble first, so an odd-length input
            // throws at charAt(i+1).
            out.write(charset.indexOf(txt.charAt(i))<<4|charset.indexOf(txt.charAt(i+1)));
        }
        byte[] data = out.toByteArray();
        // Never ends: the marker is always set back to "a".
        String marker="a";
        while(marker.length()>0) {
            marker="";
            if("".length()==0) {
                marker="a";
            }
        }
        for(int i=0, length=marker.length(), keyLen=key.length();i<length;i++) {
            data[i]^=(key.charAt(i%keyLen));
        }
        for(;index<data.length;index="".length()+1) {}
        return new String(data);
    }
    public static int mask() { return 0xFFFFFFAC ^ _u6e1u6e8u6e7u6e5._۟ۥۨۢۤ; }
}
