package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.exceptions.DuplicateArtifactException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * This class performs database operations on Test Cases: TestCasesDao
 * 
 */
public class TestCasesDao extends BaseDao {

    /**
     * Checks if Test Case Name exists in Folder
     * 
     * @param folderBean the Folder Bean
     * @param name       the Test Case Name
     * @exception DuplicateArtifactException if already exists
     */
    public void checkNameExists(EnvironmentBean folderBean, String name) throws DuplicateArtifactException {

        // Only enabled Test Cases count, so a disabled Test Case with the same name in the same
        // Folder does not block the name. uniqueResult throws if more than one enabled row
        // matches, so the check relies on names being unique among enabled rows of a Folder.
        TestCaseBean testCaseBean = (TestCaseBean) session.createCriteria(TestCaseBean.class)
                .add(Restrictions.eq("environmentRef", folderBean.getId())).add(Restrictions.eq("name", name))
                .add(Restrictions.eq("enabled", true)).uniqueResult();

        // Any match is a duplicate, so callers must catch DuplicateArtifactException to handle an
        // existing name.
        if (testCaseBean != null) {

            // Message
            Object[] messageParms = { name };
            // The message text is looked up by this id, and the name fills its first parameter.
            String messageId = "CMD0003W";

            throw new DuplicateArtifactException(formatString(messageId, messageParms));
        }

        return;

    }

    /**
     * Gets All Enabled Test Cases in a Folder sorted by Name in Ascending Order
     * 
     * @param folderRef the Folder Reference
     * @return List<TestCaseBean> the list of enabled Test Cases
     */
    @SuppressWarnings("unchecked")
    public List<TestCaseBean> retrieveTestCases(Integer folderRef) throws FrameworkWarningException {
        // Get Test Cases
        List<TestCaseBean> testCases = session.createCriteria(TestCaseBean.class)
                .add(Restrictions.eq("environmentRef", folderRef))

                .add(Restrictions.eq("enabled", true)).addOrder(Order.asc("name")).list();

        // If no Test Cases, show message
        if (testCases.isEmpty()) {
            // An empty Folder is reported as a warning exception rather than an empty list, so
            // callers never receive an empty result.
            String messageId = "CMD0013W";
            throw new FrameworkWarningException(formatString(messageId));
        }

        return testCases;
    }

    /**
     * Gets the Test Case by Reference
     * 
     * @param testCaseRef the Test Case Ref
     * @return TestCaseBean the Test Case Bean
     */
    public TestCaseBean retrieveTestCaseByRef(Integer testCaseRef) {

        // Get Test Case
        TestCaseBean testCaseBean = (TestCaseBean) session.createCriteria(TestCaseBean.class)
                .add(Restrictions.eq("id", testCaseRef)).uniqueResult();

        // This is null when no row has the reference. Disabled Test Cases are returned too,
        // because no enabled filter is applied.
        return testCaseBean;

    }

    /**
     * Retrieve create Test Case
     * 
     * @param folderBean   the Folder Bean
     * @param testCaseBean the Test Case Bean
     * @return TestCaseBean the retrieved or created Test Case Bean
     */
    public TestCaseBean retrieveCreateTestCase(EnvironmentBean folderBean, TestCaseBean testCaseBean) {

        // Get Test Case
        String testCaseName = testCaseBean.getName();

        // The lookup uses the same Folder, name and enabled filter as checkNameExists, so a
        // disabled Test Case of the same name is not reused and a new one is created instead.
        TestCaseBean newTestCaseBean = (TestCaseBean) session.createCriteria(TestCaseBean.class)
                .add(Restrictions.eq("environmentRef", folderBean.getId()))

                .add(Restrictions.eq("name", testCaseName)).add(Restrictions.eq("enabled", true)).uniqueResult();

        // When an existing Test Case is found, the description of the passed bean is ignored and
        // the stored one is kept.
        if (newTestCaseBean == null) {

            // If not found, create Test Case
            newTestCaseBean = objectFactory.getTestCaseBean();
            // A fresh bean is filled from the passed one rather than saving the passed bean
            // itself, so only name, description and Folder are carried over.
            newTestCaseBean.setName(testCaseName);
            newTestCaseBean.setDescription(testCaseBean.getDescription());
            newTestCaseBean.setEnvironmentBean(folderBean);

            // The new bean is saved in the current session, so it becomes persistent without a
            // separate save call by the caller.
            session.save(newTestCaseBean);
        }

        return newTestCaseBean;
    }

    /**
     * Checks if Test Case has Original Planned Test Case in another Plan
     * 
     * @param plannedTestCaseBean the Planned Test Case Bean
     * @param testCaseBean        the Test Case Bean
     * @return boolean true if has existing Original Planned Test Case
     */
    public boolean testCaseHasOriginalPlan(PlannedTestCaseBean plannedTestCaseBean, TestCaseBean testCaseBean) {

        // Check if test case has Original Plan (excluding the Planned Test Case selected)
        PlannedTestCaseBean originalPlannedTestCaseBean = (PlannedTestCaseBean) session
                .createCriteria(PlannedTestCaseBean.class).add(Restrictions.eq("testCaseRef", testCaseBean.getId()))
                .add(Restrictions.ne("id", plannedTestCaseBean.getId()))

                .add(Restrictions.eq("original", true)).uniqueResult();

        // uniqueResult throws if the Test Case has more than one other Original Planned Test Case,
        // so at most one Original per Test Case is expected.
        if (originalPlannedTestCaseBean != null) {
            return true;
        }

        // No Original Plan found
        return false;
    }

}
