/*
 * Declares importing test cases from files, exporting them to a file, listing them and registering
 * property-change listeners.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.define.TestCaseBean;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

public interface TestCaseFacade {

    public void importTestCases(File[] files);
    public Object exportTestCases(File file);
    public List<TestCaseBean> retrieveTestCases() throws ExecutionException;

    public void addPropertyChangeListener(PropertyChangeListener listener);

}
