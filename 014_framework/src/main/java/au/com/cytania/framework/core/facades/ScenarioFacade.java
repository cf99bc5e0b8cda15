package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Scenario operations. Import and export run asynchronously; saves and retrievals wait for their
 * worker.
 */
public interface ScenarioFacade {

    /**
     * Returns before the import ends; the outcome goes to the listeners added below.
     */
    public Object importScenarios(File[] files);
    public Object exportScenarios(File file);
    public void saveScenario(ScenarioBean scenarioBean) throws ExecutionException;
    /**
     * The three forms differ only in what narrows the scenarios: nothing, an execution suite or a
     * filter.
     */
    public Object retrieveScenarios(String function) throws ExecutionException;
    public Object retrieveScenarios(String function, ExecutionTestSuiteBean executionTestSuiteBean)
    throws ExecutionException;
    public Object retrieveScenarios(String function, FilterSuiteBean filterSuiteBean)
    throws ExecutionException;

    /**
     * There is no remove method, so a listener stays for the facade's lifetime.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener);

}
