/*
 * On completion, hands this listener and the finished task to a ContinuationRunnable on the
 * executor. The continuation and result fields are package-visible so that runnable can read them.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ContinuationListener<TResult, TContinuationResult>
  implements OnCompleteCallback<TResult>
{
  final Continuation<TResult, TContinuationResult> continuation;
  private final Executor executor;
  final TaskCompletionSource<TContinuationResult> result;
  
  public ContinuationListener(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskCompletionSource<TContinuationResult> result)
  {
    this.executor = executor;
    this.continuation = continuation;
    this.result = result;
  }
  
  @Override
  public final void onComplete(Task<TResult> task)
  {
    executor.execute(new ContinuationRunnable(this, task));
  }
}
