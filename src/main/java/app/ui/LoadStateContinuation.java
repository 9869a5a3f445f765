/*
 * Continuation frame for FeedbackApi.fetchCampaigns that keeps its saved fields and result between
 * suspensions.
 */
package app.ui;

public final class LoadStateContinuation extends O4.c_2 {
    public String L$0;
    public long J$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int stateBits;
    public final FeedbackApi this$0;

    public LoadStateContinuation(FeedbackApi feedbackApi, O4.c_2 continuationImpl) {
        super(continuationImpl);
        this.this$0 = feedbackApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Each resumption stores the result, sets the top bit of stateBits and passes this same
        // frame back into fetchCampaigns.
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.this$0.fetchCampaigns(this);
    }
}
