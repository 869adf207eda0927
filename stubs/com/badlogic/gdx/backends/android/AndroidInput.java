package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.InputProcessor;

/**
 * Stand-in for libGDX's Android input ({@code Gdx.input}, through {@link Partial}): keeps each
 * pointer's state from the game view's touches and hands touches and keys on to the input processor.
 */
public class AndroidInput implements View.OnTouchListener {
	private static final int POINTERS = 10;

	private final boolean[] touched = new boolean[POINTERS];
	private final int[] xs = new int[POINTERS];
	private final int[] ys = new int[POINTERS];
	private InputProcessor processor;
	private boolean catchBack;

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	/** with true, the back key goes to the processor instead of finishing the activity */
	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	public boolean isTouched(int pointer) {
		return pointer < POINTERS && touched[pointer];
	}

	public int getX(int pointer) {
		return xs[pointer];
	}

	public int getY(int pointer) {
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
			processor.touchDown(xs[pointer], ys[pointer], pointer, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				int id = event.getPointerId(i);
				if (id < POINTERS) {
					track(id, event, i);
					processor.touchDragged(xs[id], ys[id], id);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			touched[pointer] = false;
			track(pointer, event, index);
			processor.touchUp(xs[pointer], ys[pointer], pointer, 0);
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
			processor.keyDown(keyCode);
		}
		else {
			processor.keyUp(keyCode);
		}
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
