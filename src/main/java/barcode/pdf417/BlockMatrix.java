/*
 * Holds a barcode as one ByteBlock row per entry and expands it into a byte matrix, repeating each
 * row rowHeight times and each cell moduleWidth times, with the row order flipped.
 */
package barcode.pdf417;

public final class BlockMatrix {
  
  public final ByteBlock[] blocks;
  public final int blockCount;  
  public final int columnWidth;
  public int currentIndex;
  
  public BlockMatrix(int statCount, int columns) {
    blocks = new ByteBlock[statCount];
    for (int i = 0; i < statCount; i++) {
      // Each row gets (columns + 4) * 17 + 1 cells, e.g. 120 for columns = 3.
      blocks[i] = new ByteBlock((columns + 4) * 17 + 1);
    }
    this.blockCount = statCount;
    this.columnWidth = 17 * columns;
    // Starts before the first block, so currentIndex must be set to 0 or more before
    // getCurrentBlock is called.
    this.currentIndex = -1;
  }

  public final ByteBlock getCurrentBlock() {
    return blocks[currentIndex];
  }
  
  public final byte[][] toMatrix(int moduleWidth, int rowHeight) {
    int blockHeight = blockCount * rowHeight;
    int fullWidth = columnWidth * moduleWidth;
    byte[][] matrix = new byte[blockHeight][fullWidth];
    for (int row = 0; row < blockHeight; row++) {
      byte[] statArray = blocks[row / rowHeight].cells;
      // Row width comes from the cell count, not from fullWidth: 120 cells at moduleWidth 2 give
      // 240 bytes.
      int statArrayLength = statArray.length * moduleWidth;
      byte[] buffer = new byte[statArrayLength];
      for (int col = 0; col < statArrayLength; col++) {
        buffer[col] = statArray[col / moduleWidth];
      }
      // Rows are stored bottom-up
      matrix[blockHeight - row - 1] = buffer;
    }
    return matrix;
  }
}
