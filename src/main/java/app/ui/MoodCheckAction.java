/*
 * No-argument action that pairs a MessageType with a fixed text chosen by index, sends the pair
 * through the captured sender, and returns the Boolean the sender produced.
 */
package app.ui;

import com.lordalor.app.data.MessageType;

public final class MoodCheckAction implements V4.a_2 {
    public final int index;
    public final V4.e_2 sender;

    public  MoodCheckAction(V4.e_2 data, int index) {
        this.index = index;
        this.sender = data;
    }

    @Override
    public final Object a() {
        // Indexes 0, 1 and 2 map to POKE, MORNING and NIGHT; any other value, including negatives,
        // sends UNHAPPY.
        switch (this.index) {
            case 0:
                MessageType poke = MessageType.POKE;
                Boolean pokeSent = (Boolean)this.sender.invoke(poke, "\u6233\u4e86\u6233\u4f60");
                // The sender must return a Boolean: another type fails the cast, and a null result
                // makes booleanValue() throw NullPointerException.
                pokeSent.booleanValue();
                return pokeSent;
            case 1:
                MessageType morning = MessageType.MORNING;
                Boolean morningSent = (Boolean)this.sender.invoke(morning, "\u65e9\u5b89\uff0c\u4eca\u5929\u4e5f\u8981\u5f00\u5fc3");
                morningSent.booleanValue();
                return morningSent;
            case 2:
                MessageType night = MessageType.NIGHT;
                Boolean nightSent = (Boolean)this.sender.invoke(night, "\u665a\u5b89\uff0c\u505a\u4e2a\u597d\u68a6");
                nightSent.booleanValue();
                return nightSent;
            default:
                MessageType unhappy = MessageType.UNHAPPY;
                Boolean unhappySent = (Boolean)this.sender.invoke(unhappy, "\u60f3\u8981\u4f60\u62b1\u62b1\u6211");
                unhappySent.booleanValue();
                return unhappySent;
        }
    }
}
