package d.a.a.r;

import java.io.File;

/**
 * Stand-in for the engine's file handle: a file on disk.
 */
public class a_2 {
	public final File file;

	public a_2(File file) {
		this.file = file;
	}
}
