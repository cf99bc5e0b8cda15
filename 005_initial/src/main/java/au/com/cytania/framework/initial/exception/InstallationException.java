package au.com.cytania.framework.initial.exception;

/**
 * A checked exception raised when the installation cannot go on, for example when the Hibernate
 * jar or its dialects cannot be found.
 */
public class InstallationException extends Exception
{
    private static final long serialVersionUID = 2470367253405786318L;

    /**
     * Use this form when nothing was thrown; the cause form below keeps the underlying exception
     * and its stack trace.
     */
    public InstallationException(String message)
    {
        super(message);
    }

    public InstallationException(Throwable cause)
    {
        super(cause);
    }
}
