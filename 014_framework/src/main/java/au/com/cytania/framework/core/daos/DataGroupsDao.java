/*
 * Reads data groups through Hibernate Criteria queries and named queries on the inherited session,
 * filtering them by environment, script, user or execution action. Most list queries join to the
 * group's script to reach its environment, and they sort by group name. lookupDataGroup builds an
 * unsaved group from the inherited objectFactory when none matches. retrieveLocalDataGroups,
 * retrieveServerDataGroups and retrieveUserScriptDataByGroup instead raise a
 * FrameworkWarningException, built from a message id by formatString, when nothing is found.
 * Lookups that use uniqueResult return null when nothing matches, and Hibernate throws when more
 * than one row matches.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.data.user.UserRowIdentifierBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.hibernate.FetchMode;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class DataGroupsDao extends BaseDao{

	/**
	 * The group has no environment of its own, so the environment is reached through the script
	 * alias and its environmentRef; groups come back sorted by name.
	 */
	@SuppressWarnings("unchecked")
	public List<DataGroupBean> retrieveDataGroups(
			EnvironmentBean environmentBean) {

		return session.createCriteria(DataGroupBean.class)
				.createAlias("scriptBean", "s")
				.add(Restrictions.eq("s.environmentRef", environmentBean.getId()))
				.addOrder(Order.asc("name"))
				.list();
	}
	
	/**
	 * Returns the existing DataGroupBean or a new transient on instantiated with the name datagroupName, referring to a script for a particular environment
	 * @param datagroupName
	 * @param scriptBean
	 * @return
	 */
	public DataGroupBean lookupDataGroup(String datagroupName,
			ScriptBean scriptBean, UserEnvironmentBean userEnvironmentBean ) {
		
		// Matches on the script id and the exact group name. When nothing matches, the returned
		// bean has not been saved to the session, so the caller must persist it.
		DataGroupBean datagroupBean = (DataGroupBean) session.createCriteria(DataGroupBean.class)
			.add(Restrictions.eq("scriptRef", scriptBean.getId()))
			.add(Restrictions.eq("name", datagroupName))
			.uniqueResult();
		// The new group gets both the scriptRef id and the scriptBean reference, along with a
		// fixed description.
		if (datagroupBean == null) {
			datagroupBean = objectFactory.getDataGroupBean();
			datagroupBean.setName(datagroupName);
			datagroupBean.setScriptRef(scriptBean.getId());
			datagroupBean.setScriptBean(scriptBean);
			datagroupBean.setDescription("Created by importing ExecutionTestSuite datagroups");
		}
		return datagroupBean;
	}
	
	/**
	 * Narrows the environment listing to one script: the script id and its environmentRef must
	 * both match, so a script from another environment yields an empty list.
	 */
	@SuppressWarnings("unchecked")
	public List<DataGroupBean> retrieveDataGroups(
			EnvironmentBean environmentBean, ScriptBean scriptBean) {

		return session.createCriteria(DataGroupBean.class)
				.createAlias("scriptBean", "s")
				.add(Restrictions.eq("s.id", scriptBean.getId()))
				.add(Restrictions.eq("s.environmentRef", environmentBean.getId()))
				.addOrder(Order.asc("name"))
				.list();
	}
	
	/**
	 * The filtering lives in the named query RETRIEVE_ACTION_DATA_GROUPS; this method only binds
	 * the environment, user and execution action ids.
	 */
	public List<DataGroupBean> retrieveDataGroups(
			EnvironmentBean environmentBean, ExecutionActionBean executionActionBean, FrameworkUserBean frameworkUserBean) {

		return session.getNamedQuery("DataGroupBean.RETRIEVE_ACTION_DATA_GROUPS")
				.setParameter("environmentRef", environmentBean.getId())
				.setParameter("userRef", frameworkUserBean.getId())
				.setParameter("executionActionRef", executionActionBean.getId())
				.list();
	}

	/**
	 * Inner joins to the group's script and to its user script data keep only groups that hold
	 * data for this user in this environment.
	 */
	@SuppressWarnings("unchecked")
	public List<DataGroupBean> retrieveLocalDataGroups(
			EnvironmentBean environmentBean, FrameworkUserBean frameworkUserBean) {

		List<DataGroupBean> list = 
				session.createCriteria(DataGroupBean.class)
				.createAlias("scriptBean", "s")
				.createAlias("userScriptDataSet", "usd")
				.add(Restrictions.eq("usd.userRef", frameworkUserBean.getId()))
				.add(Restrictions.eq("s.environmentRef", environmentBean.getId()))
				.addOrder(Order.asc("name"))
				.list();
		// An empty result becomes warning CMD0048W rather than an empty list.
		if (list.isEmpty()) {
			String messageId = "CMD0048W";
			throw new FrameworkWarningException(formatString(messageId));
		}
		return list;
	}
	
	public List<DataGroupBean> retrieveServerDataGroups(
			EnvironmentBean environmentBean) {
		List<DataGroupBean> dgList = new LinkedList<DataGroupBean>();
		List<Object[]> resultSet = null;
		resultSet = session.getNamedQuery("DataGroupBean.RETRIEVE_SERVER_DATA_GROUPS")
				.setParameter("environmentRef", environmentBean.getId())
				.list();
		// No rows gives warning CMD0048W before any row is read.
		if (resultSet.isEmpty()) {
			String messageId = "CMD0048W";
			throw new FrameworkWarningException(formatString(messageId));
		}
		DataGroupBean dataGroupBean = null;
		// Each row is an Object[] whose elements are handled by type in order. A DataGroupBean
		// starts a new entry, a following ScriptBean is attached to that group, and a following
		// EnvironmentBean is attached to that group's script. The query must therefore place the
		// group before its script and environment in each row.
		for (Object[] row : resultSet) {
			for (int i = 0; i < row.length; i++) {
				Object obj = row[i];
				if (obj instanceof DataGroupBean) {
					dataGroupBean  = (DataGroupBean)obj;
					dgList.add(dataGroupBean);
				} else if (obj instanceof ScriptBean) {
					dataGroupBean.setScriptBean((ScriptBean)obj);
				} else if (obj instanceof EnvironmentBean) {
					dataGroupBean.getScriptBean().setEnvironmentBean((EnvironmentBean)obj);
				}
			}
		}
		return dgList;
	}

	/**
	 * checks if the same name exists for the same transientDataGroupBean
	 */
	public DataGroupBean checkDataGroupExists(ScriptBean scriptBean,
			DataGroupBean transientDataGroupBean) {
		// Finds a group with the transient bean's name under the given script's id, or returns
		// null. The transient bean's own script is not consulted here, unlike in the
		// single-argument overload.
		DataGroupBean existingDataGroupBean = (DataGroupBean) session.createCriteria(
				DataGroupBean.class)
				.createAlias("scriptBean", "s")
				.add(Restrictions.eq("name", transientDataGroupBean.getName()))
				.add(Restrictions.eq("scriptRef", scriptBean.getId())).uniqueResult();
		return existingDataGroupBean;
	}
	
	/**
	 * Uses the script attached to the transient bean, so that bean must already hold a ScriptBean;
	 * returns the stored group with the same name, or null.
	 */
	public DataGroupBean checkDataGroupExists(
			DataGroupBean transientDataGroupBean) {
		DataGroupBean dataGroupBean = (DataGroupBean) session.createCriteria(
				DataGroupBean.class)
				.createAlias("scriptBean", "s")
				.add(Restrictions.eq("name", transientDataGroupBean.getName()))
				.add(Restrictions.eq("s.id", transientDataGroupBean.getScriptBean().getId())).uniqueResult();
		return dataGroupBean;
	}

	/**
	 * 
	 * @param dataGroupRef
	 * @param userRef
	 * @return DataGroupBean : filled with current attached user. If none is attached, the plain data group (or null if it doesn't exist)
	 */
	public DataGroupBean retrieveCurrentUserDataGroup(int dataGroupRef, int userRef) {
		DataGroupBean dataGroupBean = null;
		// The first query inner joins the group's user script data to the user, so it matches only
		// when this user has data attached. The JOIN fetch modes request eager join fetching of
		// the named associations in the same select.
		dataGroupBean = (DataGroupBean) session.createCriteria(
				DataGroupBean.class)
				.createAlias("userScriptDataSet", "usd")
				.createAlias("usd.frameworkUserBean", "u")
				.setFetchMode("userRowIdentifierBean", FetchMode.JOIN)
				.setFetchMode("actionNameBean", FetchMode.JOIN)
				.setFetchMode("userActionDataBean", FetchMode.JOIN)
				.setFetchMode("dataNameBean", FetchMode.JOIN)
				.add(Restrictions.eq("this.id", dataGroupRef)).add(
						Restrictions.eq("u.id", userRef)).uniqueResult();
		if (dataGroupBean != null) {
			Set<UserScriptDataBean> userScriptSet = dataGroupBean
					.getUserScriptDataSet();
			// Each element is assigned in turn, so the group ends up holding whichever user script
			// data the set iterates last.
			for (UserScriptDataBean userScriptDataBean : userScriptSet) {
				dataGroupBean.setUserScriptDataBean(userScriptDataBean);
			}
			return dataGroupBean;
		}
		// Fallback when the user has no attached data: a plain lookup by id.
		dataGroupBean = (DataGroupBean) session.createCriteria(
				DataGroupBean.class).add(Restrictions.eq("id", dataGroupRef))
				.uniqueResult();
		return dataGroupBean;
	}

	@SuppressWarnings("unchecked")
	public DataGroupBean retrieveUserScriptDataByGroup(int dataGroupRef, Integer userRef) {
				// The chain of inner joins requires the user's script data to have row identifiers
				// with an action name, and action data with data names. A group lacking any of
				// these for the user is treated as not found.
				DataGroupBean dataGroupBean = (DataGroupBean) session.createCriteria(DataGroupBean.class)
				.createAlias("userScriptDataSet", "usd")
				.createAlias("usd.userRowIdentifierSet", "uri")
				.createAlias("uri.actionNameBean", "an")
				.createAlias("uri.userActionDataSet", "uad")
				.createAlias("uad.dataNameBean","ddn")
				.add(Restrictions.eq("id", dataGroupRef))
				.add(Restrictions.eq("usd.userRef", userRef))
				.uniqueResult();
		// Here absence is raised as warning CMD0015W instead of being returned as null.
		if (dataGroupBean == null) {
			String messageId = "CMD0015W";
			throw new FrameworkWarningException(formatString(messageId));
		}
		return dataGroupBean;
	}

	public DataGroupBean retrieveDataGroup(EnvironmentBean environmentBean, ScriptBean scriptBean,
			DataGroupBean dataGroupBean) {
		// Matches on names rather than ids: the group name, the script package and script name,
		// and the environment name. Only these name fields of the three arguments are read, so the
		// beans' ids play no part in the match.
		DataGroupBean newDataGroupBean = 
				(DataGroupBean) session.createCriteria(DataGroupBean.class)
				.createAlias("scriptBean", "s")
				.createAlias("s.environmentBean", "env")
				.add(Restrictions.eq("this.name", dataGroupBean.getName()))
				.add(Restrictions.eq("s.packageName", scriptBean.getPackageName()))
				.add(Restrictions.eq("s.scriptName", scriptBean.getScriptName()))
				.add(Restrictions.eq("env.name", environmentBean.getName()))
				.uniqueResult();
		return newDataGroupBean;
	}

	@SuppressWarnings("unchecked")
	public List<DataNameBean> retrieveDataGroupDataNamesFromUserActionData(UserScriptDataBean userScriptDataBean,
			ActionNameBean actionNameBean) {
		// The min projection picks the lowest row number among this user script data's row
		// identifiers for the action; for rows 3, 5 and 7 it yields 3.
		Integer row = (Integer)
				session.createCriteria(UserRowIdentifierBean.class)
				.add(Restrictions.eq("userScriptDataRef", userScriptDataBean.getId()))
				.add(Restrictions.eq("actionNameRef",actionNameBean.getId()))
				.setProjection(Projections.projectionList()
				.add(Projections.min("row")))
				.uniqueResult();		
		// Lists the data names that carry action data on that single row for the same script data
		// and action, sorted by dataName, so only the lowest row's names are returned.
		List<DataNameBean> list = session.createCriteria(DataNameBean.class)
				.createAlias("this.userActionDataSet", "uad")
				.createAlias("uad.userRowIdentifierBean","uri")
				.add(Restrictions.eq("uri.row",row))
				.add(Restrictions.eq("uri.userScriptDataRef",userScriptDataBean.getId()))
				.add(Restrictions.eq("uri.actionNameRef",actionNameBean.getId()))
				.addOrder(Order.asc("this.dataName"))
				.list();
		return list;
	}

	
	
	@SuppressWarnings("unchecked")
	public Object retrieveActionDependencies(
			ExecutionActionBean executionActionBean) {
		// Returns the List of groups linked to this execution action through their execution data
		// groups, sorted by name, typed as Object.
		return session.createCriteria(DataGroupBean.class)
				.createAlias("this.executionDataGroupsSet", "edg")
				.createAlias("edg.executionActionBean", "ea")
				.add(Restrictions.eq("ea.id",executionActionBean.getId()))
				.addOrder(Order.asc("this.name"))
				.list();
	}

	@SuppressWarnings("unchecked")
	public List<DataGroupBean> retrieveExecutionDatagroupsForAction(Integer executionActionRef) {
		// Walks from script to action names, then planned actions, then execution actions, to find
		// the script that owns the given execution action; if more than one script matches,
		// uniqueResult throws.
		ScriptBean scriptBean = (ScriptBean) session.createCriteria(ScriptBean.class)			
			.createAlias("this.actionNamesSet", "an")
			.createAlias("an.plannedActionsSet", "pa")
			.createAlias("pa.executionActionsSet", "ea")
			.add(Restrictions.eq("ea.id",executionActionRef))
			.uniqueResult();

		// Keeps the script's groups that have at least one execution data group, for any action,
		// not only this one. The join repeats a group once per execution data group, and
		// DISTINCT_ROOT_ENTITY collapses the copies, so a group with three execution data groups
		// appears once.
		List<DataGroupBean> datagroupList = session.createCriteria(DataGroupBean.class)
				.createAlias("this.executionDataGroupsSet", "edg")
				.add(Restrictions.eq("this.scriptRef", scriptBean.getId()))
				.addOrder(Order.asc("this.name"))
				.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
				.list();
		return datagroupList;
	}
}
