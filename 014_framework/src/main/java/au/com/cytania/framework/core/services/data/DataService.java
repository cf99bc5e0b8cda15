package au.com.cytania.framework.core.services.data;

import au.com.cytania.framework.core.beans.work.DataTransferBean;

import java.beans.PropertyChangeListener;

/**
 * Moves data between the local database, the server and spreadsheets. Each method returns a String
 * result.
 */
public interface DataService {

	/**
	 * Imports data from spreadsheet to local database
	 */
	String importToLocalFromSpreadSheet(DataTransferBean dataTransferBean);

	/**
	 * Import local data from server
	 */
	String importToLocalFromServer(DataTransferBean dataTransferBean);

	/**
	 * Export local data to spreadsheet
	 */
	String exportLocalToSpreadSheet(DataTransferBean dataTransferBean);

	/**
	 * Export local data to server
	 */
	String exportLocalToServer(DataTransferBean dataTransferBean);

	/**
	 * Export shared data to spreadsheet
	 */
	String exportShareToSpreadsheet(DataTransferBean dataTransferBean);

	/**
	 * Registers a listener for property changes raised by this service.
	 */
	void addPropertyChangeListener(PropertyChangeListener propertyChangeListener);

}
