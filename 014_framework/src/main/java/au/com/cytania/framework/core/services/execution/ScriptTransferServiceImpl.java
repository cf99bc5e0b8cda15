/*
 * Brings stored script records in line with their files on disk, reparsing only files whose
 * last-modified stamp differs from the stored one. Each reparse sets the parsedScriptBean and
 * scriptBean fields, which checkActionNames and the data-name methods then read and change before
 * saveOrUpdate stores the script. Because those fields carry state between calls, the check
 * methods only work after registerScript has set them.
 */
package au.com.cytania.framework.core.services.execution;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.core.beans.work.ParsedDataNameBean;
import au.com.cytania.framework.core.beans.work.ParsedScriptBean;
import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.daos.DataNamesDao;
import au.com.cytania.framework.core.daos.ScriptsDao;
import au.com.cytania.framework.core.file.FrameworkFile;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;

@SuppressWarnings({"unchecked"})
public class ScriptTransferServiceImpl extends AbstractUserService implements ScriptTransferService {
	
	// First sequence number for DP-variable data names; checkAddNames counts up from here.
	private static final int COLUMNS_START = 1;
	
	private ParsedScriptBean parsedScriptBean;
	// Stored script being worked on; overwritten for each map entry in registerScripts and again
	// in registerScript, then changed by the check methods.
	private ScriptBean scriptBean;
	
	private ScriptsDao scriptsDao;
	private DataNamesDao dataNamesDao;
	
	private FrameworkFile rationalTestScript;
	
	public List<String> registerScripts(Session session, Map<String, ScriptBean> scriptBeansMap) 
		throws FileNotFoundException {
		List<String> scriptsMsgList = new ArrayList<String>();
		this.session = session;
		scriptsDao.setSession(session);
		dataNamesDao.setSession(session);
		EnvironmentBean user_env_bean = getCurrentEnvironment();
		String environmentPath = super.getUserEnvironment().getDataStorePath();
		Object[] packagesArray = scriptBeansMap.keySet().toArray();
		for(Object pkgScriptObject : packagesArray) {
			ScriptBean filesystemScriptBean = scriptBeansMap.get(pkgScriptObject);
			scriptBean = scriptsDao.retrieveOrCreateScript(user_env_bean, filesystemScriptBean.getPackageName(), filesystemScriptBean.getScriptName());	
			File realFile = scriptBean.getPackageAndScriptAsFile(environmentPath, formatString("CVS0004X"));
			// A missing file stops the whole call with FileNotFoundException; scripts handled
			// earlier in the loop have already been through saveOrUpdate and apply.
			if(!realFile.exists()) {	// Check for File and the Not File Case
				Object[] msgArgs = new Object[] { scriptBean.getPackageName(), scriptBean.getScriptName(), getCurrentEnvironment().getName() };
				throw new FileNotFoundException(formatString("CMS0019W", msgArgs));
			}
			// Stamps are compared as LOGSTAMP-formatted strings, so only differences visible in
			// that format lead to a reparse.
			String dbLastModified = DateFormatConstants.LOGSTAMP.format(new Date(scriptBean.getLastModified().getTime()));
			String fsLastModified = DateFormatConstants.LOGSTAMP.format(new Date(realFile.lastModified()));
			if(!dbLastModified.equals(fsLastModified)) {
				scriptsMsgList.add(registerScript(realFile));
			}
		}
		return scriptsMsgList;
	}
	
	private String registerScript(File scriptFile) {
		// The readFile result is cast to ParsedScriptBean; the stored script is then fetched again
		// using the package and script names read from the file itself.
		parsedScriptBean = (ParsedScriptBean) rationalTestScript.readFile(scriptFile);
		scriptBean = scriptsDao.retrieveOrCreateScript(getCurrentEnvironment(), parsedScriptBean.getPackageName(), parsedScriptBean.getScriptName());
		scriptBean.setLastModified(parsedScriptBean.getLastModified());
		checkActionNames();
		checkScriptDataNames();
		session.saveOrUpdate(scriptBean);
		apply();
		Object[] msgArgs = { parsedScriptBean.getPackageAndScriptName() };
		return formatString("CMS0001I", msgArgs);
	}
	
