/*
 * Keeps the numbered rows of a user script data record. A Criteria read returns them in row order,
 * and named bulk queries clear, renumber, delete and shift them. updateOneRow and deleteOneRow
 * target one row by id, while pushUpRows and pushDownRows take a script data reference and row
 * bounds. Being bulk statements, these writes skip entities already loaded in the session.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.data.user.UserRowIdentifierBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;

import java.util.List;

import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class UserRowIdentifiersDao extends BaseDao {

	/**
	 * Removes every row identifier of the given script data in a single statement.
	 */
	public void clearAllRows(UserScriptDataBean userScriptDataBean) {
		//@formatter:off
		session.getNamedQuery("UserRowIdentifierBean.CLEAR_ALL_ROWS")
			.setParameter("userScriptDataRef", userScriptDataBean.getId())
			.executeUpdate();
		//@formatter:on		
	}

	/**
	 * Sorted by row number; the outer join on userActionDataSet keeps rows without action data and
	 * each row is returned once.
	 */
	@SuppressWarnings("unchecked")
	public List<UserRowIdentifierBean> retrieveUserRows(UserScriptDataBean userScriptDataBean) {
		//@formatter:off
		List<UserRowIdentifierBean> rows = session.createCriteria(UserRowIdentifierBean.class)
				.createAlias("userActionDataSet", "uad", CriteriaSpecification.LEFT_JOIN)
				.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
				.add(Restrictions.eq("userScriptDataRef", userScriptDataBean.getId()))
				.addOrder(Order.asc("row"))
				.list();	
		//@formatter:on	
		return rows;
	}

	/**
	 * Returns null when no row has this id.
	 */
	public UserRowIdentifierBean retrieveUserRowById(Integer id) {
		//@formatter:off
		UserRowIdentifierBean row = (UserRowIdentifierBean) session.createCriteria(UserRowIdentifierBean.class)
				.add(Restrictions.eq("id", id))
				.uniqueResult();
		//@formatter:on
		return row;
	}

	/**
	 * Sets one identifier's row number as given, with no check against the numbers of other rows.
	 */
	public void updateOneRow(Integer userRowIdentifierId, int rowNum) {
		//@formatter:off
		session.getNamedQuery("UserRowIdentifierBean.UPDATE_ONE_ROW")
			.setParameter("userRowIdentifierId", userRowIdentifierId)
			.setParameter("rowNum", rowNum)
			.executeUpdate();
		//@formatter:on				
	}

	/**
	 * Deletes by id and leaves the numbers of the other rows unchanged.
	 */
	public void deleteOneRow(Integer userRowIdentifierId) {
		//@formatter:off
		session.getNamedQuery("UserRowIdentifierBean.DELETE_ONE_ROW")
			.setParameter("userRowIdentifierId", userRowIdentifierId)
			.executeUpdate();
		//@formatter:on		
	}

	/**
	 * Passes the script data reference and row number to the named query, and that query decides
	 * which rows move and by how much.
	 */
	public void pushUpRows(Integer userScriptDataRef, int rowNum) {
		//@formatter:off
		session.getNamedQuery("UserRowIdentifierBean.PUSH_UP_ROWS")
			.setParameter("userScriptDataRef", userScriptDataRef)
			.setParameter("rowNum", rowNum)
			.executeUpdate();
		//@formatter:on		
	}

	/**
	 * Binds the shift amount and the start and end indexes by name. The range and direction of the
	 * shift are defined in the named query.
	 */
	public void pushDownRows(int numberOfRows, Integer userScriptDataRef, int startIndex, int endIndex) {
		//@formatter:off
		session.getNamedQuery("UserRowIdentifierBean.PUSH_DOWN_ROWS")
			.setParameter("numberOfRows", numberOfRows)
			.setParameter("userScriptDataRef", userScriptDataRef)
			.setParameter("startIndex", startIndex)
			.setParameter("endIndex", endIndex)
			.executeUpdate();
		//@formatter:on		
	}

}
