/*
 * Sends one request to the bridge's service on behalf of an activity. ActivityCall is an inner
 * class, so connection.bridge supplies its enclosing ServiceBridge. callRemote passes the wrapped
 * activity and the inherited request.
 */
package app.services.bridge;

import android.app.Activity;
import android.os.RemoteException;

import app.helpers.ActivityHelper;

final class ActivityCallTask
  extends ServiceBridge.ActivityCall
{
  private final Activity activity;
  private final ServiceBridge.ActivityConnection owner;
  
  ActivityCallTask(ServiceBridge.ActivityConnection connection, Activity activity)
  {
    connection.bridge.super();
    owner = connection;
    this.activity = activity;
  }
  
  @Override
  final void callRemote()
    throws RemoteException
  {
    owner.bridge.service.invoke(ActivityHelper.wrap(activity), request);
  }
}
