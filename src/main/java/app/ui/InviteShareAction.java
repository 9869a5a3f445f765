/*
 * Opens the system share sheet with invite text built from a referral's code and url. The
 * constructor used sets mode: the (info, ctx) order gives 0 and the (ctx, info) order gives 1.
 * Both paths send plain-text ACTION_SEND inside a chooser started from $ctx.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

public final class InviteShareAction implements V4.a_2 {
    public final int mode;
    public final CampaignReferral $inviteInfo;
    public final Context $ctx;

    public InviteShareAction(CampaignReferral info, Context ctx) {
        this.mode = 0;
        this.$inviteInfo = info;
        this.$ctx = ctx;
    }

    public InviteShareAction(Context ctx, CampaignReferral info) {
        this.mode = 1;
        this.$ctx = ctx;
        this.$inviteInfo = info;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0: {
                CampaignReferral info = this.$inviteInfo;
                String string = null;
                // Path 0 accepts a null referral or a null code, and then returns without starting
                // anything.
                String code = info != null ? info.code : null;
                if (code != null) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    String url = info.url;
                    // The url is kept only when d5.k_2.K0 returns false for it. The suffix is then
                    // a newline followed by the url; otherwise the suffix is empty and the text
                    // ends with the fixed sentence.
                    if (!d5.k_2.K0(url)) {
                        string = url;
                    }
                    String suffix;
                    if (string == null || (suffix = "\n".concat(string)) == null) {
                        suffix = "";
                    }
                    intent.putExtra("android.intent.extra.TEXT", A1.f0_2.k("来晴空伴侣做邻居吧。填我的邀请码 ", code, "，好友配对打卡 1 天后，我们双方各得 7 天会员。", suffix));
                    Intent intentCreateChooser = Intent.createChooser(intent, "分享邀请卡");
                    this.$ctx.startActivity(intentCreateChooser);
                }
                return Unit.INSTANCE;
            }
            default: {
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                CampaignReferral info2 = this.$inviteInfo;
                // Path 1 reads code and url without checking the referral, so the (ctx, info)
                // constructor needs a non-null one; a null code is passed on as it is.
                String code2 = info2.code;
                String url2 = info2.url;
                if (d5.k_2.K0(url2)) {
                    url2 = null;
                }
                String suffix2;
                if (url2 == null || (suffix2 = "\n".concat(url2)) == null) {
                    suffix2 = "";
                }
                intent2.putExtra("android.intent.extra.TEXT", A1.f0_2.k("来晴空伴侣做邻居吧。填我的邀请码 ", code2, "，好友配对打卡 1 天后，我们双方各得 7 天会员。", suffix2));
                Intent intentCreateChooser2 = Intent.createChooser(intent2, "分享邀请卡");
                this.$ctx.startActivity(intentCreateChooser2);
                return Unit.INSTANCE;
            }
        }
    }
}
