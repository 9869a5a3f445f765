/*
 * Bundles four different no-argument actions in one class. Each constructor fixes switcher and
 * spreads its arguments over five shared Object fields plus $tab, and a() casts them back
 * according to switcher. Switcher 0 calls resetForm, 1 replaces a card and clears four related
 * states, 2 launches ShareLinkCoroutine unless its state already reads CREATING, and 3 calls
 * startRecording. The same field holds different things per constructor: the Context sits in $clip
 * for switcher 3 but in $poster for switcher 2, so a() and the constructors must change together.
 */
package app.ui;

import android.content.Context;

public final class InitAction implements V4.a_2 {
    public final Object $clip;
    public final Object $factory;
    public final Object $flow;
    public final Object $poster;
    public final Object $removeCallback;
    public final R.Y_2 $tab;
    public final int $switcher;

    /**
     * For switcher 1 the CardPeriod goes into $clip, and the five states go into $tab, $factory,
     * $flow, $poster and $removeCallback in that order.
     */
    public InitAction(CardPeriod cardPeriod, R.Y_2 mutableState, R.Y_2 mutableState2, R.Y_2 mutableState3, R.Y_2 mutableState4, R.Y_2 mutableState5) {
        this.$switcher = 1;
        this.$clip = cardPeriod;
        this.$tab = mutableState;
        this.$factory = mutableState2;
        this.$flow = mutableState3;
        this.$poster = mutableState4;
        this.$removeCallback = mutableState5;
    }

    public InitAction(V4.c_2 function1, VoiceRecorder voiceRecorder, Context context, R.Y_2 mutableState, V4.c_2 function12, V4.e_2 function2) {
        this.$switcher = 3;
        this.$factory = function1;
        this.$flow = voiceRecorder;
        this.$clip = context;
        this.$tab = mutableState;
        this.$poster = function12;
        this.$removeCallback = function2;
    }

    public InitAction(l5.e_2 scope, R.Y_2 mutableState, Context context, CardPeriod cardPeriod, R.Y_2 mutableState2, R.Y_2 mutableState3) {
        this.$switcher = 2;
        this.$clip = scope;
        this.$tab = mutableState;
        this.$poster = context;
        this.$removeCallback = cardPeriod;
        this.$factory = mutableState2;
        this.$flow = mutableState3;
    }

    public InitAction(R.Y_2 mutableState, R.Y_2 mutableState2, R.e0_2 datePickerState, R.d0_2 timePickerState, R.d0_2 reminderTimePickerState, R.Y_2 mutableState3) {
        this.$switcher = 0;
        this.$tab = mutableState;
        this.$factory = mutableState2;
        this.$clip = datePickerState;
        this.$poster = timePickerState;
        this.$removeCallback = reminderTimePickerState;
        this.$flow = mutableState3;
    }

    @Override
    public final Object a() {
        Object poster = this.$poster;
        Object flow = this.$flow;
        Object factory = this.$factory;
        Object removeCallback = this.$removeCallback;
        Object clip = this.$clip;
        switch (this.$switcher) {
            case 0:
                R.Y_2 filterType = (R.Y_2) factory;
                R.e0_2 datePickerState = (R.e0_2) clip;
                R.d0_2 timePickerState = (R.d0_2) poster;
                R.d0_2 reminderTimePickerState = (R.d0_2) removeCallback;
                R.Y_2 showForm = (R.Y_2) flow;
                // The two trailing true arguments are fixed for this action; every other argument
                // comes from the switcher 0 constructor.
                AppScreensKt.resetForm(this.$tab, filterType, datePickerState, timePickerState, reminderTimePickerState, showForm, true, true);
                break;
            case 1:
                CardPeriod periodData = (CardPeriod) clip;
                R.Y_2 todayNote = (R.Y_2) factory;
                R.Y_2 statsData = (R.Y_2) flow;
                R.Y_2 predictionData = (R.Y_2) poster;
                R.Y_2 isPeriodToday = (R.Y_2) removeCallback;
                // Sets $tab to the card, then sets $factory and $flow to null and $poster and
                // $removeCallback to FALSE.
                this.$tab.setValue(periodData);
                todayNote.setValue(null);
                statsData.setValue(null);
                Boolean bool = Boolean.FALSE;
                predictionData.setValue(bool);
                isPeriodToday.setValue(bool);
                break;
            case 2:
                l5.e_2 scope = (l5.e_2) clip;
                Context context = (Context) poster;
                CardPeriod getCard = (CardPeriod) removeCallback;
                R.Y_2 getTags = (R.Y_2) factory;
                R.Y_2 shareMessageId = (R.Y_2) flow;
                // Starts creating only when no creation is already running
                if (((SerializerFactory) this.$tab.getValue()) != SerializerFactory.CREATING) {
                    // Marking CREATING before the launch means a second call made while the state
                    // still reads CREATING returns without starting another coroutine; $tab is
                    // also passed on to ShareLinkCoroutine.
                    this.$tab.setValue(SerializerFactory.CREATING);
                    g5.z_2.p(scope, null, new ShareLinkCoroutine(context, getCard, getTags, this.$tab, shareMessageId, null), 3);
                }
                return H4.E_2.a;
            default:
                // Only the switcher 3 constructor fills the fields this way, so these casts follow
                // that constructor's argument order.
                ChatComposables.startRecording((V4.c_2) factory, (VoiceRecorder) flow, (Context) clip, this.$tab, (V4.c_2) poster, (V4.e_2) removeCallback);
                break;
        }
        return H4.E_2.a;
    }
}
