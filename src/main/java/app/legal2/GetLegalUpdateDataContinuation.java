/*
 * Continuation for the suspending getLegalUpdateData. Its fields hold the locals that must survive
 * a suspension, and it re-enters that function on resume.
 */
package app.legal2;

import legal.PrivacyNotice;

@Hf.e_2(c = "com.dormevan.uicomponent.legal.LegalUpdateScreenKt", f = "LegalUpdateScreen.kt", l = {79, 80, 81, 82}, m = "getLegalUpdateData")
public final class GetLegalUpdateDataContinuation extends Hf.c_2 {
    public Object L$0;
    public Object L$1;
    public PrivacyNotice L$2;
    public boolean Z$0;
    public Object result;
    public int label;

    // Not meant to be used; always throws.
    public GetLegalUpdateDataContinuation() {
        super(null);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so getLegalUpdateData reuses this object and reads
        // result rather than starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        int i = 6 ^ 0;
        // Passes null for the first argument because on resume the function takes its state from
        // this object's saved fields.
        return LegalUpdateScreenKt.getLegalUpdateData(null, this);
    }

    public GetLegalUpdateDataContinuation(Ff.e_2 continuation) {
        super(continuation);
    }
}
