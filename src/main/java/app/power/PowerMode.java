/*
 * Enum with two values, a low-power mode and a high-speed mode.
 */
package app.power;

public enum PowerMode {
    LOW_POWER,
    HIGH_SPEED
}
