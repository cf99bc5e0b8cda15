/*
 * Manages the ordered data groups of an execution action, each placed within its action by an
 * integer sequence. The read operations share one pattern: obtain the current session, bind it to
 * the DAO, run one query and commit. Adding appends new beans from a starting sequence. Inserting
 * first shifts existing sequences up to open a gap, and deleting shifts later ones down to close
 * it; both then re-read the shifted rows so callers can refresh their view. Insert and delete open
 * their own session and close it in a finally block, while the other methods use the current
 * session and do not close it.
 */
package au.com.cytania.framework.core.services.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.work.ExecutionDataGroupWorkBean;
import au.com.cytania.framework.core.daos.ExecutionActionsDao;
import au.com.cytania.framework.core.daos.ExecutionDataGroupsDao;
import au.com.cytania.framework.core.daos.UserScriptDataDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.hibernate.HibernateException;

@SuppressWarnings("unchecked")
public class ExecutionDataGroupsServiceImpl extends AbstractUserService implements ExecutionDataGroupsService {

    /**
     * The DAOs are injected through the setters at the end, and each is rebound to the session at
     * the start of every method that uses it.
     */
    private ExecutionActionsDao executionActionsDao;
    private ExecutionDataGroupsDao executionDataGroupsDao;
    private UserScriptDataDao userScriptDataDao;

