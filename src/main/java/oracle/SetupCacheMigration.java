/*
 * Implements a three-step migration for a stored OracleResponse. b asks ShouldMigrateAction
 * whether to migrate, c reads and decodes the stored value with SetupMigrationAction, and a runs
 * SetupCacheMigration's cleanup action SetupCacheCleanUp. Each step is launched through Bc.a_2.m
 * on th.b_2.c. The actions read preferences from lazyMigration and decode with cache.
 */
package oracle;

import android.content.Context;

import app.legal3.SettingsAction;

import b2.h_2$a;

import com.dormevan.oracle.models.OracleResponse;

import serialization.StringDecoder;

public final class SetupCacheMigration implements b2.e_2<OracleResponse> {
        public final Context context;

        public final StringDecoder<OracleResponse> cache;

        public final Af.v_2 lazyMigration;

        public SetupCacheMigration(Context context, StringDecoder<OracleResponse> cache) {
            this.context = context;
            this.cache = cache;
            // Wraps a SettingsAction built from this instance and code 1. The actions call
            // getValue() and cast the result to SharedPreferences, so SettingsAction must produce
            // one.
            this.lazyMigration = Af.m_2.b(new SettingsAction(this, 1));
        }

        @Override
        public final Object a(h_2$a completion) {
            Object result = Bc.a_2.m(th.b_2.c, new SetupCacheCleanUp(this, null), completion);
            // The COROUTINE_SUSPENDED marker is returned unchanged; any other outcome becomes
            // Af.I_2.a.
            if (result == Gf.a_2.COROUTINE_SUSPENDED) {
                return result;
            }
            return Af.I_2.a;
        }

        @Override
        public final Object b(Object value, b2.h_2 completion) {
            OracleResponse response = (OracleResponse) value;
            return Bc.a_2.m(th.b_2.c, new ShouldMigrateAction(response, this, null), completion);
        }

        @Override
        public final Object c(Object value, b2.h_2 completion) {
            return Bc.a_2.m(th.b_2.c, new SetupMigrationAction(this, null), completion);
        }
}
