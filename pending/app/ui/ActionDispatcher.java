/*
 * Turns one stored callback into the two-argument V4.e_2 function. invoke takes an untyped
 * composer and an untyped changed value and casts both. It then passes the callback, the composer
 * and a flags value to the one composable picked by the kind fixed at construction. Both fields
 * are final and set once by either constructor, so a given instance renders the same composable on
 * every call. The class never calls the callback itself; it only forwards it.
 */
package app.ui;

import app.icons.PaperComponentsKt;

/**
 * Holds one callback and, when invoked with a composer and a changed-flags Integer, calls the
 * composable chosen by kind. Every branch returns H4.E_2.a.
 */
public final class ActionDispatcher implements V4.e_2 {
    /**
     * Read only by the switch in invoke. Because it is final, each instance stays tied to one
     * branch for its whole lifetime.
     */
    public final int kind;

    /**
     * Forwarded unchanged as the first argument to the chosen composable, except in kind 6, where
     * TopBar receives it as its fourth argument. Nothing here checks it for null or calls it.
     */
    public final V4.a_2 action;

    /**
     * The flags argument is not stored. Only kind and action are kept, so instances that differ
     * only in flags behave the same.
     */
    public ActionDispatcher(int flags, int kind, V4.a_2 action) {
        // No range check happens here, so a value such as 40 or -1 is accepted and only matters
        // once invoke reaches the switch.
        this.kind = kind;
        this.action = action;
    }

    /**
     * Fixes kind to 6, the only branch that reads the changed flags rather than just checking
     * their type.
     */
    public ActionDispatcher(V4.a_2 action) {
        // Gives the same instance as the three-argument constructor with kind 6 and any flags
        // value.
        this.kind = 6;
        this.action = action;
    }

    /**
     * Casts come before any composable runs. A composerObject that is not an R.q_2 throws
     * ClassCastException. In every branch a null changedObject throws NullPointerException and a
     * non-Integer throws ClassCastException, so nothing is rendered on such input.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Callers choose a screen by these numbers, so keep them stable. Any kind outside 0..28
        // falls to the default branch and renders CapsuleComposerScreen instead of failing. Kinds
        // 15 and 16 both render AboutPage, and 18 and 19 both render HomeScreensKt.HomeContent.
        switch (this.kind) {
            case 0: {
                // Here and in every branch except 6, the getClass call only forces the Integer
                // cast and null check. The changed value itself is then ignored, and the flags
                // come from R.e_2.W instead.
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                // The argument to R.e_2.W differs between branches (1, 7, 49 or 55). When moving a
                // call to another kind, move its value with it.
                int flags = R.e_2.W(7);
                // Kind 0 uses 7, as do kinds 3, 4, 5, 8, 9, 22, 24 and 27. Every other kind uses
                // 1, apart from 11 and 21.
                ChatScreensKt.HealthSourcesSection(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 1: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                // Kinds 1 and 2 have the same shape and the same value 1; only the ChatScreensKt
                // target differs.
                ChatScreensKt.ChatIntroScreen(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 2: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                ChatScreensKt.MembershipPromo(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 3: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(7);
                ChatScreensKt.DeferUseSection(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 4: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(7);
                // Kinds 4 and 5 both use 7, but kind 7, also in AppScreensKt, uses 1. Check each
                // branch's own value rather than copying a neighbour's.
                AppScreensKt.UnlockScreen(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 5: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(7);
                AppScreensKt.CaptchaDialog(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 6: {
                // Unlike the other branches, this one unboxes and masks the changed value. With
                // changed 6, 6 & 3 is 2, so composer.B() decides the path. With changed 0 or 3 the
                // mask gives 0 or 3, and because of the short-circuit OR, TopBar runs without B
                // being called at all.
                R.q_2 composer = (R.q_2) composerObject;
                // Skip the group when nothing changed and the composer allows skipping
                if ((((Integer) changedObject).intValue() & 3) != 2 || !composer.B()) {
                    // The action goes in as TopBar's fourth argument. The nulls and the trailing 6
                    // and 20 are fixed for this call.
                    PaperComponentsKt.TopBar("建议", z.b_2.l(d0.n_2.a), null, this.action, null, composer, 6, 20);
                } else {
                    // On this path TopBar is not called at all in this pass.
                    composer.P();
                }
                // Both paths reach this same return, so a caller cannot tell from the result
                // whether TopBar ran.
                return H4.E_2.a;
            }
            case 7: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                AppScreensKt.ReplyScreen(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 8: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(7);
                // Kinds 8 and 9 both render CalendarComposablesKt dialogs with the value 7.
                CalendarComposablesKt.StartDateDialog(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 9: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(7);
                CalendarComposablesKt.SettingsDialog(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 10: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                // This calls HomeScreenKt.HomeContent, which is a separate class from the
                // HomeScreensKt used by kinds 18 and 19. Keep the two apart when editing either
                // one.
                HomeScreenKt.HomeContent(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 11: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(55);
                // Kind 11 is the only branch that passes 55. The other ChimeScreensKt kinds, 12
                // and 13, pass 1.
                ChimeScreensKt.exactAlarmWarning(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 12: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                ChimeScreensKt.homeScreen(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 13: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                ChimeScreensKt.inexactAlarmWarning(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 14: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                // The target here is a method on ReportScreen itself, not on a Kt-suffixed class
                // like most branches.
                ReportScreen.reportContent(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 15: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                HomeScreensKt.AboutPage(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 16: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                // This branch matches kind 15 exactly, down to the value 1, so changing one
                // without the other makes the two kinds render differently.
                HomeScreensKt.AboutPage(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 17: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                HomeScreensKt.StatsHeader(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 18: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                HomeScreensKt.HomeContent(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 19: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                HomeScreensKt.HomeContent(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 20: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                PairingScreensKt.GenerateCodeCard(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 21: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(49);
                // Kind 21 is the only branch that passes 49.
                MembershipScreensKt.WechatPayButton(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 22: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(7);
                PeriodScreens.PeriodComposerDialog(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 23: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                // Kinds 23 to 28 all call AccountScreenKt, but their values differ: 24 and 27 pass
                // 7, and the rest pass 1.
                AccountScreenKt.quizContent(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 24: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(7);
                AccountScreenKt.PrivacyAgreementScreen(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 25: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                AccountScreenKt.BackTopBar2(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 26: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                AccountScreenKt.SkinSettingsScreen(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 27: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(7);
                // PhoneBindScreen, kind 27, is the last branch to use 7; every later numbered kind
                // and the default use 1.
                AccountScreenKt.PhoneBindScreen(this.action, composer, flags);
                return H4.E_2.a;
            }
            case 28: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                AccountScreenKt.showMembershipPanel(this.action, composer, flags);
                return H4.E_2.a;
            }
            // Reached for every kind without its own case. It still performs both casts, so bad
            // argument types throw here just as they do in the numbered branches.
            default: {
                R.q_2 composer = (R.q_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.W(1);
                TimeCapsuleScreens.CapsuleComposerScreen(this.action, composer, flags);
                // Like every branch, this one returns instead of breaking, so control never falls
                // through into another case.
                return H4.E_2.a;
            }
        }
    }
}
