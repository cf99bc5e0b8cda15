package au.com.cytania.framework.core.services.planning;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.beans.work.TestScenarioBean;
import au.com.cytania.framework.core.daos.PlannedActionsDao;
import au.com.cytania.framework.core.daos.PlannedScenariosDao;
import au.com.cytania.framework.core.daos.PlannedTestCasesDao;
import au.com.cytania.framework.core.daos.TestCasesDao;
import au.com.cytania.framework.core.exceptions.DuplicateArtifactException;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.hibernate.HibernateException;

public class PlannedTestCasesServiceImpl extends AbstractUserService implements PlannedTestCasesService {

	private PlannedScenariosDao plannedScenariosDao;
	private PlannedTestCasesDao plannedTestCasesDao;
	private PlannedActionsDao plannedActionsDao;
	private TestCasesDao testCasesDao;
	
	/**
	 * Add a copy of the given planned test case (and its actions) to the planned scenario
	 * at the given sequence.
	 */
	public void addPlannedTestCase(Integer plannedScenarioRef, int sequence, PlannedTestCaseBean plannedTestCaseBean) {

		try {
			// database access required
			getCurrentSession();
			// plannedTestCasesDao is not given the session here, as it is not used in this method.
			plannedScenariosDao.setSession(session);
			plannedActionsDao.setSession(session);

			// retrieve the selected planned scenario (from database)
			PlannedScenarioBean plannedScenarioBean = plannedScenariosDao.retrievePlannedScenarioById(plannedScenarioRef);
			// retrieve the test case from the bean containing the selected test case
			TestCaseBean testCaseBean = plannedTestCaseBean.getTestCaseBean();
			// create the planned test case bean

			PlannedTestCaseBean newPlannedTestCaseBean = objectFactory.getPlannedTestCaseBean();
			// The sequence is used as given; the following test cases in the scenario are not
			// shifted.
			newPlannedTestCaseBean.setSequence(sequence);
			newPlannedTestCaseBean.setTestCaseBean(testCaseBean);
			// retrieve the actions from the source planned test case, if they exist 
			List list = plannedActionsDao.retrievePlannedActions(plannedTestCaseBean.getId());
			// Only each source action's sequence and action name are copied into new beans, so the
			// new planned test case gets its own actions and is not linked to the source's.
			Iterator iterator = list.iterator();
			PlannedActionBean plannedActionBean = null;
			while (iterator.hasNext()) {
				// retrieve the source planned action
				plannedActionBean = (PlannedActionBean) iterator.next();
				PlannedActionBean newPlannedActionBean = objectFactory.getPlannedActionBean();
				newPlannedActionBean.setSequence(plannedActionBean.getSequence());
				newPlannedActionBean.setActionNameBean(plannedActionBean.getActionNameBean());
				// add the action to the planned test case
				newPlannedTestCaseBean.addPlannedAction(newPlannedActionBean);
			}
			// add the planned test case to the planned scenario
			plannedScenarioBean.addPlannedTestCase(newPlannedTestCaseBean);
			// save the planned scenario bean
			session.update(plannedScenarioBean);
			// commit the database work 
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMP0007E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		} catch (FrameworkWarningException fwex) {
			// A warning raised mid-work is rethrown unchanged after the rollback so nothing
			// partial is kept.
			rollback();
			throw fwex;
		}
	}
	
	/**
	 * Add the selected test cases to the planned scenario, starting at the given sequence.
	 * Returns the new planned test cases keyed by sequence.
	 */
	public Map<Integer, PlannedTestCaseBean> addPlannedTestCases(PlannedScenarioBean nodeBean, int nextSequence, Map<Integer, TestCaseBean> map) {

		// create the map to be returned 
		Map outputMap = new TreeMap();
		try {
			// database access required
			getCurrentSession();
			plannedScenariosDao.setSession(session);
			plannedTestCasesDao.setSession(session);
			testCasesDao.setSession(session);

			// create the planned test cases and return the map
			// (database access)
			PlannedScenarioBean plannedScenarioBean = createPlannedTestCases(nodeBean, nextSequence, map, outputMap);
			// save the planned scenario bean
			// (database access)
			session.update(plannedScenarioBean);
			
			commit();
			
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMP0007E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			throw fwex;
		}

		return outputMap;
	}

