/*
 * Runs a batch: it gets a chooser from the object factory for the command files, then for each
 * file takes an AntCommand from the factory and hands it to the runnable service. The file field
 * holds the file being dispatched and is exposed by getCommandsFile. Both setters must be called
 * before doBatchRun.
 */
package au.com.cytania.framework.cli.facades;

import au.com.cytania.framework.cli.cmd.AntCommand;
import au.com.cytania.framework.cli.file.choosers.BatchFileChooser;
import au.com.cytania.framework.cli.util.BeanObjectFactory;
import au.com.cytania.framework.core.thread.FrameworkRunnableService;

import java.io.File;

public class BatchFacadeImpl implements BatchFacade {
	private File file;
	private BeanObjectFactory objectFactory;
	private FrameworkRunnableService runnableService;
	
	// Exceptions thrown here are logged by CommandAspect before being rethrown
	@Override
	public void doBatchRun() {
		BatchFileChooser batchCommandFileChooser = objectFactory.getBatchCommandFileChooser();
		File[] commandFiles;
		// A RequestCancelledException from the dialog leaves this method at once, so no command
		// runs; an empty array also runs none.
		commandFiles = batchCommandFileChooser.chooseInputFiles();
        for(int index = 0; index < commandFiles.length; index++) {
        	// Set before getAntCommand, so getCommandsFile returns this file while the command is
        	// obtained; after the loop it keeps the last file.
        	file = commandFiles[index];
        	AntCommand antCommand = objectFactory.getAntCommand();
        	runnableService.execute(antCommand);
        }
	}
	
	public File getCommandsFile() {
		return file;
	}
	public void setObjectFactory(BeanObjectFactory objectFactory) {
		this.objectFactory = objectFactory;
	}
	public void setRunnableService(FrameworkRunnableService runnableService) {
		this.runnableService = runnableService;
	}
}
