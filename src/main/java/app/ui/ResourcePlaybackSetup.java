/*
 * Loads a raw app resource into the player as a one-item playlist that replaces whatever it held,
 * then calls L() on the player. It builds a media item from an android.resource URI and turns it
 * into a source. It then empties the player's holder list while shrinking its index order array,
 * and inserts holders for the new sources. Finally it computes a start index and state code, posts
 * the change to the internal player and updates the outer state. Every step writes the
 * implementation's fields directly, so the order of the steps matters.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class ResourcePlaybackSetup extends O4.i_2 implements V4.e_2 {
    public final ExoPlayer player;
    public final Context context;
    public final int resourceId;

    public ResourcePlaybackSetup(ExoPlayer player, Context context, int resourceId, M4.c_2 continuation) {
        super(2, continuation);
        this.player = player;
        this.context = context;
        this.resourceId = resourceId;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        return new ResourcePlaybackSetup(this.player, this.context, this.resourceId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResourcePlaybackSetup) create((g5.x_2) scope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        Uri uri = Uri.parse("android.resource://" + this.context.getPackageName() + '/' + this.resourceId);
        int itemDefaults = H1.B_2.g;
        C.a_2 clippingBuilder = new C.a_2();
        X3.E_2 listDefaults = X3.G_2.i;
        X3.X_2 unusedEntries = X3.X_2.l;
        List emptyKeys = Collections.EMPTY_LIST;
        X3.X_2 emptyEntries = X3.X_2.l;
        H1.w_2 liveBuilder = new H1.w_2();
        H1.z_2 requestDefaults = H1.z_2.a;
        // Uri.parse returns a non-null Uri for a non-null string, so this branch always builds the
        // local configuration. The long constant equals Long.MIN_VALUE + 1.
        H1.y_2 localConfig = uri != null ? new H1.y_2(uri, null, null, emptyKeys, emptyEntries, -9223372036854775807L) : null;
        H1.B_2 mediaItem = new H1.B_2("", new H1.v_2(clippingBuilder), localConfig, new H1.x_2(liveBuilder), H1.E_2.B, requestDefaults);
        X3.X_2 items = X3.G_2.t(mediaItem);
        O1.F_2 playerImpl = (O1.F_2) this.player;
        playerImpl.X();
        ArrayList sources = new ArrayList<>();
        // items holds only the one media item, so exactly one source is produced.
        for (int index = 0; index < items.k; index++) {
            sources.add(playerImpl.r.d((H1.B_2) items.get(index)));
        }
        playerImpl.X();
        playerImpl.B(playerImpl.h0);
        playerImpl.x();
        playerImpl.I++;
        ArrayList holders = playerImpl.p;
        // Drop every existing playlist entry and shrink the index order to match.
        if (!holders.isEmpty()) {
            int removed = holders.size();
            // Removing from the back avoids shifting the remaining elements, and the list is empty
            // afterwards.
            for (int index = removed - 1; index >= 0; index--) {
                holders.remove(index);
            }
            V1.a0_2 oldOrder = playerImpl.M;
            int[] oldIndices = oldOrder.b;
            // Every old index in the range 0 to removed-1 is dropped, so the new array is shorter
            // by removed. For example, old [2,0,1] with removed 3 yields an empty array.
            int[] newIndices = new int[oldIndices.length - removed];
            int skipped = 0;
            for (int index = 0; index < oldIndices.length; index++) {
                int value = oldIndices[index];
                if (value >= 0 && value < removed) {
                    skipped++;
                } else {
                    int position = index - skipped;
                    // Negative entries are copied unchanged. Non-negative ones at or above removed
                    // shift down by removed to match the shortened list.
                    if (value >= 0) {
                        value -= removed;
                    }
                    newIndices[position] = value;
                }
            }
            // The rebuilt order is seeded from the old order's own Random source.
            playerImpl.M = new V1.a0_2(newIndices, new Random(oldOrder.a.nextLong()));
        }
        ArrayList added = new ArrayList<>();
        for (int index = 0; index < sources.size(); index++) {
            O1.c0_2 holder = new O1.c0_2((V1.a_2) sources.get(index), playerImpl.q);
            added.add(holder);
            // With the list now empty, inserting each holder at its own index places the holders
            // at 0 to n-1 in source order.
            holders.add(index, new O1.E_2(holder.b, holder.a));
        }
        // The order is grown by the number of new holders, which is one here.
        playerImpl.M = playerImpl.M.a(added.size());
        O1.j0_2 playlist = new O1.j0_2(holders, playerImpl.M);
        boolean empty = playlist.p();
        int count = playlist.d;
        // -1 >= count holds only for a negative count, so this throws only when a non-empty
        // playlist reports a negative size.
        if (!empty && -1 >= count) {
            throw new H1.s_2();
        }
        int startIndex = playlist.a(playerImpl.H);
        O1.e0_2 state = playerImpl.I(playerImpl.h0, playlist, playerImpl.J(playlist, startIndex, -9223372036854775807L));
        int stateCode = state.e;
        // When there is a start index and the code is not 1, the code becomes 2 if the index lies
        // inside a non-empty playlist and 4 otherwise. For example, start 0 in a one-item playlist
        // gives 2.
        if (startIndex != -1 && stateCode != 1) {
            if (!playlist.p() && startIndex < count) {
                stateCode = 2;
            } else {
                stateCode = 4;
            }
        }
        O1.e0_2 updatedState = O1.F_2.H(state, stateCode);
        O1.L internalPlayer = playerImpl.l;
        long startPosition = K1.C_2.E(-9223372036854775807L);
        V1.a0_2 order = playerImpl.M;
        // Message 17 is built with the new holders, the order, the start index and the converted
        // start position, and then b() is called on it.
        internalPlayer.o.a(17, new O1.I_2(added, order, startIndex, startPosition)).b();
        // The boolean is true only when the old state's b.a differs from the new one and the old
        // state's a is not empty.
        playerImpl.V(updatedState, 0, !playerImpl.h0.b.a.equals(updatedState.b.a) && !playerImpl.h0.a.p(), 4, playerImpl.y(updatedState), -1, false);
        ((O1.F_2) this.player).L();
        return H4.E_2.a;
    }
}
