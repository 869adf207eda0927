package app.tasks;

import java.util.concurrent.Executor;

/**
 * The result of work that completes once, with a result or an exception.
 */
public abstract class Task<TResult>
{
  public abstract boolean isComplete();

  public abstract boolean isCanceled();

  /**
   * The result; null while the task runs and when it failed.
   */
  public abstract TResult getResult();

  /**
   * The exception that the task failed with, or null.
   */
  public abstract Exception getException();

  /**
   * Calls the listener on the executor with the result, once the task has finished with one.
   */
  public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

  /**
   * Runs the continuation on the executor once the task has finished; the returned task completes
   * with the continuation's value or exception.
   */
  public abstract <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation);
}