	/**
	 * Insert the selected test cases into the planned scenario at the given sequence,
	 * moving the following test cases down. Returns the new and the moved planned test
	 * cases keyed by sequence.
	 */
	public Map<Integer, PlannedTestCaseBean> insertPlannedTestCases(PlannedScenarioBean nodeBean, int nextSequence, Map<Integer, TestCaseBean> map) {

		// create the map to be returned 
		Map outputMap = new TreeMap();

		try {
			// open the database session 
			// (database access)
			openSession();
			plannedScenariosDao.setSession(session);
			plannedTestCasesDao.setSession(session);
			testCasesDao.setSession(session);

			// incremented the planned test case sequences within the scenario after 
	        // the insertion point to make room for these new test cases
	        // (sub-query)
			plannedTestCasesDao.incrementPlannedTestCaseSequences(nodeBean, nextSequence, countNewPlannedTestCases(map) );
			
			// create the planned test cases and return the map
			// (database access)
			PlannedScenarioBean plannedScenarioBean = createPlannedTestCases(nodeBean, nextSequence, map, outputMap);
			// save the planned scenario bean
			// (database access)
			session.update(plannedScenarioBean);
			// The first commit writes the shifted and new planned test cases; a new transaction is
			// then begun so the follow-up read sees the stored sequences.
			commit();
			beginTransaction();
			
			// select the newly incremented test cases
	        // the incremented test cases are now added to the outputMap
			// (database access)
			List list = plannedTestCasesDao.retrieveIncrementedTestCases(nodeBean, nextSequence);
	        
	        // add the incremented test cases to the map
	        for ( Iterator it = list.iterator(); it.hasNext();){
	        	PlannedTestCaseBean bean = (PlannedTestCaseBean)it.next();
	        	outputMap.put( bean.getSequence() , bean );
	        }
    
			commit();
			
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMP0010E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		} finally {
	    	
			// This method opens its own session, unlike the others that use the current one, so it
			// closes the session on every path, including failures.
			close();
		}
		
		return outputMap;
	}
	
