package au.com.cytania.framework.single.services;

import au.com.cytania.framework.single.aspects.LoggingHandler;
import au.com.cytania.framework.single.aspects.MessagesHandler;
import au.com.cytania.framework.single.beans.env.EnvironmentBean;
import au.com.cytania.framework.single.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.single.daos.EnvironmentsDao;
import au.com.cytania.framework.single.exceptions.SingleUserException;
import au.com.cytania.security.beans.UserBean;
import au.com.cytania.security.dao.UsersDao;
import au.com.cytania.security.exception.DataNotFoundException;
import au.com.cytania.security.exception.ValidationException;
import au.com.cytania.security.object.User;
import au.com.cytania.security.object.UserType;
import au.com.cytania.security.service.UserService;

import org.aspectj.runtime.internal.AroundClosure;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

/**
 * This is the implementation of the interface class for DataService.
 * <p>
 * Its main responsibility is to provide the required steps to create all the
 * internal data necessary to make the tools work together. It creates internal
 * data structure necessary for the Single User.
 * 
 * 
 */
public class DataServiceImpl extends BaseService implements DataService {

	private EnvironmentsDao environmentsDao;
	private UsersDao usersDao;
	private UserService userService;
	private String dbPassword;
	private String dataStorePath;

	@Override
	public int createSingleUser(String dbPassword, String dataStorePath)
			throws ValidationException {
		// These fields are read later by createAttributes and createUserEnvironment, so they must
		// be set before any environment is built.
		this.dbPassword = dbPassword;
		this.dataStorePath = dataStorePath;
		int rc = 0;
		String userName = "tafuser";
		String userPassword = "password";

		// A DataNotFoundException from the lookup means the user must be created. Any other
		// exception, including a SingleUserException from createAttributes on this path, becomes
		// rc 1.
		try {
			User user;
			if (this instanceof UserService) {
				// The lookup runs through the logging advice
				user = LoggingHandler.aspectOf()
						.ajc$around$au_com_cytania_framework_single_aspects_LoggingHandler$1$3b8bf188(
								userName,
								new AroundClosure(new Object[] { this, userService, userName }) {
									public Object run(Object[] args) throws Throwable {
										// The order of the state array given above (this,
										// userService, userName) must match these casts.
										Object[] values = state;
										return getUserFromService((DataServiceImpl) values[0],
												(UserService) values[1], (String) values[2]);
									}
								});
			} else {
				user = getUserFromService(this, userService, userName);
			}
			// Later steps use the user name as stored, not the one that was asked for.
			userName = user.getUsername();
			// User has been provisioned, go to create environment
			createAttributes(userName);

		} catch (DataNotFoundException e) {
			// User not found, create as a tester
			userService.createUser(UserType.TESTER, userName,
					userPassword);
			// Provision environment
			createAttributes(userName);

		} catch (Exception e) {
			// Any other unexpected exception is reported through the return code
			rc = 1;
		}

		// Returns 0 on success and 1 when the found-user path fails. Failures while creating a
		// missing user or its environment are not caught and reach the caller.
		return rc;
	}

	private void createAttributes(String userName) {
		// A new Configuration and SessionFactory are built on every call. The connection password
		// comes from the dbPassword given to createSingleUser.
		Configuration configuration = new Configuration().configure();
		configuration.setProperty("hibernate.connection.password", dbPassword);

		SessionFactory sessionFactory = configuration.buildSessionFactory();
		Session session = sessionFactory.openSession();
		// The DAO gets this session so that the existence check below runs in the same transaction
		// as the save.
		environmentsDao.setSession(session);
		
		Transaction tx = null;

		try {

			try {
				// If this fails, the error is logged and rethrown. It reaches the outer handler
				// with tx still null, so no rollback is attempted.
				tx = session.beginTransaction();
			} catch (HibernateException e) {
				LoggingHandler.aspectOf()
						.ajc$afterThrowing$au_com_cytania_framework_single_aspects_LoggingHandler$4$2cc08bc(e);
				throw e;
			}

			Object[] nameArgs = { userName };
			// The environment name is message SUI0004X formatted with the user name. It is the key
			// for the existence check.
			String envName = formatSui0004Advice(this, this, "SUI0004X", nameArgs,
					MessagesHandler.aspectOf(), "SUI0004X", nameArgs, null);
			EnvironmentBean environmentBean = LoggingHandler.aspectOf()
					.ajc$around$au_com_cytania_framework_single_aspects_LoggingHandler$2$9f22bb99(
							envName,
							new AroundClosure(new Object[] { this, environmentsDao, envName }) {
								public Object run(Object[] args) throws Throwable {
									Object[] values = state;
									return environmentExists((DataServiceImpl) values[0],
											(EnvironmentsDao) values[1], (String) values[2]);
								}
							});

			// An existing environment is left unchanged, and the transaction is still committed
			// with nothing saved.
			if (environmentBean == null) {
				environmentBean = createEnvironment(envName,
						usersDao.get(userName));
				try {
					session.save(environmentBean);
				} catch (HibernateException e) {
					LoggingHandler.aspectOf()
							.ajc$afterThrowing$au_com_cytania_framework_single_aspects_LoggingHandler$4$2cc08bc(e);
					throw e;
				}
			}

			tx.commit();

		} catch (HibernateException hex) {
			// tx is null only when beginTransaction itself failed.
			if (tx != null)
				tx.rollback();
			throw new SingleUserException(formatSui0014Advice(this, this, "SUI0014X",
					MessagesHandler.aspectOf(), "SUI0014X", null), hex);

		} finally {
			try {
				// If close throws, that exception replaces any exception already propagating from
				// the try block.
				session.close();
			} catch (HibernateException e) {
				LoggingHandler.aspectOf()
						.ajc$afterThrowing$au_com_cytania_framework_single_aspects_LoggingHandler$4$2cc08bc(e);
				throw e;
			}
		}

	}

