package au.com.cytania.framework.core.services.aspectj;

import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.work.DataTransferBean;

import java.beans.PropertyChangeListener;
import java.util.Map;

/**
 * Data transfer service
 * 
 */
public interface DataTransferService {

	/**
	 * Create execution data groups for the transfer
	 */
	Map<Integer, ExecutionDataGroupBean> createExecutionDataGroups(
			DataTransferBean dataTransferBean);

	/**
	 * Take local data and place into the shared area
	 * 
	 * @return message
	 */
	String exportLocalDataToShare(final DataTransferBean dataTransferBean);

	/**
	 * Export local data into the spread sheet
	 * 
	 * @return message
	 */
	String exportLocalDataToSpreadSheet(final DataTransferBean dataTransferBean);

	/**
	 * Export shared data into the spread sheet
	 * 
	 * @return message
	 */
	String exportSharedDataToSpreadSheet(final DataTransferBean dataTransferBean);

	/**
	 * Import the shared data into this system
	 * 
	 * @return message
	 */
	String importFromShare(final DataTransferBean dataTransferBean);

	/**
	 * Import data from the spread sheet
	 * 
	 * @return message or data structure
	 */
	Object importFromSpreadSheet(final DataTransferBean dataTransferBean);

	
	/**
	 * Lets a caller follow transfer progress as property change events.
	 */
	void addPropertyChangeListener(final PropertyChangeListener listener);
	
	/**
	 * Takes no listener, so the caller cannot pick which one is removed; that choice rests with
	 * the implementation.
	 */
	void removePropertyChangeListener();

}
