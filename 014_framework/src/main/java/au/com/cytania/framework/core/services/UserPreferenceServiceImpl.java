/*
 * Stores, reads and deletes per-user preferences and per-user-per-environment preferences through
 * Hibernate. Every method follows one pattern: getCurrentSession() prepares the inherited session
 * field, the work runs on that session (through a DAO for lookups, directly for writes), then
 * commit() ends the transaction. Any HibernateException triggers rollback() and is rethrown as a
 * FrameworkErrorException whose text comes from formatString with a message id and the identifying
 * values. A lookup returns the DAO result unchanged, which can be null, as saveUserPreferences
 * shows when it checks for a missing preference.
 */
package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.pref.UserEnvironmentPreferenceBean;
import au.com.cytania.framework.core.beans.pref.UserPreferenceBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.hibernate.HibernateException;

public class UserPreferenceServiceImpl extends AbstractUserPreferenceService implements UserPreferenceService {

    @Override
    public UserPreferenceBean retrieveUserPreference(String key) {

        UserPreferenceBean userPreferenceBean = null;
        // The current user is fetched before the try so the catch block can put that user's name
        // into the error message.
        FrameworkUserBean frameworkUserBean = getCurrentUser();

        try {
            getCurrentSession();
            // The DAO is handed the session just obtained, so its query runs inside the
            // transaction that commit() or rollback() later ends.
            userPreferencesDao.setSession(session);
            userPreferenceBean = userPreferencesDao.retrieveUserPreference(frameworkUserBean, key);
            // Commit is called even for a read so the transaction opened for the lookup is closed.
            commit();
        } catch (HibernateException hex) {
            rollback();
            // The arguments are the user name then the key; the other retrieveUserPreference
            // overloads fill CMU0015E in the same order.
            Object[] args = {frameworkUserBean.getName(),key};
            String messageId = "CMU0015E";
            throw new FrameworkErrorException(formatString(messageId, args), hex);
        }

        return userPreferenceBean;
    }

    @Override
    public void saveUserPreferenceBean(UserPreferenceBean userPreferenceBean) {

       try {
            getCurrentSession();
            // No DAO is involved here; saveOrUpdate lets Hibernate choose between insert and
            // update for the given bean.
            session.saveOrUpdate(userPreferenceBean);
            commit();
       } catch (HibernateException hex) {
            rollback();
            Object[] args = {userPreferenceBean.getPreferenceKey()};
            String messageId = "CMU0016E";
            throw new FrameworkErrorException(formatString(messageId, args), hex);
        }
    }

