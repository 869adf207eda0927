/*
 * Callback through which the palette hands back the int color of a tapped swatch.
 */
package app.dialogs.colors;

public interface ColorSelectListener
{
	public void onColorSelected(int color);
}
