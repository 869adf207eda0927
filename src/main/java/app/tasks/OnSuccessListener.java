/*
 * Callback that receives a finished task's result when it succeeds.
 */
package app.tasks;

public interface OnSuccessListener<TResult>
{
  public void onSuccess(TResult result);
}
