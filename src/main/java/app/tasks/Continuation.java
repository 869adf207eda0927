package app.tasks;

/**
 * Work that runs on a finished task and gives a value of its own.
 */
public interface Continuation<TResult, TContinuationResult>
{
  public TContinuationResult then(Task<TResult> task) throws Exception;
}
