/*
 * Returns script action names from ScriptService on a worker thread; unlike
 * ListScriptActionNamesWorker it reads no work object and passes no ScriptBean.
 */
package au.com.cytania.framework.core.threads.script;

import au.com.cytania.framework.core.services.ScriptService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class ListActionNamesWorker extends FrameworkWorkerAdapter {
	private ScriptService scriptService;

	@Override
	public Object call() throws Exception {
		return scriptService.retrieveScriptActionNames();
	}

	public void setScriptService(ScriptService scriptService) {
		this.scriptService = scriptService;
	}

}
