/*
 * Readiness test that the splash pre-draw listeners poll on every pre-draw pass.
 */
package app.splash;

public interface SplashReadyCheck {
    boolean isReady();
}
