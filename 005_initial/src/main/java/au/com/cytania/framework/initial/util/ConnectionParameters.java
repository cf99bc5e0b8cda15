package au.com.cytania.framework.initial.util;

import au.com.cytania.framework.initial.constants.InstallConstants;

/**
 * The database connection the installation writes into the Hibernate properties; each value starts
 * as the installation default, and the database type is the one the administration is started with.
 */
public class ConnectionParameters
{
    /**
     * Starts as mysql; the administration's database type replaces it through setDbType.
     */
    private String dbType = "mysql";
    private String host = InstallConstants.SERVER_DEFAULT;
    /**
     * Kept as text, like every value here, so nothing in this class checks that it is a number.
     */
    private String port = InstallConstants.PORT_DEFAULT;
    /**
     * The database name starts from the same default as the schema, so the two match until one is
     * set.
     */
    private String dbName = InstallConstants.SCHEMA_DEFAULT;
    private String schema = InstallConstants.SCHEMA_DEFAULT;
    private String login = InstallConstants.USERNAME_DEFAULT;
    private String password = "";

    public String getDbType()
    {
        return dbType;
    }

    /**
     * None of the setters checks its value, so null is stored as given.
     */
    public void setDbType(String dbType)
    {
        this.dbType = dbType;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public String getPort()
    {
        return port;
    }

    public void setPort(String port)
    {
        this.port = port;
    }

    public String getDbName()
    {
        return dbName;
    }

    public void setDbName(String dbName)
    {
        this.dbName = dbName;
    }

    public String getSchema()
    {
        return schema;
    }

    public void setSchema(String schema)
    {
        this.schema = schema;
    }

    public String getLogin()
    {
        return login;
    }

    public void setLogin(String login)
    {
        this.login = login;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
}
