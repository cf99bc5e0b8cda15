package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.criterion.Restrictions;

/**
 * Data access for action filters of a filter test case.
 */
public class FilterActionsDao extends BaseDao
{
    /**
     * Retrieve all action filters from a filter test case.
     *
     * @param filterTestCaseBean the test case to retrieve action filters from
     * @return a list of action filters for the test case
     */
    public List<FilterActionBean> retrieveActionFilters(FilterTestCaseBean filterTestCaseBean)
    {
        // The inner joins down to the script drop any filter action whose action has no script.
        // The list has no defined order.
        return session.createCriteria(FilterActionBean.class)
            .createAlias("executionActionBean", "ea")
            .createAlias("ea.plannedActionBean", "pa")
            .createAlias("pa.actionNameBean", "an")
            .createAlias("an.scriptBean", "s")
            .add(Restrictions.eq("filterTestCaseRef", filterTestCaseBean.getId()))
            .list();
    }

    /**
     * Checks that a linked nearest filter for the data group exists.
     *
     * @param dataGroupBean the target data group to perform the check on
     * @param filterActionBean the action filter above the data group.
     */
    public void checkRelatedData(DataGroupBean dataGroupBean, FilterActionBean filterActionBean)
    {
        // Only the presence of a row matters here; its columns are never read.
        Object[] objects =
            (Object[]) session.getNamedQuery("FilterActionBean.VERIFY_FILTER_RELATED")
                .setParameter("dataGroupRef", dataGroupBean.getId())
                .setParameter("filterActionRef", filterActionBean.getId())
                .uniqueResult();

        // No filter location => no nearest filter
        if (objects == null)
        {
            // Thrown when the data group is not related to the action filter.
            String messageId = "CME0007W";
            throw new FrameworkWarningException(formatString(messageId));
        }
    }
}