	private EnvironmentBean createEnvironment(String name, UserBean userBean) {
		Object[] descArgs = { userBean.getUsername() };
		String envDesc = formatSui0005Advice(this, this, "SUI0005X", descArgs,
				MessagesHandler.aspectOf(), "SUI0005X", descArgs, null);

		// The description is message SUI0005X formatted with the user's name.
		EnvironmentBean environmentBean = new EnvironmentBean(name, envDesc);
		environmentBean.setToolType("RFT");

		UserEnvironmentBean userEnvironmentBean = createUserEnvironment();
		userEnvironmentBean.setUserBean(userBean);

		// addUserEnvironment also sets the binding's back-reference, so both sides refer to each
		// other before the save.
		environmentBean.addUserEnvironment(userEnvironmentBean);

		return environmentBean;
	}

	private UserEnvironmentBean createUserEnvironment() {
		UserEnvironmentBean userEnvironmentBean = new UserEnvironmentBean();
		// The URL starts empty, and the data store path is the one passed to createSingleUser.
		userEnvironmentBean.setUrl("");
		userEnvironmentBean.setDataStorePath(dataStorePath);

		// Builds <user.home>\<SUI0001X>\<SUI0002X>\ with backslash separators on every platform.
		// For example, home C:\Users\t with messages A and B gives C:\Users\t\A\B\.
		StringBuilder outputPath = new StringBuilder(
				System.getProperty("user.home")).append("\\").append(
				formatSui0001Advice(this, this, "SUI0001X", MessagesHandler.aspectOf(),
						"SUI0001X", null)).append("\\").append(
				formatSui0002Advice(this, this, "SUI0002X", MessagesHandler.aspectOf(),
						"SUI0002X", null)).append("\\");

		String basePath = outputPath.toString();
		// The output and log paths share that base. If SUI0008X resolves to out, the output path
		// is C:\Users\t\A\B\out.
		userEnvironmentBean.setOutputPath(basePath.concat(formatSui0008Advice(this,
				this, "SUI0008X", MessagesHandler.aspectOf(), "SUI0008X", null)));
		userEnvironmentBean.setLogPath(basePath.concat(formatSui0009Advice(this,
				this, "SUI0009X", MessagesHandler.aspectOf(), "SUI0009X", null)));

		// SUI0006X resolves to the name of the environment variable that holds the tools location.
		String toolsPathTmp = System.getenv(formatSui0006Advice(this, this,
				"SUI0006X", MessagesHandler.aspectOf(), "SUI0006X", null));
		// When the variable is unset, the test tool path is set to empty rather than left null.
		if (toolsPathTmp == null) {
			userEnvironmentBean.setTestToolPath("");
		} else {
			// For example, a variable value of D:\tools with SUI0007X resolving to bin gives
			// D:\tools\bin.
			userEnvironmentBean.setTestToolPath(new StringBuilder(toolsPathTmp)
					.append("\\").append(formatSui0007Advice(this, this, "SUI0007X",
							MessagesHandler.aspectOf(), "SUI0007X", null))
					.toString());
		}

		userEnvironmentBean.setEnabled(true);

		return userEnvironmentBean;
	}

	// Accessors/Mutators
	public void setEnvironmentsDao(EnvironmentsDao environmentsDao) {
		this.environmentsDao = environmentsDao;
	}

	public void setUsersDao(UsersDao usersDao) {
		this.usersDao = usersDao;
	}
	
	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	static final User getUserFromService(DataServiceImpl theDataService,
			UserService userService, String userName) {
		return userService.getUser(userName);
	}

	// The *Advice helpers resolve the message id through the message factory before formatting

