/*
 * Pairs a File with a selected flag, passing name, parent and directory queries to the file.
 */
package voxel;

import java.io.File;

public class FileEntry {
	public File file;
	public boolean selected;
	public FileEntry(File file) {
		this.file = file;
	}
	public String getName() {
		return file.getName();
	}
	public File getParent() {
		return file.getParentFile();
	}
	public boolean isDirectory() {
		return file.isDirectory();
	}
}
