/*
 * Provides the framework's user operations over Hibernate: each data method gets the current
 * session, hands it to a DAO, makes one DAO call and commits, rolling back on failure. Hibernate
 * failures are wrapped in FrameworkErrorException with a formatted message id. Methods that catch
 * FrameworkWarningException roll back and rethrow it unchanged. createUserEnvironment uses the two
 * private helpers to build a new environment and its user paths for a named user, then links that
 * user and saves the environment in the same transaction. The authorities DAO comes from its
 * setter, and the other collaborators come from the base class.
 */
package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkAuthorityBean;
import au.com.cytania.framework.core.beans.work.CredentialsBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.daos.FrameworkAuthoritiesDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.HibernateException;

// Message ids passed to formatString are resolved to message text by MessagesAspect.
public class FrameworkUserServiceImpl extends AbstractUserService implements FrameworkUserService {

  /**
   * Assigned only through setFrameworkAuthoritiesDao, and used only by retrieveUserAuthorities, so
   * the setter must run before that method is called.
   */
  private FrameworkAuthoritiesDao frameworkAuthoritiesDao;

  @Override
  public String getUserCredentials() {

    return userEnvironmentsDao.getUserCredentials();
  }

  @Override
  public String formatCredentials() {

    return userEnvironmentsDao.getUserCredentials();
  }

  @Override
  public CredentialsBean getCredentials() {

    // Built from the current environment and current user alone, with no session or transaction
    // opened.
    return new CredentialsBean(getCurrentEnvironment().getName(), getCurrentUser().getUsername());
  }

  @Override
  public boolean isAdministrator()  {
    boolean adminUser = false;

    try {
      // Its return value is ignored; the following line reads the session field, so this call must
      // stay ahead of setSession.
      getCurrentSession();

      frameworkUsersDao.setSession(session);

      adminUser = frameworkUsersDao.isAdministrator(getCurrentEnvironment(), getCurrentUser());

      // Commits even though the call only reads, so the transaction opened by getCurrentSession is
      // always closed on success.
      commit();

      return adminUser;
    }
    catch (HibernateException hex) {
      // Rollback happens before wrapping, so the session is not left in an open transaction when
      // the error propagates.
      rollback();
      throw new FrameworkErrorException(formatString("CMU0003E"), hex);
    }
  }

  @Override
  public List<FrameworkUserBean> retrieveUsersNotInEnvironment(EnvironmentBean environmentBean)  {
    List<FrameworkUserBean> users = null;

    try {
      getCurrentSession();

      frameworkUsersDao.setSession(session);

      users = frameworkUsersDao.retrieveUsersNotInEnvironment(environmentBean, getCurrentUser());

      commit();

      return users;
    }
    catch (HibernateException hex) {
      rollback();
      throw new FrameworkErrorException(formatString("CMU0010E"), hex);
    }
    catch (FrameworkWarningException fwex) {
      // Warnings from the DAO are not wrapped, so callers see the original exception type and
      // message after the rollback.
      rollback();
      throw fwex;
    }
  }

  @Override
  public void checkIfUserExists(String username)  {

    try {
      getCurrentSession();

      frameworkUsersDao.setSession(session);

      frameworkUsersDao.checkIfUserExists(username);

      commit();
    }
    catch (HibernateException hex) {
      rollback();
      // The username is passed as the message argument so the error text can name the user being
      // checked.
      throw new FrameworkErrorException(formatString("CMU0003E", new Object[]{username}), hex);
    }
    catch (FrameworkWarningException fwex) {
      rollback();
      throw fwex;
    }
  }

  @Override
  public FrameworkUserBean retrieveFrameworkUserByName(String username)  {
    FrameworkUserBean frameworkUserBean = null;

    try {
      getCurrentSession();

      frameworkUsersDao.setSession(session);

      frameworkUserBean = frameworkUsersDao.retrieveFrameworkUserByName(username);

      commit();
    }
    catch (HibernateException hex) {
      rollback();
      throw new FrameworkErrorException(formatString("CMU0003E", new Object[]{username}), hex);
    }
    catch (FrameworkWarningException fwex) {
      rollback();
      throw fwex;
    }

    // Returned after the try block, so it holds whatever the DAO produced, including null if the
    // DAO returns null.
    return frameworkUserBean;
  }

