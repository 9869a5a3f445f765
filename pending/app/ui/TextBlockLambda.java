/*
 * Lambda that forwards its ten captured values to MessageBlocks.UserMessageBlock, together with
 * the composer passed as the first invoke argument; the second argument is ignored.
 */
package app.ui;

public final class TextBlockLambda implements V4.e_2 {
    public final int maxLines;
    public final boolean bold;
    public final V4.c_2 onAction;
    public final V4.a_2 onLongPress;
    public final q0.g_2 style;
    public final String subtitle;
    public final String text;
    public final V4.e_2 leadingIcon;
    public final int spacing;
    public final int padding;

    public TextBlockLambda(String label, V4.c_2 onClick, String subtitle, q0.g_2 style, int maxLines,
                           boolean bold, V4.a_2 onLongPress, V4.e_2 leadingIcon, int padding, int spacing) {
        this.text = label;
        this.onAction = onClick;
        this.subtitle = subtitle;
        this.style = style;
        this.maxLines = maxLines;
        this.bold = bold;
        this.onLongPress = onLongPress;
        this.leadingIcon = leadingIcon;
        this.padding = padding;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        R.q_2 composer = (R.q_2) arg0;
        // padding is not passed on as padding: padding | 1 goes through R.e_2.W and fills the int
        // slot after the composer, while spacing goes last. For padding 4, R.e_2.W receives 5.
        int hash = R.e_2.W(padding | 1);
        MessageBlocks.UserMessageBlock(
                text,
                onAction,
                subtitle,
                style,
                maxLines,
                bold,
                onLongPress,
                leadingIcon,
                composer,
                hash,
                spacing
        );

        return H4.E_2.a;
    }

}
