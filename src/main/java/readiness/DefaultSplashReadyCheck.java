package readiness;

import app.splash.SplashReadyCheck;

/**
 * The check a splash controller starts with: it never holds drawing back.
 */
public final class DefaultSplashReadyCheck implements SplashReadyCheck {
    @Override
    public boolean isReady() {
        return false;
    }
}