  @Override
  public FrameworkUserBean createUserEnvironment(String username)  {
    FrameworkUserBean frameworkUserBean = null;

    try {
      getCurrentSession();

      frameworkUsersDao.setSession(session);

      // The environment and its user environment are built in memory first; nothing is written
      // until session.save below.
      EnvironmentBean environmentBean = createLocalEnvironment(username);

      UserEnvironmentBean userEnvironmentBean = createUserPaths(environmentBean);

      frameworkUserBean = frameworkUsersDao.retrieveFrameworkUserByName(username);

      // Links the looked-up user to the new user environment before the save, inside the same
      // transaction.
      userEnvironmentBean.setFrameworkUserBean(frameworkUserBean);

      // Only the environment is passed to save; the user environment reaches it through
      // addUserEnvironmentBean in createUserPaths.
      session.save(environmentBean);

      commit();
    }
    catch (HibernateException hex) {
      rollback();
      throw new FrameworkErrorException(formatString("CMU0003E", new Object[]{username}), hex);
    }
    catch (FrameworkWarningException fwex) {
      rollback();
      throw fwex;
    }

    return frameworkUserBean;
  }

  private EnvironmentBean createLocalEnvironment(String username) {

    EnvironmentBean environmentBean = objectFactory.getEnvironmentBean();

    environmentBean.setName(formatString("CVD0012X", new Object[]{username}));
    environmentBean.setDescription(formatString("CVD0013X"));

    return environmentBean;
  }

  private UserEnvironmentBean createUserPaths(EnvironmentBean environmentBean) {

    UserEnvironmentBean userEnvironmentBean = objectFactory.getNewUserEnvironmentBean();
    // The data store path is copied from the current user's environment rather than created anew.
    UserEnvironmentBean currentUserEnvironmentBean = getUserEnvironment();

    userEnvironmentBean.setDataStorePath(currentUserEnvironmentBean.getDataStorePath());

    // The parts are joined with backslashes: the home directory, then TestPro, then the text for
    // CVC0001X, then a trailing backslash. Log and output paths append their own message texts to
    // this shared prefix.
    StringBuilder path = new StringBuilder(System.getProperty("user.home")).append("\\").append("TestPro").append("\\").
                         append(formatString("CVC0001X"));
    path.append("\\");
    userEnvironmentBean.setLogPath(path.toString().concat(formatString("CVC0007X")));
    userEnvironmentBean.setOutputPath(path.toString().concat(formatString("CVC0008X")));

    // The environment variable's name is itself a message text; if the variable is unset, the test
    // tool path is left unset.
    String testToolPath = System.getenv(formatString("CVC0018X"));

    if (testToolPath != null) {
      StringBuilder testToolPathBuilder = new StringBuilder(testToolPath).append("\\").
                                          append(formatString("CVC0020X"));
      userEnvironmentBean.setTestToolPath(testToolPathBuilder.toString());
    }

    environmentBean.addUserEnvironmentBean(userEnvironmentBean);

    return userEnvironmentBean;
  }

  @Override
  public List<FrameworkUserBean> retrieveFrameworkUsers() {
    List<FrameworkUserBean> users = null;

    try {
      getCurrentSession();

      frameworkUsersDao.setSession(session);

      users = frameworkUsersDao.retrieveFrameworkUsers();

      commit();
    }
    catch (HibernateException hex) {
      rollback();
      throw new FrameworkErrorException(formatString("CMV0001E"), hex);
    }

    return users;
  }

  @Override
  public List<FrameworkUserBean> retrieveFrameworkUsers(EnvironmentBean environmentBean) {
    List<FrameworkUserBean> users = null;

    try {
      getCurrentSession();

      frameworkUsersDao.setSession(session);

      users = frameworkUsersDao.retrieveFrameworkUsers(environmentBean);

      commit();
    }
    catch (HibernateException hex) {
      rollback();
      throw new FrameworkErrorException(formatString("CMV0001E"), hex);
    }

    return users;
  }

  @Override
  public List<FrameworkAuthorityBean> retrieveUserAuthorities(FrameworkUserBean frameworkUserBean) {
    List<FrameworkAuthorityBean> authorities = null;

    try {
      getCurrentSession();

      // Uses the authorities DAO rather than the users DAO, but under the same session and
      // transaction pattern.
      frameworkAuthoritiesDao.setSession(session);

      authorities = frameworkAuthoritiesDao.retrieveUserAuthorities(frameworkUserBean);

      commit();
    }
    catch (HibernateException hex) {
      rollback();
      throw new FrameworkErrorException(formatString("CMV0001E"), hex);
    }

    return authorities;
  }

  public void setFrameworkAuthoritiesDao(FrameworkAuthoritiesDao frameworkAuthoritiesDao) {
    this.frameworkAuthoritiesDao = frameworkAuthoritiesDao;
  }
}
