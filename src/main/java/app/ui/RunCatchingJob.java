/*
 * A suspend block that calls b() on the captured i0.n_2 task inside a try block. Any throwable is
 * handed to H4.a_2.b, and control then falls through to return H4.E_2.a. invoke builds a fresh
 * copy through create and runs it once.
 */
package app.ui;

public final class RunCatchingJob extends O4.i_2 implements V4.e_2 {
    /**
     * Holds the g5.x_2 object given to create. It is set there but never read in invokeSuspend.
     */
    public Object L$0;
    public final i0.n_2 $runnable;

    public RunCatchingJob(i0.n_2 task, M4.c_2 continuation) {
        super(2, continuation);
        this.$runnable = task;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        RunCatchingJob runCatchingJob = new RunCatchingJob(this.$runnable, continuation);
        runCatchingJob.L$0 = obj;
        return runCatchingJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RunCatchingJob runCatchingJob = (RunCatchingJob) create((g5.x_2) obj, (M4.c_2) obj2);
        kotlin.Unit unit = H4.E_2.a;
        runCatchingJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.a_2.e(obj);
        i0.n_2 task = this.$runnable;
        try {
            task.b();
        } catch (Throwable th) {
            // The failure is wrapped and then discarded.
            H4.a_2.b(th);
        }
        return H4.E_2.a;
    }
}
