/*
 * Carries the paused state of BoxLayout.retrieveOrGenerateUserId: on resume it keeps the incoming
 * value in result, sets the sign bit of label and calls that method again with this object. The
 * manager field is not used here.
 */
package app.userinfo;

@Hf.DebugMetadata(c = "com.dormevan.ralvolix.data.userInfoManager.internal.UserInfoManagerImpl", f = "UserInfoManagerImpl.kt", l = {20, 33, 39}, m = "retrieveOrGenerateUserId")
public final class RetrieveUserIdContinuation extends Hf.ContinuationImpl {
    public final app.userinfo.BoxLayout owner;

    public RetrieveUserIdContinuation(app.userinfo.BoxLayout layout, Hf.ContinuationImpl continuation) {
        super(continuation);
        owner = layout;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.retrieveOrGenerateUserId(this);
    }

    public app.userinfo.BoxLayout manager;
}
