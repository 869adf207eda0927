/*
 * Builds a three-button confirmation dialog from a layout. Only the cancel button is wired here,
 * and it simply closes the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import peltatec.mincraft3d.mincraftmodel.android.R;

public class ConfirmDialog extends Dialog
{
	/**
	 * Public and left without listeners, so the code that shows the dialog attaches its own yes
	 * and no handlers.
	 */
	public Button yesButton;
	public Button noButton;
	public Button cancelButton;

	public ConfirmDialog(Context context) {
		super(context);

		setTitle("YES NO CONFIRM DIALOG");

		setContentView(R.layout.dlg_yes_no);

		yesButton = (Button)findViewById(R.id.btYes);
		noButton = (Button)findViewById(R.id.btNo);
		cancelButton = (Button)findViewById(R.id.btCancel);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
