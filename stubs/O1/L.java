// Stand-in for androidx.media3.exoplayer.ExoPlayerImplInternal as the inlined code uses it: o = its HandlerWrapper
// (a = obtainMessage, whose b() = sendToTarget).
package O1;

import androidx.media3.common.util.HandlerWrapper;

public final class L {
    public final Handler o;

    public L(HandlerWrapper handler) {
        o = new Handler(handler);
    }

    public static final class Handler {
        private final HandlerWrapper handler;

        Handler(HandlerWrapper handler) {
            this.handler = handler;
        }

        public Message a(int what, Object obj) {
            // An I_2 obj is sent as its library message; other objects pass unchanged.
            return new Message(handler.obtainMessage(what, obj instanceof I_2 ? ((I_2) obj).r : obj));
        }
    }

    public static final class Message {
        private final HandlerWrapper.Message message;

        Message(HandlerWrapper.Message message) {
            this.message = message;
        }

        public void b() {
            message.sendToTarget();
        }
    }
}