	// Merges parsed action names into the stored ones without deleting any. Example: stored A,B
	// and parsed B,C leave A disabled, B enabled with the file's application and description, and
	// C added enabled.
	private void checkActionNames() {
		Map<String, ActionNameBean> parsedActionNamesMap = parsedScriptBean.getActionNamesMap();
		Set<ActionNameBean> newActionNamesSet = new HashSet<ActionNameBean>();
		Map<String, ActionNameBean> actionNamesMap = scriptBean.getActionNamesMap();
		for(String actionName : parsedActionNamesMap.keySet()) {
			ActionNameBean parsedActionNameBean = parsedActionNamesMap.get(actionName);
			if(!actionNamesMap.containsKey(actionName)) {
				parsedActionNameBean.setEnabled(true);
				newActionNamesSet.add(parsedActionNameBean); 					// Add New Instantiated but not saved ActionNamesBean
			}
		}
		Set<ActionNameBean> actionNamesSet = scriptBean.getActionNamesSet();
		for(ActionNameBean actionNameBean : actionNamesSet) {
			String actionName = actionNameBean.getName();
			if(parsedActionNamesMap.containsKey(actionName)) {
				ActionNameBean parsedActionNameBean = parsedActionNamesMap.get(actionName);
				actionNameBean.setApplication(parsedActionNameBean.getApplication());
				actionNameBean.setDescription(parsedActionNameBean.getDescription());
				actionNameBean.setEnabled(true);
			}
			else {
				actionNameBean.setEnabled(false);
			}
		}
		// Added only after the update loop, so that loop touches just the names the script already
		// had.
		for(ActionNameBean actionNameBean : newActionNamesSet) {			// Iterate newActionNamesSet and add to scriptBean
			scriptBean.addActionName(actionNameBean);
		}
	}
	
	private void checkScriptDataNames() {
		Map<String, Boolean> additionalMap = getAdditionalNames();
		Map<String, ParsedDataNameBean> parsedDataNamesMap = parsedScriptBean.getDataNamesMap();
		Map<String, ScriptDataNameBean> scriptDataNamesMap = scriptBean.getScriptDataNamesMap();
		removeUnusedNames(scriptDataNamesMap, parsedDataNamesMap, additionalMap);
		checkAddNames(scriptDataNamesMap, parsedDataNamesMap, additionalMap);
	}
	
	// Add Additional Names into Map
	private Map<String, Boolean> getAdditionalNames() {
		Map<String, Boolean> additionalMap = new HashMap<String, Boolean>();
		// Each comma-separated entry of message CVD0005X becomes a key mapped to false, meaning
		// not yet seen as a DP variable; entries are not trimmed and repeats collapse to one key.
		String additionalNames = formatString("CVD0005X");
		String[] additionalArray = additionalNames.split(",");
		for(int i = 0; i < additionalArray.length; i++) {
			additionalMap.put(additionalArray[i], false);
		}
		return additionalMap;
	}
	
	private void removeUnusedNames(Map<String, ScriptDataNameBean> scriptDataNamesMap, 
			Map<String, ParsedDataNameBean> parsedDataNamesMap, Map<String, Boolean> additionalMap) {
		// A stored name is dropped only if it is neither in the parsed file nor an additional
		// name, so additional names stay even when unused; removal waits until the scan ends.
		Set<ScriptDataNameBean> oldScriptDataNamesSet = new HashSet<ScriptDataNameBean>();
		for(String scriptDataNameKey : scriptDataNamesMap.keySet()) {							// Iterate through scriptDataNamesMap for Deletes
			if(!parsedDataNamesMap.containsKey(scriptDataNameKey) && 
					!additionalMap.containsKey(scriptDataNameKey)) {
				oldScriptDataNamesSet.add(scriptDataNamesMap.get(scriptDataNameKey)); 			// add to old to be removed ScriptDataName Set
			}			
		}
		for(ScriptDataNameBean scriptDataNameBean : oldScriptDataNamesSet) {				// Iterate oldScriptDataNamesSet and remove from scriptBean
			scriptBean.removeScriptDataName(scriptDataNameBean);
		}
	}
	
