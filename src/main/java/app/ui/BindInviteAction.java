/*
 * Starts a chat send with the text held in the text override state, carrying along the state
 * holders, callbacks, context and scope that the send takes. a() reads that state once. When the
 * value is null, it returns Unit and does nothing. Otherwise it builds a ChatSendCoroutine from
 * the captured values plus the string it read, and passes it with the scope to g5.z_2.p.
 */
package app.ui;

import android.content.Context;

import kotlin.Unit;

public final class BindInviteAction implements V4.a_2 {
    public final l5.e_2 $scope;
    public final R.Y_2 $textOverride$delegate;
    public final V4.f_2 $content;
    public final V4.a_2 $onDone;
    public final R.Y_2 $videoId$delegate;
    public final R.Y_2 $siteItems$delegate;
    public final AudioPlayerHolder $quizRequest;
    public final R.Y_2 $summary$delegate;
    public final R.Y_2 $captchaRequest$delegate;
    public final R.Y_2 $year$delegate;
    public final R.Y_2 $title$delegate;
    public final R.Y_2 $year2$delegate;
    public final R.Y_2 $summaryItems$delegate;
    public final R.Y_2 $startOffset$delegate;
    public final Context $ctx;
    public final R.d0_2 $captchaBanner;
    public final R.d0_2 $busy;
    public final R.e0_2 $snackbar;

    public BindInviteAction(l5.e_2 coroutineScope, R.Y_2 textOverride, V4.f_2 content, V4.a_2 onDone, R.Y_2 videoId, R.Y_2 siteItems, AudioPlayerHolder quizRequest, R.Y_2 summary, R.Y_2 captchaRequest, R.Y_2 year, R.Y_2 title, R.Y_2 year2, R.Y_2 summaryItems, R.Y_2 startOffset, Context context, R.d0_2 captchaBanner, R.d0_2 busy, R.e0_2 snackbar) {
        this.$scope = coroutineScope;
        this.$textOverride$delegate = textOverride;
        this.$content = content;
        this.$onDone = onDone;
        this.$videoId$delegate = videoId;
        this.$siteItems$delegate = siteItems;
        this.$quizRequest = quizRequest;
        this.$summary$delegate = summary;
        this.$captchaRequest$delegate = captchaRequest;
        this.$year$delegate = year;
        this.$title$delegate = title;
        this.$year2$delegate = year2;
        this.$summaryItems$delegate = summaryItems;
        this.$startOffset$delegate = startOffset;
        this.$ctx = context;
        this.$captchaBanner = captchaBanner;
        this.$busy = busy;
        this.$snackbar = snackbar;
    }

    @Override
    public final Object a() {
        R.Y_2 textState = this.$textOverride$delegate;
        String strInput = (String) textState.getValue();
        // An empty string is not null, so it still starts a send; only a missing value is ignored.
        if (strInput != null) {
            // ChatSendCoroutine takes its arguments by position, in an order that differs from
            // this constructor's. The string comes second, and the text state itself follows the
            // title state, so any change to that constructor must be matched here argument for
            // argument.
            g5.z_2.p(this.$scope, null, new ChatSendCoroutine(this.$content, strInput, this.$onDone, this.$videoId$delegate, this.$siteItems$delegate, this.$quizRequest, this.$summary$delegate, this.$captchaRequest$delegate, this.$year$delegate, this.$title$delegate, textState, this.$year2$delegate, this.$summaryItems$delegate, this.$startOffset$delegate, this.$ctx, this.$captchaBanner, this.$busy, this.$snackbar, null), 3);
        }
        return Unit.INSTANCE;
    }
}
