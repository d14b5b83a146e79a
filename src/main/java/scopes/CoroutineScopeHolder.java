package scopes;

import app.splash.SplashReadyCheck;

/**
 * A ready check that a splash controller can be attached to.
 */
public interface CoroutineScopeHolder extends SplashReadyCheck {
}
