/*
 * Drives the launched editor with taps, clicks, key presses and touch drags, then checks grid
 * cells, cube colours, button states and the camera. The brush colour is read from the Colors
 * button's text colour, cube colours are compared in the byte order that packed builds, and
 * palette colours come straight from the colors asset. Camera checks read the private camera
 * through reflection and measure its distance to grid points, to tell which point a drag turns
 * around and whether zoom moves closer.
 */
package peltatec.mincraft3d.mincraftmodel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector3;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.dialogs.ConfirmDialog;
import util.ColorUtil;
import voxel.Cube;

/** Jobs 2 to 6, 12 and 13: painting, erasing, picking colours, undo, the view controls and back. */
@RunWith(RobolectricTestRunner.class)
public class EditingJobsTest extends LauncherTestBase {
	/**
	 * The Colors button's text colour is what these tests compare as the brush colour, in plain
	 * ARGB.
	 */
	private int brushColor() {
		return ((Button) activity.findViewById(R.id.btnColors)).getCurrentTextColor();
	}

	/** the cube that the last change added, given the cells before it */
	private Cube added(List<String> before) {
		// Cells present now but not in before; exactly one must be new, and its "x,y,z" text
		// indexes the grid.
		List<String> now = new ArrayList<>(cells());
		now.removeAll(before);
		assertEquals(1, now.size());
		String[] xyz = now.get(0).split(",");
		return editor().world.blocks[Integer.parseInt(xyz[0])][Integer.parseInt(xyz[1])][Integer.parseInt(xyz[2])];
	}

	/** the packed cube colour of an ARGB colour: alpha, blue, green, red from the top byte */
	private static int packed(int argb) {
		// Alpha stays on top while red and blue swap: 0xFF102030 splits into FF,10,20,30 and
		// rejoins as FF,30,20,10, giving 0xFF302010.
		byte[] c = ColorUtil.toBytes(argb);
		return ColorUtil.toInt(new byte[] { c[0], c[3], c[2], c[1] });
	}

	/**
	 * Swatches sit in rows of six, so index 20 is row 3, column 2, the same swatch that the
	 * palette test clicks directly.
	 */
	private void chooseSwatch(int index) {
		click(R.id.btnColors);
		// The colour area's first child holds the swatch rows.
		ViewGroup palette = (ViewGroup) ((ViewGroup) latestDialog().findViewById(R.id.lyColors)).getChildAt(0);
		((ViewGroup) palette.getChildAt(index / 6)).getChildAt(index % 6).performClick();
		frames();
	}

	private int paletteColor(int index) throws IOException {
		// The colors asset is a run of big-endian ints, one per swatch, so swatch n starts 4n
		// bytes in; swatch 20 starts at byte 80.
		DataInputStream in = new DataInputStream(activity.getAssets().open("colors"));
		in.skipBytes(index * 4);
		return in.readInt();
	}

	@Test
	public void tapPaintsACubeInTheBrushColour() {
		launch(false);
		List<String> before = cells();
		tapCentre();
		// On a fresh 16-cell grid the starting cube sits at 8,8,8; the added cube must match its
		// colour and also the packed brush colour.
		assertEquals(editor().world.blocks[8][8][8].color, added(before).color);
		assertEquals(packed(brushColor()), added(before).color);
		// A change enables both undo and save.
		assertTrue(activity.findViewById(R.id.btnUndo).isEnabled());
		assertTrue(activity.findViewById(R.id.btnSave).isEnabled());
	}

	@Test
	public void eraseButtonAndKeyERemoveTheTappedCube() {
		launch(false);
		click(R.id.btnErase);
		tapCentre();
		// The tap erased the only cube there was, the starting one.
		assertTrue(cells().isEmpty());

		// Undo brings the cube back, and paint is chosen again so that the E key alone is seen to
		// switch to erasing.
		click(R.id.btnUndo);
		click(R.id.btnPaint);
		key(KeyEvent.KEYCODE_E);
		assertEquals(1, cells().size());
		tapCentre();
		assertTrue(cells().isEmpty());
	}

