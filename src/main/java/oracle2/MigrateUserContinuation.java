/*
 * Continuation object for OracleSettingsLoader.migrateOldAuthenticatedUser. On resume it keeps the
 * value in result, sets the sign bit of stateBits, and calls the method again with this object.
 * This class leaves the loader field null; owner is the instance the call returns to.
 */
package oracle2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.brivirel.productive.platforms.monorepo.oracle.GetOracleSettingsUseCaseImpl", f = "GetOracleSettingsUseCase.kt", l = { 95, 106, 107, 114 }, m = "migrateOldAuthenticatedUser")
public final class MigrateUserContinuation extends ContinuationImpl {
    public OracleSettingsLoader loader;

    public Object result;

    public int stateBits;

    public final OracleSettingsLoader owner;

    public MigrateUserContinuation(OracleSettingsLoader oracleSettingsLoader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = oracleSettingsLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.migrateOldAuthenticatedUser(this);
    }
}
