package au.com.cytania.framework.core.threads.run;

import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.threads.FrameworkWorker;

/**
 * 
 * Worker object that compiles a script
 * 
 *
 */
public class CompileScriptWorker extends AbstractRunWorker implements
		FrameworkWorker {

	private String dataStorePath;
	private ScriptBean scriptBean;

	/**
	 * 
	 * Constructor
	 * 
	 * @param dataStorePath
	 * @param scriptBean
	 */
	public CompileScriptWorker(String dataStorePath, ScriptBean scriptBean) {
		this.dataStorePath = dataStorePath;
		this.scriptBean = scriptBean;
	}

	/**
	 * 
	 * Overridden to execute the compile command
	 * 
	 * @return return code
	 * @throws InterruptedException
	 * @throws IOException
	 */
	@Override
	public Object call() throws Exception {

		// The message template supplies the whole compile command from the tool path, data store
		// path and package-qualified script name.
		String command = formatString("CVC0017X", new Object[] {
				this.getWorkObject("testToolPath"), this.dataStorePath,
				scriptBean.getPackageAndScriptName() });

		// doProcess passes this string as a single ProcessBuilder argument.
		return this.doProcess(command);
	}

}
