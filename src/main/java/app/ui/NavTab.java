/*
 * Fixed set of seven navigation tabs, each carrying its display label string.
 */
package app.ui;

public enum NavTab {
    MEMBER("会员"),
    PAIRING("配对"),
    SETTINGS("设置"),
    THEME("主题"),
    ABOUT("关于"),
    LETTER("一封信"),
    FEEDBACK("建议");

    public final String label;

    NavTab(String str) {
        this.label = str;
    }
}
