/*
 * Shows a grid of color swatches loaded from a binary asset and reports the tapped color to a
 * listener. Each swatch is a button whose background stacks a filled color layer under a border
 * layer. One shared click handler tracks the selection, moving an opaque black border from the old
 * swatch to the new one, and passes the fill color to colorSelectListener.
 */
package app.dialogs.colors;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ColorPaletteView extends LinearLayout
{
	/**
	 * The one swatch whose border is shown. It is null until the first tap, so the first click has
	 * no border to clear.
	 */
	private Button selectedButton = null;
	public ColorSelectListener colorSelectListener = null;

	private View.OnClickListener swatchClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(selectedButton != null) {
				LayerDrawable previousSelectedButtonBackground = (LayerDrawable)selectedButton.getBackground();
				ShapeDrawable SD = (ShapeDrawable)previousSelectedButtonBackground.getDrawable(1);
				SD.getPaint().setColor(0);
			}

			selectedButton = (Button)v;
			LayerDrawable selectedButtonBackground = (LayerDrawable)selectedButton.getBackground();
			ShapeDrawable SD = (ShapeDrawable)selectedButtonBackground.getDrawable(0);
			// The reported color is read back from layer 0's paint, so it is the value loaded from
			// the asset for this swatch.
			int color = SD.getPaint().getColor();

			SD = (ShapeDrawable)selectedButtonBackground.getDrawable(1);
			SD.getPaint().setColor(0xFF000000);

			colorSelectListener.onColorSelected(color);
		}
	};

	public ColorPaletteView(Context context) {
		super(context);

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(lp);
		setOrientation(VERTICAL);

		buildSwatches();
	}

	private void buildSwatches() {
		int[] colors = getColors();
		int i = 0;

		// Each pass of the outer loop fills one row with up to six swatches, so 96 colors give 16
		// full rows.
		while(i < colors.length) {
			LinearLayout horizontalLayout = new LinearLayout(getContext());

			for(int j=0; j < 6; j++) {
				Button b = new Button(getContext());
				b.setOnClickListener(swatchClickListener);
				if(i < colors.length) {
					LayerDrawable ld = null;
					Drawable [] layers = new Drawable[2];

					// layer 0: the swatch color
					ShapeDrawable SD = new ShapeDrawable(new RectShape());
					SD.getPaint().setColor(colors[i]);
					SD.getPaint().setStrokeWidth(1.0f);
					SD.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
					SD.getPaint().setPathEffect(new CornerPathEffect(8));
					layers[0] = SD;

					// layer 1: selection border, transparent until selected
					SD = new ShapeDrawable(new RectShape());
					// Color 0 is fully transparent, so the 16-pixel border stroke stays invisible
					// until the click handler paints it black.
					SD.getPaint().setColor(0);
					SD.getPaint().setStrokeWidth(16.0f);
					SD.getPaint().setStyle(Paint.Style.STROKE);
					SD.getPaint().setPathEffect(new CornerPathEffect(8));
					layers[1] = SD;

					ld = new LayerDrawable(layers);
					b.setBackgroundDrawable(ld);

					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, 1
					);
					lp.setMargins(4,4,4,4);
					b.setLayoutParams(lp);
					horizontalLayout.addView(b);
					i++;
				}
				else
					break;
			}
			addView(horizontalLayout);
		}
	}
	private int[] getColors() {
		AssetManager assetManager = getContext().getAssets();
		// Reads exactly 96 big-endian ints, one ARGB color each. A short or missing asset lands in
		// the catch and returns null.
		int[] colors = new int[96];

		try (InputStream inputStream = assetManager.open("colors")) {
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			for(int i=0; i < colors.length; i++)
				colors[i] = dataInputStream.readInt();
		}
		catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return colors;
	}
}