    public List<ExecutionDataGroupBean> retrieveExecutionDataGroups(ExecutionActionBean executionActionBean) {
        List<ExecutionDataGroupBean> executionDataGroupBeanList = null;
        try {
            getCurrentSession();
            executionDataGroupsDao.setSession(session);
            executionDataGroupBeanList = executionDataGroupsDao.retrieveActionAndExecutionDataGroups(executionActionBean);
            commit();
            return executionDataGroupBeanList;
        } catch (HibernateException hex) {
            rollback();
            String messageId = "CME0035E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }

    }

    /**
     * Appends one new data group per entry of selectionsMap, numbering them consecutively from
     * sequence; the map's own keys only fix the iteration order. Example: sequence 5 with three
     * selections creates beans at 5, 6 and 7, and the returned sorted map holds them under those
     * keys. sequence must be non-null because it is unboxed to be incremented.
     */
    public Map<Integer, ExecutionDataGroupBean> addExecutionDataGroups(ExecutionActionBean selectedExecutionActionBean, Integer sequence, Map<Integer, DataGroupBean> selectionsMap) {
        Map<Integer, ExecutionDataGroupBean> outputMap = new TreeMap<Integer, ExecutionDataGroupBean>();
        try {
            getCurrentSession();
            executionActionsDao.setSession(session);
            userScriptDataDao.setSession(session);
            // The action is re-read through the DAO, so the new beans join the instance loaded in
            // this session, which session.update below then saves.
            ExecutionActionBean executionActionBean = executionActionsDao.retrieveExecutionAction(selectedExecutionActionBean);
            Set<Integer> sequences = selectionsMap.keySet();
            for (Integer seq : sequences) {
                DataGroupBean dataGroupBean = selectionsMap.get(seq);
                ExecutionDataGroupBean executionDataGroupBean = objectFactory.getExecutionDataGroupBean();
                executionDataGroupBean.setSequence(sequence);
                executionDataGroupBean.setDataGroupBean(dataGroupBean);
                // Each new bean is linked to the current user's script-data entry, looked up by
                // the user and the data group bean.
                executionDataGroupBean.setUserScriptDataBean(userScriptDataDao.retrieveUserScriptEntryByKey(getCurrentUser(), dataGroupBean));
                executionActionBean.addExecutionDataGroup(executionDataGroupBean);
                outputMap.put(sequence, executionDataGroupBean);
                sequence++;
            }
            // One update after the loop saves the action with all added groups, and it comes after
            // every lookup in the loop.
            session.update(executionActionBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            String messageId = "CME0028E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        }
        return outputMap;
    }

    /**
     * Inserts the selections at sequence, ahead of the existing groups. Example: inserting two
     * selections at 3 into groups 1 to 5 first asks the DAO to increment sequences from 3 by 2. It
     * then creates the new beans at 3 and 4, leaving sequence at 5. The groups re-read from 5
     * onward are merged into the sorted output map, which holds the new beans plus each re-read
     * group keyed by its sequence.
     */
    public Map<Integer, ExecutionDataGroupBean> insertExecutionDataGroups(ExecutionActionBean nodeBean, Integer sequence, Map<Integer, DataGroupBean> selectionsMap) {
        Map<Integer, ExecutionDataGroupBean> outputMap = new TreeMap<Integer, ExecutionDataGroupBean>();
        try {
            openSession();
            executionActionsDao.setSession(session);
            executionDataGroupsDao.setSession(session);
            userScriptDataDao.setSession(session);
            // The shift must come before the new beans are numbered, or new and existing groups
            // would share sequences.
            executionDataGroupsDao.incrementExecutionDataGroupSequences(nodeBean, sequence, selectionsMap.size()); // increment
            ExecutionActionBean executionActionBean = executionActionsDao.retrieveExecutionActionAndDataGroups(nodeBean);
            Set<Integer> sequences = selectionsMap.keySet();
            for (Integer seq : sequences) {
                DataGroupBean dataGroupBean = selectionsMap.get(seq);
                ExecutionDataGroupBean executionDataGroupBean = objectFactory.getExecutionDataGroupBean();
                executionDataGroupBean.setSequence(sequence);
                executionDataGroupBean.setDataGroupBean(dataGroupBean);
                executionDataGroupBean.setUserScriptDataBean(userScriptDataDao.retrieveUserScriptEntryByKey(getCurrentUser(), dataGroupBean));
                executionActionBean.addExecutionDataGroup(executionDataGroupBean);
                outputMap.put(sequence, executionDataGroupBean);
                sequence++;
            }
            session.update(executionActionBean);
            // apply() sits between saving the action and the re-read. The re-read starts at the
            // post-loop value of sequence, just past the inserted block.
            apply();
            List<ExecutionDataGroupBean> executionDataGroupBeanList = executionDataGroupsDao.retrieveResequencedDataGroups(nodeBean, sequence);
            for (ExecutionDataGroupBean executionDataGroupBean : executionDataGroupBeanList) {
                outputMap.put(executionDataGroupBean.getSequence(), executionDataGroupBean);
            }
            commit();
        } catch (HibernateException hex) {
            rollback();
            String messageId = "CMD0042E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        } finally {
            // The session opened at the top is closed here on success and failure alike.
            close();
        }
        return outputMap;
    }

    /**
     * Deletes one data group, asks the DAO to decrement the sequences behind it, and returns the
     * DAO's re-read of groups from the deleted position. Example: deleting sequence 4 triggers the
     * decrement from 4 and a re-read starting at 4.
     */
    public List<ExecutionDataGroupBean> deleteExecutionDataGroup(ExecutionDataGroupBean executionDataGroupBean) {
        List<ExecutionDataGroupBean> dataGroupList = null;
        try {
            openSession();
            executionDataGroupsDao.setSession(session);
            // The sequence is captured before the delete because both the decrement and the
            // re-read need it; a null sequence fails here on unboxing.
            int sequenceDeleted = executionDataGroupBean.getSequence();
            session.delete(executionDataGroupBean);
            // The owning action is taken from the deleted bean itself, so the bean passed in must
            // carry it.
            executionDataGroupsDao.decrementDataGroupSequences(executionDataGroupBean.getExecutionActionBean(), sequenceDeleted); // decrement sequences
            apply();
            dataGroupList = executionDataGroupsDao.retrieveResequencedDataGroups(executionDataGroupBean.getExecutionActionBean(), sequenceDeleted);
            commit();
        } catch (HibernateException hex) {
            rollback();
            String messageId = "CME0026E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        } finally {
            close();
        }
        return dataGroupList;
    }


    /**
     * Fills the work bean with the data groups the DAO returns for the held group's action from
     * that group's sequence on. The return value is the group taken from the work bean, not the
     * list.
     */
    public Object retrieveResequencedExecutionDataGroups(ExecutionDataGroupWorkBean executionDataGroupWorkBean) {
        ExecutionDataGroupBean executionDataGroupBean = executionDataGroupWorkBean.getExecutionDataGroupBean();
        try {
            getCurrentSession();
            executionDataGroupsDao.setSession(session);
            List<ExecutionDataGroupBean> executionDataGroupBeanList = executionDataGroupsDao.retrieveResequencedDataGroups(executionDataGroupBean.getExecutionActionBean(),
                executionDataGroupBean.getSequence());
            for (ExecutionDataGroupBean executionDataGroup : executionDataGroupBeanList) {
                executionDataGroupWorkBean.putResequencedDataGroup(executionDataGroup);
            }
            commit();
            return executionDataGroupBean;
        } catch (HibernateException hex) {
            rollback();
            String messageId = "CME0026E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
    }

    /**
     * Returns the DAO's bean rather than the argument.
     */
    public ExecutionDataGroupBean checkDataGroupFilters(ExecutionDataGroupBean selectedExecutionDataGroupBean) {
        ExecutionDataGroupBean executionDataGroupBean = null;
        try {
            getCurrentSession();
            executionDataGroupsDao.setSession(session);
            executionDataGroupBean = executionDataGroupsDao.checkDataGroupFilters(selectedExecutionDataGroupBean);
            commit();
            return executionDataGroupBean;
        } catch (HibernateException hex) {
            rollback();
            String messageId = "CME0026E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
    }

    /**
     * Returns the DAO's filtered list typed as Object, as the interface declares.
     */
    public Object buildFilteredDataGroups(ExecutionActionBean executionActionBean) {
        List<ExecutionDataGroupBean> dataGroupList = null;
        try {
            getCurrentSession();
            executionDataGroupsDao.setSession(session);
            dataGroupList = executionDataGroupsDao.retrieveFilteredDataGroups(executionActionBean);
            commit();
            return dataGroupList;
        } catch (HibernateException hex) {
            rollback();
            String messageId = "CME0026E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
    }

    public void setExecutionActionsDao(ExecutionActionsDao executionActionsDao) {
        this.executionActionsDao = executionActionsDao;
    }

    public void setUserScriptDataDao(UserScriptDataDao userScriptDataDao) {
        this.userScriptDataDao = userScriptDataDao;
    }

    public void setExecutionDataGroupsDao(ExecutionDataGroupsDao executionDataGroupsDao) {
        this.executionDataGroupsDao = executionDataGroupsDao;
    }


}
