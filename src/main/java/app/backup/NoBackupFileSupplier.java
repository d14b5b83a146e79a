/*
 * Supplies either a file in the no-backup files directory (kind 0) or one shared
 * OracleEndpointHolder (any other kind).
 */
package app.backup;

import android.content.Context;

import app.oracle.OracleEndpointHolder;

import java.io.File;

public final class NoBackupFileSupplier implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final int kind;

    public NoBackupFileSupplier(int i, Context context) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new File(this.context.getNoBackupFilesDir(), "internal_non_backup_persistent_ids.pb");
            // The holder is built from this context on the first call and kept in the static
            // instance field, so later calls return that same object and their own context is not
            // used.
            default:
                Context context = this.context;
                OracleEndpointHolder instance = OracleEndpointHolder.instance;
                if (instance == null) {
                    instance = new OracleEndpointHolder(context);
                    OracleEndpointHolder.instance = instance;
                }
                return instance;
        }
    }
}
