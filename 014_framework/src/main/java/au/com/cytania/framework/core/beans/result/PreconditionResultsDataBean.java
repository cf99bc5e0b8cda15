package au.com.cytania.framework.core.beans.result;

/**
 * This class stores the results data associated with each test action data group.
 */
public class PreconditionResultsDataBean extends ResultsDataBean {
	
	/**
	 * Adds no fields of its own; the type alone marks the data as precondition results.
	 */
	private static final long serialVersionUID = -6491505662103542365L;

	/**
	 * Constructor
	 */
	public PreconditionResultsDataBean() {}
}
