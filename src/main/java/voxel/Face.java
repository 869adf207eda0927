package voxel;

import com.badlogic.gdx.math.Vector3;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A triangle given by three vertex indices. normal must be set before writeObj is called.
 */
public class Face
{
	public Vector3	normal;
	public int			vertex0;
	public int			vertex1;
	public int			vertex2;
	public int			index;

	public Face(int vertex0, int vertex1, int vertex2)
	{
		this.vertex0 = vertex0;
		this.vertex1 = vertex1;
		this.vertex2 = vertex2;
	}

	/**
	 * Checks run in order NEG_X, POS_X, NEG_Y, POS_Y, NEG_Z, POS_Z and return 1 to 6; 0 is
	 * returned when none passes. The result is written after "//" as the normal index.
	 */
	private int faceDirection()
	{
		if (normal.epsilonEquals(Block.NEG_X, 0))
			return 1;
		if (normal.epsilonEquals(Block.POS_X, 0))
			return 2;
		if (normal.epsilonEquals(Block.NEG_Y, 0))
			return 3;
		if (normal.epsilonEquals(Block.POS_Y, 0))
			return 4;
		if (normal.epsilonEquals(Block.NEG_Z, 0))
			return 5;
		if (normal.epsilonEquals(Block.POS_Z, 0))
			return 6;

		return 0;
	}

	// Writes an OBJ face line; the winding is reversed for faces facing +X, -Y and -Z.
	public void writeObj(DataOutputStream os) throws IOException
	{
		int direction = faceDirection();

		String string;
		switch (direction)
		{
			case 1:
			case 4:
			case 6:
			{
				string =
				        "f " + vertex0 + "//" + direction + " "
				                + vertex1 + "//" + direction + " "
				                + vertex2 + "//" + direction + "\r\n";
				break;

			}
			case 2:
			case 3:
			case 5:
			{
				string =
				        "f " + vertex2 + "//" + direction + " "
				                + vertex1 + "//" + direction + " "
				                + vertex0 + "//" + direction + "\r\n";
				break;

			}
			// A normal that passes no check keeps the given winding.
			default:
				string =
				        "f " + vertex0 + "//" + direction + " "
				                + vertex1 + "//" + direction + " "
				                + vertex2 + "//" + direction + "\r\n";
				break;
		}

		try
		{
			// writeBytes keeps only the low byte of each char, which is enough for this ASCII-only
			// line. A failure is printed and passed on to the caller.
			os.writeBytes(string);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
	}

}
