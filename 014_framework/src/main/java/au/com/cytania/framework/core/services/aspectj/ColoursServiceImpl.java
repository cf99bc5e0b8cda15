package au.com.cytania.framework.core.services.aspectj;

import au.com.cytania.framework.core.beans.pref.UserEnvironmentPreferenceBean;
import au.com.cytania.framework.core.constants.ResultsConstants;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.services.AbstractUserPreferenceService;

import java.io.IOException;

import org.hibernate.HibernateException;

/**
 * save results colours
 * 
 */
public class ColoursServiceImpl extends AbstractUserPreferenceService
 implements
		ColoursService {

	/**
	 * retrieve the results dialog colours
	 * 
	 * @return an array of colours
	 */
	@Override
	public Object retrieveResultsColours() {

		// Fixed order: 0 is pass, 1 is warning, 2 is failure, matching saveResultsColours.
		final int colours[] = new int[3];
		try {
			// Runs before setSessions(), which binds the daos to the session field.
			getCurrentSession();

			setSessions();

			final String userName = getCurrentUser().getName();
			final String environment = getCurrentEnvironment().getName();

			// retrieve the various colours as set in user preferences
			colours[0] = getColour(ResultsConstants.PASS_COLOUR,
					userEnvironmentPreferencesDao
							.retrieveUserEnvironmentPreferenceByStrings(
									userName, environment,
									"PassColour"));
			colours[1] = getColour(ResultsConstants.WARNING_COLOUR,
					userEnvironmentPreferencesDao
							.retrieveUserEnvironmentPreferenceByStrings(
									userName, environment,
									"WarningColour"));
			colours[2] = getColour(ResultsConstants.FAILURE_COLOUR,
					userEnvironmentPreferencesDao
							.retrieveUserEnvironmentPreferenceByStrings(
									userName, environment,
									"FailureColour"));

			// Commits even though only reads were made. A HibernateException at any step rolls
			// back and is rethrown wrapped.
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(hex);
		}
		return colours;
	}

	/**
	 * get the colour if it exists or default
	 * 
	 * @param defaultColour
	 * @param userEnvironmentPreferenceBean
	 * @return a colour
	 */
	private int getColour(final int defaultColour,
			final UserEnvironmentPreferenceBean userEnvironmentPreferenceBean) {
		// No stored row gives the ResultsConstants default. A stored value that is not an integer
		// throws NumberFormatException, which the caller's HibernateException handler does not
		// catch.
		return userEnvironmentPreferenceBean == null ? defaultColour
				: Integer.parseInt(userEnvironmentPreferenceBean
						.getPreferenceValue());
	}

	/**
	 * set all daos
	 */
	private void setSessions() {
		// Only userEnvironmentPreferencesDao is used by the retrieve above.
		userPreferencesDao.setSession(session);
		userEnvironmentPreferencesDao.setSession(session);
		environmentPreferencesDao.setSession(session);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see au.com.cytania.framework.core.services.aspectj.ColoursService#
	 * saveResultsColours(int[])
	 */
	@Override
	public Object saveResultsColours(final int colours[]) {
		try {
			getCurrentSession();

			// saveColour uses only this dao, so only it is bound.
			userEnvironmentPreferencesDao.setSession(session);
	
			// colours array - 0 is pass, 1 is warning, 2 is fail
	
			saveColour("PassColour", colours[0]);
			saveColour("WarningColour", colours[1]);
			saveColour("FailureColour", colours[2]);
			
			commit();
		} catch (final HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(hex);
		} catch (IOException ioe) {
			rollback();
			throw new FrameworkErrorException(ioe);
		}

		return formatString("CMR0033I");
	}

	/**
	 * save a colour for a setting - create or update
	 * 
	 * @param preferenceKey
	 * @param colour
	 * @throws IOException
	 */
	private void saveColour(final String preferenceKey, final int colour)
			throws IOException {

		final String environment = getCurrentEnvironment().getName();

		final String userName = getCurrentUser().getName();

		// retrieve the user environment prefs as a bean
		UserEnvironmentPreferenceBean userEnvironmentPreferenceBean = userEnvironmentPreferencesDao
				.retrieveUserEnvironmentPreferenceByStrings(userName,
						environment, preferenceKey);

		// No row for this user, environment and key, so a new one is created and linked to the
		// user environment.
		if (userEnvironmentPreferenceBean == null) {
			// create a new key/value pair in user environment
			userEnvironmentPreferenceBean = new UserEnvironmentPreferenceBean();

			userEnvironmentPreferenceBean.setPreferenceKey(preferenceKey);
			userEnvironmentPreferenceBean.setPreferenceValue(String
					.valueOf(colour));

			userEnvironmentPreferenceBean.setUserEnvironmentBean(getUserEnvironment());

			session.save(userEnvironmentPreferenceBean);
		} else {
			// update if it has changed
			final int currentColour = Integer
					.parseInt(userEnvironmentPreferenceBean.getPreferenceValue());
			// An unchanged colour issues no update. The stored value must parse as an integer.
			if (currentColour != colour) {
				userEnvironmentPreferenceBean.setPreferenceValue(String
						.valueOf(colour));
				session.update(userEnvironmentPreferenceBean);
			}
		}

	}
}
