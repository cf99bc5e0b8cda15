/*
 * Collects what the Hibernate parameters form needs before showing it. createHibernateProperties
 * stores the install path and type, gathers the class names of the JDBC drivers registered with
 * DriverManager, and finds the Hibernate jar on the class path read from the install location. It
 * then pulls dialect class names from that jar, opens the form and registers this service as the
 * form's listener. The getters expose the stored state, and jarReader and connectionParameters
 * must be set before the first call.
 */
package au.com.cytania.framework.initial.services;

import au.com.cytania.framework.core.cmd.JarReader;
import au.com.cytania.framework.initial.exception.InstallationException;
import au.com.cytania.framework.initial.ui.forms.HibernateParametersForm;
import au.com.cytania.framework.initial.util.ClassPathUtils;
import au.com.cytania.framework.initial.util.ConnectionParameters;

import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;

/**
 * Service layer implementation for the Authorisation within the Framework.
 */
public class AuthorisationServiceImpl extends AbstractInitiatorService implements AuthorisationService 
{

  private String installPath;
  
  private String type;
  
  private Set<String> classesSet;
  
  private Set<String> driversSet;
  
  private JarReader jarReader;
  
  private ConnectionParameters connectionParameters;
  
  @Override
  public void createHibernateProperties(String installPath, String type) throws InstallationException 
  {
    this.installPath = installPath;
    this.type = type;
    // The database type (mysql, sqlserver, db2) is the JDBC subprotocol of the connection written.
    connectionParameters.setDbType(type);
    // A new TreeSet on each call drops names from earlier calls and keeps them sorted and unique,
    // so two loaded instances of one driver class add one name.
    this.driversSet = new TreeSet<>();
    Enumeration<Driver> e = DriverManager.getDrivers();
    while (e.hasMoreElements()) {
    	Driver driverClass = e.nextElement();
    	String name = driverClass.getClass().getName();
        driversSet.add(name);
    }
    String classPath = jarReader.getClassPath(formatString("ILV0001X", new Object[] {installPath}));
    String hibernateFileName = ClassPathUtils.extractHibernateJar(classPath, formatString("ILV0003X"));
    String completePathName = formatString("ILV0002X", new Object[] {installPath, hibernateFileName});
    // The dialect names come only from the jar picked out of the class path above, joined to
    // installPath.
    classesSet = ClassPathUtils.extractHibernateDialects(completePathName, formatString("ILV0004X"), formatString("ILV0005X"));
    
    HibernateParametersForm hibernateParametersForm = objectFactory.getHibernateParametersForm();
    // The listener is added before the form is shown, so this service receives the form's property
    // changes.
    hibernateParametersForm.addPropertyChangeListener(this);
    hibernateParametersForm.setVisible(true);
  }


  /**
   * @return the installPath
   */
  public String getInstallPath() {
    return installPath;
  }


  /**
   * @return the type
   */
  public String getType() {
    return type;
  }


  /**
   * @return the classesSet
   */
  public Set<String> getClassesSet() {
    // Returns the stored set itself, not a copy; it is null until createHibernateProperties runs.
    return classesSet;
  }


  /**
   * @return the driversSet
   */
  public Set<String> getDriversSet() {
    return driversSet;
  }
  
  public void setJarReader(JarReader jarReader)
  {
    this.jarReader = jarReader;
  }
  
  public void setConnectionParameters(ConnectionParameters connectionParameters)
  {
    this.connectionParameters = connectionParameters;
  }
  
}
