/*
 * Reads the application name, action name, description and script name column indexes from the
 * script_action_names_dialog bundle once, when the object is built.
 */
package au.com.cytania.framework.ui.models.table.columns;

public class ScriptActionNameColumns extends CommonColumns {

	private int applicationNameColumn;
	private int actionNameColumn;
	private int descriptionColumn;
	private int scriptNameColumn;
	
	public ScriptActionNameColumns() {
		// The base constructor has to run first because it sets the bundle and the object column
		// that the lookups below depend on.
		super("script_action_names_dialog");
		applicationNameColumn = Integer.parseInt(rb.getString("application_name_column"));
		actionNameColumn = Integer.parseInt(rb.getString("action_name_column"));
		descriptionColumn = Integer.parseInt(rb.getString("description_column"));
		scriptNameColumn = Integer.parseInt(rb.getString("script_name_column"));
	}

	public int getApplicationNameColumn() {
		return applicationNameColumn;
	}

	public int getActionNameColumn() {
		return actionNameColumn;
	}

	public int getDescriptionColumn() {
		return descriptionColumn;
	}

	public int getScriptNameColumn() {
		return scriptNameColumn;
	}
}
