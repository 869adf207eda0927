/*
 * Shows a ColorPaletteView inside a dialog. The launcher passed in is both the dialog's context
 * and the receiver of the picked color.
 */
package app.dialogs;

import android.app.Dialog;
import android.widget.LinearLayout;

import peltatec.mincraft3d.mincraftmodel.android.AndroidLauncher;
import peltatec.mincraft3d.mincraftmodel.android.R;

import app.dialogs.colors.ColorPaletteView;
import app.dialogs.colors.ColorSelectListener;

public class ColorChooserDialog
  extends Dialog
{
  private AndroidLauncher launcher;
  
  public ColorChooserDialog(AndroidLauncher launcher)
  {
    super(launcher);
    this.launcher = launcher;
    // The window feature has to be requested before initColorPicker calls setContentView, because
    // Android rejects it once content is set.
    requestWindowFeature(1);
    getWindow().setFlags(1152, 1024);
    initColorPicker();
    getWindow().setLayout(-1, -1);
  }
  
  private void initColorPicker()
  {
    ColorPaletteView paletteView = new ColorPaletteView(getContext());
    paletteView.colorSelectListener = new ColorSelectListener()
    {
      @Override
      public void onColorSelected(int color)
      {
        // The chosen color goes to setBrushColor, and the dialog then closes itself.
        launcher.setBrushColor(color);
        dismiss();
      }
    };
    // The layout must be set first so that lyColors can be found to hold the palette view.
    setContentView(R.layout.dlg_colors_choose);
    ((LinearLayout)findViewById(R.id.lyColors)).addView(paletteView);
  }
}
