/*
 * Searches a directory tree, within the given filters and depth limit, for files whose name
 * matches a target case-insensitively, and returns every match found.
 */
package au.com.cytania.framework.initial.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.DirectoryWalker;
import org.apache.commons.io.filefilter.IOFileFilter;

public class PathWalker extends DirectoryWalker {

	private String fn;
	
	public PathWalker(IOFileFilter directoryFilter, IOFileFilter fileFilter, int depthLimit) {
		super(directoryFilter, fileFilter, depthLimit);
	}
	
	protected boolean handleDirectory(File directory, int depth, Collection results) {
		// Returning true descends into every directory the directory filter admits.
		return true;
	}

	protected void handleFile(File file, int depth, Collection results) {
		if (file.getName().equalsIgnoreCase(fn)) {
			results.add(file);
		}
	}
 	
	public List<File> findRequiredFile(String path, String fn) throws IOException {
		// Stored on the instance because handleFile reads it during the walk.
		this.fn = fn;
		List<File> list = new ArrayList<File>();
		walk(new File(path), list);
		return list;		
	}

	
}