	/**
	 * Create the planned test cases for this planned scenario.
	 * 1. find any planned test cases for the selected test cases that have been added to other scenarios.
	 * 2. if they exist, copy the actions from these test cases to this new planned test case
	 * 3. if they don't, indicate that this is a new test case.
	 */
	private PlannedScenarioBean createPlannedTestCases(PlannedScenarioBean nodeBean, int nextSequence, Map<Integer, TestCaseBean> map, Map<Integer, PlannedTestCaseBean> outputMap) {
		
		PlannedScenarioBean plannedScenarioBean = plannedScenariosDao.retrievePlannedScenarioById(nodeBean.getId());
		// loop through all the planned test cases, looking for any existing test cases
		// that have been added to other plans (if so, the actions defined for the test cases
		// in other plans will be copied to the newly added test cases
		Map plannedMap = getOriginalTestCases(map);
		Set set = map.keySet();
		// iterate through the map
		for (Iterator it = set.iterator(); it.hasNext();) {

			PlannedTestCaseBean plannedTestCaseBean;
			Integer seq = (Integer) it.next();
			// retrieve the select test case (by ref) from the map of selected test cases
			TestCaseBean testCaseBean = map.get(seq);
			// The selected bean is reloaded by its id so the planned test case refers to a
			// persistent test case in this session.
			testCaseBean = testCasesDao.retrieveTestCaseByRef(testCaseBean.getId());
			
			if (plannedMap.containsKey(testCaseBean.getId())) {
				// the test case has already been planned in other scenarios
				// retrieve the test scenario record for the test case
				TestScenarioBean testScenarioBean = (TestScenarioBean) plannedMap.get(testCaseBean.getId());
				// extract the scenario map from the selected test scenario
				Map scenarioMap = testScenarioBean.getScenarioMap();
				Set scenarioSet = scenarioMap.keySet();
				for (Iterator scenarioIterator = scenarioSet.iterator(); scenarioIterator.hasNext();) {
					// extract the sequence from the map
					Integer planSequence = (Integer)scenarioIterator.next();
					// retrieve the planned test case 
					plannedTestCaseBean = (PlannedTestCaseBean)scenarioMap.get(planSequence);
					// create a planned test case object
					PlannedTestCaseBean newPlannedTestCaseBean = objectFactory.getPlannedTestCaseBean();
					// populate the planned test case object
					newPlannedTestCaseBean.setSequence(nextSequence);
					// Copies of an already planned test case are marked not original; only a first
					// plan is marked original.
					newPlannedTestCaseBean.setOriginal(false);
					newPlannedTestCaseBean.setTestCaseBean(testCaseBean);
					// retrieve the actions from the source planned test case, if they exist 
					Set actionsSet = plannedTestCaseBean.getPlannedActionsSet();
					for (Iterator actionsIterator = actionsSet.iterator(); actionsIterator.hasNext();) {
						// retrieve the source planned action
						PlannedActionBean plannedActionBean = (PlannedActionBean)actionsIterator.next();
						PlannedActionBean newPlannedActionBean = objectFactory.getPlannedActionBean();
						newPlannedActionBean.setSequence(plannedActionBean.getSequence());
						newPlannedActionBean.setActionNameBean(plannedActionBean.getActionNameBean());
						// add the action to the planned test case
						newPlannedTestCaseBean.addPlannedAction(newPlannedActionBean);
						
					}
					// add the planned test case to the planned scenario
					plannedScenarioBean.addPlannedTestCase(newPlannedTestCaseBean);
					// add the newly added test case into the output map
					outputMap.put(nextSequence,newPlannedTestCaseBean);
					// increase the sequence
					nextSequence++;
				}
				
			} else {
				// the test case has not been planned in any other scenario
				// create a planned test case object
				plannedTestCaseBean = objectFactory.getPlannedTestCaseBean();
				// populate the planned test case object
				plannedTestCaseBean.setSequence(nextSequence);
				plannedTestCaseBean.setOriginal(true);
				plannedTestCaseBean.setTestCaseBean(testCaseBean);
				// add the planned test case to the planned scenario
				plannedScenarioBean.addPlannedTestCase(plannedTestCaseBean);
				// add the newly added test case into the output map
				outputMap.put(nextSequence,plannedTestCaseBean);
				// increase the sequence
				nextSequence++;
			}
		}
		// The scenario returned here has the new planned test cases attached but not saved; the
		// caller must update it and commit.
		return plannedScenarioBean;
	}

	
	/**
	 * Retrieve any test cases already planned for the selected test cases.
	 * 1. firstly, attempt to retrieve any planned test cases containing these test cases
	 * 2. add these planned test cases to a map, indexed by the test case reference.
	 * these planned test cases will available when adding test cases to this planned scenario
	 */
	private Map<Integer, TestScenarioBean> getOriginalTestCases(Map<Integer, TestCaseBean> map) {
		
		// create the output map
		Map plannedMap = new HashMap();
    	// The result groups every planned test case for a test case under one TestScenarioBean
    	// keyed by the test case ref.
    	TestScenarioBean testScenarioBean = null;
		
    	// retrieve all the planned test case actions containing these test cases
    	List list = plannedTestCasesDao.retrievePlannedTestCaseActions(getTestCaseRefs(map));
    	// iterate through the list of planned test cases, adding them to the output map
        for ( Iterator it = list.iterator(); it.hasNext();){
        	// get next planned test case bean
        	PlannedTestCaseBean plannedTestCaseBean = (PlannedTestCaseBean)it.next();
        	// get test case reference for planned test case
        	Integer testCaseRef = plannedTestCaseBean.getTestCaseBean().getId();
        	// determine if planned test case has already been added to output map, using test case ref as key
        	if (plannedMap.containsKey(testCaseRef) ){
        		// already added, retrieve the test scenario record from output map
        		testScenarioBean = (TestScenarioBean)plannedMap.get(testCaseRef);
        	}else{
        		// has not been added, create new test scenario record
        		testScenarioBean = new TestScenarioBean();
        		// A test case ref with no existing plan never gets a key, which the caller reads
        		// as "not yet planned".
        		testScenarioBean.setTestCaseRef(testCaseRef);
            	// add the scenario record to output map
        		plannedMap.put(testCaseRef, testScenarioBean);
        	}
        	// add the planned test case to the test scenario record
        	testScenarioBean.putTestCase(plannedTestCaseBean);
        }
		
		return plannedMap;
	}
	
	
	/**
	 * Count the planned test cases that createPlannedTestCases will add for the selected test cases.
	 */
	private int countNewPlannedTestCases(Map<Integer, TestCaseBean> map) {
		Map plannedMap = getOriginalTestCases(map);
		int count = 0;
		for (Iterator it = map.values().iterator(); it.hasNext();) {
			TestCaseBean testCaseBean = (TestCaseBean) it.next();
			if (plannedMap.containsKey(testCaseBean.getId())) {
				count += ((TestScenarioBean) plannedMap.get(testCaseBean.getId())).getScenarioMap().size();
			} else {
				count++;
			}
		}
		// The originals are read again once the sequences have moved, so none is kept in the
		// session with its old sequence.
		session.clear();
		return count;
	}

