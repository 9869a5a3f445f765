/*
 * Keeps the state of a suspended CampaignRepository.refreshCampaign call. On resume, invokeSuspend
 * saves the result, sets the sign bit of label and calls refreshCampaign again with this object as
 * its continuation.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStateB extends ContinuationImpl {
    public Object result;
    public final CampaignRepository repository;
    public int label;

    public ContinuationStateB(CampaignRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshCampaign(this);
    }
}
