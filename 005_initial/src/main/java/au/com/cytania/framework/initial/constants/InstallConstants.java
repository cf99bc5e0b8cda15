/*
 * Shared string constants for the installer: name keys, log file names, message or step keys, the
 * two Hibernate properties file names, default database connection values and database type names.
 */
package au.com.cytania.framework.initial.constants;

@SuppressWarnings("unused")
public class InstallConstants
{
    public static final String ADMIN = "admin";
    public static final String COMMON = "common";
    public static final String INIT =  "init";
    public static final String INSTALL = "install";
    public static final String LOADER = "loader";
    public static final String SPLASH = "splash";
    public static final String UNINSTALL = "uninstall";

    public static final String INSTALL_LOG = "install.log";
    public static final String UNINSTALL_LOG = "uninstall.log";

    public static final String CREATE_ADMIN = "create_admin";
    public static final String CREATE_ADMIN_ENV = "create_admin_env";
    public static final String CONTEXT_LOADED = "context_loaded";
    /**
     * InstallationAspect appends these two file names to the install path when it writes the
     * generated properties.
     */
    public static final String CONNECTION_PROPERTIES = "hibernate.properties";
    public static final String ADDITIONAL_PROPERTIES = "hibernate_ext.properties";

    /**
     * Default values for the server, port, user name and schema.
     */
    public static final String SERVER_DEFAULT = "localhost";
    public static final String PORT_DEFAULT = "3306";
    public static final String USERNAME_DEFAULT = "root";
    public static final String SCHEMA_DEFAULT = "tafdb";

    public static final String SQL_SERVER = "sqlserver";
    public static final String DB2 = "db2";

}
