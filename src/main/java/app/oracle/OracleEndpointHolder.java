/*
 * A ZenroTecDatastore built on a Context, with a mutable static instance field that starts null.
 */
package app.oracle;

import android.content.Context;

import app.zenrotec.ZenroTecDatastore;

public final class OracleEndpointHolder extends ZenroTecDatastore {
    public static OracleEndpointHolder instance;

    public OracleEndpointHolder(Context context) {
        super(context);
    }
}