	private static final String formatSui0004(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl, String value, Object[] args) {
		return dataServiceImpl.formatString(value, args);
	}
	
	private static final String formatSui0004Advice(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl,
			String value,
			Object[] args,
			MessagesHandler aspectOf,
			String stringValue, Object[] args2,AroundClosure ajc$aroundClosure) {
		// The id in stringValue is replaced by the message text found for it, and that text is
		// then formatted with args2.
		stringValue = MessagesHandler
				.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectOf)
				.getMessage(stringValue, args2);
		return formatSui0004(ajc$target,

		dataServiceImpl, stringValue, args2);
	}
	
	/**
	 * Returns the matching environment, or null when none exists; the null check in
	 * createAttributes relies on this.
	 */
	static final EnvironmentBean environmentExists(DataServiceImpl ajc$target,
			EnvironmentsDao environmentsDao, String name) {
		return environmentsDao.environmentExists(name);
	}

	private static final String formatSui0014(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl, String value) {
		return dataServiceImpl.formatString(value);
	}
	
	private static final String formatSui0014Advice(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl,
			String value,
			MessagesHandler messagesHandlerInstance,
			String stringValue, AroundClosure ajc$aroundClosure) {
		stringValue = MessagesHandler
				.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(messagesHandlerInstance)
				.getMessage(stringValue);
		return formatSui0014(ajc$target, 
				dataServiceImpl, stringValue);
	}
	

	private static final String formatSui0005(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl,
			String value,
			Object[] args) {
		return dataServiceImpl.formatString(value, args);
	}
	
	private static final String formatSui0005Advice(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl,
			String value,
			Object[] args,
			MessagesHandler aspectOf, String stringValue,
			Object[] args2, AroundClosure ajc$aroundClosure) {
		stringValue = MessagesHandler
				.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectOf)
				.getMessage(stringValue, args2);
		return formatSui0005(ajc$target,
		
		dataServiceImpl, stringValue, args2);
	}
	
	private static final String formatSui0001(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl, String value) {
		return dataServiceImpl.formatString(value);
	}
	
	private static final String formatSui0001Advice(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl,
			String value,
			MessagesHandler aspectOf, String stringValue,
			AroundClosure ajc$aroundClosure) {
		stringValue = MessagesHandler
				.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectOf)
				.getMessage(stringValue);
		return formatSui0001(ajc$target,
		
		dataServiceImpl, stringValue);
	}
	
	private static final String formatSui0002(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl, String value) {
		return dataServiceImpl.formatString(value);
	}
	
	private static final String formatSui0002Advice(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl,
			String value,
			MessagesHandler aspectOf, String stringValue,
			AroundClosure ajc$aroundClosure) {
		stringValue = MessagesHandler
				.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectOf)
				.getMessage(stringValue);
		return formatSui0002(ajc$target,

		dataServiceImpl, stringValue);
	}
	
	private static final String formatSui0008(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl, String value) {
		return dataServiceImpl.formatString(value);
	}
	
	private static final String formatSui0008Advice(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl, String value,
			MessagesHandler aspectOf, String stringValue,
			AroundClosure ajc$aroundClosure) {
		stringValue = MessagesHandler
				.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectOf)
				.getMessage(stringValue);
		return formatSui0008(ajc$target,

		dataServiceImpl, stringValue);
	}
	
	private static final String formatSui0009(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl, String value) {
		return dataServiceImpl.formatString(value);
	}
	
	private static final String formatSui0009Advice(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl, String value,
			MessagesHandler aspectOf, String stringValue,
			AroundClosure ajc$aroundClosure) {
		stringValue = MessagesHandler
				.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectOf)
				.getMessage(stringValue);
		return formatSui0009(ajc$target,

		dataServiceImpl, stringValue);
	}
	
	private static final String formatSui0006(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl, String value) {
		return dataServiceImpl.formatString(value);
	}
	
	private static final String formatSui0006Advice(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl, String value,
			MessagesHandler aspectOf, String stringValue,
			AroundClosure ajc$aroundClosure) {
		stringValue = MessagesHandler
				.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectOf)
				.getMessage(stringValue);
		return formatSui0006(ajc$target,
		
		dataServiceImpl, stringValue);
	}
	
	private static final String formatSui0007(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl, String value) {
		return dataServiceImpl.formatString(value);
	}
	
	private static final String formatSui0007Advice(DataServiceImpl ajc$target,
			DataServiceImpl dataServiceImpl, String value,
			MessagesHandler aspectOf, String stringValue,
			AroundClosure ajc$aroundClosure) {
		stringValue = MessagesHandler
				.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectOf)
				.getMessage(stringValue);
		return formatSui0007(ajc$target,

		dataServiceImpl, stringValue);
	}

}
