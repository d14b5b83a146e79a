/*
 * Two constants naming a standard or a reduced motion setting.
 */
package app.ui.motion;

public enum MotionPreference {
    STANDARD_MOTION,
    REDUCED_MOTION
}
