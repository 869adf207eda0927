/*
 * A titled dialog that shows one message, set through setMessage or the public messageView, and an
 * OK button.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import peltatec.mincraft3d.mincraftmodel.android.R;

public class MessageDialog
  extends Dialog
{
  public TextView messageView;
  public Button okButton;
  
  public MessageDialog(Context context)
  {
    super(context);
    setTitle("MESSAGE");
    setContentView(R.layout.dlg_message);
    messageView = ((TextView)findViewById(R.id.txtMessage));
    okButton = ((Button)findViewById(R.id.btOk));
    // OK only closes the dialog; it reports nothing back.
    okButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        dismiss();
      }
    });
  }
  
  public void setMessage(CharSequence message)
  {
    messageView.setText(message);
  }
}