    @Override
    public void deleteUserPreferenceBean(UserPreferenceBean userPreferenceBean) {

        try {
            getCurrentSession();
            // The bean is removed on the current session directly, with no lookup first.
            session.delete(userPreferenceBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            Object[] args = {userPreferenceBean.getPreferenceKey()};
            String messageId = "CMU0017E";
            throw new FrameworkErrorException(formatString(messageId, args), hex);
        }
    }

   
    @Override
    public UserEnvironmentPreferenceBean retrieveUserEnvironmentPreference(String userName, String environment, String key) {

        UserEnvironmentPreferenceBean userEnvironmentPreferenceBean = null;
        
        try {
            getCurrentSession();
            userEnvironmentPreferencesDao.setSession(session);
            // This overload looks the preference up from three plain strings rather than from
            // beans.
            userEnvironmentPreferenceBean = userEnvironmentPreferencesDao.retrieveUserEnvironmentPreferenceByStrings(userName, environment, key);
            commit();
        } catch (HibernateException hex) {
            rollback();
            Object[] args = {userName,environment,key};
            String messageId = "CMU0018E";
            throw new FrameworkErrorException(formatString(messageId, args), hex);
        }

        return userEnvironmentPreferenceBean;
    }

    @Override
    public UserEnvironmentPreferenceBean retrieveUserEnvironmentPreference(UserEnvironmentBean userEnvironmentBean, String key) {

        UserEnvironmentPreferenceBean userEnvironmentPreferenceBean = null;

        try {
            getCurrentSession();
            userEnvironmentPreferencesDao.setSession(session);
            userEnvironmentPreferenceBean = userEnvironmentPreferencesDao.retrieveUserEnvironmentPreference(userEnvironmentBean, key);
            commit();
        } catch (HibernateException hex) {
            rollback();
            // The names are read from the nested user and environment beans so the message matches
            // the string overload, which shares CMU0018E.
            Object[] args = {userEnvironmentBean.getFrameworkUserBean().getName(),userEnvironmentBean.getEnvironmentBean().getName(),key};
            String messageId = "CMU0018E";
            throw new FrameworkErrorException(formatString(messageId, args), hex);
        }

        return userEnvironmentPreferenceBean;
    }

    @Override
    public void saveUserEnvironmentPreferenceBean(UserEnvironmentPreferenceBean userEnvironmentPreferenceBean) {

       try {
            getCurrentSession();
            session.saveOrUpdate(userEnvironmentPreferenceBean);
            commit();
       } catch (HibernateException hex) {
            rollback();
            // Only the preference key identifies the failed write in the message.
            Object[] args = {userEnvironmentPreferenceBean.getPreferenceKey()};
            String messageId = "CMU0019E";
            throw new FrameworkErrorException(formatString(messageId, args), hex);
        }
    }

    @Override
    public void deleteUserEnvironmentPreferenceBean(UserEnvironmentPreferenceBean userEnvironmentPreferenceBean) {

        try {
            getCurrentSession();
            session.delete(userEnvironmentPreferenceBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            Object[] args = {userEnvironmentPreferenceBean.getPreferenceKey()};
            // Each write operation has its own message id, so a failed delete reports differently
            // from a failed save.
            String messageId = "CMU0020E";
            throw new FrameworkErrorException(formatString(messageId, args), hex);
        }
    }

    @Override
    public UserPreferenceBean retrieveUserPreference(FrameworkUserBean user, String key) {

        UserPreferenceBean userPreferenceBean = null;

        try {
            getCurrentSession();
            userPreferencesDao.setSession(session);
            // Unlike the single-key overload, this one looks up the preference of the user passed
            // in, not the current user.
            userPreferenceBean = userPreferencesDao.retrieveUserPreference(user, key);
            commit();
        } catch (HibernateException hex) {
            rollback();
            Object[] args = {user.getName(),key};
            String messageId = "CMU0015E";
            throw new FrameworkErrorException(formatString(messageId, args), hex);
        }

        return userPreferenceBean;
    }

    @Override
    public UserPreferenceBean retrieveUserPreference(String userName, String key) {

        UserPreferenceBean userPreferenceBean = null;

        try {
            getCurrentSession();
            userPreferencesDao.setSession(session);
            // The lookup goes by user name alone, so no user bean is needed.
            userPreferenceBean = userPreferencesDao.retrieveUserPreference(userName, key);
            commit();
        } catch (HibernateException hex) {
            rollback();
            Object[] args = {userName,key};
            String messageId = "CMU0015E";
            throw new FrameworkErrorException(formatString(messageId, args), hex);
        }

        return userPreferenceBean;
    }

    @Override
    public void saveUserPreferences(Map<String, String> columnsMap) {

        try {
            // The whole map is written in one transaction, so one failing entry rolls back every
            // entry in it.
            getCurrentSession();
            userPreferencesDao.setSession(session);
            // This user bean is attached to every newly created preference.
            FrameworkUserBean frameworkUserBean = getCurrentUser();

            Set set = columnsMap.keySet();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                // For each key the stored preference is looked up first to decide between insert
                // and update.
                UserPreferenceBean userPreferenceBean = userPreferencesDao.retrieveUserPreference(getCurrentUser(), key);
                // Example: for the map entry theme to dark, a user with no theme preference gets a
                // new bean with key theme and value dark saved, while a user whose theme is light
                // has that bean's value changed to dark and updated.
                if (userPreferenceBean == null) {
                    userPreferenceBean = objectFactory.getUserPreferenceBean();
                    userPreferenceBean.setPreferenceKey(key);
                    userPreferenceBean.setPreferenceValue(columnsMap.get(key));
                    userPreferenceBean.setFrameworkUserBean(frameworkUserBean);
                    session.save(userPreferenceBean);
                }else{
                    userPreferenceBean.setPreferenceValue(columnsMap.get(key));
                    session.update(userPreferenceBean);
                }

            }
            // Commit runs once after the loop; with an empty map nothing is written and only the
            // commit runs.
            commit();
        } catch (HibernateException hex) {
            rollback();
            String messageId = "CMU0016E";
            // No arguments are passed because the failure may belong to any key in the map.
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
    }

}
