/*
 * Implements OracleEndpointProvider.ResultListener; onResult reads Globals.STATE into a local and
 * returns.
 */
package app.oracle;

import app.common.Globals;

public final class OracleResultListenerImpl implements OracleEndpointProvider.ResultListener {
    public OracleResultListenerImpl() {
    }

    @Override
    public final void onResult() {
        int state = Globals.STATE;
    }
}
