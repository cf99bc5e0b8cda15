package au.com.cytania.security.service;

/**
 * Service that should only be used during application start-up to initialise or update existing Access Control Lists and other security related data.
 *
 */
public interface SecurityConfigService
{
    /**
     * Saves any missing groups, then adds the configured ACL entries.
     */
    public void initialise();
}
