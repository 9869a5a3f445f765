/*
 * Five states of a purchase-restore action, each with a fixed label.
 */
package app.ui;

public enum RestoreStatus {
    Idle("恢复购买"),
    Busy("正在恢复…"),
    Restored("已恢复会员"),
    None("没有可恢复的会员"),
    Failed("恢复失败，点此重试");

    public final String label;

    RestoreStatus(String label) {
        this.label = label;
    }
}
