/*
 * Returns the string resource with the given name, read through StringResourceValueReader, or null
 * when Resources.NotFoundException reports it missing.
 */
package app.common.resources;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.internal.StringResourceValueReader;

public final class ResourceLookup
{
  public static String getResourceString(Context context, String name)
  {
    try
    {
      return new StringResourceValueReader(context).getString(name);
    }
    catch (Resources.NotFoundException e)
    {
      return null;
    }
  }
}