	/**
	 * Extract the test case refs from the test cases.
	 */
	private Object[] getTestCaseRefs(Map<Integer, TestCaseBean> map) {

		// A set is used so a test case selected more than once is passed to the query only once.
		Set refsSet = new HashSet();
		Set set = map.keySet();
		// iterate through the map
		for (Iterator it = set.iterator(); it.hasNext();) {
			Integer sequence = (Integer) it.next();
			TestCaseBean testCaseBean = map.get(sequence);
			refsSet.add(testCaseBean.getId());
		}
		// An empty selection gives an empty array.
		return refsSet.toArray();
	}


	
	/**
	 * This operation does nothing.
	 */
	public void insertPlannedTestCase(Integer plannedTestCaseRef, int sequence, PlannedTestCaseBean plannedTestCaseBean) {

	}

	/**
	 * Retrieve the planned test cases for the selected planned scenario.
	 */
	public List<PlannedTestCaseBean> retrievePlannedTestCases(Integer plannedScenarioRef) {

		List list = null;

		try {
			getCurrentSession();
			plannedTestCasesDao.setSession(session);
			list = plannedTestCasesDao.retrievePlannedTestCases(plannedScenarioRef);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMP0011E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		return list;
	}

	/**
	 * Retrieve the planned test case by its reference.
	 */
	public PlannedTestCaseBean retrievePlannedTestCaseById(Integer plannedTestCaseRef) {

		PlannedTestCaseBean plannedTestCaseBean = null;

		try {
			getCurrentSession();
			plannedTestCasesDao.setSession(session);
			plannedTestCaseBean = plannedTestCasesDao.retrievePlannedTestCaseById(plannedTestCaseRef);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMP0032E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		return plannedTestCaseBean;
	}
	
	/**
	 * Delete the planned test case from the scenario and move the following test cases up.
	 * Returns the sequence of the deleted test case.
	 */
	public int deletePlannedTestCase(PlannedScenarioBean selectedPlannedScenarioBean, PlannedTestCaseBean selectedPlannedTestCaseBean) {

		// This stays 0 only if the method throws.
		int deletedSequence = 0;

		try {
			getCurrentSession();
			plannedScenariosDao.setSession(session);
			plannedTestCasesDao.setSession(session);

			// retrieve planned scenario with check to see if test case is linked
			// to other scenarios
			PlannedScenarioBean plannedScenarioBean = plannedScenariosDao.retrievePlannedScenarioCheckTestCases(selectedPlannedScenarioBean, selectedPlannedTestCaseBean);
			// retrieve the planned test case to be deleted from the scenario
			PlannedTestCaseBean deletedPlannedTestCaseBean = plannedScenarioBean.getPlannedTestCaseBean();
			// retrieve the deleted sequence number for the deleted planned test case 
			deletedSequence = deletedPlannedTestCaseBean.getSequence();		

			// remove the selected test case from the scenario
			plannedScenarioBean.removePlannedTestCase(deletedPlannedTestCaseBean);
			// persist the scenario (and the associated planned test cases and actions)
			session.update(plannedScenarioBean);
			
			// decrement the sequence of the test cases after the deleted test case
			plannedTestCasesDao.decrementTestCaseSequences(selectedPlannedScenarioBean, deletedSequence);
			
			commit();
			// The deleted sequence is returned so the caller can fetch the shifted test cases with
			// retrieveResequencedTestCases.
			return deletedSequence;
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMP0008E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			throw fwex;
		}

	}
	
	/**
	 * Retrieving a record with a sequence number greater than the deleted record. 
	 */
	public Map<Integer, PlannedTestCaseBean> retrieveResequencedTestCases(PlannedScenarioBean selectedPlannedScenarioBean, int deletedSequence) {

		// A TreeMap keeps the results ordered by their new sequence.
		Map map = new TreeMap();

		try {
			getCurrentSession();
			plannedTestCasesDao.setSession(session);

			List list = plannedTestCasesDao.retrieveResequencedTestCases(selectedPlannedScenarioBean, deletedSequence);
	        
	        // add the planned test cases to the map
	        for ( Iterator it = list.iterator(); it.hasNext();){
	        	PlannedTestCaseBean bean = (PlannedTestCaseBean)it.next();
	        	map.put( bean.getSequence() , bean );
	        }
	        commit();
			return map;
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMP0008E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		} 

	}
	
	/**
	 * Drop a planned test case into an existing scenario at the required position.
	 * This involves the planned test case being moved to the drop scenario and the 
	 * sequence of the source scenario shuffled.
	 */
	public void dropPlannedTestCaseToScenario(PlannedScenarioBean dropPlannedScenarioBean, PlannedScenarioBean sourcePlannedScenarioBean, PlannedTestCaseBean plannedTestCaseBean, int index) {

		try {
			getCurrentSession();
			plannedTestCasesDao.setSession(session);
			plannedScenariosDao.setSession(session);

			// retrieve the current planned test case from the database
			PlannedTestCaseBean dbPlannedTestCaseBean = plannedTestCasesDao.retrievePlannedTestCaseById(plannedTestCaseBean.getId());
			// retrieve the planned scenario to link to the planned test case
			PlannedScenarioBean dbPlannedScenarioBean = plannedScenariosDao.retrievePlannedScenarioById(dropPlannedScenarioBean.getId());
			
			// change the sequence to a placeholder value so it is not overwritten 
			// while the re-sequencing occurs
			int deleteSequence = dbPlannedTestCaseBean.getSequence();
			// The test case is parked at 99999999 before the shift so the bulk decrement of the
			// source scenario cannot move it or clash with its old slot; it is given its real
			// position only after the shift.
			dbPlannedTestCaseBean.setSequence(99999999);
			
			// decrement the test cases after the sequence xxx as the test case has been deleted
			plannedTestCasesDao.decrementTestCaseSequences(sourcePlannedScenarioBean,deleteSequence);

			// reposition the planned test case
			dbPlannedTestCaseBean.setSequence(index);
			dbPlannedTestCaseBean.setPlannedScenarioBean(dbPlannedScenarioBean);
			dbPlannedTestCaseBean.setPlannedScenarioRef(dropPlannedScenarioBean.getId() );
			// persist the planned test case
			session.update(dbPlannedTestCaseBean);

			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMP0010E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		} 

	}
	
	
	/**
	 * Drop a planned test case at the position of another test case, either within the
	 * same scenario or in a different scenario.
	 * This involves the planned test case being moved to the drop scenario and the 
	 * sequence shuffled.
	 */
	public void dropPlannedTestCaseToTestCase(PlannedTestCaseBean sourcePlannedTestCaseBean, PlannedScenarioBean sourcePlannedScenarioBean, PlannedScenarioBean dropPlannedScenarioBean, int index) {

		try {
			getCurrentSession();
			plannedTestCasesDao.setSession(session);
			plannedScenariosDao.setSession(session);

			// retrieve the current planned test case from the database
			// (will be used to persist the changes to the sequence)
			PlannedTestCaseBean dbSourcePlannedTestCaseBean = plannedTestCasesDao.retrievePlannedTestCaseById(sourcePlannedTestCaseBean.getId());
			// store the original sequence to update and to compare to the new sequence
			int sourceSequence = dbSourcePlannedTestCaseBean.getSequence();
			
			// determine if the drop scenario is the same as the drag scenario 
	        // if true, update the db for all affected test cases with the new sequence
	        // if false, update the db for source scenario with the new sequence
			// and update the db for drop scenario with the new sequence 
			// and update the db for the source test case with the new scenario
			if(isScenarioTheSame(sourcePlannedScenarioBean,dropPlannedScenarioBean)){
				// there is no point reordering for the case when the drop position = drag position
				if (index == sourceSequence){
					// do nothing
					commit();
					return;
				}else if(index < sourceSequence){
					// the drop index is above the drag index
					dbSourcePlannedTestCaseBean.setSequence(99999999);
					// increase the sequence of the test cases between the drop index and the drag index
					plannedTestCasesDao.increaseTestCaseSequencesWithinRange(sourcePlannedScenarioBean, index, sourceSequence);	
					dbSourcePlannedTestCaseBean.setSequence(index);
				}else{
					// the drop index is below the drag index
					if(sourceSequence + 1 == index){
						// the scenario has not changed and the item dropped back into the same position
						commit();
						return;
					}
					dbSourcePlannedTestCaseBean.setSequence(99999999);
					// decrease the sequence of the test cases between the drag index and the drop index
					plannedTestCasesDao.decreaseTestCaseSequencesWithinRange(sourcePlannedScenarioBean, sourceSequence, index);	
					// Moving down, the shift closes the gap left at sourceSequence, so the slot
					// the user aimed at is now one lower. Example: from 2 to 5, cases 3 and 4
					// become 2 and 3, and the moved case takes 4.
					dbSourcePlannedTestCaseBean.setSequence(index-1);
				}
			}else{
				
        		// reduce the sequence of all the remaining test cases within the source scenario (following delete)
				// change the sequence to a placeholder value so it is not overwritten 
				// while the re-sequencing occurs
				dbSourcePlannedTestCaseBean.setSequence(99999999);
				// decrement the sequence of all the test cases after the deleted test case
				plannedTestCasesDao.decrementTestCaseSequences(sourcePlannedScenarioBean, sourceSequence);
				// increase the sequence of the test cases in the drop scenario from the drop index
				// to make space for the new test case
				plannedTestCasesDao.incrementPlannedTestCaseSequences(dropPlannedScenarioBean, index,1);
				// update the sequence and the scenario for the source planned test case
				// reposition the planned test case
				dbSourcePlannedTestCaseBean.setSequence(index);
				// The drop scenario is loaded in this session so the planned test case links to a
				// persistent instance rather than the caller's bean.
				PlannedScenarioBean dbDropPlannedScenarioBean = plannedScenariosDao.retrievePlannedScenarioById(dropPlannedScenarioBean.getId());
				dbSourcePlannedTestCaseBean.setPlannedScenarioBean(dbDropPlannedScenarioBean);
				dbSourcePlannedTestCaseBean.setPlannedScenarioRef(dropPlannedScenarioBean.getId() );	
			}
	        
			// persist the source planned test case
			session.update(dbSourcePlannedTestCaseBean);

			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMP0027E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		} 
	}
	
	/**
	 * Determine if the source and drop scenarios are the same.
	 * If the scenario is different, assume the test case 
	 * has been dragged to a new scenario, otherwise assume that 
	 * it has been moved within the scenario.
	 */
	private boolean isScenarioTheSame(PlannedScenarioBean sourcePlannedScenarioBean, PlannedScenarioBean dropPlannedScenarioBean ){

		// Scenarios are compared by id, since the beans may be different instances of the same
		// scenario. A null id throws.
		if (sourcePlannedScenarioBean.getId().intValue() == dropPlannedScenarioBean.getId().intValue() ) return true;
		return false;
	}

	/**
	 * Update the original planned test case, original test case and new test cases 
	 * in the database.
	 */
	public void renameTestCaseSaveOrUpdateBeans(PlannedTestCaseBean plannedTestCaseBean, TestCaseBean originalTestCaseBean, TestCaseBean newTestCaseBean) {
		
		try {
			
			// check that the user hasn't already entered a test case with the same name
			getCurrentSession();
			testCasesDao.setSession(session);
			// checkNameExists throws DuplicateArtifactException when the name is taken. The check
			// runs before any save, so a duplicate name leaves all three beans unsaved.
			testCasesDao.checkNameExists(
					newTestCaseBean.getEnvironmentBean(), 
					newTestCaseBean.getName()
					);				
			// persist the changes
			session.saveOrUpdate(plannedTestCaseBean);
			session.saveOrUpdate(originalTestCaseBean);
			session.saveOrUpdate(newTestCaseBean);
			
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMP0033E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		} catch (DuplicateArtifactException e) {
			// On a duplicate name the transaction is rolled back, and the user gets a warning naming the
			// rejected name.
			rollback();
			Object[] parms = {newTestCaseBean.getName()};
			String messageId = "CMD0003W";
			throw new FrameworkWarningException(formatString(messageId,parms));
		}
		
	}

	/**
	 * Return true if this test case is planned somewhere else.
	 *
	 */
	public boolean testCaseHasOriginalPlan(PlannedTestCaseBean plannedTestCaseBean, TestCaseBean testCaseBean) {

		try {
			
			getCurrentSession();
			testCasesDao.setSession(session);
			// The read commits like the others, so the rename that follows saves in a session of
			// its own rather than one that already holds the test case.
			boolean hasOriginalPlan = testCasesDao.testCaseHasOriginalPlan(plannedTestCaseBean, testCaseBean);
			commit();
			return hasOriginalPlan;
		
		} catch (HibernateException hex) {
			rollback();
			Object[] parms = {testCaseBean.getName()};
			String messageId = "CMP0034E";
			throw new FrameworkErrorException(formatString(messageId,parms), hex);
		}
		
	}

	public void setPlannedScenariosDao(PlannedScenariosDao plannedScenariosDao) {
		this.plannedScenariosDao = plannedScenariosDao;
	}

	public void setPlannedTestCasesDao(PlannedTestCasesDao plannedTestCasesDao) {
		this.plannedTestCasesDao = plannedTestCasesDao;
	}

	public void setPlannedActionsDao(PlannedActionsDao plannedActionsDao) {
		this.plannedActionsDao = plannedActionsDao;
	}

	public void setTestCasesDao(TestCasesDao testCasesDao) {
		this.testCasesDao = testCasesDao;
	}

}
