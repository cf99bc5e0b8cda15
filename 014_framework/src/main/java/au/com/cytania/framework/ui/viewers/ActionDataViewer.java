/*
 * Fetches action data through the DataFacade and shows it in the ActionDataFrame. The last view
 * bean is kept so that a later filter can be applied to the same action. Every display method sets
 * a wait cursor and restores it in a finally block, so a failed retrieval does not leave the frame
 * waiting. dataToFilter records whether the data shown came from the facade, which can be
 * filtered, or from a prebuilt map, which cannot. The factory, facade and preferences come in
 * through setters and must be set before the methods that use them run.
 */
package au.com.cytania.framework.ui.viewers;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean;
import au.com.cytania.framework.core.beans.work.ActionDataViewBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.facades.DataFacade;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.ui.frames.ActionDataFrame;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.util.GuiObjectFactory;

import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Class responsible for viewing data for a work sheet or a data
 * sheet.
 *
 */
public class ActionDataViewer
{
    /**
     * Bean from the last facade-backed display; showFilteredData reads it and adds its filter to
     * it.
     */
    private ActionDataViewBean actionDataViewBean;
    /**
     * True after a facade-backed display succeeds, false after map data is shown or disableFilter
     * is called.
     */
    private boolean dataToFilter;
    protected ActionDataFrame actionDataFrame;
    protected GuiObjectFactory guiObjectFactory;
    private UserPreferences userPreferences;
    protected DataFacade dataFacade;


    public ActionDataViewer(ActionDataFrame actionDataFrame)
    {
        this.actionDataFrame = actionDataFrame;
    }


    /**
     * Method used to show action data.
     * @param actionDataViewBean
     * @throws ExecutionException
     */
    public String showActionData(ActionDataViewBean actionDataViewBean) throws ExecutionException
    {
        String result = null;
        // Stored before retrieval, so the bean is kept even if the facade call throws.
        this.actionDataViewBean = actionDataViewBean;
        try
        {
            this.actionDataFrame.setWaitCursor();
            // Clears the frame before the full data set is shown; showLimitedData does not clear
            // it.
            this.actionDataFrame.blankData();
            result = this.actionDataFrame.showActionData(this.dataFacade.retrieveUserActionDataGroups(actionDataViewBean));
            // Set only once the frame has taken the data, so an exception leaves the previous flag
            // in place.
            this.dataToFilter = true;
        }
        finally
        {
            this.actionDataFrame.setCursor(null);
        }
        return result;
    }


    /**
     * Method used to show limited data
     * @param actionDataViewBean
     * @throws ExecutionException
     */
    public String showLimitedData(ActionDataViewBean actionDataViewBean) throws ExecutionException
    {
        String result = null;
        this.actionDataViewBean = actionDataViewBean;
        try
        {
            this.actionDataFrame.setWaitCursor();
            // The row limit is read from the user preferences, which must be injected first.
            result = this.actionDataFrame.showActionData(this.dataFacade.retrieveLimitedData(this.userPreferences.getLimitRows(), actionDataViewBean));
            this.dataToFilter = true;
        }
        finally
        {
            this.actionDataFrame.setCursor(null);
        }
        return result;
    }


    /**
     * Method used to show filtered data.
     * @param filterActionBean
     * @throws ExecutionException
     */
    public String showFilteredData(FilterActionBean filterActionBean) throws ExecutionException
    {
        String result;
        // The filter is applied only when it targets the action last shown, with ids compared as
        // int values. For example, a shown action 7 with a filter ref of 7 passes, and a ref of 8
        // throws.
        if (this.actionDataViewBean.getExecutionActionBean().getId().intValue() == filterActionBean.getExecutionActionRef().intValue())
        {
            // The filter is stored on the kept bean before retrieval, so it stays set even if
            // retrieval fails.
            this.actionDataViewBean.setFilterActionBean(filterActionBean);
            try
            {
                this.actionDataFrame.setWaitCursor();
                result = this.actionDataFrame.showActionData(this.dataFacade.retrieveFilteredData(this.actionDataViewBean));
            }
            finally
            {
                this.actionDataFrame.setCursor(null);
            }
        }
        else
        {
            String messageId = "GMF0023W";
            // formatString returns its input unchanged, so the warning's text is the message id
            // itself.
            throw new FrameworkWarningException(this.formatString(messageId));
        }
        return result;
    }


