/*
 * Carries out one of several Context-based actions selected by an action code. The actions open
 * web pages, compose a support email, give haptic feedback, open notification or exact-alarm
 * settings, share a download message, and copy a stored nickname to the clipboard. Every
 * startActivity call here sits in a try block whose Throwable is passed to H4.a_2.b. Each branch
 * returns Unit.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lordalor.app.data.AppStore;

public final class IntentActionTask implements V4.a_2 {
    /**
     * Selects the branch in a(). Codes 20 and above, including the 20 set by the scaffold
     * constructor, fall to the default branch.
     */
    public final int action;
    public final Context context;

    public IntentActionTask(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    /**
     * The scaffold argument is not kept. This form always selects code 20, which opens the
     * notification settings.
     */
    public IntentActionTask(z.t_2 scaffold, Context context) {
        this.action = 20;
        this.context = context;
    }

    @Override
    public final Object a() {
        switch (this.action) {
            case 0 -> {
                try {
                    // Opens the hosted privacy page with ACTION_VIEW, so the system picks a viewer
                    // app. Case 16 builds exactly the same intent.
                    Intent intent0 = new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://www.couples-app.example/privacy.html")
                    );
                    this.context.startActivity(intent0);
                    return H4.Unit.INSTANCE;
                } catch (Throwable e) {
                    H4.a_2.b(e);
                    return H4.Unit.INSTANCE;
                }
            }
            case 1 -> {
                try {
                    // Opens an external privacy page the same way. A failure to launch is passed
                    // to H4.a_2.b and is not reported to the user.
                    Intent intent1 = new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://www.deepseek.com/privacy")
                    );
                    this.context.startActivity(intent1);
                    return H4.Unit.INSTANCE;
                } catch (Throwable e) {
                    H4.a_2.b(e);
                    return H4.Unit.INSTANCE;
                }
            }
            case 2 -> {
                try {
                    // SENDTO with a mailto URI limits the chooser to mail apps. Case 19 repeats
                    // this same intent.
                    Intent intent2 = new Intent(
                            "android.intent.action.SENDTO",
                            Uri.parse("mailto:support@couples-app.example")
                    );
                    this.context.startActivity(intent2);
                    return H4.Unit.INSTANCE;
                } catch (Throwable e) {
                    H4.a_2.b(e);
                    return H4.Unit.INSTANCE;
                }
            }
            case 3 -> {
                // Codes 3 and 6 give tick feedback and codes 4 and 5 give click feedback. None of
                // them start an activity.
                FeedbackApi.vibrateTick(this.context);
                return H4.Unit.INSTANCE;
            }
            case 4 -> {
                FeedbackApi.vibrateClick(this.context);
                return H4.Unit.INSTANCE;
            }
            case 5 -> {
                FeedbackApi.vibrateClick(this.context);
                return H4.Unit.INSTANCE;
            }
            case 6 -> {
                FeedbackApi.vibrateTick(this.context);
                return H4.Unit.INSTANCE;
            }
            case 7 -> {
                try {
                    // The package extra names this app, so the settings screen opens on its
                    // notification page. The default branch builds the same intent.
                    Intent intent3 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent3.putExtra("android.provider.extra.APP_PACKAGE", this.context.getPackageName());
                    this.context.startActivity(intent3);
                    return H4.Unit.INSTANCE;
                } catch (Throwable e) {
                    H4.a_2.b(e);
                    return H4.Unit.INSTANCE;
                }
            }
            case 8 -> {
                // The package URI points the exact-alarm permission screen at this app.
                Intent alarmIntent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                alarmIntent.setData(Uri.fromParts("package", this.context.getPackageName(), null));

                // result holds Unit on success or the value of H4.a_2.b on failure. The fallback
                // check below inspects it.
                Object result;
                try {
                    this.context.startActivity(alarmIntent);
                    result = H4.Unit.INSTANCE;
                } catch (Throwable t) {
                    result = H4.a_2.b(t);
                }

                // fall back to the app details screen when the alarm settings cannot be opened
                if (H4.m_2.a(result) != null) {
                    try {
                        String detailsAction = "android.settings.APPLICATION_DETAILS_SETTINGS";
                        Uri detailsData = Uri.fromParts("package", this.context.getPackageName(), null);

                        this.context.startActivity(new Intent(detailsAction, detailsData));
                    } catch (Throwable t2) {
                        // If the fallback also fails, the error only goes to H4.a_2.b and nothing
                        // is shown.
                        H4.a_2.b(t2);
                    }
                }
                return H4.Unit.INSTANCE;
            }
            case 9 -> {
                // Codes 9, 12 and 17 open the terms page through openWebsite, while 10, 11 and 18
                // open the privacy page.
                AppScreensKt.openWebsite(this.context, "terms.html");
                return H4.Unit.INSTANCE;
            }
            case 10, 11 -> {
                AppScreensKt.openWebsite(this.context, "privacy.html");
                return H4.Unit.INSTANCE;
            }
            case 12 -> {
                AppScreensKt.openWebsite(this.context, "terms.html");
                return H4.Unit.INSTANCE;
            }
            case 13 -> {
                // Shares a plain-text invitation line followed by a download link, wrapped in a
                // chooser that has its own title.
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra(
                        "android.intent.extra.TEXT",
                        "我在用朝暮恋人，记录我们的每一天。\nhttps://www.couples-app.example/download.html"
                );
                Object result;
                try {
                    this.context.startActivity(Intent.createChooser(shareIntent, "分享给朋友"));
                    result = H4.Unit.INSTANCE;
                } catch (Throwable t3) {
                    result = H4.a_2.b(t3);
                }
                // If the chooser could not be started, a short toast (0 is Toast.LENGTH_SHORT)
                // says that no share app is available.
                if (H4.m_2.a(result) != null) {
                    Toast.makeText(this.context, "暂时没有可用的分享应用", 0).show();
                }
                return H4.Unit.INSTANCE;
            }
            case 14 -> {
                AppStore store = AppStore.INSTANCE;
                // Copies AppStore.getNickname() under a fixed clip label.
                AppScreensKt.copyToClipboard(this.context, "配对码", store.getNickname());
                return H4.Unit.INSTANCE;
            }
            case 15 -> {
                try {
                    // Opens the hosted terms page directly with ACTION_VIEW rather than through
                    // openWebsite.
                    Intent intent4 = new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://www.couples-app.example/terms.html")
                    );
                    this.context.startActivity(intent4);
                    return H4.Unit.INSTANCE;
                } catch (Throwable e) {
                    H4.a_2.b(e);
                    return H4.Unit.INSTANCE;
                }
            }
            case 16 -> {
                try {
                    Intent intent5 = new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://www.couples-app.example/privacy.html")
                    );
                    this.context.startActivity(intent5);
                    return H4.Unit.INSTANCE;
                } catch (Throwable e) {
                    H4.a_2.b(e);
                    return H4.Unit.INSTANCE;
                }
            }
            case 17 -> {
                AppScreensKt.openWebsite(this.context, "terms.html");
                return H4.Unit.INSTANCE;
            }
            case 18 -> {
                AppScreensKt.openWebsite(this.context, "privacy.html");
                return H4.Unit.INSTANCE;
            }
            case 19 -> {
                try {
                    Intent intent6 = new Intent(
                            "android.intent.action.SENDTO",
                            Uri.parse("mailto:support@couples-app.example")
                    );
                    this.context.startActivity(intent6);
                    return H4.Unit.INSTANCE;
                } catch (Throwable e) {
                    H4.a_2.b(e);
                    return H4.Unit.INSTANCE;
                }
            }
            default -> {
                try {
                    // Reached for every code not listed above, for example the 20 set by the
                    // scaffold constructor.
                    Intent intent7 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent7.putExtra("android.provider.extra.APP_PACKAGE", this.context.getPackageName());
                    this.context.startActivity(intent7);
                    return H4.Unit.INSTANCE;
                } catch (Throwable e) {
                    H4.a_2.b(e);
                    return H4.Unit.INSTANCE;
                }
            }
        }
    }
}
