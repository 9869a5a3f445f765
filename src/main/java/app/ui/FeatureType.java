/*
 * Enumerates thirteen features, each paired with a fixed Chinese title string held in the public
 * title field.
 */
package app.ui;

public enum FeatureType {
    DIARY("爱情线"),
    PAIRING("配对"),
    SAVINGS("情侣攒钱"),
    BUCKET("浪漫清单"),
    SCHEDULE("共享日程"),
    PERIOD("姨妈助手"),
    QUIZ("默契问答"),
    ANNIVERSARY("纪念日"),
    ALARM("情侣闹钟"),
    CAPSULE("时光信笺"),
    AI("小朝"),
    REPORT("恋爱报告"),
    MEMOIR("纪念册");

    /**
     * Assigned once per constant by the constructor.
     */
    public final String title;

    FeatureType(String title) {
        this.title = title;
    }
}
