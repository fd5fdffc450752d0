// Stand-in for the VPN SDK's task: a result or an error that arrives later; continuations run on the
// executor they name once it is done (g: continue with a value, i: with a task, r: with a task on success).
package j.a.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class j_2<T> {
    /** Runs at once on the calling thread. */
    public static final Executor i = Runnable::run;

    private boolean done;
    private T result;
    private Exception error;
    private final List<Runnable> next = new ArrayList<>();

    public interface Continuation<T, R> {
        R then(j_2<T> task) throws Exception;
    }

    /** The side that completes a task. */
    public static class Source<T> {
        public final j_2<T> a = new j_2<>();

        public void set(T result, Exception error) {
            a.finish(result, error);
        }
    }

    public static <T> j_2<T> of(T result) {
        Source<T> s = new Source<>();
        s.set(result, null);
        return s.a;
    }

    public static <T> j_2<T> failed(Exception error) {
        Source<T> s = new Source<>();
        s.set(null, error);
        return s.a;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getError() {
        return error;
    }

    void finish(T r, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (done) return;
            done = true;
            result = r;
            error = e;
            run = new ArrayList<>(next);
            next.clear();
        }
        for (Runnable x : run) x.run();
    }

    private void whenDone(Runnable r) {
        synchronized (this) {
            if (!done) {
                next.add(r);
                return;
            }
        }
        r.run();
    }

    public <R> j_2<R> g(Continuation<T, R> c, Executor executor, Object cancellationToken) {
        Source<R> s = new Source<>();
        whenDone(() -> executor.execute(() -> {
            try {
                s.set(c.then(this), null);
            } catch (Exception e) {
                s.set(null, e);
            }
        }));
        return s.a;
    }

    public <R> j_2<R> i(Continuation<T, j_2<R>> c, Executor executor, Object cancellationToken) {
        Source<R> s = new Source<>();
        whenDone(() -> executor.execute(() -> {
            try {
                j_2<R> t = c.then(this);
                if (t == null) s.set(null, null);
                else t.whenDone(() -> s.set(t.getResult(), t.getError()));
            } catch (Exception e) {
                s.set(null, e);
            }
        }));
        return s.a;
    }

    public <R> j_2<R> r(Continuation<T, j_2<R>> c, Executor executor, Object cancellationToken) {
        return i(t -> t.getError() != null ? failed(t.getError()) : c.then(t), executor, cancellationToken);
    }
}
