/*
 * Called with a Task once it has finished, by ListenerQueue.
 */
package app.tasks;

abstract interface OnCompleteCallback<TResult>
{
  public abstract void onComplete(Task<TResult> task);
}
