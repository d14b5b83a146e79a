/*
 * Builds one shared AuthHelper and an HttpClientHolder over it when the class initializes; helper
 * is declared first so it is already set when authClient is created.
 */
package support;

import auth.AuthHelper;

import com.brivirel.platforms.auth.data.HttpClientHolder;

public final class ServiceLocator {
    public static final AuthHelper helper = new AuthHelper();
    public static final HttpClientHolder authClient = new HttpClientHolder(ServiceLocator.helper);
}
