/*
 * Stores and reads scenarios for the current environment through ScenariosDao. Each data method
 * opens the current Hibernate session, binds the DAO to it, does its work and commits. A
 * HibernateException rolls back and is rethrown as a FrameworkErrorException with a message id.
 * Duplicate-name or no-data conditions also roll back and are rethrown as a
 * FrameworkWarningException carrying the original message. Before storing, a save stamps
 * environment, user, change time and the enabled flag, and format turns a list into ordered
 * display lines.
 */
package au.com.cytania.framework.core.services.data;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.daos.ScenariosDao;
import au.com.cytania.framework.core.exceptions.DuplicateArtifactException;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.exceptions.NoAvailableDataException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.hibernate.HibernateException;

//Message ids passed to formatString() are resolved to message text by MessagesAspect.
public class ScenarioServiceImpl extends AbstractUserService implements ScenarioService {
  /**
   * Injected through setScenariosDao and rebound to this.session at the start of each data call,
   * so its queries run in the transaction that is then committed or rolled back.
   */
  private ScenariosDao scenariosDao;
  /**
   * Reason stored only on scenarios created by importScenarios; saveScenario leaves the reason as
   * the caller set it.
   */
  public static final String CREATED_BY_IMPORT = "created by Import Scenario";

  //import scenarios
  @Override
  public String importScenarios(Map<String, ScenarioBean> scenariosMap) {

    // Assigned only after the loop finishes, so the method never returns null normally; on a
    // Hibernate failure it throws instead.
    String result = null;
    try {
      this.getCurrentSession();
      this.scenariosDao.setSession(this.session); //Connect DAO to Hibernate Session

      Set<String> keys = scenariosMap.keySet();
      int totalScenarios = keys.size(); //Total number of Scenarios in the Map
      int newScenarios = 0; //Number of new Scenarios imported into the Environment.
      for (String name : keys) {
        try {
          // Throws DuplicateArtifactException when the name already exists, which skips the rest
          // of this iteration so the entry is neither stored nor counted.
          this.scenariosDao.checkScenarioNameExists(this.getCurrentEnvironment(), name);

          ScenarioBean scenarioBean = scenariosMap.get(name);
          scenarioBean.setEnvironmentBean(this.getCurrentEnvironment());
          scenarioBean.setFrameworkUserBean(this.getCurrentUser());
          scenarioBean.setReason(CREATED_BY_IMPORT);
          java.util.Date date = new java.util.Date();
          scenarioBean.setDateTimeChanged(new Timestamp(date.getTime()));
          scenarioBean.setEnabled(true);

          // All new scenarios share one transaction committed after the loop, so a single
          // Hibernate failure rolls back every scenario of this import.
          session.save(scenarioBean);
          newScenarios++;
        } catch (DuplicateArtifactException e) {
          //Scenarios whose name already exists in the environment are skipped.
        }

      }
      // Reports imported versus offered counts; for example, a map of 5 names of which 2 already
      // exist gives arguments (3, 5).
      Object[] messageArgs = new Object[] {Integer.valueOf(newScenarios),Integer.valueOf(totalScenarios)};
      result = this.formatString("CMD0030I", messageArgs);

      this.commit();

    }catch(HibernateException hex) {
      this.rollback();
      throw new FrameworkErrorException(this.formatString("CMD0034E"), hex);

    }

    return result;

  }

  @Override
  public String saveScenario(ScenarioBean scenarioBean) {

    try {
      this.getCurrentSession();
      this.scenariosDao.setSession(this.session); //Connect DAO to Hibernate Session
      // Checked before any field is set: a duplicate name is rolled back and surfaces as a
      // warning, so nothing is saved.
      this.scenariosDao.checkScenarioNameExists(this.getCurrentEnvironment(), scenarioBean.getName());

      scenarioBean.setEnvironmentBean(this.getCurrentEnvironment());
      scenarioBean.setFrameworkUserBean(this.getCurrentUser());
      java.util.Date date = new java.util.Date();
      scenarioBean.setDateTimeChanged(new Timestamp(date.getTime()));
      scenarioBean.setEnabled(true);

      this.session.save(scenarioBean);


      this.commit();

    }catch(HibernateException hex) {
      this.rollback();
      throw new FrameworkErrorException(this.formatString("CMD0043E"), hex);

    }catch(DuplicateArtifactException dae) {
      this.rollback();
      throw new FrameworkWarningException(dae.getMessage());

    }

    // Built after the try block, so the success message is reached only when the commit completed
    // without an exception.
    Object[] messageArgs = new Object[] {scenarioBean.getName()};
    return this.formatString("CMP0024I", messageArgs);

  }

