/*
 * Composable body for the chat screen. Each call reads the current values out of the captured
 * state holders, builds or reuses the event callbacks, and hands everything to
 * ChatComposables.ReplyContent. Callbacks are cached through the composer: K() returns the stored
 * value, R.m_2.a marks an empty slot, and f0 stores a new object. The results of f or h on
 * selected inputs are OR-ed into changed, and a true value forces a rebuild. Many handlers share
 * the same state objects (audioBytes, sendingState, timer, messageList, selection), so one
 * handler's writes are visible to the others.
 */
package app.ui;

import android.content.Context;

import com.lordalor.app.data.Interaction;

import java.io.File;

public final class ChatScreenContent implements V4.e_2 {
    /**
     * Read as the current audio for ReplyContent and also captured by DispatchTask2,
     * LaunchTaskAction and Tb.
     */
    public final R.Y_2 audioBytes;
    public final g5.x_2 scope;
    /**
     * Passed straight through to ReplyContent; no callback here captures it.
     */
    public final VoiceRecorder recorder;
    public final d.i_2 cameraLauncher;
    public final Context context;
    public final d.i_2 intentLauncher;
    public final R.Y_2 avatarUrl;
    public final R.Y_2 currentUser;
    public final R.d0_2 messageList;
    public final R.Y_2 pendingUri;
    public final R.Y_2 nickname;
    public final R.d0_2 selection;
    public final R.Y_2 message;
    public final A.H_2 holder;
    public final R.Y_2 pendingText;
    public final R.Y_2 photoFile;
    public final R.N0_2 composeState;
    public final d.i_2 galleryLauncher;
    public final R.e0_2 timer;
    public final R.Y_2 flag;
    public final R.Y_2 isLoggedIn;
    public final R.Y_2 waveLevel;

    public final R.Y_2 notificationsOn;
    public final R.Y_2 sendingState;

