/*
 * Checks under Robolectric that ResourceLookup.getResourceString finds a string resource by its
 * name and returns null, not an exception, for a name with no resource.
 */
package app.common.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceLookupTest {
	@Test
	public void findsAStringByNameAndGivesNullForAMissingName() {
		Context context = RuntimeEnvironment.getApplication();
		// app_name resolves to the app's label.
		assertEquals("Voxel Model Editor", ResourceLookup.getResourceString(context, "app_name"));
		assertNull(ResourceLookup.getResourceString(context, "no_such_name"));
	}
}
