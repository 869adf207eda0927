/*
 * Runs a Callable and settles taskSource with its return value, or with any Exception it throws.
 */
package app.tasks;

import java.util.concurrent.Callable;

final class CallableRunnable
  implements Runnable
{
  private final Callable callable;
  private final TaskCompletionSource taskSource;
  
  CallableRunnable(TaskCompletionSource taskSource, Callable callable)
  {
    this.taskSource = taskSource;
    this.callable = callable;
  }
  
  @Override
  public final void run()
  {
    try
    {
      taskSource.setResult(callable.call());
      return;
    }
    catch (Exception e)
    {
      taskSource.setException(e);
      return;
    }
  }
}
