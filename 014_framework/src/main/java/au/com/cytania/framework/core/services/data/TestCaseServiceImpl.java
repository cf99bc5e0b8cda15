/*
 * Imports test cases from a name-keyed map, exports or lists those of the current environment,
 * saves a single test case and turns lists into sequence-numbered text rows. Each public data
 * method gets the inherited session, hands it to the DAOs it uses and commits on success. On a
 * HibernateException it rolls back and rethrows it as a FrameworkErrorException with a formatted
 * message. The DAOs and the data file come in through setters and must be set before any of these
 * methods runs.
 */
package au.com.cytania.framework.core.services.data;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.daos.PlannedScenariosDao;
import au.com.cytania.framework.core.daos.TestCasesDao;
import au.com.cytania.framework.core.exceptions.DuplicateArtifactException;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.file.FrameworkFile;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.io.File;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.hibernate.HibernateException;

public class TestCaseServiceImpl extends AbstractUserService 
							implements TestCaseService{

	/**
	 * Writes the numbered rows built by writeToFile to the export file.
	 */
	private FrameworkFile testCaseDataFile;
	private TestCasesDao testCasesDao;
	private PlannedScenariosDao plannedScenariosDao;
	
	/**
	 * importTestCases
	 * @param testCasesMap
	 * @return String
	 */	
	public String importTestCases(final Map<String, TestCaseBean> testCasesMap){
		String result = null;
		try {
			this.getCurrentSession();
			testCasesDao.setSession(session);
			Set<String> set = testCasesMap.keySet();
			// totalTestCases counts every key, including names that already exist in the
			// environment.
			int totalTestCases = set.size();
			int newTestCases = 0;
			Iterator<String> iterator = set.iterator();
			while (iterator.hasNext()) {
				String name = iterator.next();
				try {
					// The name check throws DuplicateArtifactException for a name already in the
					// current environment. The catch below then skips that entry, so it is neither
					// saved nor counted.
					testCasesDao.checkNameExists(getCurrentEnvironment(), name);
					TestCaseBean testCaseBean = testCasesMap.get(name);
					// Each new bean is stamped with the current environment, user and time, and
					// enabled, before it is saved.
					testCaseBean.setEnvironmentBean(getCurrentEnvironment());
					testCaseBean.setFrameworkUserBean(getCurrentUser());
					Date date = new Date();
					testCaseBean.setDateTimeChanged(new Timestamp(date.getTime()));
					testCaseBean.setEnabled(true);
					session.save(testCaseBean);
					newTestCases++;
				} catch (DuplicateArtifactException dae) {
					// existing test cases are skipped
				}
			}
			// For example, a map of 5 names of which 2 already exist gives arguments {3, 5}.
			Object[] arguments = new Object[]{newTestCases, totalTestCases};
			String messageId = "CMD0031I";
			result = formatString(messageId, arguments);
			// All saves are committed together after the loop, so a HibernateException from any
			// save rolls back every entry of this import.
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMD0032E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}
		return result;
	}
	/**
	 * exportTestCases
	 * @param file
	 * @return String
	 */	
	public String exportTestCases(final File file){
		String result = null;
		try {
			this.getCurrentSession();
			testCasesDao.setSession(session);
			List<TestCaseBean> list = testCasesDao.retrieveTestCases(getCurrentEnvironment().getId());
			// The read is committed before the file is written, so the transaction does not stay
			// open during file output.
			commit();
			result = writeToFile(file, list);
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMD0014E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			throw fwex;
		}
		return result;
	}
	/**
	 * writeToFile
	 * @param file
	 * @param list
	 * @return String
	 */	
	private String  writeToFile(final File file, final List<TestCaseBean> list){
		// The TreeMap keeps rows in ascending key order: key 0 holds the header line and each bean
		// follows from key 1, so a list of 3 gives keys 0 to 3.
		Map<Integer, String> map = new TreeMap<Integer, String>();
		int seq = 0;
		String messageId = "CLD0008X";
		map.put(seq++, formatString(messageId));
		Iterator<TestCaseBean> iterator = list.iterator();
		while (iterator.hasNext()) {
			TestCaseBean testCaseBean = iterator.next();
			map.put(seq++, testCaseBean.format());		
		}
		testCaseDataFile.writeToFile(file, map);
		// The reported count is the list size, without the header row.
		Object[] arguments = new Object[]{list.size(), file.getAbsolutePath()};
		messageId = "CMD0006I";
		return formatString(messageId, arguments);
	}

	/**
	 * saveTestCase
	 * @param testCaseBean
	 * @return String
	 */	
	public String  saveTestCase(final TestCaseBean testCaseBean){
		try {
			this.getCurrentSession();
			testCasesDao.setSession(session);
			// Both DAOs share this session, so the scenario lookup and the save run in one
			// transaction.
			plannedScenariosDao.setSession(session);
			testCasesDao.checkNameExists(getCurrentEnvironment(), testCaseBean.getName());
			testCaseBean.setEnvironmentBean(getCurrentEnvironment());
			testCaseBean.setFrameworkUserBean(getCurrentUser());
			Date date = new Date();
			testCaseBean.setDateTimeChanged(new Timestamp(date.getTime()));
			testCaseBean.setEnabled(true);
			// Needs a planned test case with a planned scenario. Only that scenario's id is read,
			// and the bean is replaced by the one the DAO returns for the id.
			testCaseBean.getPlannedTestCaseBean().setPlannedScenarioBean(
					refreshScenario(testCaseBean.getPlannedTestCaseBean().getPlannedScenarioBean().getId()));
			session.save(testCaseBean);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMD0045E";
			throw new FrameworkErrorException(
					formatString(messageId), hex);
		} catch (DuplicateArtifactException dae) {
			rollback();
			throw new FrameworkWarningException(dae.getMessage());
		} catch (FrameworkWarningException fwex) {
			rollback();
			throw fwex;
		}
		Object[] arguments = new Object[]{testCaseBean.getName()};
		String messageId = "CMP0025I";
		return formatString(messageId, arguments);
	}

	private PlannedScenarioBean refreshScenario(final Integer plannedScenarioRef) {
		return plannedScenariosDao.ensurePlannedScenarioExists(plannedScenarioRef);
	}

	/**
	 * retrieveTestCases
	 * @return List<TestCaseBean>
	 */	
	public List<TestCaseBean> retrieveTestCases(){
		List<TestCaseBean> list = null;
		try {
			this.getCurrentSession();
			testCasesDao.setSession(session);
			list = testCasesDao.retrieveTestCases(getCurrentEnvironment().getId());
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMD0014E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			throw fwex;
		}
		return list;
	}

	
	/**
	 * format list of TestCaseBeans
	 * @param list
	 * @return Map<Integer, String>
	 */	
	public Map<Integer, String> format(final List<TestCaseBean> list) {
		// Uses the same numbering as writeToFile but a different header message, and returns the
		// map instead of writing it to a file.
		Map<Integer, String> map = new TreeMap<Integer, String>();
		int seq = 0;
		String messageId = "CVD0007X";
		map.put(seq++, formatString(messageId));
		Iterator<TestCaseBean> iterator = list.iterator();
		while (iterator.hasNext()) {
			TestCaseBean testCaseBean = iterator.next();
			map.put(seq++, testCaseBean.format());		
		}
		return map;
	}

	public void setPlannedScenariosDao(PlannedScenariosDao plannedScenariosDao) {
		this.plannedScenariosDao = plannedScenariosDao;
	}
	
	public void setTestCaseDataFile(final FrameworkFile testCaseDataFile) {
		this.testCaseDataFile = testCaseDataFile;
	}

	public void setTestCasesDao(final TestCasesDao testCasesDao) {
		this.testCasesDao = testCasesDao;
		
	}

}
