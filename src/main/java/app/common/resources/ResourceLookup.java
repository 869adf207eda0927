package app.common.resources;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.internal.k_2;

public final class ResourceLookup
{
  public static String getResourceString(Context context, String name)
  {
    try
    {
      return new k_2(context).a(name);
    }
    catch (Resources.NotFoundException e)
    {
      // A missing resource gives null instead of an exception, so callers must check for null.
      return null;
    }
  }
}
