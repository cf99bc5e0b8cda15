package au.com.cytania.framework.load.install;

/**
 * Uninstall works from what install recorded, so install must run first.
 */
public interface FileHandler
{
    /**
     * Install files to the data store location.
     */

	void install();


    /**
     * Uninstall files that were previously installed.
     */

	void uninstall();
}
