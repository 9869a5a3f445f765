/*
 * Captures a TimeCapsule, two strings and a long. When invoked, it renders them with
 * TimeCapsuleScreens.OpenedCapsuleView and a fixed R.e_2.W(1).
 */
package app.ui;

import com.lordalor.app.data.TimeCapsule;

public final class X9 implements V4.e_2 {
    public final TimeCapsule chat;
    public final String name;
    public final String sender;
    public final long timestamp;

    /**
     * Arguments are stored in the order invoke passes them on. The trailing int is not kept.
     */
    public X9(TimeCapsule timeCapsule, String name, String sender, long j, int i) {
        this.chat = timeCapsule;
        this.name = name;
        this.sender = sender;
        this.timestamp = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.q_2 composer = (R.q_2) obj;
        ((Integer) obj2).intValue();
        TimeCapsuleScreens.OpenedCapsuleView(this.chat, this.name, this.sender, this.timestamp, composer, R.e_2.W(1));
        return H4.E_2.a;
    }
}
