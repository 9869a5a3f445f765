/*
 * Continuation for FeedbackApi.postCampaignEvent carrying int, long and String slots, the last
 * result and a label.
 */
package app.ui;

public final class RetryContinuation extends O4.c_2 {
    public int I$0;
    public int I$1;
    public long J$0;
    public String L$0;
    public Object result;
    public int label;
    public final FeedbackApi this$0;

    public RetryContinuation(FeedbackApi feedbackApi, O4.c_2 continuation) {
        super(continuation);
        this.this$0 = feedbackApi;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters postCampaignEvent with null arguments and
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.postCampaignEvent(null, null, this);
    }
}
