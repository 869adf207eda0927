/*
 * A unit voxel at integer grid coordinates with a packed int color, drawn as a 1 by 1 by 1 box
 * centered on its coordinates. The Color constructor packs the color; the int constructor, used by
 * VoxelMap.load, unpacks it back to a Color. In debug mode render draws each non-null entry of
 * faces instead of the box.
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

import app.voxel.VoxelEditor;
import util.ColorUtil;

import java.io.DataOutputStream;
import java.io.IOException;

public class Cube
{
	private ModelInstance			model;
	public Block[]		faces	= null;
	private int	posX;
	private int	posY;
	private int	posZ;
	public int	color;

	public Cube(int x, int y, int z, Color color)
	{
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		// toIntBits puts alpha in the top byte, then blue, green and red, the layout the int
		// constructor unpacks.
		this.color = color.toIntBits();
		createModel(x,y,z,color);
	}

	public Cube(int posX, int posY, int posZ, int color)
	{
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
		this.color = color;
		System.out.println(color);
		byte[] components = ColorUtil.toBytes(color);
		System.out.println((components[0] & 0xff) + " " + (components[1] & 0xff) + " " + (components[2] & 0xff) + " " + (components[3] & 0xff));
		// the packed color bytes are ordered alpha, blue, green, red
		float alpha = (components[0] & 0xff) / 255.f;
		float blue = (components[1] & 0xff) / 255.f;
		float green = (components[2] & 0xff) / 255.f;
		float red = (components[3] & 0xff) / 255.f;
		
		Color c = new Color(red,green,blue,alpha);
		
		createModel(posX, posY, posZ, c);
	}

	private void createModel(int x, int y, int z, Color color)
	{
		Model modelx;
		modelx = new ModelBuilder()
		        .createBox(
		                1f,
		                1f,
		                1f, new Material(ColorAttribute.createDiffuse(color)),
		                Usage.Position | Usage.Normal);
		model = new ModelInstance(modelx);
		// The box is centered on the cell, so cube (x, y, z) spans x - 0.5 to x + 0.5 on each
		// axis.
		model.transform.setTranslation(new Vector3(x,y,z));
	}
	
	public void render(ModelBatch modelBatch, Environment environment) {
		// A static flag, so it switches every cube at once.
		if(VoxelEditor.showDebug) {
			for(Block face:faces) {
				if(face != null) {
					face.render(modelBatch, environment);
				} 
			}
		} else {
			modelBatch.render(model,environment);
		}
	}

	/**
	 * Writes x, y, z and color as four big-endian ints, 16 bytes per cube, in the order
	 * VoxelMap.load reads them. A write failure is printed and passed on to the caller.
	 */
	public void save(DataOutputStream os) throws IOException {
		try {
			os.writeInt(posX);
			os.writeInt(posY);
			os.writeInt(posZ);
			os.writeInt(color);
			System.out.println(color);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		
	}
}
