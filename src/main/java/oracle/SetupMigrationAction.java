/*
 * Reads the string stored under "Setup" in the migration's SharedPreferences and decodes it into
 * an OracleResponse using the migration's cache decoder. It returns the decoded response, or null
 * when no string is stored.
 */
package oracle;

import android.content.SharedPreferences;

import app.crypto2.Result;
import app.crypto2.ResultUtilsKt;

import com.dormevan.oracle.models.OracleResponse;

@Hf.e_2(c = "com.dormevan.oracle.impl.KVStorageSetupCacheMigration$migrate$2", f = "OracleResponseDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetupMigrationAction extends Hf.i_2 implements Pf.p_2 {
    public final SetupCacheMigration migration;

    public SetupMigrationAction(final SetupCacheMigration migration, final Ff.e_2<? super SetupMigrationAction> completion) {
        super(2, (Ff.e_2) completion);
        this.migration = migration;
    }

    @Override
    public final Ff.e_2<Af.I_2> create(Object value, final Ff.e_2<?> completion) {
        // Builds a new action bound to the same migration; the value argument is ignored.
        return (Ff.e_2<Af.I_2>) (Ff.e_2) new SetupMigrationAction(this.migration, (Ff.e_2) completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        // Each call runs a fresh copy from create straight away, with Af.I_2.a as its resume
        // value.
        return ((SetupMigrationAction) (Object) this.create((kh.B_2) scope, (Ff.e_2) completion)).invokeSuspend(Af.I_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        Af.t_2.b(result);
        String setup = ((SharedPreferences) this.migration.lazyMigration.getValue()).getString("Setup", null);
        // Without a stored string, nothing is decoded and null is returned.
        if (setup == null) {
            return null;
        }
        Result<Exception, OracleResponse> decoded = this.migration.cache.decode(setup);
        // Only a Success gets the original stored string attached through setRawBody. A Failure
        // skips this step and goes straight to getOrNull. Any other Result subtype throws Af.o_2.
        if (!(decoded instanceof Result.Failure)) {
            if (!(decoded instanceof Result.Success)) {
                throw new Af.o_2();
            }
            ((OracleResponse) ((Result.Success) decoded).value).setRawBody(setup);
        }
        return ResultUtilsKt.getOrNull(decoded);
    }
}
