/*
 * Models an axis-aligned gray box from a center and its extents, drawn as a libGDX box model
 * translated to that center. corners holds the minimum and maximum corner plus two more set from
 * them, and computeCorners recomputes them after grow has moved the box. grow extends one axis by
 * a unit and rebuilds the model; sameExtent compares one axis with another block.
 */
package voxel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Vector3;

public class Block
{
	/**
	 * Unit axis directions; Face compares its normals against these.
	 */
	public static Vector3	POS_X	= new Vector3(1.f, 0.f, 0.f);
	public static Vector3	NEG_X	= new Vector3(-1.f, 0.f, 0.f);
	public static Vector3				POS_Y	= new Vector3(0.f, 1.f, 0.f);
	public static Vector3	NEG_Y	= new Vector3(0.f, -1.f, 0.f);
	public static Vector3	NEG_Z	= new Vector3(0.f, 0.f, -1.f);
	public static Vector3	POS_Z	= new Vector3(0.f, 0.f, 1.f);

	public Vector3						center;
	public Vector3					corners[]		= new Vector3[4];
	private ModelInstance			modelInstance	= null;
	public float					sizeX;
	public float					sizeY;
	public float					sizeZ;
	private float				x;
	private float				y;
	private float				z;
	public int					type;

	public Block(float x, float y, float z, float sizeX, float sizeY, float sizeZ, int type)
	{
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.sizeZ = sizeZ;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;

		// corners[0] is the minimum corner and corners[2] the maximum; example: center (1, 1, 1),
		// sizes (2, 2, 2) give (0, 0, 0) and (2, 2, 2).
		corners[0] = new Vector3(x - sizeX / 2.f, y - sizeY / 2.f, z - sizeZ / 2.f);
		corners[2] = new Vector3(x + sizeX / 2.f, y + sizeY / 2.f, z + sizeZ / 2.f);

		corners[1] = corners[0].cpy();
		corners[3] = corners[2].cpy();

		// a flat block gets a thin box so it can still be drawn
		if (sizeX == 0)
		{
			corners[1].z = corners[2].z;
			corners[3].y = corners[0].y;
			sizeX = 0.01f;
		}
		else if (sizeY == 0)
		{
			corners[1].z = corners[2].z;
			corners[3].x = corners[0].x;
			sizeY = 0.01f;
		}
		else if (sizeZ == 0)
		{
			corners[1].y = corners[2].y;
			corners[3].x = corners[0].x;
			sizeZ = 0.01f;
		}

		Model model = new ModelBuilder().createBox(sizeX, sizeY, sizeZ, new Material(ColorAttribute.createDiffuse(Color.GRAY)), Usage.Position | Usage.Normal);
		modelInstance = new ModelInstance(model);
		
		modelInstance.transform.setTranslation(new Vector3(x,y,z));
		
	}

	/**
	 * Index 0, 1 or 2 picks X, Y or Z; the center moves half a unit while the size grows by one,
	 * so the low face stays put. Example: x = 0, sizeX = 1 spans -0.5 to 0.5; grow(0) gives x =
	 * 0.5, sizeX = 2, spanning -0.5 to 1.5. Other indexes only rebuild the model.
	 */
	public void grow(int index)
	{
		switch (index)
		{
			case 0:
				x += .5f;
				sizeX += 1f;
				break;
			case 1:
				y += .5f;
				sizeY += 1f;
				break;
			case 2:
				z += .5f;
				sizeZ += 1f;
				break;
		}
		Model model = new ModelBuilder().createBox(sizeX, sizeY, sizeZ, new Material(ColorAttribute.createDiffuse(Color.GRAY)), Usage.Position | Usage.Normal);
		modelInstance = new ModelInstance(model);
		
		modelInstance.transform.setTranslation(new Vector3(x,y,z));
	}

	
	
	public void render(ModelBatch batch, Environment environment)
	{
		batch.render(modelInstance, environment);
	}

	/**
	 * Exact float comparison; an index outside 0 to 2 gives false.
	 */
	public boolean sameExtent(Block face, int index)
	{
		switch (index)
		{
			case 0:
				return sizeX == face.sizeX ? true : false;
			case 1:
				return sizeY == face.sizeY ? true : false;
			case 2:
				return sizeZ == face.sizeZ ? true : false;

		}
		return false;
	}

	/**
	 * corners[1] and corners[3] are replaced only when some size is under 1; otherwise they keep
	 * their earlier values.
	 */
	public Vector3[] computeCorners()
	{
		corners[0] = new Vector3(x - sizeX / 2.f, y-sizeY/2.f, z-sizeZ/2.f);
		corners[2] = new Vector3(x + sizeX / 2.f, y+sizeY/2.f, z+sizeZ/2.f);
		if(sizeX < 1)
		{
			corners[1] = new Vector3(x - sizeX / 2.f, y-sizeY/2.f, z+sizeZ/2.f);
			corners[3] = new Vector3(x + sizeX / 2.f, y+sizeY/2.f, z-sizeZ/2.f);
		}
		else if(sizeY < 1)
		{
			corners[1] = new Vector3(x - sizeX / 2.f, y-sizeY/2.f, z+sizeZ/2.f);
			corners[3] = new Vector3(x + sizeX / 2.f, y+sizeY/2.f, z-sizeZ/2.f);
		}
		else if(sizeZ < 1)
		{
			corners[1] = new Vector3(x - sizeX / 2.f, y+sizeY/2.f, z+sizeZ/2.f);
			corners[3] = new Vector3(x + sizeX / 2.f, y-sizeY/2.f, z-sizeZ/2.f);
		}
		return corners;
	}
}
