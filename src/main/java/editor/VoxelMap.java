/*
 * Keeps a grid of Cube objects over a blue line grid, with undo and redo history and a binary save
 * format. reset and load rebuild the grid and line model from the static sizes, and render draws
 * each non-null cube and, while the editor is active, the lines. snapshot must run before a change
 * for undo to return to the earlier grid.
 */
package editor;

import app.voxel.VoxelEditor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import voxel.Cube;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VoxelMap
{
	/**
	 * Static, so shared by every map; load overwrites them, and reset, save and snapshot read
	 * them.
	 */
	public static int	sizeX	= 16;
	public static int	sizeY	= 16;
	public static int	sizeZ	= 16;

	/**
	 * Computed once when the class loads, from the starting sizes: 16 * 20 = 320.
	 */
	public static final int	MAX_SIZE	= Math.max(sizeX,Math.max(sizeY, sizeZ)) * 20;

	private int	tool;

	public Cube[][][]	blocks	= null;

	private ModelInstance	model;

	private List<Cube[][][]> history = new ArrayList<Cube[][][]>();

	/**
	 * Equals history.size() right after snapshot, when the shown grid is not stored yet; otherwise
	 * it is the index of the entry that blocks holds.
	 */
	private int					historyIndex;

	private VoxelEditor editor;

	public File file;

	public VoxelMap(VoxelEditor editor)
	{
		this.editor = editor;
		reset();
	}

	public void setTool(int tool)
	{
		this.tool = tool;
	}

	public void render(ModelBatch modelBatch)
	{
		for (int x = 0; x < blocks.length; x++)
		{
			for (int y = 0; y < blocks[0].length; y++)
			{
				for (int z = 0; z < blocks[0][0].length; z++)
				{
					if (blocks[x][y][z] != null)
					{
						blocks[x][y][z].render(modelBatch, editor.environment);
					}
				}
			}
		}

		if (editor.active)
		{
			modelBatch.render(model,editor.environment);
		}
	}

	public boolean canRedo()
	{
		return historyIndex < history.size()-1;
	}

	public boolean canUndo()
	{
		return historyIndex > 0;
	}

	public void reset()
	{
		editor.setSaveEnabled(false);
		
		Model modelx;
		modelx = new ModelBuilder()
		        .createLineGrid(
		                sizeX,
		                sizeZ,
		                1f,
		                1f, new Material(ColorAttribute.createDiffuse(Color.BLUE)),
		                Usage.Position | Usage.Normal);
		model = new ModelInstance(modelx);
		// For size 16: 16 / 2 - 0.5 = 7.5, so the 16 lines span -0.5 to 15.5, matching the faces
		// of cubes 0 to 15; y = -0.5 is the bottom of layer 0.
		model.transform.setTranslation(sizeX / 2 - .5f, -0.5f, sizeZ / 2 - .5f);

		blocks = new Cube[sizeX][sizeY][sizeZ];

		// A new map starts with one orange cube at the center cell, (8, 8, 8) for size 16.
		blocks[sizeX / 2][sizeY / 2][sizeZ / 2] = new Cube(sizeX / 2, sizeY / 2, sizeZ / 2, Color.ORANGE);

		file = null;
		// The history of the previous model does not carry over.
		history.clear();
		historyIndex = 0;
		editor.resetCamera();
	}

	public int getTool()
	{
		return tool;
	}

	/**
	 * Reads the layout save writes: three dimensions, then 16-byte cube records until the end.
	 * History is cleared even if reading fails. A failure forgets the file, so that a later save
	 * asks for a name instead of writing the partly read grid over it.
	 */
	public void load()
	{
		history.clear();
		historyIndex = 0;
		
		try (DataInputStream is = new DataInputStream(new FileInputStream(file)))
		{
			// All three are checked before any is assigned, so a bad header leaves the sizes and
			// grid as they were.
			int newSizeX = readDimension(is);
			int newSizeY = readDimension(is);
			int newSizeZ = readDimension(is);
			sizeX = newSizeX;
			sizeY = newSizeY;
			sizeZ = newSizeZ;
			blocks = new Cube[sizeX][sizeY][sizeZ];

			Model modelx;
			modelx = new ModelBuilder()
			        .createLineGrid(
			                sizeX,
			                sizeZ,
			                1f,
			                1f, new Material(ColorAttribute.createDiffuse(Color.BLUE)),
			                Usage.Position | Usage.Normal);
			model = new ModelInstance(modelx);
			model.transform.setTranslation(sizeX / 2 - .5f, -0.5f, sizeZ / 2 - .5f);

			// each cube is stored as x, y, z and its packed color
			while (is.available() > 0)
			{
				int x = is.readInt();
				int y = is.readInt();
				int z = is.readInt();

				int color = is.readInt();

				// Positions outside the new grid stop the load rather than index past the array;
				// cubes read before that stay in blocks.
				if (x < 0 || x >= sizeX || y < 0 || y >= sizeY || z < 0 || z >= sizeZ)
				{
					throw new IOException("cube position out of range: " + x + " " + y + " " + z);
				}

				blocks[x][y][z] = new Cube(x, y, z, color);
			}

		}
		catch (IOException e)
		{
			e.printStackTrace();
			file = null;
		}

		editor.resetCamera();

		editor.setSaveEnabled(false);
	}

	private static int readDimension(DataInputStream is) throws IOException
	{
		int size = is.readInt();
		if (size < 1 || size > MAX_SIZE)
		{
			throw new IOException("map size out of range: " + size);
		}
		return size;
	}

	public void redo()
	{
		if (canRedo())
		{
			historyIndex++;
			blocks = history.get(historyIndex);
		}
	}

	public boolean save(File file)
	{
		// Stored before writing, so the file is kept even when save returns false.
		this.file = file;
		DataOutputStream os = null;
		try
		{
			os = new DataOutputStream(new FileOutputStream(file.getAbsoluteFile()));

			os.writeInt(sizeX);
			os.writeInt(sizeY);
			os.writeInt(sizeZ);

			// Writes occupied cells only, in x, then y, then z order: 12 header bytes plus 16 per
			// cube.
			for (int x = 0; x < sizeX; x++)
			{
				for (int y = 0; y < sizeY; y++)
				{
					for (int z = 0; z < sizeZ; z++)
					{
						Cube block = blocks[x][y][z];
						if (block != null)
						{
							block.save(os);
						}
					}
				}
			}

			os.flush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			if (os != null)
			{
				try
				{
					os.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}

		}

		editor.setSaveEnabled(false);

		System.out.println("save success to " + this.file.getAbsolutePath());
		return true;
	}

	public boolean saveToCurrentFile()
	{
		return save(file);
	}
	/**
	 * Drops entries at or after historyIndex, then appends a copy of the grid. historyIndex ends
	 * one past the newest entry, so the next undo returns to the grid as it was at this call; that
	 * undo stores the edited grid first, so redo can bring it back.
	 */
	public void snapshot()
	{
		while (history.size() > historyIndex)
		{
			history.remove(history.size()-1);
		}

		// Copies cell references only; the Cube objects are shared between the grid and its copy.
		Cube snapshot[][][] = new Cube[sizeX][sizeY][sizeZ];
		for (int x = 0; x < sizeX; x++)
		{
			for (int y = 0; y < sizeY; y++)
			{
				for (int z = 0; z < sizeZ; z++)
				{
					snapshot[x][y][z] = blocks[x][y][z];
				}

			}

		}
		history.add(snapshot);
		editor.setUndoEnabled(true);
		editor.setRedoEnabled(false);
		editor.setSaveEnabled(true);
		historyIndex = history.size();

	}

	public void undo()
	{
		if (canUndo())
		{
			// Example: after one snapshot, history is [S] and historyIndex is 1; undo appends the
			// edited grid E, making [S, E], then steps to 0 and shows S.
			if (historyIndex == history.size())
			{
				history.add(blocks);
			}
			historyIndex--;
			blocks = history.get(historyIndex);
		}
	}

}
