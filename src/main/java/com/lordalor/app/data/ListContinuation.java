/*
 * Holds the suspended state of AppStore.switchNamespace, saving a namespace string and an item
 * list across suspension points. invokeSuspend stores the resumed result and calls switchNamespace
 * again, passing null and this object.
 */
package com.lordalor.app.data;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public String namespace;
   public List items;
   public final AppStore store;

   public ListContinuation(AppStore store, ContinuationImpl completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspend function
      this.label |= -2147483648;
      return this.store.switchNamespace(null, this);
   }
}
