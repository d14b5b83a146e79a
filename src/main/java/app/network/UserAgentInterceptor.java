/*
 * OkHttp interceptor that copies each outgoing request, sets its User-Agent header to a fixed
 * value, replacing any existing one, and passes the copy down the chain.
 */
package app.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("User-Agent", "Android/productive_android/82");
        return chain.proceed(builder.build());
    }
}
