/*
 * Declares callbacks to a host UI: exit, save-name and screenshot requests, messages, tool, brush
 * color, and save, undo and redo toggles.
 */
package callback;

public interface EditorListener
{

	public void requestExit();
	
	public void askSaveName();
	
	public void sendScreenshot();
	
	public void showMessage(String label);
	
	public void setSaveEnabled(boolean enabled);
	
	public void setTool(int tool);
	
	public void setRedoEnabled(boolean enabled);
	
	public void setBrushColor(int color);
	
	public void setUndoEnabled(boolean enabled);
}
