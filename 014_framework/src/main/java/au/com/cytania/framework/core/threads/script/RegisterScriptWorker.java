/*
 * Creates or updates scripts from the array stored under the "file" work key, which must hold a
 * File[] rather than a single File, and returns the service's result.
 */
package au.com.cytania.framework.core.threads.script;

import au.com.cytania.framework.core.services.ScriptService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.io.File;

public class RegisterScriptWorker extends FrameworkWorkerAdapter {
	private ScriptService scriptService;

	@Override
	public Object call() throws Exception {
		return scriptService.createOrUpdateScripts((File[]) getWorkObject("file"));
	}

	public void setScriptService(ScriptService scriptService) {
		this.scriptService = scriptService;
	}
}
