package app.migration;

import android.content.Context;

import java.io.File;

public final class PersistentStateProvider implements Pf.a_2 {
    public final int kind;
    public final Context context;

    public PersistentStateProvider(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * kind 0 yields a file in the no-backup directory, which Android auto backup excludes; any
     * other kind delegates to Ae.a_2.h with "oracle_response".
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new File(this.context.getNoBackupFilesDir(), "non_backup_persistent_id.txt");
            default:
                return Ae.a_2.h(this.context, "oracle_response");
        }
    }
}
