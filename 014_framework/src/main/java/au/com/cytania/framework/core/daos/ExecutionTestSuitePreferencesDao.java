package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.pref.ExecutionTestSuitePreferenceBean;

import org.hibernate.criterion.Restrictions;

/**
 * Data access for preferences of an execution test suite, held as key/value rows.
 */
public class ExecutionTestSuitePreferencesDao extends BaseDao
{
    /**
     * Retrieve execution test suite preferences
     *
     * @param executionTestSuiteRef parent key of 'executionTestSuite'
     * @param key the preference key
     * @return the matching preference bean or null
     */
    public ExecutionTestSuitePreferenceBean retrieveExecutionTestSuitePreference(Integer executionTestSuiteRef, String key)
    {
        // A null result means the preference is unset. Two rows with the same suite and key make
        // uniqueResult throw.
        ExecutionTestSuitePreferenceBean executionTestSuitePreferenceBean =
            (ExecutionTestSuitePreferenceBean) session.createCriteria(ExecutionTestSuitePreferenceBean.class)
                .add(Restrictions.eq("executionTestSuiteRef", executionTestSuiteRef))
                .add(Restrictions.eq("preferenceKey", key))
                .uniqueResult();

        return executionTestSuitePreferenceBean;
    }

    /**
     * Retrieve the specified execution test suite preference based on the identifying bean.
     *
     * For a unique preference, knowing the test suite and the preference key is sufficient to access an
     * existing preference object.
     *
     * @param executionTestSuiteBeanRef the test suite the preference is associated with
     * @param key the preference key
     * @return the matching preference bean (can be null)
     */
    public ExecutionTestSuitePreferenceBean retrieveExecutionTestSuitePreferenceById(Integer executionTestSuiteBeanRef, String key)
    {
        // Same query as retrieveExecutionTestSuitePreference.
        ExecutionTestSuitePreferenceBean executionTestSuitePreferenceBean =
            (ExecutionTestSuitePreferenceBean) session.createCriteria(ExecutionTestSuitePreferenceBean.class)
                .add(Restrictions.eq("executionTestSuiteRef", executionTestSuiteBeanRef))
                .add(Restrictions.eq("preferenceKey", key))
                .uniqueResult();

        return executionTestSuitePreferenceBean;
    }
}
