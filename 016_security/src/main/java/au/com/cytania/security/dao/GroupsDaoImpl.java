/*
 * Stores groups through a Spring HibernateTemplate using two named queries, one that matches by
 * group name and one that lists groups for a user reference. Lookup by name returns the first
 * match or throws DataNotFoundException, while hasGroup runs the same query and only reports
 * whether anything came back. The template is injected through the setter and must be set before
 * any other call.
 */
package au.com.cytania.security.dao;

import au.com.cytania.security.beans.GroupBean;
import au.com.cytania.security.exception.DataNotFoundException;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class GroupsDaoImpl implements GroupsDao {
	
	private static final String GROUP_NAME_QUERY = "GroupBean.BY_GROUP_NAME";
	private static final String GROUP_LIST_QUERY = "GroupBean.GROUP_LIST";
	
	private HibernateTemplate hibernateTemplate;
	
	@Override
	public void save(GroupBean groupBean) {
		hibernateTemplate.saveOrUpdate(groupBean);
	}
	
	@Override
	public void delete(GroupBean groupBean) {
		hibernateTemplate.delete(groupBean);
	}
	
	@Override
	public GroupBean get(String groupName) {
		List<GroupBean> groupBeanList = find(groupName);
		if (groupBeanList.isEmpty()) {
			throw new DataNotFoundException("No Group matching Group Name: " + groupName);
		}
		return groupBeanList.get(0);
	}
	
	@Override
	public boolean hasGroup(String groupName) {
		List<GroupBean> groupBeanList = find(groupName);
		return !groupBeanList.isEmpty();
	}
	
	@SuppressWarnings("unchecked")
	private List<GroupBean> find(String groupName) {
		List<GroupBean> groupBeans = hibernateTemplate.findByNamedQuery(GROUP_NAME_QUERY, groupName);
		return groupBeans;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<GroupBean> listGroups(Integer userRef) {
		// Binds userRef as a named parameter, so the named query must declare a parameter called
		// userRef.
		return hibernateTemplate.findByNamedQueryAndNamedParam(GROUP_LIST_QUERY, "userRef", userRef);
	}

	public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}
}
