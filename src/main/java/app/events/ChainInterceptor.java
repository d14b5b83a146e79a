/*
 * Adapts interceptor settings to OkHttp: each intercept call hands the chain to the settings'
 * intercept function and casts what it returns to Response.
 */
package app.events;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ChainInterceptor implements Interceptor {
    public final P7.InterceptorSettings delegate;

    public ChainInterceptor(P7.InterceptorSettings delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        return (Response) delegate.intercept.invoke(chain);
    }
}
