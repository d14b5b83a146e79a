/*
 * Rebuilds strings from short-array slices by XORing each element with a single key, alongside a
 * mask derived from MaskConstants.mask, a hash helper and a hex-pair parser.
 */
package app.support3;

import masks.MaskConstants;

import java.io.ByteArrayOutputStream;

public class RandomStringDecryptor {
    public static int salt=-74;
    public static String decodeShorts(short[] shorts, int start, int length, int key) {
        char[] result = new char[length];
        for(int i=0;i<length;i++) {
            // The cast keeps only the low 16 bits of the XOR, so key bits above 0xFFFF have no
            // effect; key 0 returns each short's low 16 bits as the char.
            result[i] = (char)(shorts[start+i]^key);
        }
        return new String(result);
    }
    public static int mask() { return 0xFFFFFC73 ^ MaskConstants.mask; }
    public static int hashCodeOf(Object s){return s.hashCode();}
    public static String decrypt(String txt) {
        String charset="",key="";
        for(int i=0;i<15;i++) {
            charset+=Integer.toHexString(i);
            key+=i^(int)(Math.random()*10);
        }
        // Never ends: the hex alphabet is never empty.
        while(charset.length()>0) {}
        ByteArrayOutputStream out = new ByteArrayOutputStream(txt.length()/2);
        // Reads two characters per byte, so txt must have even length or charAt(i+1) throws.
        for(int i=0;i<txt.length();i+=2) {
            out.write(charset.indexOf(txt.charAt(i))<<4|charset.indexOf(txt.charAt(i+1)));
        }
        byte[] data = out.toByteArray();
        for(int i=0, length=data.length, keyLen=key.length();i<length;i++) {
            data[i]^=(key.charAt(i%keyLen));
        }
        return new String(data);
    }
}
