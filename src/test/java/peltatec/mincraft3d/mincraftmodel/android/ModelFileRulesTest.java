/*
 * Checks the rules that saving and loading rest on, through the running editor: each test points
 * the map's file at a model, calls load and reads the grid back with cells().
 */
package peltatec.mincraft3d.mincraftmodel.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.Button;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import editor.VoxelMap;
import util.ColorUtil;
import voxel.Cube;

/** The rules that saving and opening rest on: the file's checks and the colour's packing. */
@RunWith(RobolectricTestRunner.class)
public class ModelFileRulesTest extends LauncherTestBase {
	@Test
	public void loadRefusesABadSizeAndKeepsTheGrid() throws IOException {
		launch(true);
		VoxelMap world = editor().world;
		Cube[][][] grid = world.blocks;
		world.file = writeModel("bad.mdc", 16, 0, 16, 1, 1, 1, -1);
		world.load();
		// A refused file leaves the same blocks array, sizeY at 16 and only the start cube.
		assertSame(grid, world.blocks);
		assertEquals(16, VoxelMap.sizeY);
		assertEquals(List.of("8,8,8"), cells());
	}

	@Test
	public void loadStopsAtACubeOutsideTheGrid() throws IOException {
		launch(true);
		editor().world.file = writeModel("outside.mdc", 4, 4, 4, 1, 1, 1, -1, 4, 0, 0, -1, 2, 2, 2, -1);
		editor().world.load();
		// The cube before the out-of-range one stays, the one after is never read, and the file is
		// cleared.
		assertEquals(List.of("1,1,1"), cells());
		assertNull(editor().world.file);
	}

	@Test
	public void colourSurvivesPackingSavingAndLoading() {
		// Packing is big-endian, and 0x80FF0001 shows that a set top bit survives the round trip.
		assertArrayEquals(new byte[] { 0x12, 0x34, 0x56, 0x78 }, ColorUtil.toBytes(0x12345678));
		assertEquals(0x80FF0001, ColorUtil.toInt(ColorUtil.toBytes(0x80FF0001)));

		launch(true);
		int argb = 0xFF123456;
		activity.setBrushColor(argb);
		frames();
		tapCentre();
		File file = new File(storage(), "colour.mdc");
		editor().world.save(file);
		// Undo removes the tapped cube, so the load must bring it back, raising the count from 1
		// to 2.
		click(R.id.btnUndo);
		assertEquals(1, cells().size());
		editor().world.file = file;
		editor().world.load();
		assertEquals(2, cells().size());

		// With a black brush, the eyedropper can only show the saved colour by reading the loaded
		// cube.
		activity.setBrushColor(0xFF000000);
		click(R.id.btEyedropper);
		tapCentre();
		assertEquals(argb, ((Button) activity.findViewById(R.id.btnColors)).getCurrentTextColor());
	}
}
