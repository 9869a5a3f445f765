/*
 * Holds the state of a suspended CategoryRefresher.refreshItems call and routes resumption back
 * into that method.
 */
package com.lordalor.app.data;

import java.util.ArrayList;

public final class RefreshItemsContinuation extends O4.c_2 {
    public ArrayList items;
    public boolean flag;
    public int label;
    public final CategoryRefresher owner;
    public Object result;

    public RefreshItemsContinuation(CategoryRefresher categoryRefresher, O4.c_2 continuation) {
        super(continuation);
        this.owner = categoryRefresher;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Label gets its top bit set, and the first argument is null, so this object carries all
        // resumed state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshItems(null, this);
    }
}
