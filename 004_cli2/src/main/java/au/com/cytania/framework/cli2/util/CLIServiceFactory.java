/*
 * Supplies the CommandService that Loader fetches as the cliServiceFactory bean.
 */
package au.com.cytania.framework.cli2.util;

import au.com.cytania.framework.core.services.run.CommandService;

public interface CLIServiceFactory {
	
	public CommandService getCommandService();

}
