/*
 * Returns the data names ScriptService finds for the ScriptBean stored under the "scriptBean" work
 * key, passing the service's result back unchanged as the worker's Object result.
 */
package au.com.cytania.framework.core.threads.script;

import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.services.ScriptService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class ListDataNamesWorker extends FrameworkWorkerAdapter {
	private ScriptService scriptService;

	@Override
	public Object call() throws Exception {
		return scriptService.retrieveDataNames((ScriptBean) getWorkObject("scriptBean"));
	}

	public void setScriptService(ScriptService scriptService) {
		this.scriptService = scriptService;
	}
}
