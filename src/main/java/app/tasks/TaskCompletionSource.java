/*
 * Holds one outcome, a result or an exception, behind a single lock, and hands completion to a
 * queue of listeners. setResult and setException both go through complete, which sets the flag and
 * both fields under the lock and only after leaving it asks the queue to notify.
 * addOnSuccessListener and continueWith wrap their callbacks and add them through addListener;
 * continueWith returns a fresh source that its continuation listener completes later.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * A task completed by its owner through setResult or setException, once.
 */
public class TaskCompletionSource<TResult>
  extends Task<TResult>
{
  /**
   * Guards complete, result and exception so that readers on other threads see all three change
   * together.
   */
  private final Object lock = new Object();
  private final ListenerQueue<TResult> listeners = new ListenerQueue<>();
  private boolean complete;
  private TResult result;
  private Exception exception;

  public void setResult(TResult result)
  {
    complete(result, null);
  }

  public void setException(Exception exception)
  {
    complete(null, exception);
  }

  /**
   * Throws IllegalStateException when the task has already completed.
   */
  private void complete(TResult result, Exception exception)
  {
    synchronized (lock)
    {
      if (complete) {
        // A second completion throws, so the first result or exception is never overwritten.
        throw new IllegalStateException("Task is already complete");
      }
      complete = true;
      // The public setters fill only one of result and exception; setResult(null) leaves both null
      // but still marks the task complete.
      this.result = result;
      this.exception = exception;
    }
    // Called after the synchronized block, so the queue's work does not run while this task's lock
    // is held.
    listeners.notifyCompletion(this);
  }

  @Override
  public boolean isComplete()
  {
    synchronized (lock)
    {
      return complete;
    }
  }

  /**
   * Nothing cancels a task here.
   */
  @Override
  public boolean isCanceled()
  {
    return false;
  }

  @Override
  public TResult getResult()
  {
    synchronized (lock)
    {
      return result;
    }
  }

  @Override
  public Exception getException()
  {
    synchronized (lock)
    {
      return exception;
    }
  }

  @Override
  public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener)
  {
    addListener(new OnCompleteListener<TResult>(executor, listener));
    // Returns this same task, so calls can be chained.
    return this;
  }

  @Override
  public <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation)
  {
    // next starts incomplete; the continuation listener completes it with the continuation's value
    // or exception.
    TaskCompletionSource<TContinuationResult> next = new TaskCompletionSource<>();
    addListener(new ContinuationListener<>(executor, continuation, next));
    return next;
  }

  /**
   * A listener added after completion is called at once.
   */
  private void addListener(OnCompleteCallback<TResult> callback)
  {
    // The listener is queued before the check, so a completion racing with this call still finds
    // it either in the queue or through isComplete.
    listeners.addListener(callback);
    if (isComplete()) {
      listeners.notifyCompletion(this);
    }
  }
}