  @Override
  public List<ScenarioBean> retrieveScenarios() {
    List<ScenarioBean> list = null;
    try {
      this.getCurrentSession();
      this.scenariosDao.setSession(this.session); //Connect DAO to Hibernate Session
      // When the DAO signals NoAvailableDataException, the caller gets a FrameworkWarningException
      // rather than a list.
      list = scenariosDao.retrieveScenarios(getCurrentEnvironment());
      this.commit();

    }catch(HibernateException hex) {
      this.rollback();
      throw new FrameworkErrorException(this.formatString("CMD0046E"), hex);

    }catch(NoAvailableDataException ndex) {
      this.rollback();
      throw new FrameworkWarningException(ndex.getMessage());

    }
    return list;

  }

  @Override
  public Map<Integer, String> format(List<ScenarioBean> list) {
    // TreeMap iterates keys in ascending order, so the header comes first and the scenarios follow
    // in list order; a two-scenario list yields keys 0 (header), 1 and 2.
    Map<Integer, String> map = new TreeMap<Integer, String>();
    int seq = 0;
    map.put(seq++, this.formatString("CVD0006X"));
    for (ScenarioBean scenarioBean : list) {
      map.put(seq++, scenarioBean.format());
    }
    return map;
  }

  @Override
  public Object retrieveUnplannedScenarios() {
    Object listObject = null;
    try {
      this.getCurrentSession();
      this.scenariosDao.setSession(this.session); //Connect DAO to Hibernate Session
      // The DAO result is passed through untyped as Object, so callers must know its concrete
      // type.
      listObject = scenariosDao.retrieveUnplannedScenarios(getCurrentEnvironment());
      this.commit();

    }catch(HibernateException hex) {
      this.rollback();
      throw new FrameworkErrorException(this.formatString("CMD0046E"), hex);

    }catch(NoAvailableDataException ndex) {
      this.rollback();
      throw new FrameworkWarningException(ndex.getMessage());

    }
    return listObject;

  }

  @Override
  public List<PlannedScenarioBean> retrievePlannedScenarios(ExecutionTestSuiteBean executionTestSuiteBean) {

    List<PlannedScenarioBean> listObject = null;
    try {
      this.getCurrentSession();
      this.scenariosDao.setSession(this.session); //Connect DAO to Hibernate Session
      listObject = scenariosDao.retrievePlannedScenarios(getCurrentEnvironment(), executionTestSuiteBean);
      this.commit();

    }catch(HibernateException hex) {
      this.rollback();
      // The same message id CMP0006E is used for failures of both planned and unfiltered
      // retrieval.
      throw new FrameworkErrorException(this.formatString("CMP0006E"), hex);

    }catch(NoAvailableDataException ndex) {
      this.rollback();
      throw new FrameworkWarningException(ndex.getMessage());

    }
    return listObject;

  }

  @Override
  public List<ExecutionScenarioBean> retrieveUnfilteredScenarios(FilterSuiteBean filterSuiteBean) {
    List<ExecutionScenarioBean> listObject = null;
    try {
      this.getCurrentSession();
      this.scenariosDao.setSession(this.session); //Connect DAO to Hibernate Session
      // Unlike the other retrievals, this one is not scoped by getCurrentEnvironment(); only the
      // filter bean reaches the DAO.
      listObject = scenariosDao.retrieveUnfilteredScenarios(filterSuiteBean);
      this.commit();

    }catch(HibernateException hex) {
      this.rollback();
      throw new FrameworkErrorException(this.formatString("CMP0006E"), hex);

    }catch(NoAvailableDataException ndex) {
      this.rollback();
      throw new FrameworkWarningException(ndex.getMessage());

    }
    return listObject;
  }

  /**
   * Must be called before any data method, since each of them calls setSession on this field.
   */
  public void setScenariosDao(ScenariosDao scenariosDao) {
    this.scenariosDao = scenariosDao;
  }
}
