package peltatec.mincraft3d.mincraftmodel.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
		VoxelMap.sizeX = VoxelMap.sizeY = VoxelMap.sizeZ = 16;
	}

	protected void launch(boolean storagePermission) {
		if (storagePermission) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		frames();
	}

	/** lets a few frames run on the main looper */
	protected static void frames() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	protected VoxelEditor editor() {
		return ReflectionHelpers.getField(activity, "editor");
	}

	protected View gameView() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		gameView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames();
	}

	protected void tapCentre() {
		tap(gameView().getWidth() / 2f, gameView().getHeight() / 2f);
	}

	protected void click(int id) {
		activity.findViewById(id).performClick();
		frames();
	}

	protected int cubeCount() {
		int count = 0;
		for (Cube[][] plane : editor().world.blocks) {
			for (Cube[] row : plane) {
				for (Cube cube : row) {
					count += cube == null ? 0 : 1;
				}
			}
		}
		return count;
	}
}
