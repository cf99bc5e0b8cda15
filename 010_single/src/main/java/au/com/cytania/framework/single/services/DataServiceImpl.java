/*
 * Makes sure one tester account exists and gives it an environment for each tool type, saving them
 * through a Hibernate session built for each call. createSingleUser stores the database password
 * and data store path in fields, looks the user up, creates the user on DataNotFoundException, and
 * then calls createAttributes, which reads those fields while building environments. Environment
 * names, descriptions, folder names and tool types all come from message ids formatted by the base
 * class. The DAO and service setters must be called before createSingleUser, because each
 * collaborator is used directly.
 */
package au.com.cytania.framework.single.services;

import au.com.cytania.framework.single.aspects.LoggingHandler;
import au.com.cytania.framework.single.aspects.MessagesHandler;
import au.com.cytania.framework.single.beans.env.EnvironmentBean;
import au.com.cytania.framework.single.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.single.constants.CoreConstants;
import au.com.cytania.framework.single.daos.EnvironmentsDao;
import au.com.cytania.framework.single.exceptions.SingleUserException;
import au.com.cytania.security.beans.UserBean;
import au.com.cytania.security.dao.UsersDao;
import au.com.cytania.security.exception.DataNotFoundException;
import au.com.cytania.security.exception.ValidationException;
import au.com.cytania.security.object.User;
import au.com.cytania.security.object.UserType;
import au.com.cytania.security.service.UserService;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

public class DataServiceImpl extends BaseService implements DataService {

    /**
     * Set by createSingleUser and applied as the Hibernate connection password in
     * createAttributes.
     */
    private String dbPassword;

    /**
     * Set by createSingleUser and copied into every UserEnvironmentBean that createUserEnvironment
     * builds.
     */
    private String dataStorePath;

    private UserService userService;

    /**
     * Handed the session that createAttributes opens, so its existence checks run in the same
     * session that saves new environments.
     */
    private EnvironmentsDao environmentsDao;


    /**
     * Loads the owner UserBean once for each environment that has to be created.
     */
    private UsersDao usersDao;

    @Override
    public int createSingleUser(String dbPassword, String dataStorePath)
            throws ValidationException {
        // These values are stored first because createAttributes reads them from the fields rather
        // than taking them as parameters.
        this.dbPassword = dbPassword;
        this.dataStorePath = dataStorePath;
        int rc = CoreConstants.NORMAL_RETURN;
        String username = CoreConstants.TAF_USER;
        String password = CoreConstants.PASSWORD;
        try {
            // If the user already exists its stored username is used, and existing environments
            // are skipped, so a repeat run adds only the missing ones.
            User user = getUser(userService, username);
            username = user.getUsername();
            createAttributes(username);
        } catch (DataNotFoundException nfe) {
            // Any exception from createUser, including ValidationException, reaches the caller,
            // because the sibling catch clauses do not cover code inside this handler.
            userService.createUser(UserType.TESTER, username, password);
            try {
                createAttributes(username);
            } catch (Exception e) {
                // A failure here is reported only through the return code, and the user created
                // just above stays in place.
                rc = CoreConstants.ERROR_RETURN;
            }
        } catch (Exception e) {
            // Covers failures on the existing-user path, including a SingleUserException from
            // createAttributes, which becomes ERROR_RETURN instead of propagating.
            rc = CoreConstants.ERROR_RETURN;
        }
        return rc;
    }

    private void createAttributes(String username) {
        // configure() reads the default Hibernate configuration, and the password set afterwards
        // overrides any value given there. A new factory and session are built on every call.
        Configuration configuration = new Configuration().configure();
        configuration.setProperty("hibernate.connection.password", dbPassword);
        SessionFactory sessionFactory = configuration.buildSessionFactory();
        Session session = sessionFactory.openSession();
        environmentsDao.setSession(session);
        Transaction tx = null;
        try {
            try {
                tx = session.beginTransaction();
            } catch (HibernateException e) {
                // The exception goes through the logging advice and is then rethrown to the outer
                // handler.
                LoggingHandler.aspectOf()
                        .ajc$afterThrowing$au_com_cytania_framework_single_aspects_LoggingHandler$4$2cc08bc(e);
                throw e;
            }
            // The message text is a comma-separated list. For example, text "A,B" gives two
            // passes, one for each type. split keeps surrounding spaces, so " B" would stay as it
            // is.
            String[] types = formatTypes("SUI0020X").split(CoreConstants.COMMA);
            for (String type : types) {
                // The environment name is formatted from the type and the username.
                String environment = formatEnvironmentName("SUI0004X", new Object[] {type, username});
                EnvironmentBean eb = environmentExists(environmentsDao, environment);
                // Only environments with no existing match are built and saved.
                if (eb == null) {
                    eb = createEnvironment(environment, usersDao.get(username), type);
                    try {
                        session.save(eb);
                    } catch (HibernateException e) {
                        LoggingHandler.aspectOf()
                                .ajc$afterThrowing$au_com_cytania_framework_single_aspects_LoggingHandler$4$2cc08bc(e);
                        throw e;
                    }
                }
            }
            // A single commit follows all the types, so on a HibernateException the rollback
            // discards every environment saved in this pass.
            tx.commit();
        } catch (HibernateException hex) {
            // tx is still null if beginTransaction failed, and then there is nothing to roll back.
            if (tx != null) {
                tx.rollback();
            }
            // The Hibernate error is wrapped with the message text for SUI0014X as the cause
            // detail.
            throw new SingleUserException(formatSessionError("SUI0014X"), hex);
        } finally {
            try {
                // The session is closed on every path. A close failure is logged and then
                // rethrown.
                session.close();
            } catch (HibernateException e) {
                LoggingHandler.aspectOf()
                        .ajc$afterThrowing$au_com_cytania_framework_single_aspects_LoggingHandler$4$2cc08bc(e);
                throw e;
            }
        }
    }

