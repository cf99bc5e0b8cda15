/*
 * Copies a text file line by line into a TreeMap keyed by line order, replacing each occurrence of
 * the current super class name with the convert super class name. The adapter calls initialise,
 * then process for each trimmed line, then finalise, which returns that map.
 */
package au.com.cytania.framework.core.file;

import java.util.Map;
import java.util.TreeMap;

import org.springframework.util.StringUtils;

public class NonFrameworkResourcesFileImpl extends FrameworkFileAdapter implements NonFrameworkResourcesFile {

	private Map<Integer, String> map;
	private int seq;
	private String currentSuperClass;
	private String convertSuperClass;

	@Override
	protected void initialise() {
		// The map and counter are reset on each read, so a reused instance starts empty.
		map = new TreeMap<Integer, String>();
		seq = 0;
	}

	/**
	 * Processes each line after trimming.
	 * Replaces the current super class name with the convert super class name.
	 */
	@Override
	protected void process(String line) {
		// Both names must be set before reading, since contains rejects a null argument.
		if (line.contains(currentSuperClass)) {
			map.put(seq, StringUtils.replace(line, currentSuperClass, convertSuperClass));
		} else {
			map.put(seq, line);
		}
		seq++;
	}

	/**
	 * Returns the map built
	 */
	@Override
	protected Object finalise() {
		return map;
	}

	@Override
	public void setCurrentSuperClass(String currentSuperClass) {
		this.currentSuperClass = currentSuperClass;
	}

	@Override
	public void setConvertSuperClass(String convertSuperClass) {
		this.convertSuperClass = convertSuperClass;
	}

}
