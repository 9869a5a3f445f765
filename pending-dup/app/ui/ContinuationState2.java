/*
 * Holds the resume state for AppComponent.resolveBanner, and on resume stores the result and calls
 * resolveBanner again with itself.
 */
package app.ui;

public final class ContinuationState2 extends O4.c_2 {
   public AppComponent L$0;
   public Object result;
   public int label;
   public final AppComponent this$0;

   public ContinuationState2(AppComponent component, O4.c_2 completion) {
      super(completion);
      this.this$0 = component;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the low bits of label as
      // they were.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.resolveBanner(this);
   }
}