    /**
     * Builds an unsaved environment that holds the tool type, a description formatted from the
     * owner's username, and one user link to the owner.
     */
    private EnvironmentBean createEnvironment(String environment,
            UserBean owner, String type) {
        EnvironmentBean eb = null;
        String description = formatEnvironmentDescription("SUI0005X",
                new Object[] {owner.getUsername()});
        eb = new EnvironmentBean(environment, description);
        eb.setToolType(type);
        UserEnvironmentBean ueb = createUserEnvironment(type);
        ueb.setUserBean(owner);
        eb.addUserEnvironment(ueb);
        return eb;
    }

    /**
     * Builds the per-user settings: an empty URL, the shared data store path, output and log files
     * under the user's home directory, and a test tool path for one tool type only.
     */
    private UserEnvironmentBean createUserEnvironment(String type) {
        UserEnvironmentBean ueb = new UserEnvironmentBean();
        ueb.setUrl("");
        ueb.setDataStorePath(dataStorePath);
        // The path is home, data store folder and user folder joined by backslashes, with a
        // trailing backslash so file names can be appended directly. For example, home C:\H with
        // folders D and U gives C:\H\D\U\.
        String path = new StringBuilder(System.getProperty("user.home"))
                .append(CoreConstants.BACKSLASH)
                .append(formatUserDataStorePath("SUI0001X"))
                .append(CoreConstants.BACKSLASH)
                .append(formatUserPath("SUI0002X"))
                .append(CoreConstants.BACKSLASH)
                .toString();
        ueb.setOutputPath(path.concat(formatOutputFileName("SUI0008X")));
        ueb.setLogPath(path.concat(formatLogFileName("SUI0009X")));
        // Only the type whose text equals the SUI0021X message gets a tool path. Every other type
        // gets an empty string.
        if (!type.equals(formatToolType("SUI0021X"))) {
            ueb.setTestToolPath("");
        } else {
            String windir = System.getenv(formatEnvVarName("SUI0006X"));
            // If the environment variable is unset, the tool path is left empty and no error is
            // raised.
            if (windir == null) {
                ueb.setTestToolPath("");
            } else {
                ueb.setTestToolPath(new StringBuilder(windir).append(CoreConstants.BACKSLASH)
                        .append(formatToolSubPath("SUI0007X"))
                        .toString());
            }
        }
        ueb.setEnabled(true);
        return ueb;
    }

    /**
     * This setter, setUsersDao and setUserService must all be called before createSingleUser,
     * because the code uses each of them directly.
     */
    public void setEnvironmentsDao(EnvironmentsDao environmentsDao) {
        this.environmentsDao = environmentsDao;
    }

    public void setUsersDao(UsersDao usersDao) {
        this.usersDao = usersDao;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    /**
     * createSingleUser reads a DataNotFoundException from this try block as meaning the user does
     * not exist yet.
     */
    private User getUser(UserService userService, String username) {
        User user = userService.getUser(username);
        return user;
    }

    // Each format helper looks up the message text for the id and then formats it.
    private String formatTypes(String messageId) {
        return formatString(MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(MessagesHandler.aspectOf())
                .getMessage(messageId));
    }

    private String formatEnvironmentName(String messageId, Object[] args) {
        // The args go to both the message lookup and formatString.
        return formatString(MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(MessagesHandler.aspectOf())
                .getMessage(messageId, args), args);
    }

    // The lookup runs through the logging advice.
    private EnvironmentBean environmentExists(EnvironmentsDao environmentsDao, String environment) {
        // The advice receives the environment name and a closure that performs the DAO lookup when
        // run, so the result is whatever the advice returns.
        EnvironmentBean environmentBean = LoggingHandler.aspectOf()
                .ajc$around$au_com_cytania_framework_single_aspects_LoggingHandler$2$9f22bb99(environment,
                        new EnvironmentExistsClosure(new Object[] {this, environmentsDao, environment}));
        return environmentBean;
    }

    /**
     * Reached through EnvironmentExistsClosure. A null result tells createAttributes that the
     * environment has to be created.
     */
    static EnvironmentBean environmentExistsBody(DataServiceImpl service, EnvironmentsDao environmentsDao,
            String environment) {
        return environmentsDao.environmentExists(environment);
    }

    private String formatSessionError(String messageId) {
        return formatString(MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(MessagesHandler.aspectOf())
                .getMessage(messageId));
    }

    private String formatEnvironmentDescription(String messageId, Object[] args) {
        return formatString(MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(MessagesHandler.aspectOf())
                .getMessage(messageId, args), args);
    }

    private String formatUserDataStorePath(String messageId) {
        return formatString(MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(MessagesHandler.aspectOf())
                .getMessage(messageId));
    }

    private String formatUserPath(String messageId) {
        return formatString(MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(MessagesHandler.aspectOf())
                .getMessage(messageId));
    }

    private String formatOutputFileName(String messageId) {
        return formatString(MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(MessagesHandler.aspectOf())
                .getMessage(messageId));
    }

    private String formatLogFileName(String messageId) {
        return formatString(MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(MessagesHandler.aspectOf())
                .getMessage(messageId));
    }

    private String formatToolType(String messageId) {
        return formatString(MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(MessagesHandler.aspectOf())
                .getMessage(messageId));
    }

    private String formatEnvVarName(String messageId) {
        return formatString(MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(MessagesHandler.aspectOf())
                .getMessage(messageId));
    }

    private String formatToolSubPath(String messageId) {
        return formatString(MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(MessagesHandler.aspectOf())
                .getMessage(messageId));
    }

}
