/*
 * Returns the script names from ScriptService.retrieveScriptNames on a worker thread; it reads no
 * work objects, so none need to be set before it runs.
 */
package au.com.cytania.framework.core.threads.script;

import au.com.cytania.framework.core.services.ScriptService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class ListScriptsWorker extends FrameworkWorkerAdapter {
	private ScriptService scriptService;

	@Override
	public Object call() throws Exception {
		return scriptService.retrieveScriptNames();
	}

	public void setScriptService(ScriptService scriptService) {
		this.scriptService = scriptService;
	}

}
