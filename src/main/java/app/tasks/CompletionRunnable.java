/*
 * Delivers a successful task's result to the owner's OnSuccessListener under the owner's lock. The
 * call is skipped if the listener has since become null.
 */
package app.tasks;

final class CompletionRunnable
  implements Runnable
{
  private final OnCompleteListener owner;
  private final Task task;
  
  CompletionRunnable(OnCompleteListener owner, Task task)
  {
    this.owner = owner;
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    synchronized (owner.lock)
    {
      if (owner.listener != null) {
        owner.listener.onSuccess(task.getResult());
      }
      return;
    }
  }
}
