/*
 * Declares a factory contract that supplies a FrameworkWorker for a given worker name.
 */
package au.com.cytania.framework.core.util;

import au.com.cytania.framework.core.threads.FrameworkWorker;

public interface CoreServiceFactory {
	
	FrameworkWorker getFrameworkWorker(String workerName);

}
