/*
 * Contract for a frame holding suites to run: it adds suites, builds scenarios and data groups
 * (returning a message string, possibly failing with ExecutionException), refreshes an imported
 * suite and exposes its toolbar.
 */
package au.com.cytania.framework.ui.frames;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.ui.toolbars.ExecutionToolBar;

import java.util.concurrent.ExecutionException;

public interface ExecutionFrame extends FrameworkFrame {

    public void addExecutionTestSuites(Object object);

    public String createExecutionScenarios(Object object) throws ExecutionException;

    public String addExecutionDataGroup(DataTransferBean dataTransferBean) throws ExecutionException;

    public void refreshImportedSuite(ExecutionTestSuiteBean executionTestSuiteBean);

    public ExecutionToolBar getExecutionToolBar();

}
