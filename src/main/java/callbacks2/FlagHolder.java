/*
 * Contract for an object that stores one boolean flag and reports it back.
 */
package callbacks2;

public interface FlagHolder {
    void setFlag(boolean val);
    boolean get();
}
