package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;

class DialogHelper
{
  /**
   * The builder for the file chooser's replace and delete questions; each caller sets its own
   * message and Yes button.
   */
  static AlertDialog.Builder createBuilder(Context context)
  {
    return new AlertDialog.Builder(context).setNegativeButton("No", null);
  }
}
