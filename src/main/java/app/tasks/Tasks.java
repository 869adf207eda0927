/*
 * forResult returns a task already completed with the given value. callAsync checks its arguments,
 * runs the callable on the executor through CallableRunnable, and returns the source itself as the
 * Task, which completes when the callable finishes.
 */
package app.tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks
{
  public static <TResult> Task<TResult> forResult(TResult result)
  {
    TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
    source.setResult(result);
    return source;
  }
  
  public static <TResult> Task<TResult> callAsync(Executor executor, Callable<TResult> callable)
  {
    Preconditions.checkNotNull(executor, "Executor must not be null");
    Preconditions.checkNotNull(callable, "Callback must not be null");
    TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
    executor.execute(new CallableRunnable(source, callable));
    return source;
  }
}
