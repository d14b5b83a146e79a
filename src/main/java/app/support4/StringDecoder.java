/*
 * Static helpers that rebuild strings from encoded input with XOR, plus a mask derived from
 * ByteStringDecoder.xorKey and a hash that defers to hashCode.
 */
package app.support4;

import app.compat2.ByteStringDecoder;

import java.io.ByteArrayOutputStream;

public class StringDecoder
{
  public static int seed = -798;
  
  /**
   * Reads len shorts from index start, XORs each with key and keeps the low 16 bits as a char;
   * start + len beyond the array length throws ArrayIndexOutOfBoundsException.
   */
  public static String decodeShorts(short[] s , int start , int len, int key )
{
	char []t =new char[len];
	int k = start;
	for(int i = 0 ; i<len ; i++,k++)
	{
		t[i] = (char)(s[k]^key);
	}
	return new String(t);
}
  
  public static String decode(String paramString1)
  {
	  String paramString2 = "";
	  String paramString3 = "";
	  for (int i = 0; ; i++)
	  {
		  if (i >= 15)
		  {
			  // paramString2 is never empty here, so this loop does not exit.
			  while (paramString2.length() > 0)
			  ;
			  ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(paramString1.length() / 2);
			  for (int j = 0; j < paramString1.length(); j += 2)
				  localByteArrayOutputStream.write(paramString2.indexOf(paramString1.charAt(j)) << 4 | paramString2.indexOf(paramString1.charAt(j + 1)));
			  byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
			  int k = arrayOfByte.length;
			  int m = 0;
			  int n = paramString3.length();
			  while (m < k)
			  {
				  arrayOfByte[m] = (byte) (arrayOfByte[m] ^ paramString3.charAt(m % n));
				  m++;
			  }
			  return new String(arrayOfByte);
		  }
		  paramString2 = paramString2 + Integer.toHexString(i);
		  paramString3 = paramString3 + (i ^ (int) (10.0D * Math.random()));
	  }
  }

public static int computeMask()
{
	// XORs the constant -11 with the shared key, so the result follows any change to
	// ByteStringDecoder.xorKey.
	return -11^ByteStringDecoder.xorKey; 
}
public static int hash(Object value)
{
	// Calls hashCode directly, so a null argument throws NullPointerException.
	return value.hashCode();
}

}
