/*
 * Offers a new voxel grid size, either as one of two cube presets or as three typed dimensions,
 * and reports it through listener before closing. listener must be set before any button is
 * pressed. Typed input that fails to parse or falls outside range leaves the dialog open with no
 * feedback.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import peltatec.mincraft3d.mincraftmodel.android.R;

import editor.VoxelMap;

public class NewFileDialog
  extends Dialog
{
  private EditText xSizeInput;
  private EditText ySizeInput;
  private EditText zSizeInput;
  private Button button16;
  private Button button32;
  private Button newButton;
  public SizeSelectListener listener;
  
  public NewFileDialog(Context context)
  {
    super(context);
    setTitle("CREATE NEW FILE DIALOG");
    setContentView(R.layout.dlg_new);
    xSizeInput = ((EditText)findViewById(R.id.txtXSize));
    ySizeInput = ((EditText)findViewById(R.id.txtYSize));
    zSizeInput = ((EditText)findViewById(R.id.txtZSize));
    button16 = ((Button)findViewById(R.id.bt16x16x16));
    button32 = ((Button)findViewById(R.id.bt32x32x32));
    newButton = ((Button)findViewById(R.id.btNew));
    newButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        createFromInput();
      }
    });
    // The presets bypass createFromInput and its checks, calling listener directly.
    button16.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        listener.onSizeSelected(16, 16, 16);
        dismiss();
      }
    });
    button32.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        listener.onSizeSelected(32, 32, 32);
        dismiss();
      }
    });
  }
  
  private void createFromInput()
  {
    // Empty or non-numeric text, and a size outside 1 to VoxelMap.MAX_SIZE (the sizes that load
    // accepts), leave the dialog open without calling the listener.
    int x, y, z;
    try
    {
      x = Integer.parseInt(xSizeInput.getText().toString());
      y = Integer.parseInt(ySizeInput.getText().toString());
      z = Integer.parseInt(zSizeInput.getText().toString());
    }
    catch (NumberFormatException e)
    {
      return;
    }
    // For example, typed sizes 10, 20 and 0 give a minimum of 0, so the method returns early.
    if ((Math.min(x, Math.min(y, z)) < 1) || (Math.max(x, Math.max(y, z)) > VoxelMap.MAX_SIZE)) {
      return;
    }
    listener.onSizeSelected(x, y, z);
    dismiss();
  }
  
  public static abstract interface SizeSelectListener
  {
    public abstract void onSizeSelected(int x, int y, int z);
  }
}