    /**
     * Argument order differs from field order: intentCallback is stored as intentLauncher and
     * callback as cameraLauncher. Swapping the two d.i_2 arguments compiles but wires the wrong
     * launcher.
     */
    public ChatScreenContent(A.H_2 holder, g5.x_2 scope, VoiceRecorder recorder, d.i_2 intentCallback, Context context,
                             R.Y_2 pendingUri, d.i_2 callback, d.i_2 galleryLauncher, R.Y_2 nickname, R.Y_2 avatarUrl,
                             R.Y_2 isLoggedIn, R.Y_2 currentUser, R.d0_2 messageList, R.Y_2 audioBytes,
                             R.Y_2 notificationsOn, R.Y_2 message, R.Y_2 photoFile, R.N0_2 composeState,
                             R.Y_2 pendingText, R.Y_2 flag, R.Y_2 waveLevel, R.Y_2 sendingState,
                             R.e0_2 timer, R.d0_2 selection) {
        this.holder = holder;
        this.scope = scope;
        this.recorder = recorder;
        this.intentLauncher = intentCallback;
        this.context = context;
        this.pendingUri = pendingUri;
        this.cameraLauncher = callback;
        this.galleryLauncher = galleryLauncher;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.isLoggedIn = isLoggedIn;
        this.currentUser = currentUser;
        this.messageList = messageList;
        this.audioBytes = audioBytes;
        this.notificationsOn = notificationsOn;
        this.message = message;
        this.photoFile = photoFile;
        this.composeState = composeState;
        this.pendingText = pendingText;
        this.flag = flag;
        this.waveLevel = waveLevel;
        this.sendingState = sendingState;
        this.timer = timer;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        R.q_2 compose = (R.q_2) arg0;
        // For a flags value such as 6 (6 & 3 = 2), and when compose.B() is true, only P() runs and
        // none of the state below is read.
        if ((3 & ((Integer) arg1).intValue()) == 2 && compose.B()) {
            compose.P();
        } else {
            String nicknameValue = (String) this.nickname.getValue();
            // avatarUrl is not read directly here; ChatComposables.readFlag turns it into a
            // boolean.
            boolean avatarFlag = ChatComposables.readFlag(this.avatarUrl);
            // These values are unboxed, so a null in isLoggedIn or notificationsOn throws
            // NullPointerException.
            boolean loggedIn = (Boolean) this.isLoggedIn.getValue();
            Interaction user = (Interaction) this.currentUser.getValue();
            int listValue = this.messageList.g();
            byte[] audio = (byte[]) this.audioBytes.getValue();
            boolean notify = (Boolean) this.notificationsOn.getValue();
            String messageValue = (String) this.message.getValue();
            // Only the presence of a file matters: hasPhoto is true for any non-null File.
            boolean hasPhoto = (File) this.photoFile.getValue() != null;

            // The nickname handler depends on holder and scope; a change in either, or an empty
            // slot, builds a new CallbackAction.
            boolean changed = compose.f(this.holder) | compose.h(this.scope);
            Object cached = compose.K();
            Object empty = R.m_2.a;
            if (changed || cached == empty) {
                cached = new CallbackAction(this.holder, this.scope, this.nickname, (androidx.compose.runtime.State) this.composeState, 6);
                compose.f0(cached);
            }
            kotlin.jvm.functions.Function1 nicknameHandler = (kotlin.jvm.functions.Function1) cached;

            // The four SettingUpdater handlers capture only state holders and are rebuilt only on
            // an empty slot, never on change, so each keeps its first instance.
            cached = compose.K();
            if (cached == empty) {
                cached = new SettingUpdater(this.avatarUrl, 6);
                compose.f0(cached);
            }
            kotlin.jvm.functions.Function1 avatarHandler = (kotlin.jvm.functions.Function1) cached;

            cached = compose.K();
            if (cached == empty) {
                cached = new SettingUpdater(this.notificationsOn, 7);
                compose.f0(cached);
            }
            kotlin.jvm.functions.Function1 notifyHandler = (kotlin.jvm.functions.Function1) cached;

            cached = compose.K();
            if (cached == empty) {
                cached = new SettingUpdater(this.pendingText, 8);
                compose.f0(cached);
            }
            kotlin.jvm.functions.Function1 pendingTextHandler = (kotlin.jvm.functions.Function1) cached;

            cached = compose.K();
            if (cached == empty) {
                cached = new SettingUpdater(this.message, 9);
                compose.f0(cached);
            }
            kotlin.jvm.functions.Function1 messageHandler = (kotlin.jvm.functions.Function1) cached;

            // pickImage and pickGallery are both PickImageAction over the same flag state; they
            // differ only by launcher and by the last argument, 1 or 2.
            changed = compose.h(this.intentLauncher);
            cached = compose.K();
            if (changed || cached == empty) {
                cached = new PickImageAction(this.intentLauncher, (R.MutableState) this.flag, 1);
                compose.f0(cached);
            }
            V4.a_2 pickImage = (V4.a_2) cached;

            // The camera task is rebuilt when context, pendingUri, cameraLauncher or
            // intentLauncher changes; flag is captured but takes no part in the check.
            changed = compose.h(this.context) | compose.f(this.pendingUri) | compose.h(this.cameraLauncher)
                    | compose.h(this.intentLauncher);
            cached = compose.K();
            if (changed || cached == empty) {
                cached = new PhotoCaptureTask(this.context, (androidx.activity.result.ActivityResultLauncher) this.cameraLauncher, (androidx.activity.result.ActivityResultLauncher) this.intentLauncher, this.pendingUri, this.flag);
                compose.f0(cached);
            }
            kotlin.jvm.functions.Function0 capturePhoto = (kotlin.jvm.functions.Function0) cached;

            // Both audio callbacks are keyed only on scope, so a new scope rebuilds them while
            // changes to audioBytes or waveLevel do not.
            changed = compose.h(this.scope);
            cached = compose.K();
            if (changed || cached == empty) {
                cached = new DispatchTask2(this.scope, 29, this.audioBytes);
                compose.f0(cached);
            }
            kotlin.jvm.functions.Function0 audioAction = (kotlin.jvm.functions.Function0) cached;

            changed = compose.h(this.scope);
            cached = compose.K();
            if (changed || cached == empty) {
                cached = new LaunchTaskAction(this.scope, (R.MutableState) this.audioBytes, (R.MutableState) this.waveLevel, 2);
                compose.f0(cached);
            }
            kotlin.jvm.functions.Function0 audioStateAction = (kotlin.jvm.functions.Function0) cached;

            // userAction has no change check; it is built once over currentUser.
            cached = compose.K();
            if (cached == empty) {
                cached = new IndexedStateAction(this.currentUser, 25);
                compose.f0(cached);
            }
            V4.a_2 userAction = (V4.a_2) cached;

            changed = compose.h(this.galleryLauncher);
            cached = compose.K();
            if (changed || cached == empty) {
                cached = new PickImageAction(this.galleryLauncher, (R.MutableState) this.flag, 2);
                compose.f0(cached);
            }
            V4.a_2 pickGallery = (V4.a_2) cached;

            // pairingAction captures photoFile, the same state hasPhoto is read from.
            changed = compose.h(this.scope) | compose.h(this.context);
            cached = compose.K();
            if (changed || cached == empty) {
                cached = new PairingCodeAction(this.scope, this.context, (R.MutableState) this.photoFile);
                compose.f0(cached);
            }
            V4.a_2 pairingAction = (V4.a_2) cached;

            changed = compose.f(this.holder) | compose.h(this.scope);
            cached = compose.K();
            if (changed || cached == empty) {
                cached = new ActionLambda3(this.holder, 2, this.scope);
                compose.f0(cached);
            }
            kotlin.jvm.functions.Function0 holderAction = (kotlin.jvm.functions.Function0) cached;

            // submitAction, submitHandler and resultHandler all capture sendingState, timer,
            // avatarUrl, isLoggedIn, messageList and selection. Only scope and context trigger a
            // rebuild, or only context for resultHandler.
            changed = compose.h(this.scope) | compose.h(this.context);
            cached = compose.K();
            if (changed || cached == empty) {
                cached = new Tb(this.scope, this.context, this.sendingState, this.timer, this.nickname,
                        this.audioBytes, this.currentUser, this.avatarUrl, this.isLoggedIn, this.messageList,
                        this.selection);
                compose.f0(cached);
            }
            V4.a_2 submitAction = (V4.a_2) cached;

            changed = compose.h(this.scope) | compose.h(this.context);
            cached = compose.K();
            if (changed || cached == empty) {
                cached = new AudioChunkHandler(this.scope, this.sendingState, this.timer, this.context, this.avatarUrl,
                        this.isLoggedIn, this.messageList, this.selection);
                compose.f0(cached);
            }
            kotlin.jvm.functions.Function2 submitHandler = (kotlin.jvm.functions.Function2) cached;

            changed = compose.h(this.context);
            cached = compose.K();
            if (changed || cached == empty) {
                cached = new ComposeResultHandler(this.context, this.sendingState, this.timer, this.currentUser,
                        this.avatarUrl, this.isLoggedIn, this.messageList, this.selection);
                compose.f0(cached);
            }
            kotlin.jvm.functions.Function1 resultHandler = (kotlin.jvm.functions.Function1) cached;

            // Arguments must match ReplyContent's parameter order exactly; neighbours share types
            // (Function0, V4.a_2, Function1), so a swap compiles but wires the wrong action. The
            // final constant is passed unchanged.
            ChatComposables.ReplyContent(
                    nicknameValue,
                    nicknameHandler,
                    avatarFlag,
                    avatarHandler,
                    loggedIn,
                    user,
                    listValue,
                    audio,
                    this.recorder,
                    notify,
                    notifyHandler,
                    pendingTextHandler,
                    messageHandler,
                    messageValue,
                    pickImage,
                    capturePhoto,
                    audioAction,
                    audioStateAction,
                    userAction,
                    hasPhoto,
                    pickGallery,
                    pairingAction,
                    holderAction,
                    submitAction,
                    submitHandler,
                    resultHandler,
                    compose,
                    134482944
            );

        }
        // The skip path and the drawing path both end here with the same unit value.
        return H4.E_2.a;
    }
}
