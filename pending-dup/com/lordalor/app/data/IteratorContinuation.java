/*
 * Holds the suspended state of CategoryRefresher.syncAllItems, keeping an iterator, the current
 * key and a count across suspension points. invokeSuspend stores the resumed result and re-enters
 * syncAllItems with this object, so the call continues from label.
 */
package com.lordalor.app.data;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Iterator iterator;
   public String key;
   public int count;
   public final CategoryRefresher refresher;

   public IteratorContinuation(CategoryRefresher refresher, ContinuationImpl completion) {
      super(completion);
      this.refresher = refresher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.refresher.syncAllItems(this);
   }
}
