package d.a.a.q.a;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import d.a.a.l_2;

/**
 * Stand-in for the engine's Android input ({@code i_2.c}): keeps each pointer's state from the
 * game view's touches and hands touches and keys on to the input processor.
 */
public class AndroidInput implements View.OnTouchListener {
	private static final int POINTERS = 10;

	private final boolean[] touched = new boolean[POINTERS];
	private final int[] xs = new int[POINTERS];
	private final int[] ys = new int[POINTERS];
	private l_2 processor;
	private boolean catchBack;

	/** sets the input processor */
	public void a(l_2 processor) {
		this.processor = processor;
	}

	/** with true, the back key goes to the processor instead of finishing the activity */
	public void b(boolean catchBack) {
		this.catchBack = catchBack;
	}

	/** whether that pointer is down */
	public boolean b(int pointer) {
		return pointer < POINTERS && touched[pointer];
	}

	/** that pointer's x */
	public int a(int pointer) {
		return xs[pointer];
	}

	/** that pointer's y */
	public int c(int pointer) {
		return ys[pointer];
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int index = event.getActionIndex();
		int pointer = event.getPointerId(index);
		if (pointer >= POINTERS) {
			return true;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			touched[pointer] = true;
			track(pointer, event, index);
			processor.a(xs[pointer], ys[pointer], pointer, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				int id = event.getPointerId(i);
				if (id < POINTERS) {
					track(id, event, i);
					processor.a(xs[id], ys[id], id);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			touched[pointer] = false;
			track(pointer, event, index);
			processor.b(xs[pointer], ys[pointer], pointer, 0);
			break;
		default:
			break;
		}
		return true;
	}

	private void track(int pointer, MotionEvent event, int index) {
		xs[pointer] = (int) event.getX(index);
		ys[pointer] = (int) event.getY(index);
	}

	/**
	 * Hands a key to the processor; returns true when the key is taken here, which is only the
	 * caught back key.
	 */
	boolean key(int keyCode, boolean down) {
		if (keyCode == KeyEvent.KEYCODE_BACK && !catchBack) {
			return false;
		}
		if (down) {
			processor.b(keyCode);
		}
		else {
			processor.a(keyCode);
		}
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
