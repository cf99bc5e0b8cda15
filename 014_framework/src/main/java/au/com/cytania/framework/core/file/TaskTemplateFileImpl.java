/*
 * Rewrites template lines by swapping symbolic placeholders for their mapped values and keeps each
 * result under its line sequence number. setSymbolicsMap must be called before initialise, because
 * loadSymbolics copies that map's keys into the array that process scans. finalise hands back the
 * sequence-ordered map.
 */
package au.com.cytania.framework.core.file;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TaskTemplateFileImpl extends FrameworkFileAdapter implements TaskTemplateFile {
	private String[] symbolics;
	private int seq;
	private Map<String, String> symbolicsMap;
	private Map<Integer, String> outputMap;
	
	
	@Override
	protected void initialise() {
		outputMap = new TreeMap<Integer, String>();	
		loadSymbolics();
		seq = 0;
	}

	
	private void loadSymbolics() {
		Set<String> key = symbolicsMap.keySet();
		symbolics = new String[key.size()];
		int i = 0;
		for (String k : key) {
			symbolics[i] = k;
			i++;			
		}
	}

	
	@Override
	protected void process(String line) {
		boolean match = false;
		// The loop stops at the first symbolic the line contains. With two symbolics on one line,
		// only the first in key-set iteration order is replaced, though every occurrence of it is
		// replaced.
		for (int i = 0; i < symbolics.length && !match; i++) {
			String symbolic = symbolics[i];
			match = line.contains(symbolic);
			if (match) {
				outputMap.put(seq, line.replace(symbolic, symbolicsMap.get(symbolic)));
			}
		}
		if (!match) {
			outputMap.put(seq, line);
		}
		seq++;
	}

	
	@Override
	protected Object finalise() {
		return outputMap;
	}

	
	@Override
	public void setSymbolicsMap(Map<String, String> symbolicsMap) {
		this.symbolicsMap = symbolicsMap;
	}
	
}
