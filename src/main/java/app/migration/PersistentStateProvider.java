package app.migration;

import android.content.Context;

import java.io.File;

public final class PersistentStateProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Context context;

    public PersistentStateProvider(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * kind 0 yields a file in the no-backup directory, which Android auto backup excludes; any
     * other kind yields the data store file "oracle_response".
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new File(this.context.getNoBackupFilesDir(), "non_backup_persistent_id.txt");
            default:
                return androidx.datastore.DataStoreFile.dataStoreFile(this.context, "oracle_response");
        }
    }
}
