/*
 * Five finish options; values() and ordinal() follow declaration order, with PAPER first.
 */
package app.icons;

public enum PaperFinish {
    PAPER,
    SOFT,
    STICKER,
    PHOTO,
    GLASS;
}
