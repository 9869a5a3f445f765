package app.ui;

/**
 * The main screen's calls into pages drawn by decompiled-style code, made from Java so that either shape of the
 * callee (a Compose function or one taking the composer itself) answers the same call.
 */
public final class MainPages {
    private MainPages() {}

    public static void privacyAgreement(V4.a_2 onAgree, R.q_2 composer) {
        AccountScreenKt.PrivacyAgreementScreen(onAgree, composer, 0);
    }

    public static void unlock(V4.a_2 onUnlocked, R.q_2 composer) {
        AppScreensKt.UnlockScreen(onUnlocked, composer, 0);
    }

    public static void savings(boolean openComposer, V4.a_2 onComposerClosed, V4.a_2 onUpgrade, R.q_2 composer) {
        AccountScreenKt.GoalsContent(openComposer, onComposerClosed, onUpgrade, composer, 0);
    }

    public static void bucket(boolean openComposer, V4.a_2 onComposerClosed, R.q_2 composer) {
        AppScreensKt.PlanList(openComposer, onComposerClosed, composer, 0);
    }

    public static void schedule(boolean openComposer, V4.a_2 onComposerClosed, R.q_2 composer) {
        AccountScreenKt.showSchedule(openComposer, onComposerClosed, composer, 0);
    }

    public static void quiz(V4.a_2 onBack, R.q_2 composer) {
        AccountScreenKt.quizContent(onBack, composer, 0);
    }

    public static void membership(V4.a_2 onBack, R.q_2 composer) {
        AccountScreenKt.showMembershipPanel(onBack, composer, 0);
    }

    public static void skins(V4.a_2 onBack, R.q_2 composer) {
        AccountScreenKt.SkinSettingsScreen(onBack, composer, 0);
    }
}
