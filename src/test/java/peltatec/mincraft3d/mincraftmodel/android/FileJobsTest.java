/*
 * Checks saving, opening, new grids, export, sharing, the file chooser and the storage-permission
 * paths against real files in the Robolectric external storage directory. Model files are runs of
 * big-endian ints, three sizes and then x, y, z and colour for each cube; writeModel writes them
 * and readInts reads them back. The chooser helpers find the newest FileChooserDialog among the
 * shown dialogs, since message and name dialogs can open on top of it, and act on its file list by
 * item position.
 */
package peltatec.mincraft3d.mincraftmodel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialogs.ConfirmDialog;
import app.dialogs.FileChooserDialog;
import app.dialogs.MessageDialog;
import app.dialogs.NameInputDialog;
import editor.VoxelMap;
import voxel.FileEntry;

/** Jobs 7 to 11, 14 and 15: save, open, new, export, share, the file chooser and permission. */
@RunWith(RobolectricTestRunner.class)
public class FileJobsTest extends LauncherTestBase {
	private static void enterName(String name) {
		// Fills the newest name dialog and presses OK, then lets the UI settle.
		NameInputDialog dialog = (NameInputDialog) latestDialog();
		dialog.nameInput.setText(name);
		dialog.okButton.performClick();
		frames();
	}

