/*
 * Acts only on success: a task with an exception or a cancel is ignored. The listener's null check
 * is repeated inside CompletionRunnable on the executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class OnCompleteListener<TResult>
  implements OnCompleteCallback<TResult>
{
  private final Executor executor;
  final Object lock = new Object();
  OnSuccessListener listener;
  
  public OnCompleteListener(Executor executor, OnSuccessListener listener)
  {
    this.executor = executor;
    this.listener = listener;
  }
  
  @Override
  public final void onComplete(Task<TResult> task)
  {
    if ((task.getException() != null) || (task.isCanceled())) {
      return;
    }
    synchronized (lock)
    {
      if (listener == null) {
        return;
      }
    }
    executor.execute(new CompletionRunnable(this, task));
  }
}
