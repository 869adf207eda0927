package voxel;

import com.badlogic.gdx.math.Vector3;

import app.voxel.VoxelEditor;
import d.a.a.s.b_2;
import d.a.a.s.r.c_2;
import d.a.a.s.r.f_2;
import d.a.a.s.r.e_2;
import d.a.a.s.r.g_2;
import util.ColorUtil;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A unit voxel at integer grid coordinates with a packed int color. The int constructor unpacks
 * that color from bytes, and the other takes a ready color object.
 */
public class Cube
{
	private g_2						model;
	public Block[]		faces	= null;
	private int	posX;
	private int	posY;
	private int	posZ;
	public int	color;

	public Cube(int x, int y, int z, b_2 color)
	{
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		this.color = color.c();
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
		
		b_2 c = new b_2(red,green,blue,alpha);
		
		createModel(posX, posY, posZ, c);
	}

	private void createModel(int x, int y, int z, b_2 color)
	{
		e_2 modelx;
		modelx = new d.a.a.s.r.o.g_2()
		        .a(
		                1f,
		                1f,
		                1f, new d.a.a.s.r.d_2(d.a.a.s.r.k.b_2.a(color)),
		                9);
		model = new g_2(modelx);
		model.d_4.b(new Vector3(x,y,z));
	}
	
	public void render(f_2 modelBatch, c_2 environment) {
		if(VoxelEditor.showDebug) {
			for(Block face:faces) {
				if(face != null) {
					face.render(modelBatch, environment);
				} 
			}
		} else {
			modelBatch.a(model,environment);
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
