package au.com.cytania.framework.initial.ui.forms;

/**
 * Administration GUI Interface
 */
public interface AdministrationForm
{
	/**
	 * Make GUI visible
	 * 
	 * @param visible boolean
	 */
	public void setVisible(boolean visible);
}
