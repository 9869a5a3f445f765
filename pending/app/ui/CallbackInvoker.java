/*
 * Lets a callback be fired later with no arguments by storing the callback, a tile and a mode.
 * Modes 0 through 5 each pass the tile itself. Any other mode, negative values included, reads a
 * memory key from the tile and passes that key instead.
 */
package app.ui;

public final class CallbackInvoker implements V4.a_2 {
    public final int mode;
    public final V4.c_2 callback;
    public final MemoryItem tile;

    public CallbackInvoker(V4.c_2 callback, MemoryItem tile, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.tile = tile;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.tile);
                break;
            case 1:
                this.callback.invoke(this.tile);
                break;
            case 2:
                this.callback.invoke(this.tile);
                break;
            case 3:
                this.callback.invoke(this.tile);
                break;
            case 4:
                this.callback.invoke(this.tile);
                break;
            case 5:
                this.callback.invoke(this.tile);
                break;
            default:
                // The cast throws ClassCastException unless the tile is a CloudDataDialogState, so
                // any mode outside 0 to 5 needs that subtype.
                String key = ((CloudDataDialogState) this.tile).memory.key;
                this.callback.invoke(key);
                break;
        }
        return H4.E_2.a;
    }
}
