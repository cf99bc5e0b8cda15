package au.com.cytania.framework.ui.models.list;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioVariablesBean;

import java.util.List;

import javax.swing.ListModel;

/***
 * List model for presenting a list of names of variables in
 * the current script that are currently used in the process
 * 
 *
 */

public class InUseVariablesListModel extends AvailableVariablesListModel implements ListModel<Object> {
	
	private static final long serialVersionUID = 3583502581034831654L;
	
	/**
	 * Load the model with the specified data list
	 * 
	 * @param dataList - a list of variable names
	 */
	@Override
	public void loadModel(List<?> dataList) {
		// The cast is unchecked. Each bean contributes only its data name, so the list shows names
		// just as the parent model does.
		List<ExecutionScenarioVariablesBean> variables = (List<ExecutionScenarioVariablesBean>)dataList;
		
		for (ExecutionScenarioVariablesBean variablesBean: variables) {
			addElement(variablesBean.getDataNameBean().getDataName());
		}
	}

}
