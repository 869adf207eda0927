/*
 * Queues completion callbacks and drains them in notifyCompletion, calling each once outside the
 * lock. While a drain runs, the running flag makes other calls return at once, and callbacks added
 * meanwhile are picked up by that drain.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

final class ListenerQueue<TResult>
{
  private final Object lock = new Object();
  private Queue<OnCompleteCallback<TResult>> queue;
  private boolean running;
  
  public final void notifyCompletion(Task<TResult> task)
  {
    synchronized (lock)
    {
      if ((queue == null) || (running)) {
        return;
      }
      running = true;
    }
    for (;;)
    {
      OnCompleteCallback<TResult> callback;
      synchronized (lock)
      {
        callback = queue.poll();
        if (callback == null)
        {
          running = false;
          return;
        }
      }
      callback.onComplete(task);
    }
  }
  
  public final void addListener(OnCompleteCallback<TResult> callback)
  {
    synchronized (lock)
    {
      if (queue == null) {
        queue = new ArrayDeque<>();
      }
      queue.add(callback);
      return;
    }
  }
}
