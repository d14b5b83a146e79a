package bits;

public final class BytePair {

    public final byte[] first;
    public final byte[] second;

    /**
     * Both arrays are stored as passed, not copied, so later changes by the caller show through.
     */
    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

}
