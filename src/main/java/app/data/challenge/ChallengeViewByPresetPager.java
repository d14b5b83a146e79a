/*
 * Carries the resume state of the suspend call ChallengeRepository.getChallengeViewByPresetId:
 * result and label hold the passed value and step, and invokeSuspend re-enters that method with
 * itself as continuation.
 */
package app.data.challenge;

@Hf.e_2(c = "com.brivirel.productive.data.repository.ChallengeRepository", f = "ChallengeRepository.kt", l = {43}, m = "getChallengeViewByPresetId")
public final class ChallengeViewByPresetPager extends Hf.c_2 {
    public Object result;
    public int label;
    public final ChallengeRepository repository;

    public ChallengeViewByPresetPager(ChallengeRepository repository, Hf.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before the call below re-enters the method.
        this.label |= Integer.MIN_VALUE;
        ChallengeRepository repository = this.repository;
        return repository.getChallengeViewByPresetId(null, this);
    }
}
