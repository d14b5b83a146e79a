package app.keys;

import L0.j_2;

/**
 * Two independent boolean queries. Nothing here ties isActive to isEnabled.
 */
public interface KeyStateHandler extends j_2 {

    public boolean isEnabled();

    public boolean isActive();

}
