// Stand-in for androidx.core.app.NotificationCompat.Builder as its inlined setters use it: u = mNotification (icon),
// e/f = content title/text, g = content intent, m = group key, i = number, c = setFlag, a() = build(),
// static b = limitCharSequenceLength.
package d1;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import androidx.core.app.NotificationCompat;

public final class n_2 extends NotificationCompat.Builder {
    private final Icon smallIcon = new Icon();
    /**
     * These copies change only through the setters below and keep the untruncated text, unlike the
     * builder's own fields.
     */
    private CharSequence title;
    private CharSequence text;
    private PendingIntent intent;
    private String group;
    private int number;

    public n_2(Context context, String channelId) {
        super(context, channelId);
    }

    public static CharSequence b(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public final class Icon {
        private int icon;

        public int getIcon() { return icon; }

        public void setIcon(int value) {
            icon = value;
            setSmallIcon(value);
        }
    }

    public Icon getU() { return smallIcon; }
    public CharSequence getE() { return title; }
    public void setE(CharSequence value) { title = value; setContentTitle(value); }
    public CharSequence getF() { return text; }
    public void setF(CharSequence value) { text = value; setContentText(value); }
    public PendingIntent getG() { return intent; }
    public void setG(PendingIntent value) { intent = value; setContentIntent(value); }
    public String getM() { return group; }
    public void setM(String value) { group = value; setGroup(value); }
    public int getI() { return number; }
    public void setI(int value) { number = value; setNumber(value); }

    /**
     * Unlike the builder's setFlag, which takes any bit mask, only these four single flags work
     * here; any other or combined mask throws.
     */
    public void c(int mask, boolean value) {
        switch (mask) {
            case Notification.FLAG_ONGOING_EVENT: setOngoing(value); break;
            case Notification.FLAG_ONLY_ALERT_ONCE: setOnlyAlertOnce(value); break;
            case Notification.FLAG_AUTO_CANCEL: setAutoCancel(value); break;
            case Notification.FLAG_LOCAL_ONLY: setLocalOnly(value); break;
            default: throw new IllegalArgumentException("flag " + mask);
        }
    }

    public Notification a() {
        return build();
    }
}
