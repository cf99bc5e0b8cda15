package au.com.cytania.framework.load.install;

/**
 * The message lookup for these calls is done by MessagesAspect, which replaces
 * the key with the resolved message.
 */

public abstract class AbstractHandler
{
	protected String formatString(String key)
	{
		return key;
	}


    /**
     * The params are ignored here, as in the one-argument form; the key is returned unchanged.
     */
    protected String formatString(String key, Object[] params)
    {
        return key;
    }
}
