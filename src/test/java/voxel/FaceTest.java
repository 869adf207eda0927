/*
 * Checks the OBJ face line that Face.writeObj writes for each axis normal: the normal's index and
 * the winding of the three vertices.
 */
package voxel;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector3;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

public class FaceTest {
	/**
	 * Writes the face 1, 2, 3 with the given normal and returns the text.
	 */
	private static String line(Vector3 normal) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Face face = new Face(1, 2, 3);
		face.normal = normal;
		face.writeObj(new DataOutputStream(bytes));
		return bytes.toString();
	}

	@Test
	public void eachSideHasItsNormalIndexAndWinding() throws IOException {
		// NEG_X through POS_Z take indices 1 to 6, and POS_X, NEG_Y and NEG_Z reverse the vertex
		// order.
		assertEquals("f 1//1 2//1 3//1\r\n", line(Block.NEG_X));
		assertEquals("f 3//2 2//2 1//2\r\n", line(Block.POS_X));
		assertEquals("f 3//3 2//3 1//3\r\n", line(Block.NEG_Y));
		assertEquals("f 1//4 2//4 3//4\r\n", line(Block.POS_Y));
		assertEquals("f 3//5 2//5 1//5\r\n", line(Block.NEG_Z));
		assertEquals("f 1//6 2//6 3//6\r\n", line(Block.POS_Z));
		// A normal that is not one of the six gets index 0 and keeps the order.
		assertEquals("f 1//0 2//0 3//0\r\n", line(new Vector3(1, 1, 0)));
	}
}
