/*
 * Four surface tones; ThemeVariant stores one as its tone.
 */
package app.icons;

public enum SurfaceTone {
    base,
    light,
    deep,
    paper;
}
