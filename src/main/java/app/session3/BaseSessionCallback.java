/*
 * Abstract base that lets subclasses act as a SessionListener, adding no behaviour of its own.
 */
package app.session3;

import app.listeners.SessionListener;

public abstract class BaseSessionCallback implements SessionListener {
}
