/*
 * Data-access methods for the per-user, per-data-group UserScriptDataBean, using the Hibernate
 * session inherited from BaseDao. Single-bean lookups build a Criteria that matches dataGroupRef
 * and userRef and call uniqueResult, so they yield null when nothing matches. Some callers of
 * those lookups turn null into a FrameworkWarningException whose text comes from formatString and
 * a message id. List methods run named queries on UserScriptDataBean with ids taken from the
 * passed beans. lookupUserScriptAndRemoveUserRowIdentifiers either builds a fresh bean through
 * objectFactory or strips one action's row identifiers from the stored bean, using the private
 * helper at the end.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.data.user.UserRowIdentifierBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.dynamic.UserDataRunBean;
import au.com.cytania.framework.core.beans.dynamic.UserDataViewBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.criterion.Restrictions;

public class UserScriptDataDao extends BaseDao {

    @SuppressWarnings("unchecked")
    public UserScriptDataBean retrieveUserScriptData(DataGroupBean dataGroupBean, FrameworkUserBean frameworkUserBean) {
        // The two JOIN fetch modes load the row identifier and action data associations in the
        // same select. No filtering is added, so a missing association does not hide the bean, and
        // null comes back only when no row matches the group and user.
        UserScriptDataBean bean = (UserScriptDataBean) session.createCriteria(UserScriptDataBean.class)
                .setFetchMode("userRowIdentifierBean", FetchMode.JOIN)
                .setFetchMode("userActionDataBean", FetchMode.JOIN)
                .add(Restrictions.eq("dataGroupRef", dataGroupBean.getId()))
                .add(Restrictions.eq("userRef", frameworkUserBean.getId())).uniqueResult();
        return bean;
    }

    /**
     * createAlias uses inner joins, so a bean whose data group has no script, or whose script has
     * no environment, is not found and raises CMD0041W just like a missing bean.
     */
    public UserScriptDataBean retrieveUserScriptDataByGroup(DataGroupBean dataGroupBean, FrameworkUserBean frameworkUserBean) throws FrameworkWarningException {
        FrameworkWarningException warningException;
        UserScriptDataBean userScriptDataBean = (UserScriptDataBean) session.createCriteria(UserScriptDataBean.class)
                .createAlias("dataGroupBean", "dg")
                .createAlias("dg.scriptBean", "s")
                .createAlias("s.environmentBean", "env")
                .add(Restrictions.eq("dataGroupRef", dataGroupBean.getId()))
                .add(Restrictions.eq("userRef", frameworkUserBean.getId())).uniqueResult();
        // The warning carries the data group name and the user's name as its two format arguments.
        if (null == userScriptDataBean) {
            String messageId = "CMD0041W";
            // the messages aspect resolves the message id into its text before formatting
            warningException = new FrameworkWarningException(formatString(messageId,
                    new Object[] {dataGroupBean.getName(), frameworkUserBean.getName()}));
            throw warningException;
        }
        return userScriptDataBean;
    }

    /**
     * Every alias here is an inner join across row identifiers, their action names, their action
     * data and data names. A bean with no row identifiers, or identifiers without action data,
     * therefore matches nothing and raises CMD0010W.
     */
    @SuppressWarnings("unchecked")
    public UserScriptDataBean tabulateUserScriptData(FrameworkUserBean frameworkUserBean, DataGroupBean dataGroupBean) {
        FrameworkWarningException warningException;
        UserScriptDataBean userScriptDataBean = (UserScriptDataBean) session.createCriteria(UserScriptDataBean.class)
                .createAlias("userRowIdentifierSet", "uri")
                .createAlias("uri.actionNameBean", "an")
                .createAlias("uri.userActionDataSet", "uad")
                .createAlias("uad.dataNameBean", "dn")
                .createAlias("dataGroupBean", "dg")
                .createAlias("dg.scriptBean", "s")
                .add(Restrictions.eq("dataGroupRef", dataGroupBean.getId()))
                .add(Restrictions.eq("userRef", frameworkUserBean.getId())).uniqueResult();
        if (null == userScriptDataBean) {
            String messageId = "CMD0010W";
            // Unlike the CMD0041W lookups, this message is given the user's username rather than
            // getName.
            warningException = new FrameworkWarningException(formatString(messageId,
                    new Object[] {dataGroupBean.getName(), frameworkUserBean.getUsername()}));
            throw warningException;
        }
        return userScriptDataBean;
    }

    /**
     * Same key lookup as retrieveUserScriptDataEntry but with no joins, and an absent bean raises
     * CMD0041W instead of returning null.
     */
    public UserScriptDataBean retrieveUserScriptEntryByKey(FrameworkUserBean userBean, DataGroupBean dataGroupBean) {
        UserScriptDataBean userScriptDataBean = (UserScriptDataBean) session.createCriteria(UserScriptDataBean.class)
                .add(Restrictions.eq("dataGroupRef", dataGroupBean.getId())).add(Restrictions.eq("userRef", userBean
                        .getId())).uniqueResult();
        FrameworkWarningException warningException;
        if (null == userScriptDataBean) {
            String messageId = "CMD0041W";
            warningException = new FrameworkWarningException(formatString(
                            messageId, new Object[] {dataGroupBean.getName(), userBean.getName()}));
            throw warningException;
        }
        return userScriptDataBean;
    }

    /**
     * Loads the whole bean only to test it for null; true when a bean exists for this group and
     * user.
     */
    public boolean isUserScriptDataBeanExist(FrameworkUserBean userBean, DataGroupBean dataGroupBean) {
        boolean isExist;
        UserScriptDataBean userScriptDataBean = (UserScriptDataBean) session.createCriteria(UserScriptDataBean.class)
                .add(Restrictions.eq("dataGroupRef", dataGroupBean.getId())).add(Restrictions.eq("userRef", userBean
                        .getId())).uniqueResult();
        if (null != userScriptDataBean) {
            isExist = true;
        }
        else {
            isExist = false;
        }
        return isExist;
    }

    /**
     * Get-or-prepare step before writing row data for one action. When no bean exists, one is
     * built from the object factory and linked to the user and group. When a bean exists, the same
     * loaded instance is returned after its identifiers for the given action are removed.
     */
    public UserScriptDataBean lookupUserScriptAndRemoveUserRowIdentifiers(FrameworkUserBean userBean, DataGroupBean dataGroupBean, ActionNameBean actionNameBean) {
        UserScriptDataBean userScriptDataBean = (UserScriptDataBean) session.createCriteria(UserScriptDataBean.class)
                .add(Restrictions.eq("dataGroupRef", dataGroupBean.getId())).add(
                        Restrictions.eq("userRef", userBean.getId())).uniqueResult();
        if (null == userScriptDataBean) {
            userScriptDataBean = objectFactory.getUserScriptDataBean();
            // A new bean starts its next-available counter at 0. Both the ref ids and the related
            // beans are set so that the id fields and the associations agree.
            userScriptDataBean.setNextAvailable(0);
            userScriptDataBean.setUserRef(userBean.getId());
            userScriptDataBean.setFrameworkUserBean(userBean);
            userScriptDataBean.setDataGroupRef(dataGroupBean.getId());
            userScriptDataBean.setDataGroupBean(dataGroupBean);
        }
        else {
            // The removal mutates the loaded bean's own identifier set in place rather than
            // working on a copy.
            userScriptDataBean = removeUserRowIdentifiers(userScriptDataBean, actionNameBean);
        }
        return userScriptDataBean;
    }

    /**
     * True only when a bean exists and at least one of its row identifiers belongs to the given
     * action; the loop stops at the first match.
     */
    public boolean isDataRowExist(FrameworkUserBean userBean, DataGroupBean dataGroupBean, ActionNameBean actionNameBean) {
        boolean isExist = false;
        UserScriptDataBean userScriptDataBean = (UserScriptDataBean) session.createCriteria(UserScriptDataBean.class)
                .add(Restrictions.eq("dataGroupRef", dataGroupBean.getId())).add(
                        Restrictions.eq("userRef", userBean.getId())).uniqueResult();
        if (null != userScriptDataBean) {
            Set userRowIdentifiersSet = userScriptDataBean.getUserRowIdentifierSet();
            Iterator itr = userRowIdentifiersSet.iterator();
            while (itr.hasNext()) {
                UserRowIdentifierBean userRowIdentifierBean = (UserRowIdentifierBean) itr.next();
                // Comparing intValue() avoids == on two Integer objects, which compares
                // references. For example, two Integers holding 500 can be different objects
                // outside the small-value cache.
                if (userRowIdentifierBean.getActionNameRef().intValue() == actionNameBean.getId().intValue()) {
                    isExist = true;
                    break;
                }
            }
        }
        else {
            isExist = false;
        }
        return isExist;
    }

    /**
     * actionNames is bound as one string parameter, not a parameter list, so its format must be
     * what SHOW_ACTION_DATA expects. An empty result raises CMD0012W with the group name.
     */
    @SuppressWarnings("unchecked")
    public List<UserDataViewBean> tabulateUserScriptData(FrameworkUserBean userBean, DataGroupBean dataGroupBean, String actionNames) {
        List<UserDataViewBean> userDataViewBeans = session.getNamedQuery("UserScriptDataBean.SHOW_ACTION_DATA").setParameter(
                "dataGroupRef", dataGroupBean.getId()).setParameter("userRef", userBean.getId())
                .setParameter("actionNames", actionNames).list();
        FrameworkWarningException warningException;
        if (userDataViewBeans.isEmpty()) {
            String messageId = "CMD0012W";
            warningException = new FrameworkWarningException(formatString(messageId,
                    new Object[] {dataGroupBean.getName()}));
            throw warningException;
        }
        return userDataViewBeans;
    }

    /**
     * Takes raw ids rather than beans and returns whatever RUN_ACTION_DATA yields, empty list
     * included, with no warning.
     */
    @SuppressWarnings("unchecked")
    public List<UserDataRunBean> retrieveUserScriptRunData(Integer executionDataGroupRef, Integer userRef) {
        List<UserDataRunBean> userDataRunBeans = session.getNamedQuery("UserScriptDataBean.RUN_ACTION_DATA").setParameter("executionDataGroupRef", executionDataGroupRef).setParameter("userRef", userRef).list();
        return userDataRunBeans;
    }

    /**
     * Adds the filter data group id to the run query; an empty list is returned as is.
     */
    @SuppressWarnings("unchecked")
    public List<UserDataRunBean> retrieveFilteredUserScriptRunData(ExecutionDataGroupBean executionDataGroupBean,
                                                                       FrameworkUserBean userBean, FilterDataGroupBean filterDataGroupBean) {
        List<UserDataRunBean> userDataRunBeans = session.getNamedQuery("UserScriptDataBean.RUN_FILTERED_ACTION_DATA").setParameter(
                "executionDataGroupRef", executionDataGroupBean.getId()).setParameter("userRef", userBean.getId()).
                setParameter("filterDataGroupRef", filterDataGroupBean.getId()).list();
        return userDataRunBeans;
    }

    /**
     * Filtered version of the action-data view; unlike the unfiltered overload it returns an empty
     * list without raising CMD0012W.
     */
    @SuppressWarnings("unchecked")
    public List<UserDataViewBean> tabulateUserScriptData(FrameworkUserBean userBean, DataGroupBean dataGroupBean, FilterDataGroupBean filterDataGroupBean, String actionNames) {
        List<UserDataViewBean> userDataViewBeans = session.getNamedQuery("UserScriptDataBean.SHOW_FILTERED_ACTION_DATA")
                .setParameter("dataGroupRef", dataGroupBean.getId()).setParameter("userRef", userBean.getId()).setParameter("actionNames", actionNames)
                .setParameter("filterDataGroupRef", filterDataGroupBean.getId()).list();
        return userDataViewBeans;
    }

    /**
     * Looks up by primary key. The inner-join alias on the data group means a bean without a data
     * group comes back as null.
     */
    public UserScriptDataBean retrieveUserScriptDataGroup(Integer userScriptDataRef) {
        UserScriptDataBean userScriptDataBean = (UserScriptDataBean) session.createCriteria(UserScriptDataBean.class)
                .createAlias("dataGroupBean", "dg").add(Restrictions.eq("id", userScriptDataRef)).uniqueResult();
        return userScriptDataBean;
    }

    /**
     * setMaxResults caps the rows the named query returns, so with rowLimit 10 at most 10 view
     * rows come back for the named action.
     */
    @SuppressWarnings("unchecked")
    public List<UserDataViewBean> tabulateLimitedUserScriptData(FrameworkUserBean userBean, DataGroupBean dataGroupBean,
                                                                String actionName, int rowLimit) {
        List<UserDataViewBean> userDataViewBeans = session.getNamedQuery("UserScriptDataBean.LIMIT_GROUP_DATA")
                .setParameter("dataGroupRef", dataGroupBean.getId()).setParameter("userRef", userBean.getId())
                .setParameter("actionName", actionName).setMaxResults(rowLimit).list();
        return userDataViewBeans;
    }

    /**
     * Plain key lookup with no joins that returns null when absent, for callers that handle a
     * missing bean themselves.
     */
    public UserScriptDataBean retrieveUserScriptDataEntry(DataGroupBean dataGroupBean, FrameworkUserBean frameworkUserBean) {
        UserScriptDataBean userScriptDataBean = (UserScriptDataBean)session.createCriteria(UserScriptDataBean.class)
                .add(Restrictions.eq("dataGroupRef", dataGroupBean.getId()))
                .add(Restrictions.eq("userRef", frameworkUserBean.getId())).uniqueResult();
        return userScriptDataBean;
    }

    /**
     * Matches on the joined group and user ids instead of the ref columns. The data-name
     * collections are left joins, so a bean with no data names is still found, while group and
     * user stay inner joins.
     */
    public UserScriptDataBean retrieveCurrentUserScriptData(DataGroupBean dataGroupBean, FrameworkUserBean frameworkUserBean) {
        UserScriptDataBean userScriptDataBean = (UserScriptDataBean)session.createCriteria(UserScriptDataBean.class)
                .createAlias("this.dataGroupBean", "dg")
                .createAlias("this.frameworkUserBean", "usr")
                .createCriteria("this.userDataGroupDataNamesSet", "udgdn", Criteria.LEFT_JOIN)
                .createCriteria("udgdn.dataNameBean", "dn", Criteria.LEFT_JOIN)
                .add(Restrictions.eq("dg.id", dataGroupBean.getId()))
                .add(Restrictions.eq("usr.id", frameworkUserBean.getId())).uniqueResult();
        return userScriptDataBean;
    }

    /**
     * Same RUN_ACTION_DATA query as the id-based overload, but it takes beans and is typed as
     * Object.
     */
    @SuppressWarnings("unchecked")
    public Object retrieveUserScriptRunData(ExecutionDataGroupBean executionDataGroupBean, FrameworkUserBean userBean) {
        List<UserDataRunBean> userDataRunBeans = session.getNamedQuery("UserScriptDataBean.RUN_ACTION_DATA").setParameter(
                "executionDataGroupRef", executionDataGroupBean.getId()).setParameter("userRef", userBean.getId()).list();
        return userDataRunBeans;
    }

    /**
     * Splits the map into parallel arrays of names and values. Both the loop and toArray walk the
     * same key set, so index i in each array refers to the same entry as long as the map is not
     * changed in between.
     */
    @SuppressWarnings("unchecked")
    public Object retrieveUserScriptRunData(ExecutionDataGroupBean executionDataGroupBean, FrameworkUserBean userBean, Map <String, String> iteratorMap) {
        Set <String> iterationSet = iteratorMap.keySet();
        Object [] dataValues = new Object[iterationSet.size()];
        int i = 0;
        for (String key:iterationSet) {
            dataValues[i++] = iteratorMap.get(key);
        }
        // The key count is passed as a Long column count; a map with two entries binds columns as
        // 2L.
        Long interations = Integer.valueOf(iterationSet.size()).longValue();
        return session.getNamedQuery("UserScriptDataBean.RUN_ITERATE_ACTION_DATA").setParameter("executionDataGroupRef", executionDataGroupBean.getId())
                .setParameter("userRef", userBean.getId()).setParameterList("dataNames", iterationSet.toArray())
                .setParameterList("dataValues", dataValues).setParameter("columns", interations).list();
    }

    /**
     * Scenario form of the filtered run query, binding execution group, user and filter ids.
     */
    public Object retrieveFilteredScenarioScriptRunData(ExecutionDataGroupBean executionDataGroupBean,
                                                        FrameworkUserBean userBean, FilterDataGroupBean filterDataGroupBean) {

        return session.getNamedQuery("UserScriptDataBean.RUN_FILTERED_SCENARIO_ACTION_DATA")
                .setParameter("executionDataGroupRef", executionDataGroupBean.getId())
                .setParameter("userRef", userBean.getId())
                .setParameter("filterDataGroupRef", filterDataGroupBean.getId()).list();
    }

    /**
     * Builds the same name and value pairing as the iterating run query, but binds no column count
     * and adds the filter group id.
     */
    public Object retrieveFilteredScenarioScriptRunData(ExecutionDataGroupBean executionDataGroupBean,
                                                        FrameworkUserBean userBean, FilterDataGroupBean filterDataGroupBean,
                                                        Map <String, String> iteratorMap) {
        Set <String> iterationSet = iteratorMap.keySet();
        Object [] dataValues = new Object[iterationSet.size()];
        int i = 0;
        for (String key:iterationSet) {
            dataValues[i++] = iteratorMap.get(key);
        }
        return session.getNamedQuery("UserScriptDataBean.RUN_FULLY_FILTERED_SCENARIO_ACTION_DATA")
                .setParameter("executionDataGroupRef", executionDataGroupBean.getId())
                .setParameter("userRef", userBean.getId())
                .setParameterList("dataNames", iterationSet.toArray())
                .setParameterList("dataValues", dataValues)
                .setParameter("filterDataGroupRef", filterDataGroupBean.getId()).list();
    }

    /**
     * Iterator.remove is used so entries can be dropped while iterating without a
     * ConcurrentModificationException. Unlike isDataRowExist, the loop does not stop at a match,
     * so every identifier for the action is removed.
     */
    private UserScriptDataBean removeUserRowIdentifiers(UserScriptDataBean userScriptDataBean, ActionNameBean actionNameBean) {
        Set userRowIdentifiersSet = userScriptDataBean.getUserRowIdentifierSet();
        Iterator itr = userRowIdentifiersSet.iterator();
        while (itr.hasNext()) {
            UserRowIdentifierBean userRowIdentifierBean = (UserRowIdentifierBean) itr.next();
            if (userRowIdentifierBean.getActionNameRef().intValue() == actionNameBean.getId().intValue()) {
                itr.remove();
            }
        }
        return userScriptDataBean;
    }

}
