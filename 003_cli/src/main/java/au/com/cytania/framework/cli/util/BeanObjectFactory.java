package au.com.cytania.framework.cli.util;

import au.com.cytania.framework.cli.cmd.AntCommand;
import au.com.cytania.framework.cli.facades.BatchFacade;
import au.com.cytania.framework.cli.file.choosers.BatchFileChooser;
import au.com.cytania.framework.core.util.AbstractServiceFactory;

/**
 * Hands out the command-line beans by their bean ids; the scope of each comes from its bean
 * definition, so the ant command is a new one for every call.
 */
public class BeanObjectFactory extends AbstractServiceFactory {

	public BatchFacade getBatchFacade() {
		return (BatchFacade) serviceFactory.getService("batchFacade");
	}

	public BatchFileChooser getBatchCommandFileChooser() {
		return (BatchFileChooser) serviceFactory.getService("batchCommandFileChooser");
	}

	/**
	 * Nothing is cached here: each call asks the service factory again, so how many instances
	 * there are depends only on the bean's scope.
	 */
	public AntCommand getAntCommand() {
		return (AntCommand) serviceFactory.getService("antCommand");
	}

}
