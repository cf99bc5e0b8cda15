/*
 * Extends the inherited class path for a project with an extra class path taken from injected
 * UserPreferences, which must be set before getClassPath runs.
 */
package au.com.cytania.framework.core.cmd;

import au.com.cytania.framework.core.prefs.UserPreferences;

import java.util.prefs.BackingStoreException;

public class UserJarReader extends JarReaderImpl implements JarReader {
    private UserPreferences userPreferences;

    @Override
    public String getClassPath(String projectPath) {
        StringBuilder stringBuilder = new StringBuilder(super.getClassPath(projectPath));
        try {
            // Appended with no separator; if the preference store fails, the base class path is
            // returned unchanged.
            stringBuilder.append(userPreferences.getAdditionalClassPath());
        } catch (BackingStoreException ignored) {

        }
        return stringBuilder.toString();
    }

    public void setUserPreferences(UserPreferences userPreferences) {
        this.userPreferences = userPreferences;
    }
}
