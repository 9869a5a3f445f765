/*
 * Holds the arguments for one of three composable calls and replays them when invoked with a
 * composer and a changed value. The constructor used fixes kind, and invoke casts the shared
 * Object and H4.e_2 fields back to the types that constructor stored. Each branch therefore only
 * works on instances built by its matching constructor. Kind 0 calls
 * PairingScreensKt.InviteDialog, kind 1 calls AccountScreenKt.showAnswerEditor, and any other kind
 * calls AccountScreenKt.showItemActions.
 */
package app.ui;

public final class AnswerEditorRenderer implements V4.e_2 {
    /**
     * Set only by the constructors and never changed afterwards; the meaning of title, onClick and
     * the three lambda fields depends on it.
     */
    public final int kind;
    public final Object title;
    public final boolean enabled;
    public final Object onClick;
    public final H4.e_2 content;
    public final H4.e_2 icon;
    public final H4.e_2 trailing;

    /**
     * Kind 2: title holds an ImageTile and all four callbacks are V4.c_2 values; the trailing
     * changed parameter is not stored.
     */
    public AnswerEditorRenderer(MemoryItem title, boolean enabled, V4.c_2 onClick, V4.c_2 content, V4.c_2 icon, V4.c_2 trailing, int changed) {
        this.kind = 2;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.icon = icon;
        this.trailing = trailing;
    }

    /**
     * Kind 1: onClick holds a second String, trailing holds a V4.c_2, and content and icon hold
     * V4.a_2 values.
     */
    public AnswerEditorRenderer(String title, V4.c_2 trailing, boolean enabled, String onClick, V4.a_2 content, V4.a_2 icon, int changed) {
        this.kind = 1;
        this.title = title;
        this.trailing = trailing;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.icon = icon;
    }

    /**
     * Kind 0: title and onClick are both Strings and all three lambda fields hold V4.a_2 values.
     */
    public AnswerEditorRenderer(String title, String onClick, boolean enabled, V4.a_2 content, V4.a_2 icon, V4.a_2 trailing, int changed) {
        this.kind = 0;
        this.title = title;
        this.onClick = onClick;
        this.enabled = enabled;
        this.content = content;
        this.icon = icon;
        this.trailing = trailing;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                String titleText = (String) this.title;
                String onClickText = (String) this.onClick;
                boolean isEnabled = this.enabled;
                V4.a_2 contentAction = (V4.a_2) this.content;
                V4.a_2 iconAction = (V4.a_2) this.icon;
                V4.a_2 trailingAction = (V4.a_2) this.trailing;
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                PairingScreensKt.InviteDialog(titleText, onClickText, isEnabled, contentAction, iconAction, trailingAction, composer, R.e_2.W(196609));
                break;
            case 1:
                String editorTitle = (String) this.title;
                V4.c_2 editorTrailing = (V4.c_2) this.trailing;
                String editorText = (String) this.onClick;
                V4.a_2 editorContent = (V4.a_2) this.content;
                V4.a_2 editorIcon = (V4.a_2) this.icon;
                R.q_2 editorComposer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                // The onClick String is handed to showAnswerEditor as its fourth argument, after
                // trailing and enabled, so the argument order differs from the field order.
                AccountScreenKt.showAnswerEditor(editorTitle, editorTrailing, this.enabled, editorText, editorContent, editorIcon, editorComposer, R.e_2.W(221233));
                break;
            default:
                MemoryItem imageTile = (MemoryItem) this.title;
                V4.c_2 tileOnClick = (V4.c_2) this.onClick;
                V4.c_2 tileContent = (V4.c_2) this.content;
                V4.c_2 tileIcon = (V4.c_2) this.icon;
                V4.c_2 tileTrailing = (V4.c_2) this.trailing;
                boolean tileEnabled = this.enabled;
                ((Integer) changedArg).getClass();
                // In this call enabled comes second, before the four V4.c_2 callbacks.
                AccountScreenKt.showItemActions(imageTile, tileEnabled, tileOnClick, tileContent, tileIcon, tileTrailing, (R.q_2) composerArg, R.e_2.W(224641));
                break;
        }
        return H4.E_2.a;
    }
}
