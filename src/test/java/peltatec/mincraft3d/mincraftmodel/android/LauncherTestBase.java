/*
 * Base for the launcher tests: it starts AndroidLauncher under Robolectric, optionally with
 * storage permission, and offers helpers that act as a user would and read the editor's state.
 * Every action helper ends with frames so the main looper runs what the action posted before the
 * test asserts. cells turns the editor's grid into an ordered list of "x,y,z" strings, which tests
 * compare before and after a change.
 */
package peltatec.mincraft3d.mincraftmodel.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.voxel.VoxelEditor;
import editor.VoxelMap;
import voxel.Cube;

/** Starts AndroidLauncher under Robolectric and acts on it as a user would. */
public abstract class LauncherTestBase {
	protected ActivityController<AndroidLauncher> controller;
	protected AndroidLauncher activity;

	@Before
	public void resetGridSize() {
		// The grid sizes are static and opening a file changes them, so each test starts again
		// from 16 on every side.
		VoxelMap.sizeX = VoxelMap.sizeY = VoxelMap.sizeZ = 16;
	}

	protected void launch(boolean storagePermission) {
		if (storagePermission) {
			// Permissions are granted before the activity is built, so its start-up already sees
			// them.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		// setup() takes the activity through create, start and resume so it is visible before any
		// action.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		// Lets the first frames run before the test acts.
		frames();
	}

	/** lets a few frames run on the main looper */
	protected static void frames() {
		// Advances the main looper's clock by 100 ms and runs everything due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	protected VoxelEditor editor() {
		// The editor is a private field of the activity, read through reflection.
		return ReflectionHelpers.getField(activity, "editor");
	}

	protected View gameView() {
		// The game view is the first child of the content view.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected void touch(int action, float x, float y) {
		// Down time and event time are the same; the event carries x and y with no meta state.
		long now = SystemClock.uptimeMillis();
		gameView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames();
	}

	protected void tapCentre() {
		// The centre of the game view, for example 240,400 on a 480 by 800 view.
		tap(gameView().getWidth() / 2f, gameView().getHeight() / 2f);
	}

	protected void key(int keyCode) {
		// A full press, down then up, as a real key gives.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames();
	}

	protected void click(int id) {
		activity.findViewById(id).performClick();
		frames();
	}

	protected static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	protected static File storage() {
		return Environment.getExternalStorageDirectory();
	}

	/** writes a model file: the three sizes, then x, y, z and colour for each record */
	protected static File writeModel(String name, int... ints) throws IOException {
		File file = new File(storage(), name);
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			for (int value : ints) {
				out.writeInt(value);
			}
		}
		return file;
	}

	/** the cells that hold a cube in the current grid, as "x,y,z" */
	protected List<String> cells() {
		// Walks x, then y, then z upwards, so the list's order is fixed and two lists can be
		// compared with equals.
		List<String> cells = new ArrayList<>();
		Cube[][][] blocks = editor().world.blocks;
		for (int x = 0; x < blocks.length; x++) {
			for (int y = 0; y < blocks[x].length; y++) {
				for (int z = 0; z < blocks[x][y].length; z++) {
					if (blocks[x][y][z] != null) {
						cells.add(x + "," + y + "," + z);
					}
				}
			}
		}
		return cells;
	}
}
