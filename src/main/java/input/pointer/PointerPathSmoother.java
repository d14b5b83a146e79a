/*
 * Single-method callback that takes a float array of path values to smooth.
 */
package input.pointer;

public interface PointerPathSmoother {

    void smoothPath(float[] values);

}
