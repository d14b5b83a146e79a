/*
 * One fixed-size row of byte cells, with xStart starting at zero.
 */
package barcode.pdf417;

public final class ByteBlock {

  public final byte[] cells;
  public int xStart;

  public ByteBlock(int size) {
    this.cells = new byte[size];
    this.xStart = 0;
  }
}
