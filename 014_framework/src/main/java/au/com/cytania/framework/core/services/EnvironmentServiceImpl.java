package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SigninBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.daos.EnvironmentsDao;
import au.com.cytania.framework.core.daos.SignDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.prefs.TafIni;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.hibernate.HibernateException;

/**
 * This is an implementation of the {@link EnvironmentService} interface.
 */
public class EnvironmentServiceImpl extends AbstractUserService implements EnvironmentService {
    private TafIni ini;
    /**
     * Set by retrieveUserEnvironment, then read by getUserEnvironmentBean and createSessionLock.
     * It is null until a retrieval succeeds, so the service keeps state between calls.
     */
    private UserEnvironmentBean userEnvironmentBean;
    private EnvironmentsDao environmentsDao;
    private SignDao signDao;

    @Override
    public Map<String, EnvironmentBean> retrieveEnvironments() {
        // A TreeMap keeps the environments sorted by name. A later entry with the same name
        // replaces an earlier one.
        Map<String, EnvironmentBean> environmentBeanMap = new TreeMap<>();

        EnvironmentBean currentEnvironmentBean = getCurrentEnvironment();

        // The local entry is added before the database is queried, so it is always in the returned
        // map when the query succeeds. It takes the current environment's tool type.
        String localEnvironmentBeanName = formatString("CVD0011X");

        EnvironmentBean localEnvironmentBean = objectFactory.getEnvironmentBean();
        localEnvironmentBean.setName(localEnvironmentBeanName);
        localEnvironmentBean.setToolType(currentEnvironmentBean.getToolType());

        environmentBeanMap.put(localEnvironmentBeanName, localEnvironmentBean);

        try {
            // Set the session on the dao
            getCurrentSession();
            // The DAOs work on the session passed to them, so setSession must follow
            // getCurrentSession in each method.
            environmentsDao.setSession(session);
            List<EnvironmentBean> environmentBeans;
            // A user named SUPER_ADMIN, compared without case, gets environments of every tool
            // type. Any other user gets only the current environment's tool type.
            if (getCurrentUser().getName().equalsIgnoreCase("SUPER_ADMIN")) {
                environmentBeans = environmentsDao.loadEnvironments();
            } else {
                environmentBeans = environmentsDao.loadEnvironments(currentEnvironmentBean.getToolType());
            }
            for (EnvironmentBean environmentBean : environmentBeans) {
                String environmentName = environmentBean.getName();
                // Stored environments whose names start with the local name are skipped, so the
                // locally built entry stays in the map. Prefixed names such as the local name
                // followed by a suffix are also left out.
                if (!environmentName.startsWith(localEnvironmentBeanName)) {
                    environmentBeanMap.put(environmentName, environmentBean);
                }
            }

            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(
                    formatString("CMV0001E"),
                    hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        }

        return environmentBeanMap;
    }

    /**
     * Retrieves the {@link UserEnvironmentBean} specified by the arguments.
     *
     * @param environment The name of the environment to retrieve.
     * @param user        The name of the user to retrieve.
     */
    @Override
    public void retrieveUserEnvironment(String environment, String user) {
        // Cleared first so that if the lookup fails, getUserEnvironmentBean returns null rather
        // than the bean from an earlier call.
        userEnvironmentBean = null;
        try {
            // Set the session on the dao
            getCurrentSession();
            userEnvironmentsDao.setSession(session);
            signDao.setSession(session);
            userEnvironmentBean = userEnvironmentsDao.retrieveUserEnvironment(environment, user);
            // This must run after the lookup above, because createSessionLock reads the data store
            // path, environment and user from userEnvironmentBean. It must also run before commit,
            // so any new signin record is saved in the same transaction.
            verifyUserHost(user);
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(
                    formatString("CMV0003E", new Object[] {environment, user}),
                    hex);
        } catch (UnknownHostException e) {
            throw new FrameworkErrorException(
                    formatString("CMV0005E"));
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        }
    }

    /**
     * Creates a signin record for this host only when the user has none yet. An existing record is
     * left as it is, whatever host it names. It expects an open session and a non-null
     * userEnvironmentBean.
     */
    private void verifyUserHost(String user) throws UnknownHostException {
        String machine = InetAddress.getLocalHost().getHostName();

        SigninBean signinBean = signDao.retrieveSignin(user);

        if (signinBean == null) {
            createSessionLock(machine);
        } else {
            // The host comparison result is not acted upon
            signinBean.getMachine().equals(machine);
        }

    }


    /**
     * Retrieves the {@link Set} of debug environments for the specified data store path and user.
     *
     * @param dataStorePath The data store path.
     * @param user          The {@link FrameworkUserBean} for the user.
     * @return The {@link Set} of debug environment names.
     */
    @Override
    public Set<String> retrieveDebugEnvironments(String dataStorePath,
                                                 FrameworkUserBean user) {
        Set<String> debugEnvironmentSet = new TreeSet<>();

        try {
            // Set the session on the dao
            getCurrentSession();
            userEnvironmentsDao.setSession(session);
            signDao.setSession(session);

            List<UserEnvironmentBean> uebs = userEnvironmentsDao.retrieveDebugEnvironments(dataStorePath, user);
            for (UserEnvironmentBean ueb : uebs) {
                // A TreeSet returns the names sorted, and entries that share an environment name
                // appear once.
                debugEnvironmentSet.add(ueb.getEnvironmentBean().getName());
            }
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(
                    formatString("CMV0003E", new Object[] {dataStorePath}),
                    hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        }

        return debugEnvironmentSet;
    }

    /**
     * Adds one or more users to the specified environment.
     *
     * @param environment The {@link EnvironmentBean} to add users to.
     * @param users       A {@link List} of the {@link FrameworkUserBean}s for the users to add.
     * @return The user added message or the users added message.
     */
    @Override
    public String addFrameworkUsers(EnvironmentBean environment, Object users) {
        List<FrameworkUserBean> frameworkUserBeans = (List<FrameworkUserBean>) users;

        // Holds the user being saved, so an error message names the user whose save failed. After
        // the loop it names the last user, which is the only user when the list has one entry.
        String newUser = "";

        try {
            // Open a session and save each new user.
            getCurrentSession();
            // Every user is saved in one transaction, so one failure rolls back the whole batch.
            for (FrameworkUserBean frameworkUserBean : frameworkUserBeans) {
                UserEnvironmentBean userEnvironmentBean = newUserEnvironmentBean();
                newUser = frameworkUserBean.getUsername();
                userEnvironmentBean.setFrameworkUserBean(frameworkUserBean);
                userEnvironmentBean.setEnvironmentBean(environment);
                session.save(userEnvironmentBean);
            }

            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(
                    formatString("CMV0009E", new Object[] {environment.getName(), newUser}),
                    hex);
        }

        String message;
        // A single user is named in the message, and any other count is reported as a number. An
        // empty list saves nothing and reports a count of 0.
        if (frameworkUserBeans.size() == 1) {
            message = formatString("CMV0010I", new Object[] {environment.getName(), newUser});
        } else {
            message = formatString("CMV0011I", new Object[] {environment.getName(), frameworkUserBeans.size()});
        }

        return message;
    }

    /**
     * A new user environment with the data store, log and output paths of the ini. The test tool
     * variable may be unset; then no test tool path is set on the new bean, which keeps whatever
     * getNewUserEnvironmentBean gives it.
     */
    private UserEnvironmentBean newUserEnvironmentBean() {
        UserEnvironmentBean userEnvironmentBean = objectFactory.getNewUserEnvironmentBean();
        userEnvironmentBean.setDataStorePath(ini.getDataStorePath());
        userEnvironmentBean.setLogPath(ini.getUserLogPath());
        userEnvironmentBean.setOutputPath(ini.getOutputPath());
        String testToolInstallPath = System.getenv(formatString("CVC0018X"));
        if (testToolInstallPath != null) {
            // Joined with a backslash, so an install path "<install>" gives "<install>\<suffix>".
            userEnvironmentBean.setTestToolPath(new StringBuilder(testToolInstallPath).append("\\").
                    append(formatString("CVC0020X")).toString());
        }
        return userEnvironmentBean;
    }

    /**
     * The lock copies its data store path, environment and user from userEnvironmentBean. It is
     * saved in the caller's session and is written only when the caller commits.
     */
    private void createSessionLock(String machine) {
        SigninBean signinBean = objectFactory.getSigninBean();
        signinBean.setMachine(machine);
        signinBean.setDataStorePath(userEnvironmentBean.getDataStorePath());
        signinBean.setEnvironmentBean(userEnvironmentBean.getEnvironmentBean());
        signinBean.setFrameworkUserBean(userEnvironmentBean.getFrameworkUserBean());
        session.save(signinBean);
    }

    /**
     * Saves the specified {@link EnvironmentBean} to the data store.
     *
     * @param environment The {@link EnvironmentBean} to save to the data store.
     */
    @Override
    public void saveEnvironment(EnvironmentBean environment) {
        try {
            getCurrentSession();
            /* Set the session on the dao */
            environmentsDao.setSession(session);
            // If this check throws, nothing has been saved yet, and the warning is rolled back and
            // rethrown.
            environmentsDao.checkIfEnvironmentExists(environment.getName());
            UserEnvironmentBean userEnvironmentBean = newUserEnvironmentBean();
            // The current user is linked to the new environment through a new UserEnvironmentBean
            // with the paths of the ini, which is added before the environment is saved.
            userEnvironmentBean.setFrameworkUserBean(getCurrentUser());
            environment.addUserEnvironmentBean(userEnvironmentBean);
            session.save(environment);

            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(
                    formatString("CMV0008E", new Object[] {environment.getName()}),
                    hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        }
    }

    /**
     * Updates the specified {@link EnvironmentBean}
     *
     * @param environment The {@link EnvironmentBean} to update.
     */
    @Override
    public void updateEnvironment(final EnvironmentBean environment) {
        try {
            getCurrentSession();
            /* Set the session on the dao */
            environmentsDao.setSession(session);
            // The name check runs before the update, so a thrown warning leaves the stored
            // environment unchanged.
            environmentsDao.checkIfEnvironmentExists(environment.getName());
            session.update(environment);

            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(
                    formatString("CMV0016E", new Object[] {environment.getName()}),
                    hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        }
    }

    /**
     * Retrieves the {@link EnvironmentBean}s for the specified user.
     *
     * @param user The {@link FrameworkUserBean} for the user.
     * @return The {@link List} of {@link EnvironmentBean}s for the user.
     */
    @Override
    public List<EnvironmentBean> retrieveUserEnvironments(FrameworkUserBean user) {
        List<EnvironmentBean> environmentBeans = null;

        try {
            getCurrentSession();
            /* Set the session on the dao */
            environmentsDao.setSession(session);
            environmentBeans = environmentsDao.retrieveUserEnvironments(user);
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(
                    formatString("CMV0012E", new Object[] {user.getName()}),
                    hex);
        }

        return environmentBeans;
    }

    /**
     * Updates the paths in the object supplied so that persistence will occur for these settings for the current
     * user.
     *
     * @param userEnvironment The {@link UserEnvironmentBean} to persist.
     */
    @Override
    public void updatePathSettings(UserEnvironmentBean userEnvironment) {
        try {
            getCurrentSession();
            // No DAO is used here, so the update goes straight through the current session.
            session.update(userEnvironment);
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(
                    formatString("CMU0005E"),
                    hex);
        }
    }

    /**
     * Removes the specified {@link FrameworkUserBean} from the specified {@link EnvironmentBean}.
     *
     * @param environment   The {@link EnvironmentBean} to delete the {@link FrameworkUserBean} from.
     * @param frameworkUser The {@link FrameworkUserBean} to delete from the {@link EnvironmentBean}.
     */
    @Override
    public void removeFrameworkUser(EnvironmentBean environment, FrameworkUserBean frameworkUser) {
        try {
            getCurrentSession();
            userEnvironmentsDao.setSession(session);
            // The user environment is looked up by environment and user ids. The row found is then
            // deleted in the same transaction.
            UserEnvironmentBean userEnvironmentBean = userEnvironmentsDao.retrieveUserEnvironment(
                    environment.getId(), frameworkUser.getId());

            session.delete(userEnvironmentBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(
                    formatString("CMV0013E", new Object[] {frameworkUser.getName(), environment.getName()}),
                    hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        }
    }

    /**
     * Removes the Sign session lock.
     *
     * @param signEnvironmentBean The {@link SignEnvironmentBean} identifying the user whose lock is removed.
     * @return The return code.
     */
    @Override
    public int removeLock(SignEnvironmentBean signEnvironmentBean) {
        // 0 is returned when the sign-out commits. A Hibernate failure is thrown as a
        // FrameworkErrorException.
        int rc = 0;

        String user = signEnvironmentBean.getUsername();

        try {
            getCurrentSession();
            signDao.setSession(session);
            signDao.signOut(user);
            commit();
        } catch (HibernateException hex) {
            rollback();
            rc = CoreConstants.ERROR_RETURN;
            throw new FrameworkErrorException(
                    formatString("CMM0011E", new Object[] {user}),
                    hex);
        }

        return rc;
    }

    /**
     * Sets the {@link TafIni} to be used by the service.
     *
     * @param ini The {@link TafIni} to be used by the service.
     */
    public void setIni(TafIni ini) {
        this.ini = ini;
    }

    /**
     * Retrieves the {@link UserEnvironmentBean}. If {@code retrieveUserEnvironment()} has not already been called
     * it will be null.
     *
     * @return The {@link UserEnvironmentBean}
     */
    @Override
    public UserEnvironmentBean getUserEnvironmentBean() {
        return userEnvironmentBean;
    }

    /**
     * Checks the user's enablement of the environment specified.
     *
     * @param frameworkUser    The {@link FrameworkUserBean} for the user whose per environment enablement will be
     *                         checked.
     * @param environmentBean  The {@link EnvironmentBean} to check for enablement.
     * @return The enablement status for the user in the specified environment.
     */
    @Override
    public boolean isUserEnvironmentEnabled(FrameworkUserBean frameworkUser, EnvironmentBean environmentBean)
            throws FrameworkWarningException {
        boolean userEnvironmentEnabled = true;
        try {
            getCurrentSession();
            userEnvironmentsDao.setSession(session);
            userEnvironmentEnabled = userEnvironmentsDao.isUserEnvironmentEnabled(
                    frameworkUser, environmentBean);
            commit();
        } catch (HibernateException e) {
            rollback();
            throw new FrameworkErrorException(
                    formatString("CMM0040W", new Object[] {frameworkUser.getName(),
                            environmentBean.getName()}));
        }

        return userEnvironmentEnabled;
    }

    /**
     * Sets the user environment enablement for the environments and users specified.
     *
     * @param frameworkUser     The {@link FrameworkUserBean} for the user whose per environment enablement will be
     *                          set.
     * @param environmentBean   The {@link EnvironmentBean} for this operation.
     * @param enable            Set to true, enables the environment for the user, otherwise, disables the
     *                          environment.
     */
    @Override
    public void enableUserEnvironment(FrameworkUserBean frameworkUser, EnvironmentBean environmentBean, boolean enable)
            throws FrameworkWarningException {
        try {
            getCurrentSession();
            userEnvironmentsDao.setSession(session);
            // Find the matching UserEnvironmentBean
            UserEnvironmentBean userEnvBean = userEnvironmentsDao.retrieveUserEnvironment(environmentBean.getId(),
                    frameworkUser.getId());
            userEnvBean.setEnabled(enable);       // Set the desired enabled status and
            session.saveOrUpdate(userEnvBean);    // update the bean in the db
            commit();
        } catch (HibernateException e) {
            rollback();
            throw new FrameworkErrorException(
                    formatString("CMV0020E", new Object[] {frameworkUser.getName(),
                            environmentBean.getName()}));
        }
    }

    /**
     * Sets the {@link EnvironmentsDao}. This is for use by the Spring framework.
     *
     * @param environmentsDao The {@link EnvironmentsDao}.
     */
    public void setEnvironmentsDao(EnvironmentsDao environmentsDao) {
        this.environmentsDao = environmentsDao;
    }

    /**
     * Sets the {@link SignDao}. This is for use by the Spring framework.
     *
     * @param signDao The {@link SignDao}.
     */
    public void setSignDao(SignDao signDao) {
        this.signDao = signDao;
    }
}
