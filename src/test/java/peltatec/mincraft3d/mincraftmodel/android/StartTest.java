/*
 * Checks the editor's state right after launch: one cube at the grid centre, a laid-out game view,
 * paint highlighted and nothing to save.
 */
package peltatec.mincraft3d.mincraftmodel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the app starts with one cube at the grid centre, paint selected and nothing to save. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends LauncherTestBase {
	@Test
	public void startsWithOneCubeAtTheCentre() {
		launch(false);
		assertEquals(List.of("8,8,8"), cells());
		// A width above zero shows the view was laid out, which is what triggers the listener's
		// create.
		assertTrue(gameView().getWidth() > 0);
		assertTrue(activity.findViewById(R.id.btnSave).isShown());
		assertEquals(Color.RED, ((Button) activity.findViewById(R.id.btnPaint)).getCurrentTextColor());
		// Tool 0 is paint, matching the red paint button above.
		assertEquals(0, editor().world.getTool());
		assertFalse(activity.findViewById(R.id.btnSave).isEnabled());
	}
}
