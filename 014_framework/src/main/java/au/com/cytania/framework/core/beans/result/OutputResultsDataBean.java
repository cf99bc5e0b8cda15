package au.com.cytania.framework.core.beans.result;

/**
 * This class stores the results data associated with each test action data group.
 */
public class OutputResultsDataBean extends ResultsDataBean {
	
	/**
	 * Adds no fields of its own; the type alone marks the data as output results.
	 */
	private static final long serialVersionUID = 4856980265768111798L;

	/**
	 * Constructor
	 */
	public OutputResultsDataBean() {}
}
