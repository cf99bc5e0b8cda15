/*
 * Stores users through a Spring HibernateTemplate, where save inserts or updates and get resolves
 * a username through a named query.
 */
package au.com.cytania.security.dao;

import au.com.cytania.security.beans.UserBean;
import au.com.cytania.security.exception.DataNotFoundException;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class UsersDaoImpl implements UsersDao {
	
	private static final String USER_NAME_QUERY = "UserBean.BY_USER_NAME";
	
	private HibernateTemplate hibernateTemplate;
	
	@Override
	public void save(UserBean userBean) {
		hibernateTemplate.saveOrUpdate(userBean);
	}
	
	@Override
	public void delete(UserBean userBean) {
		hibernateTemplate.delete(userBean);
	}
	
	@Override
	public UserBean get(String username) {
		@SuppressWarnings("unchecked")
		List<UserBean> userBeanList = hibernateTemplate.findByNamedQuery(USER_NAME_QUERY, username);
		// An empty result becomes DataNotFoundException instead of null, so callers need no null
		// check; when several rows match, the first one is returned.
		if (userBeanList.isEmpty()) {
			throw new DataNotFoundException("No User matching Username: " + username);
		}
		return userBeanList.get(0);
	}
	
	public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}
}
