/*
 * Base for commands run as threads: it holds the error and output gobblers that a subclass hands a
 * child process's streams to, and both start null until their setters are called before run. It
 * also provides message formatting hooks.
 */
package au.com.cytania.framework.cli.cmd;

import au.com.cytania.framework.core.file.stream.ErrorGobbler;
import au.com.cytania.framework.core.file.stream.StreamGobbler;

public abstract class AbstractCommand implements Runnable {
	protected ErrorGobbler errorGobbler;
	protected StreamGobbler outputGobbler;
	
	protected String formatString(final String test) {
		return test;
	}
	
	protected String formatString(final String pattern, final Object[] args) {
	    return pattern;
	}
	
	public void setErrorGobbler(final ErrorGobbler errorGobbler) {
		this.errorGobbler = errorGobbler;
	}

	public void setOutputGobbler(final StreamGobbler outputGobbler) {
		this.outputGobbler = outputGobbler;
	}
}
