/*
 * Decides whether migration is needed. It is needed only when no current OracleResponse was
 * supplied and the migration's SharedPreferences hold a string under "Setup".
 */
package oracle;

import android.content.SharedPreferences;

import com.dormevan.oracle.models.OracleResponse;

@Hf.e_2(c = "com.dormevan.oracle.impl.KVStorageSetupCacheMigration$shouldMigrate$2", f = "OracleResponseDataStore.kt", l = {}, m = "invokeSuspend")
public final class ShouldMigrateAction extends Hf.i_2 implements Pf.p_2 {
    public final OracleResponse response;

    public final SetupCacheMigration migration;

    public ShouldMigrateAction(final OracleResponse response, final SetupCacheMigration migration, final Ff.e_2<? super ShouldMigrateAction> completion) {
        super(2, (Ff.e_2) completion);
        this.response = response;
        this.migration = migration;
    }

    @Override
    public final Ff.e_2<Af.I_2> create(Object value, final Ff.e_2<?> completion) {
        // Builds a new action carrying the same response and migration; the value argument is
        // ignored.
        return (Ff.e_2<Af.I_2>) (Ff.e_2) new ShouldMigrateAction(this.response, this.migration, (Ff.e_2) completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        // Each call runs a fresh copy from create straight away, with Af.I_2.a as its resume
        // value.
        return ((ShouldMigrateAction) (Object) this.create((kh.B_2) scope, (Ff.e_2) completion)).invokeSuspend(Af.I_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        Af.t_2.b(result);
        // With a null response and a stored Setup string, the result is true. A non-null response
        // gives false without reading preferences, because && short-circuits.
        return this.response == null && ((SharedPreferences) this.migration.lazyMigration.getValue()).getString("Setup", null) != null;
    }
}