	private void checkAddNames(Map<String, ScriptDataNameBean> scriptDataNamesMap, 
			Map<String, ParsedDataNameBean> parsedDataNamesMap, Map<String, Boolean> additionalMap) {
		Set<ScriptDataNameBean> newScriptDataNamesSet = new HashSet<ScriptDataNameBean>();
		// DP variables are numbered in the iteration order of parsedDataNamesMap; other names
		// neither use nor advance the counter. Example: DP X, plain Z, DP Y give X 1 and Y 2, and
		// additional names then start at 3.
		int nameSequence = COLUMNS_START;
		for(String parsedDataNameKey : parsedDataNamesMap.keySet()) {									// Iterate through parsedDataNamesMap for Adds
			ParsedDataNameBean parsedDataNameBean = parsedDataNamesMap.get(parsedDataNameKey);
			if(parsedDataNameBean.isDpVariable()) {													// Test for DP Variable
				if(additionalMap.containsKey(parsedDataNameKey)) {
					// Marks it found, so createAdditionalNames neither renumbers nor adds it.
					additionalMap.put(parsedDataNameKey, true);									// Set Found DP Variable into Map
				}
				if(scriptDataNamesMap.containsKey(parsedDataNameKey)) {								// Test if scriptDataNameBean exists in DB
					ScriptDataNameBean scriptDataNameBean = scriptDataNamesMap.get(parsedDataNameKey);
					if(scriptDataNameBean.getSequence() != nameSequence) {							// Check for Order Test - Update if different
						scriptDataNameBean.setSequence(nameSequence);
					}
				}
				else {																				// Doesn't Exist
					// Set here because createScriptDataName copies the sequence from the parsed
					// bean.
					parsedDataNameBean.setSequence(nameSequence);
					newScriptDataNamesSet.add(createScriptDataName(parsedDataNameBean, 1));		// Type 1: DP Variable
				}
				nameSequence++;	// Only for DP Variables
			}
			else {
				if(!scriptDataNamesMap.containsKey(parsedDataNameKey)) {
					newScriptDataNamesSet.add(createScriptDataName(parsedDataNameBean, 3));	// Type 3: other Data Name
				}
			}
		}
		for(ScriptDataNameBean scriptDataNameBean : newScriptDataNamesSet) {	// Iterate newScriptDataNamesSet and add to scriptBean
			scriptBean.addScriptDataName(scriptDataNameBean);
		}
		// Iterate additionalMap to test if there are any missing Additional Variables
		createAdditionalNames(scriptDataNamesMap, additionalMap, nameSequence);
	}
	
	// Create a new ScriptDataName
	private ScriptDataNameBean createScriptDataName(ParsedDataNameBean parsedDataNameBean, int type) {
		ScriptDataNameBean scriptDataNameBean = objectFactory.getScriptDataNameBean();
		scriptDataNameBean.setDataNameBean(dataNamesDao.lookupDataName(parsedDataNameBean.getDataName()));
		scriptDataNameBean.setSequence(parsedDataNameBean.getSequence());
		scriptDataNameBean.setType(type);
		scriptDataNameBean.setGetter(parsedDataNameBean.isGetter());
		scriptDataNameBean.setSetter(parsedDataNameBean.isSetter());
		return scriptDataNameBean;
	}
	
	private void createAdditionalNames(Map<String, ScriptDataNameBean> scriptDataNamesMap, Map<String, Boolean> additionalMap, int nameSequence) {
		// Every additional name advances the counter, found or not. Example: counter 3, P visited
		// before Q, P found as a DP variable: P keeps its DP number, 3 goes unused and Q gets 4.
		for(String optionalDataNameKey : additionalMap.keySet()) {								// Iterate through additionalMap for Adds
			if(scriptDataNamesMap.containsKey(optionalDataNameKey)) {						// Test if scriptDataNameBean exists in DB
				ScriptDataNameBean scriptDataNameBean = scriptDataNamesMap.get(optionalDataNameKey);
				if(!additionalMap.get(optionalDataNameKey) && scriptDataNameBean.getSequence() != nameSequence) {	// Check for Order Test - Update if different
					scriptDataNameBean.setSequence(nameSequence);
				}
			}
			else {
				// Missing from the script and not found as a DP variable: added as type 2, with no
				// getter or setter flag set here.
				if(!additionalMap.get(optionalDataNameKey)) {								// Add Optional Data Name not in DP Variables to ScriptDataName
					ScriptDataNameBean scriptDataNameBean = objectFactory.getScriptDataNameBean();
					scriptDataNameBean.setSequence(nameSequence);
					scriptDataNameBean.setType(2);										// Type 2: Optional Data Name
					scriptDataNameBean.setDataNameBean(dataNamesDao.lookupDataName(optionalDataNameKey));
					scriptBean.addScriptDataName(scriptDataNameBean);
				}
			}
			nameSequence++;
		}
	}
	
	// Setters
	
	public void setScriptsDao(ScriptsDao scriptsDao) {
		// Both DAOs get the session at the start of registerScripts and rationalTestScript is read
		// in registerScript, so all three setters must run first.
		this.scriptsDao = scriptsDao;
	}

	public void setDataNamesDao(DataNamesDao dataNamesDao) {
		this.dataNamesDao = dataNamesDao;
	}

	public void setRationalTestScript(FrameworkFile rationalTestScript) {
		this.rationalTestScript = rationalTestScript;
	}

}