	@Test
	public void paletteSwatchSetsTheBrushAndCloses() throws IOException {
		launch(false);
		click(R.id.btnColors);
		Dialog dialog = latestDialog();
		ViewGroup palette = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.lyColors)).getChildAt(0);
		int swatches = 0;
		for (int row = 0; row < palette.getChildCount(); row++) {
			swatches += ((ViewGroup) palette.getChildAt(row)).getChildCount();
		}
		// 96 swatches make 16 rows of six.
		assertEquals(96, swatches);

		((ViewGroup) palette.getChildAt(3)).getChildAt(2).performClick();
		frames();
		// Picking a swatch closes the palette dialog.
		assertFalse(dialog.isShowing());
		// The brush takes the asset's colour unchanged; only cubes store the packed form.
		assertEquals(paletteColor(20), brushColor());
		List<String> before = cells();
		tapCentre();
		assertEquals(packed(paletteColor(20)), added(before).color);
	}

	@Test
	public void eyedropperTakesTheTappedCubesColourAndReturnsToPaint() throws IOException {
		launch(false);
		// Paints a cube with swatch 20 and then moves the brush to swatch 40, so the eyedropper
		// has to bring 20 back from the tapped cube.
		chooseSwatch(20);
		tapCentre();
		chooseSwatch(40);
		assertEquals(paletteColor(40), brushColor());

		click(R.id.btEyedropper);
		// The active tool's button is shown in red.
		assertEquals(Color.RED, ((Button) activity.findViewById(R.id.btEyedropper)).getCurrentTextColor());
		tapCentre();
		assertEquals(paletteColor(20), brushColor());
		// One pick returns to painting: the paint button turns red, the eyedropper black, and the
		// world's tool goes back to 0.
		assertEquals(Color.RED, ((Button) activity.findViewById(R.id.btnPaint)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((Button) activity.findViewById(R.id.btEyedropper)).getCurrentTextColor());
		assertEquals(0, editor().world.getTool());
	}

	@Test
	public void undoAndRedoStepThroughTheEdits() {
		launch(false);
		List<String> start = cells();
		tapCentre();
		List<String> one = cells();
		tapCentre();
		// The starting cube plus one per tap.
		assertEquals(3, cells().size());

		click(R.id.btnUndo);
		assertEquals(one, cells());
		assertTrue(activity.findViewById(R.id.btnUndo).isEnabled());
		assertTrue(activity.findViewById(R.id.btnRedo).isEnabled());
		click(R.id.btnUndo);
		assertEquals(start, cells());
		// Undo is disabled once the first state is reached; redo only at the last.
		assertFalse(activity.findViewById(R.id.btnUndo).isEnabled());
		assertTrue(activity.findViewById(R.id.btnRedo).isEnabled());
		click(R.id.btnRedo);
		assertEquals(one, cells());
		assertTrue(activity.findViewById(R.id.btnRedo).isEnabled());
		click(R.id.btnRedo);
		assertEquals(3, cells().size());
		assertFalse(activity.findViewById(R.id.btnRedo).isEnabled());

		click(R.id.btnNew);
		((ConfirmDialog) latestDialog()).noButton.performClick();
		latestDialog().findViewById(R.id.bt16x16x16).performClick();
		frames();
		click(R.id.btnUndo);
		assertEquals(start, cells());
	}

	private Vector3 cameraPosition() {
		// The editor's camera is private, so it is read through reflection.
		return ReflectionHelpers.<PerspectiveCamera>getField(editor(), "camera").position;
	}

	private float distance(float x, float y, float z) {
		Vector3 p = cameraPosition();
		// Straight-line distance from the camera to a grid point.
		return (float) Math.sqrt((p.x - x) * (p.x - x) + (p.y - y) * (p.y - y) + (p.z - z) * (p.z - z));
	}

	private void dragRight() {
		// A 40-pixel horizontal drag on the game view.
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		touch(MotionEvent.ACTION_MOVE, 140, 200);
		touch(MotionEvent.ACTION_UP, 140, 200);
		frames();
	}

	private void pressZoom(int id, int action) {
		// The zoom buttons act on touch down and up rather than on click; the frames between the
		// two events stand for holding the button.
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
		frames();
	}

	@Test
	public void viewControlsToggleTheGridMoveTheCursorZoomAndTurn() {
		launch(false);
		// btGird turns the editor's active flag off and back on.
		click(R.id.btGird);
		assertFalse(editor().active);
		click(R.id.btGird);
		assertTrue(editor().active);

		View moveLayer = activity.findViewById(R.id.lyMove);
		click(R.id.btMove);
		assertEquals(View.VISIBLE, moveLayer.getVisibility());
		assertTrue(activity.findViewById(R.id.btnSave).isEnabled());
		click(R.id.btMoveDone);
		assertEquals(View.INVISIBLE, moveLayer.getVisibility());

		// Each tap is undone before the next move, so every comparison sees a single added cube:
		// after moving up the tap lands elsewhere, and after moving back down it lands on the same
		// cell as at the start.
		List<String> start = cells();
		tapCentre();
		List<String> atCentre = cells();
		click(R.id.btnUndo);
		click(R.id.btMoveUp);
		tapCentre();
		assertNotEquals(atCentre, cells());
		click(R.id.btnUndo);
		click(R.id.btMoveDown);
		tapCentre();
		assertEquals(atCentre, cells());
		click(R.id.btnUndo);
		assertEquals(start, cells());

		// After moving left a drag keeps the camera's distance to 9,8,7 and changes its distance
		// to 8,8,8, so turning pivots on 9,8,7; after moving right it pivots on 8,8,8 again.
		click(R.id.btMoveLeft);
		float toCursor = distance(9, 8, 7);
		float toCentre = distance(8, 8, 8);
		dragRight();
		assertEquals(toCursor, distance(9, 8, 7), 1e-3f);
		assertNotEquals(toCentre, distance(8, 8, 8), 1e-3f);
		click(R.id.btMoveRight);
		toCentre = distance(8, 8, 8);
		Vector3 before = new Vector3(cameraPosition());
		dragRight();
		assertEquals(toCentre, distance(8, 8, 8), 1e-3f);
		assertFalse(cameraPosition().epsilonEquals(before, 1e-3f));

		// Holding zoom in brings the camera closer, and letting go stops it; zoom out then moves
		// it away again.
		pressZoom(R.id.btZoomIn, MotionEvent.ACTION_DOWN);
		float zoomed = distance(8, 8, 8);
		assertTrue(zoomed < toCentre);
		pressZoom(R.id.btZoomIn, MotionEvent.ACTION_UP);
		assertEquals(zoomed, distance(8, 8, 8), 1e-3f);
		pressZoom(R.id.btZoomOut, MotionEvent.ACTION_DOWN);
		pressZoom(R.id.btZoomOut, MotionEvent.ACTION_UP);
		assertTrue(distance(8, 8, 8) > zoomed);
	}

	@Test
	public void backKeyExitsOrAsksFirstWithUnsavedChanges() {
		// With no edits the back key finishes at once; after an edit it asks first, and No leaves
		// without saving.
		launch(false);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());

		launch(false);
		tapCentre();
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(activity.isFinishing());
		ConfirmDialog confirm = (ConfirmDialog) latestDialog();
		assertTrue(confirm.isShowing());
		confirm.noButton.performClick();
		frames();
		assertTrue(activity.isFinishing());
	}
}
