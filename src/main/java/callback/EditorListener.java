package callback;

/**
 * Hooks for setting editor controls; each call sets one piece of state.
 */
public interface EditorListener
{

	public void reset();
	
	public void stop();
	
	public void start();
	
	public void setLabel(String label);
	
	public void setSaveEnabled(boolean enabled);
	
	public void setLevel(int level);
	
	public void setEnabled(boolean enabled);
	
	public void setMode(int index);
	
	public void setLocked(boolean locked);
}