	private static List<Integer> readInts(File file) throws IOException {
		List<Integer> ints = new ArrayList<>();
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			// Reads big-endian ints until the stream reports no more bytes, matching the format
			// writeModel produces.
			while (in.available() > 0) {
				ints.add(in.readInt());
			}
		}
		return ints;
	}

	private static ListView fileList() {
		return latestChooser().findViewById(R.id.lsvFiles);
	}

	private static FileChooserDialog latestChooser() {
		// Walks the shown dialogs from newest to oldest, because a message or name dialog may be
		// on top of the chooser; a chooser must have been shown, since the loop has no other stop.
		for (int i = ShadowDialog.getShownDialogs().size() - 1;; i--) {
			if (ShadowDialog.getShownDialogs().get(i) instanceof FileChooserDialog) {
				return (FileChooserDialog) ShadowDialog.getShownDialogs().get(i);
			}
		}
	}

	private static List<String> listed() {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < fileList().getCount(); i++) {
			// Each list item is a FileEntry, and its name is what the tests match.
			names.add(((FileEntry) fileList().getItemAtPosition(i)).getName());
		}
		return names;
	}

	private static int position(String name) {
		int position = listed().indexOf(name);
		// Fails with the whole listing in the message when the name is absent.
		assertTrue(name + " in " + listed(), position >= 0);
		return position;
	}

	private static void pick(String name) {
		// Picking goes through the list's item click with no item view.
		fileList().performItemClick(null, position(name), 0);
		frames();
	}

	private static void longPress(String name) {
		// Calls the long-click listener directly; each long press adds an entry to the selection
		// that copy, cut, delete and rename act on.
		fileList().getOnItemLongClickListener().onItemLongClick(fileList(), null, position(name), 0);
	}

	private static void chooserButton(int id) {
		latestChooser().findViewById(id).performClick();
		frames();
	}

	@Test
	public void saveAsksANameThenRewritesTheFile() throws IOException {
		launch(true);
		tapCentre();
		click(R.id.btnSave);
		enterName("model");
		File file = new File(storage(), "model.mdc");
		List<Integer> ints = readInts(file);
		// Three size ints and then four per cube: the start cube plus one tap gives 3 + 2 × 4 =
		// 11.
		assertEquals(List.of(16, 16, 16), ints.subList(0, 3));
		assertEquals(3 + 2 * 4, ints.size());
		// The first record is the starting cube at 8,8,8 with its colour.
		assertEquals(List.of(8, 8, 8, editor().world.blocks[8][8][8].color), ints.subList(3, 7));
		// Saving clears the unsaved state, so save is disabled.
		assertFalse(activity.findViewById(R.id.btnSave).isEnabled());

		tapCentre();
		// A second save asks no name; it rewrites the same file, now with three cubes, 15 ints,
		// and shows the path in a toast.
		click(R.id.btnSave);
		assertEquals(3 + 3 * 4, readInts(file).size());
		assertEquals("save to " + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.findViewById(R.id.btnSave).isEnabled());
	}

	@Test
	public void openAsksFirstThenLoadsAnMdcAndRefusesOtherFiles() throws IOException {
		// A 4 by 5 by 6 grid holding one cube at 1,2,3.
		writeModel("small.mdc", 4, 5, 6, 1, 2, 3, 0xFF0000FF);
		new File(storage(), "notes.obj").createNewFile();
		new File(storage(), "notes.txt").createNewFile();
		launch(true);
		// The tap makes an unsaved change, so open asks first; No goes on to the chooser without
		// saving.
		tapCentre();
		click(R.id.btnOpen);
		ConfirmDialog confirm = (ConfirmDialog) latestDialog();
		confirm.noButton.performClick();
		frames();
		assertTrue(listed().contains("small.mdc"));
		assertTrue(listed().contains("notes.obj"));
		// The chooser lists .mdc and .obj files but not .txt.
		assertFalse(listed().contains("notes.txt"));

		// Choosing an .obj keeps the chooser open and shows a message on top of it.
		pick("notes.obj");
		assertTrue(latestChooser().isShowing());
		assertTrue(((MessageDialog) latestDialog()).messageView.getText().toString().contains("only open .mdc"));

		pick("small.mdc");
		assertFalse(latestChooser().isShowing());
		assertEquals(List.of("1,2,3"), cells());
		assertEquals(0xFF0000FF, editor().world.blocks[1][2][3].color);
		// The loaded size is stored in the static VoxelMap fields, which the base class resets
		// before each test.
		assertEquals(6, VoxelMap.sizeZ);
	}

	@Test
	public void newGivesAFreshGridOfTheChosenSize() {
		launch(false);
		click(R.id.btnNew);
		latestDialog().findViewById(R.id.bt32x32x32).performClick();
		frames();
		// A new grid holds one cube at half of each size: 32 gives 16,16,16 and 16 gives 8,8,8.
		assertEquals(32, editor().world.blocks.length);
		assertEquals(List.of("16,16,16"), cells());

		click(R.id.btnNew);
		latestDialog().findViewById(R.id.bt16x16x16).performClick();
		frames();
		assertEquals(List.of("8,8,8"), cells());

		click(R.id.btnNew);
		Dialog dialog = latestDialog();
		((TextView) dialog.findViewById(R.id.txtXSize)).setText("4");
		((TextView) dialog.findViewById(R.id.txtYSize)).setText("6");
		((TextView) dialog.findViewById(R.id.txtZSize)).setText("8");
		dialog.findViewById(R.id.btNew).performClick();
		frames();
		// A 4 by 6 by 8 grid gives its cube at 2,3,4.
		assertEquals(List.of("2,3,4"), cells());
		assertEquals(6, editor().world.blocks[0].length);
		assertEquals(8, editor().world.blocks[0][0].length);

		click(R.id.btnNew);
		dialog = latestDialog();
		dialog.findViewById(R.id.btNew).performClick();
		((TextView) dialog.findViewById(R.id.txtXSize)).setText("0");
		((TextView) dialog.findViewById(R.id.txtYSize)).setText("6");
		((TextView) dialog.findViewById(R.id.txtZSize)).setText("8");
		// A size of zero is refused: the dialog stays open and the 4 by 6 by 8 grid with its cube
		// at 2,3,4 stays.
		dialog.findViewById(R.id.btNew).performClick();
		frames();
		assertTrue(dialog.isShowing());
		assertEquals(List.of("2,3,4"), cells());
	}

	@Test
	public void exportWritesObjAndMtl() throws IOException {
		// Cube colours put alpha in the top byte, then blue, green and red, so 0xFF0000FF is red
		// and 0xFFFF0000 is blue.
		int red = 0xFF0000FF;
		int blue = 0xFFFF0000;
		// An 8-cell grid with two red cubes side by side along x at 2,2,2 and 3,2,2, and one blue
		// cube apart at 6,6,6.
		writeModel("pair.mdc", 8, 8, 8, 2, 2, 2, red, 3, 2, 2, red, 6, 6, 6, blue);
		launch(true);
		click(R.id.btnOpen);
		pick("pair.mdc");
		click(R.id.btExport);
		enterName("pair");

		List<String> obj = Files.readAllLines(new File(storage(), "pair.obj").toPath());
		assertEquals("mtllib pair.mtl", obj.get(0));
		// the pair: 12 corners, and its two z sides merge into one quad each; the single cube: 8
		assertEquals(12 + 8, obj.stream().filter(line -> line.startsWith("v ")).count());
		// One normal per face direction, shared by all faces.
		assertEquals(6, obj.stream().filter(line -> line.startsWith("vn ")).count());
		// 14 quads, 8 for the pair and 6 for the single cube, each written as two f lines.
		assertEquals(2 * (8 + 6), obj.stream().filter(line -> line.startsWith("f ")).count());
		// One material per colour, named from the colour int, in the order first met.
		assertEquals(List.of("usemtl c" + red, "usemtl c" + blue),
				obj.stream().filter(line -> line.startsWith("usemtl")).toList());
		// Cell 2 in this size-8 grid gives a corner at -2.5 and cell 3 one at -1.5, so corners
		// here sit at the cell index minus 4.5.
		assertTrue(obj.contains("v -2.5 -2.5 -2.5"));
		assertTrue(obj.contains("v -1.5 -2.5 -2.5"));

		List<String> mtl = Files.readAllLines(new File(storage(), "pair.mtl").toPath());
		assertEquals(List.of("newmtl c" + red, "newmtl c" + blue), mtl.stream().filter(line -> line.startsWith("newmtl")).toList());
		// Kd comes from the colour's red, green and blue bytes scaled to 0 to 1: red gives 1.0 0.0
		// 0.0.
		assertEquals(List.of("Kd 1.0 0.0 0.0", "Kd 0.0 0.0 1.0"), mtl.stream().filter(line -> line.startsWith("Kd")).toList());
		assertTrue(((MessageDialog) latestDialog()).messageView.getText().toString().contains("one obj file and mtl file made at"));

		File share = new File("SHARE.OBJ");
		try {
			// The X key exports to SHARE.OBJ in the working directory, with the mtl named by
			// adding .mtl; the finally block removes both files afterwards.
			key(KeyEvent.KEYCODE_X);
			assertEquals("mtllib SHARE.OBJ.mtl", Files.readAllLines(share.toPath()).get(0));
		}
		finally {
			share.delete();
			new File("SHARE.OBJ.mtl").delete();
		}
	}

	@Test
	public void shareSavesTheViewAndSendsIt() throws IOException {
		launch(true);
		// Share mode hides the buttons and asks for a touch, without changing the grid.
		click(R.id.btShare);
		assertFalse(activity.findViewById(R.id.btnSave).isShown());
		assertEquals("TOUCH TO SHARE", ShadowToast.getTextOfLatestToast());
		assertEquals(1, cells().size());

		// The tap shares rather than paints: the grid keeps one cell, and the view is saved as a
		// PNG as wide as the game view.
		tapCentre();
		assertEquals(1, cells().size());
		File png = new File(storage(), "cache/MincraftMod.png");
		BufferedImage image = ImageIO.read(png);
		assertEquals(gameView().getWidth(), image.getWidth());
		// The share goes out as a chooser wrapping an ACTION_SEND of the PNG's file URI, and the
		// buttons come back.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(activity.findViewById(R.id.btnSave).isShown());
	}

	@Test
	public void chooserBrowsesCopiesCutsDeletesAndRenames() throws IOException {
		// d.mdc holds different ints from the others, so a rename clash can be seen to leave it
		// untouched.
		File sub = new File(storage(), "sub");
		sub.mkdir();
		writeModel("a.mdc", 1, 1, 1);
		writeModel("b.mdc", 1, 1, 1);
		writeModel("c.mdc", 1, 1, 1);
		writeModel("d.mdc", 2, 2, 2);
		launch(true);
		click(R.id.btnOpen);
		// Opening a folder shows its contents and Back returns to the parent.
		pick("sub");
		assertTrue(listed().isEmpty());
		chooserButton(R.id.btBack);
		assertTrue(listed().contains("sub"));

		longPress("a.mdc");
		// Copy then paste inside sub leaves the source in place; cut then paste moves it.
		chooserButton(R.id.btCopy);
		pick("sub");
		chooserButton(R.id.btPaste);
		assertTrue(new File(sub, "a.mdc").exists());
		assertTrue(new File(storage(), "a.mdc").exists());

		chooserButton(R.id.btBack);
		longPress("b.mdc");
		chooserButton(R.id.btCut);
		pick("sub");
		chooserButton(R.id.btPaste);
		assertTrue(new File(sub, "b.mdc").exists());
		assertFalse(new File(storage(), "b.mdc").exists());

		// Two long presses select both files, and delete asks first; its positive button confirms.
		longPress("a.mdc");
		longPress("b.mdc");
		chooserButton(R.id.btDel);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		frames();
		assertEquals(0, sub.list().length);
		assertTrue(listed().isEmpty());

		chooserButton(R.id.btBack);
		longPress("c.mdc");
		chooserButton(R.id.btRename);
		NameInputDialog rename = (NameInputDialog) latestDialog();
		// Rename starts with the current name filled in.
		assertEquals("c.mdc", rename.nameInput.getText().toString());
		enterName("d.mdc");
		// A name already taken keeps the dialog open with the message in pathText and leaves d.mdc
		// as it was.
		assertTrue(rename.isShowing());
		assertEquals(" File name d.mdc is exist!", rename.pathText.getText().toString());
		assertEquals(List.of(2, 2, 2), readInts(new File(storage(), "d.mdc")));
		enterName("e.mdc");
		assertFalse(rename.isShowing());
		assertFalse(new File(storage(), "c.mdc").exists());
		assertEquals(List.of(1, 1, 1), readInts(new File(storage(), "e.mdc")));
		assertTrue(listed().contains("e.mdc"));

		// Pasting a copied folder into its own parent gives the copy the name sub(0).
		longPress("sub");
		chooserButton(R.id.btCopy);
		chooserButton(R.id.btPaste);
		assertTrue(new File(storage(), "sub(0)").isDirectory());
	}

	@Test
	public void shareWithoutPermissionAsksFirst() {
		launch(false);
		// Without permission, share asks for write storage and does not enter share mode.
		click(R.id.btShare);
		assertTrue(List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
				.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
		assertTrue(activity.findViewById(R.id.btnSave).isShown());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Once granted, the pause and resume start share mode.
		controller.pause().resume();
		assertFalse(activity.findViewById(R.id.btnSave).isShown());
		assertEquals("TOUCH TO SHARE", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveWithoutPermissionAsksAndRunsOnceOnResume() {
		launch(false);
		click(R.id.btnSave);
		assertTrue(List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
				.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
		// Without permission, save asks for it and shows no dialog.
		assertNull(latestDialog());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		controller.pause().resume();
		frames();
		// After the grant, resuming runs the pending save, which asks for a name.
		assertTrue(latestDialog() instanceof NameInputDialog);
		int shown = ShadowDialog.getShownDialogs().size();

		controller.pause().resume();
		frames();
		// A further resume shows no new dialog, so the pending save runs only once.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}
}
