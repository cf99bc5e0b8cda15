package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.StartToken;

import java.util.concurrent.ExecutionException;

/**
 * Entry points for batch runs driven by a start token.
 */
public interface BatchFacade {

	public Integer runTasks(StartToken startToken) throws ExecutionException;

	Integer runRequest(StartToken startToken) throws ExecutionException;

}
