/*
 * Returns the action names ScriptService gives for one script, the ScriptBean stored under the
 * "scriptBean" work key; ListActionNamesWorker calls the overload that takes no bean.
 */
package au.com.cytania.framework.core.threads.script;

import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.services.ScriptService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class ListScriptActionNamesWorker extends FrameworkWorkerAdapter {
	private ScriptService scriptService;

	@Override
	public Object call() throws Exception {
		return scriptService.retrieveScriptActionNames((ScriptBean) getWorkObject("scriptBean"));
	}

	public void setScriptService(ScriptService scriptService) {
		this.scriptService = scriptService;
	}

}
