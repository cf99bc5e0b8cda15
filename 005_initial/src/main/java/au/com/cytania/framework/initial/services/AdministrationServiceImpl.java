package au.com.cytania.framework.initial.services;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.daos.EnvironmentsDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.prefs.TafIni;

import java.beans.PropertyChangeListener;

import org.hibernate.HibernateException;

/**
 * Service layer implementation for the Administration tables setup services within the Framework.
 */
public class AdministrationServiceImpl extends AbstractInitiatorService implements AdministrationService 
{

  private EnvironmentsDao environmentsDao;
  private TafIni ini;
  
  /**
   * Opens a session and hands it to the users DAO before the query, commits on success, and rolls
   * back and rethrows any Hibernate failure as a framework error.
   */
  @Override
  public boolean isSuperUserExists() 
  {
    boolean superUserExists = false;
    try
    {
      getCurrentSession();
      frameworkUsersDao.setSession(session);
      superUserExists = frameworkUsersDao.isSuperUserExists();
      commit();
    }
    catch (HibernateException hex)
    {
      rollback();
      throw new FrameworkErrorException(formatString("IAM0002E"),hex);
    }
    return superUserExists;
  }


  @Override
  public void createAdministrator() 
  {
    // Only shows the administration form; the user record is created by that form, not here.
    objectFactory.getAdministrationForm().setVisible(true);
  }


  /**
   * The user and the default environment are read in the same session that saves them, so the new
   * link is committed together or rolled back together.
   */
  @Override
  public void createAdministratorEnvironment(String username) 
  {
    try
    {
      getCurrentSession();
      frameworkUsersDao.setSession(session);
      environmentsDao.setSession(session);
      FrameworkUserBean frameworkUserBean = frameworkUsersDao.retrieveFrameworkUserByName(username);
      EnvironmentBean environmentBean = environmentsDao.retrieveDefaultEnvironment();
      // Assumes both the user name and a default environment exist; a missing one leaves a null
      // here and the call fails outside the Hibernate catch.
      environmentBean.addUserEnvironmentBean(createUserEnvironment(environmentBean, frameworkUserBean));
      session.update(environmentBean);
      commit();
    }
    catch (HibernateException hex)
    {
      rollback();
      throw new FrameworkErrorException(formatString("IAM0007E"),hex);
    }
  }


  /**
   * Builds a user environment for the given user, with paths taken from the ini settings.
   */
  private UserEnvironmentBean createUserEnvironment(EnvironmentBean environmentBean, FrameworkUserBean frameworkUserBean) 
  {
    UserEnvironmentBean userEnvironmentBean = objectFactory.getUserEnvironmentBean();
    userEnvironmentBean.setFrameworkUserBean(frameworkUserBean);
    userEnvironmentBean.setDataStorePath(ini.getDataStorePath());
    userEnvironmentBean.setLogPath(ini.getUserLogPath());
    userEnvironmentBean.setOutputPath(ini.getOutputPath());
    // Enabled, so the administrator can sign in to it; the test tool installed (RFT's jar), as a new
    // user's environment gets it, else no test tool path to check at sign-in.
    userEnvironmentBean.setEnabled(true);
    String testToolInstallPath = System.getenv(formatString("CVC0018X"));
    userEnvironmentBean.setTestToolPath(testToolInstallPath == null ? "" : testToolInstallPath + "\\" + formatString("CVC0020X"));
    // The user bean is set a second time here to the same value; removing one of the two calls
    // changes nothing.
    userEnvironmentBean.setFrameworkUserBean(frameworkUserBean);
    return userEnvironmentBean;
  }


  @Override
  public void removeAdministrator(String username) 
  {
    try
    {
      getCurrentSession();
      // Deletes by user name through a named query, so every row matching the name goes, and a
      // name with no match deletes nothing without error.
      session.getNamedQuery("UserBean.DELETE_USERNAME").setParameter("username", username).executeUpdate();
      commit();
    }
    catch (HibernateException hex)
    {
      rollback();
      throw new FrameworkErrorException(formatString("IAM0009E"),hex);
    }
  }

  public void setEnvironmentsDao(EnvironmentsDao environmentsDao)
  {
    this.environmentsDao = environmentsDao;
  }
  
  public void setIni(TafIni ini)
  {
    this.ini = ini;
  }


  /**
   * Registers the given property change listener with this service.
   * 
   * @param listener The property change listener.
*/
public void setPropertyChangeListener(PropertyChangeListener listener) 
  {
    addPropertyChangeListener(listener);
  }
  
}
