/*
 * Supplies a File path on each invoke, chosen by kind: 0 gives sessionInfo.pb in the app's files
 * directory, and any other value gives a file in the no-backup directory. Only the path object is
 * built; nothing is created on disk.
 */
package app.storage.files;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class StorageFileProvider implements Function0 {
    public final int kind;
    public final Context context;

    public StorageFileProvider(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new File(context.getFilesDir(), "sessionInfo.pb");
            default: 
                return new File(context.getNoBackupFilesDir(), "ralvolix_user_info.pb");
        }
    }
}
