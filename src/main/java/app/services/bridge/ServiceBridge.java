package app.services.bridge;

import android.os.RemoteException;

import app.helpers.ActivityHelper;

/**
 * Joins an activity call to the remote service that runs it.
 */
class ServiceBridge
{
  Service service;

  interface Service
  {
    void invoke(ActivityHelper activity, Object request) throws RemoteException;
  }

  static class ActivityConnection
  {
    ServiceBridge bridge;
  }

  abstract class ActivityCall
  {
    Object request;

    abstract void callRemote() throws RemoteException;
  }
}
