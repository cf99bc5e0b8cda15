/*
 * Sets up the single user. createSingleUser stores the database password and data store path in
 * fields, then makes sure the fixed user exists through the user service. createAttributes then
 * opens a Hibernate session and, in one transaction, saves an environment for each tool type that
 * has none. createEnvironment and createUserEnvironment build each environment and its one
 * user-environment link from the stored path and formatString results. The three collaborators
 * must be injected through the setters before createSingleUser runs.
 */
package au.com.cytania.framework.single.services;

import au.com.cytania.framework.single.beans.env.EnvironmentBean;
import au.com.cytania.framework.single.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.single.constants.CoreConstants;
import au.com.cytania.framework.single.daos.EnvironmentsDao;
import au.com.cytania.framework.single.exceptions.SingleUserException;
import au.com.cytania.security.beans.UserBean;
import au.com.cytania.security.dao.UsersDao;
import au.com.cytania.security.exception.DataNotFoundException;
import au.com.cytania.security.exception.ValidationException;
import au.com.cytania.security.object.UserType;
import au.com.cytania.security.service.UserService;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

/**
 * This class represent a Service implementation for data management.
 * 
 */
public class DataServiceImpl extends BaseService implements DataService {

	/**
	 * Set on every createSingleUser call and read later by createAttributes and
	 * createUserEnvironment, so they hold the values of the last call.
	 */
	private String dbPassword = null;
	private String dataStorePath = null;

	/**
	 * Injected through the setters below; createSingleUser uses userService and createAttributes
	 * uses both DAOs.
	 */
	private UserService userService;
	private EnvironmentsDao environmentsDao;
	private UsersDao usersDao;

	@Override
	public int createSingleUser(final String dbPassword,
			final String dataStorePath) throws ValidationException {
		this.dbPassword = dbPassword;
		this.dataStorePath = dataStorePath;
		// Stays 0 on success and becomes 1 only in the general catch below.
		int userAttrStatus = 0;
		String username = "tafuser";
		String password = "password";

		try {
			// Use existing user for single user.
			username = this.userService.getUser(username).getUsername();
			this.createAttributes(username);
		} catch (DataNotFoundException ex) {
			// Reached only when the lookup finds no user; exceptions thrown inside this handler,
			// including SingleUserException from createAttributes, skip the later catch and reach
			// the caller.
			this.userService.createUser(UserType.TESTER, username, password);
			this.createAttributes(username);
		} catch (Exception ex) {
			// Any other failure in the lookup path, including SingleUserException from
			// createAttributes, gives status 1 instead of being thrown.
			userAttrStatus = 1;
		}

		return userAttrStatus;
	}

	private void createAttributes(final String username) {
		// A new configuration and session factory are built on each call, with the stored password
		// set as the connection password.
		Configuration conf = new Configuration().configure();
		conf.setProperty("hibernate.connection.password", this.dbPassword);

		SessionFactory sessionFactory = conf.buildSessionFactory();
		Session session = sessionFactory.openSession();

		// Reassign the session to the DAOs.
		this.environmentsDao.setSession(session);

		Transaction txn = null;

		try {
			txn = session.beginTransaction();

			// The message text is a comma-separated list of tool types; one environment is created
			// per type.
			for (String type : formatString("SUI0020X").split(CoreConstants.COMMA)) {
				// Check if environment is available.
				EnvironmentBean environment = null;
				// Message keys are resolved to text by the MessagesHandler aspect.
				String environmentName = formatString("SUI0004X", new Object[] { type, username });

				// Types whose environment already exists are skipped, so running this again saves
				// nothing for them.
				if ((environment = this.environmentsDao.environmentExists(environmentName)) == null) {
					environment = this.createEnvironment(environmentName, this.usersDao.get(username), type);
					session.save(environment);
				}
			}

			txn.commit();
		} catch (HibernateException hex) {
			// txn is still null if beginTransaction itself failed, so rollback is guarded; the
			// failure is rethrown wrapped in SingleUserException.
			if (txn != null) {
				txn.rollback();
			}
			throw new SingleUserException(formatString("SUI0014X"), hex);
		} finally {
			// The session is closed whether the commit succeeds or fails.
			session.close();
		}
	}

	private EnvironmentBean createEnvironment(final String name,
			final UserBean userBean, final String type) {
		EnvironmentBean environmentBean = new EnvironmentBean(
				name,
				formatString("SUI0005X", new Object[] { userBean.getUsername() }));
		environmentBean.setToolType(type);
		
		UserEnvironmentBean userEnvBean = this.createUserEnvironment(type);
		userEnvBean.setUserBean(userBean);
		environmentBean.addUserEnvironment(userEnvBean);

		return environmentBean;
	}

	private UserEnvironmentBean createUserEnvironment(final String type) {
		UserEnvironmentBean userEnvBean = new UserEnvironmentBean();

		userEnvBean.setUrl("");
		userEnvBean.setDataStorePath(this.dataStorePath);
		String path = new StringBuilder(System.getProperty("user.home")).append("\\")
				.append(formatString("SUI0001X")).append("\\")
				.append(formatString("SUI0002X")).append("\\").toString();
		userEnvBean.setOutputPath(path.concat(formatString("SUI0008X")));
		userEnvBean.setLogPath(path.concat(formatString("SUI0009X")));
		// Only the type named by SUI0021X has a test tool path.
		String fwHome = type.equals(formatString("SUI0021X")) ? System.getenv(formatString("SUI0006X")) : null;
		// The test tool path is set to an empty string when the type does not match or the
		// environment variable is unset.
		if (fwHome == null) {
			// TODO: Warn
			userEnvBean.setTestToolPath("");
		} else {
			userEnvBean.setTestToolPath(new StringBuilder(fwHome).append("\\")
					.append(formatString("SUI0007X")).toString());
		}
		userEnvBean.setEnabled(true);

		return userEnvBean;
	}

	/**
	 * @param environmentsDao
	 *            the environmentsDao to set
	 */
	public void setEnvironmentsDao(final EnvironmentsDao environmentsDao) {
		this.environmentsDao = environmentsDao;
	}

	/**
	 * @param usersDao
	 *            the usersDao to set
	 */
	public void setUsersDao(final UsersDao usersDao) {
		this.usersDao = usersDao;
	}

	/**
	 * @param userService
	 *            the userService to set
	 */
	public void setUserService(final UserService userService) {
		this.userService = userService;
	}
}
