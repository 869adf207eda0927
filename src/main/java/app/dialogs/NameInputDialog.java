/*
 * Asks for a name. OK passes the raw text, possibly empty, to callback and then closes; cancel
 * just closes. The path line is written once at construction and tells where a file will be saved.
 * FileChooserDialog reuses this dialog for renaming, swapping in its own OK handler and text.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import peltatec.mincraft3d.mincraftmodel.android.R;

import java.io.File;

public class NameInputDialog
  extends Dialog
{
  public NameInputCallback callback;
  public Button cancelButton;
  public EditText nameInput;
  public Button okButton;
  public TextView pathText;
  
  public NameInputDialog(Context context)
  {
    super(context);
    setTitle("INPUT FILE NAME DIALOG");
    getWindow().setFlags(1152, 1024);
    setContentView(R.layout.dlg_input);
    nameInput = ((EditText)findViewById(R.id.txtInput));
    okButton = ((Button)findViewById(R.id.btOK));
    cancelButton = ((Button)findViewById(R.id.btNo));
    pathText = ((TextView)findViewById(R.id.txtPathToSave));
    File storageDir = Environment.getExternalStorageDirectory();
    pathText.setText("file will save at " + storageDir.getAbsolutePath() + " with extension .mdc");
    okButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        String name = nameInput.getText().toString();
        // callback must be set before OK is pressed.
        callback.onNameEntered(name);
        dismiss();
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        dismiss();
      }
    });
  }
  
  @Override
  public void show()
  {
    super.show();
    // The field is cleared after super.show, so each opening starts empty, and callers that want
    // prefilled text set it afterwards.
    nameInput.setText("");
  }
  
  public static abstract interface NameInputCallback
  {
    public abstract void onNameEntered(String name);
  }
}
