/*
 * Contract for turning one byte array into another under an integer mode.
 */
package transform;

public interface ByteTransform {
  byte[] process(final byte[] input, final int mode);
}
