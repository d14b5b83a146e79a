package bits;

public final class ByteMatrix {

    public final byte[][] bytes;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        // Rows come first, so bytes.length is height and each row holds width cells, all starting
        // at 0.
        byte[][] bytes = new byte[height][width];
        this.bytes = bytes;
        this.width = width;
        this.height = height;
    }

    /**
     *
     * Internal representation is [y][x] which is why the arguments of this method seem reversed.
     * @param x The horizontal component (i.e. which column)
     * @param y The vertical component (i.e. which row)
     * @return value of fixed point in byte matrix
     */
    public final byte get(int x, int y) {
        return bytes[y][x];
    }

    /**
     *
     * Internal representation is [y][x] which is why the arguments of this method seem reversed.
     * @param x The horizontal component (i.e. which column)
     * @param y The vertical component (i.e. which row)
     * @param value value to set
     */
    public final void set(int x, int y, int value) {
        // The value is narrowed to a byte, so 257 is stored as 1.
        bytes[y][x] = (byte) value;
    }

    /**
     * <p>Sets the given cell to 1 or 0.</p>
     */
    public final void setBit(int x, boolean bit, int y) {
        bytes[y][x] = (byte) (bit ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Each cell takes two chars plus a newline per row, e.g. a 3x2 matrix needs 14 chars,
        // matching 2 * 6 + 2.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] bytesY = bytes[y];
            for (int x = 0; x < width; x++) {
                switch (bytesY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    // Values other than 0 or 1 print as two spaces so columns stay aligned.
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
