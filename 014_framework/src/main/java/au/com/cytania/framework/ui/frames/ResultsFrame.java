/*
 * Adds results operations to FrameworkFrame: set a divider position, export results data to a
 * chosen file, prepare results from a list of execution test suites, and update them from one
 * suite row bean at a time.
 */
package au.com.cytania.framework.ui.frames;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

public interface ResultsFrame extends FrameworkFrame {

	void setDivider(int dividerPostition);

	void exportResultsData(File selectedFile, Object object);

	void prepareResults(List<ExecutionTestSuiteBean> executionTestSuiteBeanList) throws ExecutionException;

	void updateResults(SuiteRowResultsBean suiteRowResults) throws ExecutionException;
}
