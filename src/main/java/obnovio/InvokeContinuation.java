/*
 * Holds the suspended state of a call to the provider's collectInfo. The fields L$0 to L$4 keep
 * values across suspension points, label records the step to resume from and result keeps the
 * value passed back in. invokeSuspend stores that value, marks label and re-enters collectInfo
 * with this same object.
 */
package obnovio;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfoCollector;

@DebugMetadata(c = "com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfoProviderImpl", f = "PicoAdditionalInfoProviderImpl.kt", l = {13, 14, 15, 16, 17, 18}, m = "invoke")
public final class InvokeContinuation extends ContinuationImpl2 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public int label;
    public Object result;
    // provider is the object whose collectInfo is called again on every resume.
    public final PicoAdditionalInfoCollector provider;

    public InvokeContinuation(PicoAdditionalInfoCollector picoAdditionalInfoCollector, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.provider = picoAdditionalInfoCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 marks this object as being resumed, while the lower bits still hold the
        // step number that collectInfo reads from it.
        this.label |= Integer.MIN_VALUE;
        return this.provider.collectInfo(this);
    }
}
