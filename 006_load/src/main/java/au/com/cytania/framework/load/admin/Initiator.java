package au.com.cytania.framework.load.admin;

/**
 * Initiator used by Loader to initialise application.
 *
 */
public interface Initiator {
    /**
     * Initialise application.
     * @param type initialisation type
     */
    public void initialise(String type);
}