    /**
     * Method used to show the data held in a map.
     * @param tabulatedWorkSheetMap
     */
    public String showActionData(Map<Integer, TabulatedWorkSheetBean> tabulatedWorkSheetMap)
    {
        String result = null;
        try
        {
            this.actionDataFrame.setWaitCursor();
            this.actionDataFrame.blankData();
            result = this.actionDataFrame.showActionData(tabulatedWorkSheetMap);
            // Map data has no bean the facade could filter, so filtering is switched off; the
            // earlier view bean is left untouched.
            this.dataToFilter = false;
        }
        finally
        {
            this.actionDataFrame.setCursor(null);
        }
        return result;
    }

    /**
     * Method to set viewer with node information.
     * @param node
     * @throws ExecutionException
     */
    public String showActionData(FrameworkNode node) throws ExecutionException
    {
        // Builds a new bean from the node and sends it through the facade-backed display, which
        // updates the stored bean and the filter flag.
        ActionDataViewBean actionDataViewBean = this.prepareViewBean(node);
        return this.showActionData(actionDataViewBean);
    }


    /**
     * Method used to build a view bean from the given node.
     * @param node
     */
    private ActionDataViewBean prepareViewBean(FrameworkNode node)
    {
        ActionDataViewBean actionDataViewBean = this.guiObjectFactory.getActionDataViewBean();
        // A fourth-level node holds the ExecutionActionBean itself. Any other node is taken to
        // hold an ExecutionDataGroupBean, with the action held by its parent node.
        if (node.isFourthLevelNode())
        {
            ExecutionActionBean executionActionBean;
            executionActionBean = (ExecutionActionBean) node.getUserObject();
            actionDataViewBean.setExecutionActionBean(executionActionBean);
            // The action name is keyed by the action's sequence number.
            actionDataViewBean.putActionName(executionActionBean.getSequence(), executionActionBean.getPlannedActionBean().getActionNameBean());
            actionDataViewBean.setExecutionActionBean(executionActionBean);
        }
        else // Assume third level node
        {
            FrameworkNode parentNode;
            ExecutionActionBean executionActionBean;
            ExecutionDataGroupBean executionDataGroupBean;
            parentNode = (FrameworkNode) node.getParent();
            executionActionBean = (ExecutionActionBean) parentNode.getUserObject();
            executionDataGroupBean = (ExecutionDataGroupBean) node.getUserObject();
            // In this branch, both the data group and its parent's action are set on the bean.
            actionDataViewBean.setExecutionDataGroupBean(executionDataGroupBean);
            actionDataViewBean.putActionName(executionActionBean.getSequence(), executionActionBean.getPlannedActionBean().getActionNameBean());
            actionDataViewBean.setExecutionActionBean(executionActionBean);
        }
        return actionDataViewBean;
    }


    /**
     * Method used to determine if data exists to filter.
     */
    public boolean isDataToFilter()
    {
        return this.dataToFilter;
    }


    /**
     * Method used to disable the ability to filter.
     */
    public void disableFilter()
    {
        this.dataToFilter = false;
    }



    private String formatString(String message)
    {
        // Returns the message unchanged.
        return message;
    }


    public ActionDataFrame getActionDataFrame()
    {
        return actionDataFrame;
    }


    /**
     * Setter used to inject guiObjectFactory.
     * @param guiObjectFactory
     */
    public void setGuiObjectFactory(GuiObjectFactory guiObjectFactory)
    {
        this.guiObjectFactory = guiObjectFactory;
    }


    /**
     * Setter used to inject dataFacade
     * @param dataFacade
     */
    public void setDataFacade(DataFacade dataFacade)
    {
        this.dataFacade = dataFacade;
    }


    /**
     * Setter used to inject userPreferences
     * @param userPreferences
     */
    public void setUserPreferences(UserPreferences userPreferences)
    {
        this.userPreferences = userPreferences;
    }
}
