package app.tasks;

/**
 * Runs a listener's continuation on the finished task and completes the listener's result with
 * the continuation's value or exception.
 */
final class ContinuationRunnable<TResult, TContinuationResult>
  implements Runnable
{
  private final ContinuationListener<TResult, TContinuationResult> owner;
  private final Task<TResult> task;

  ContinuationRunnable(ContinuationListener<TResult, TContinuationResult> owner, Task<TResult> task)
  {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public final void run()
  {
    try
    {
      owner.result.setResult(owner.continuation.then(task));
    }
    catch (Exception e)
    {
      owner.result.setException(e);
    }
  }
}
