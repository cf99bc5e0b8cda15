/*
 * Adds row insertion and deletion to the action data tables by weaving into the data frame, the
 * table context menu and its menu items. After the frame shows a worksheet map, the map and the
 * viewer's tabbed pane are kept in fields. The insert and delete menu items are enabled and given
 * listeners that read the selected tab and row. A change rebuilds and renumbers that tab's row
 * map, with deletions also passed to the data facade, and the viewer then redraws the whole map.
 * Both menu actions need that captured state and the two injected collaborators to be set first.
 */
package au.com.cytania.framework.ui.aspects.data;

import au.com.cytania.framework.core.beans.tabulate.TabulatedColumnBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedRowBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean;
import au.com.cytania.framework.core.facades.DataFacade;
import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.models.table.ActionDataTableModel;
import au.com.cytania.framework.ui.viewers.ActionDataViewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ActionDataModifyHandler extends FrameworkFormAspect {

    private JTabbedPane tabbedPane;
    /**
     * Worksheets keyed by tab index, so the selected tab's index picks the worksheet a menu action
     * changes; null until showActionData has run on the frame.
     */
    private Map<Integer, TabulatedWorkSheetBean> tabulatedWorkSheetMap;
    private ActionDataViewer actionDataViewer;
    private DataFacade dataFacade;

    @Pointcut("execution(javax.swing.JMenuItem au.com.cytania.framework.ui.menus.table.ActionDataTableContextMenu.getInsertRowMenuItem())")
    public void insertRow(){}

    /**
     * Runs after the frame has shown the map, storing it and the tabbed pane that both menu
     * actions read; a menu action before this point finds both fields null.
     */
    @After("(execution(String *.showActionData(java.util.Map)) && (this(au.com.cytania.framework.ui.frames.ActionDataFrameImpl) && args(tabulatedWorkSheetMap)))")
    public void captureWorkSheetMap(Map<Integer, TabulatedWorkSheetBean> tabulatedWorkSheetMap){
        this.tabulatedWorkSheetMap = tabulatedWorkSheetMap;
        tabbedPane = actionDataViewer.getActionDataFrame().getTabbedPane();
    }

    @Around("insertRow()")
    public JMenuItem aroundInsertRow(ProceedingJoinPoint pjp) throws Throwable {
        // The menu builds the item as usual, and the advice then enables it and wires it to
        // insertDataRow.
        JMenuItem insertRowMenuItem = (JMenuItem) pjp.proceed();
        insertRowMenuItem.setEnabled(true);
        insertRowMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                insertDataRow();
            }
        });
        return insertRowMenuItem;
    }

    /**
     * Same wiring for the delete item, but matched by a call to the getter made from inside the
     * context menu rather than by the getter's execution.
     */
    @Around("(call(* *.getDeleteRowMenuItem()) && this(au.com.cytania.framework.ui.menus.table.ActionDataTableContextMenu))")
    public JMenuItem aroundDeleteRow(ProceedingJoinPoint pjp) throws Throwable {
        JMenuItem deleteRowMenuItem = (JMenuItem) pjp.proceed();
        deleteRowMenuItem.setEnabled(true);
        deleteRowMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                deleteDataRow();
            }
        });
        return deleteRowMenuItem;
    }

    final void insertDataRow(){
        // The selected tab index doubles as the worksheet key, and the tab's panel must hold the
        // table's scroll pane as its first child.
        TabulatedWorkSheetBean tabulatedWorkSheetBean = tabulatedWorkSheetMap.get(new Integer(tabbedPane.getSelectedIndex()));
        JPanel selectedPanel = (JPanel) tabbedPane.getSelectedComponent();
        JScrollPane scrollPane = (JScrollPane) selectedPanel.getComponent(0);
        JTable dataTable = (JTable) scrollPane.getViewport().getView();
        ActionDataTableModel model = (ActionDataTableModel) dataTable.getModel();
        Object[] dataVector = model.getDataVector().toArray();
        // getSelectedRow() is -1 when no row is selected, and nothing is inserted in that
        // case.
        int rowNumber = dataTable.getSelectedRow();
        if (rowNumber < 0) {
            return;
        }
        // The selected view row indexes the model's data vector directly, and that row's first
        // cell holds the Integer used as the row map key.
        Vector<Object> column = (Vector) dataVector[rowNumber];
        Integer rowNum = (Integer) column.get(0);
        insertRowToTabulatedWorkSheetBean(rowNum, tabulatedWorkSheetBean);
        actionDataViewer.showActionData(tabulatedWorkSheetMap);
    }

    final void deleteDataRow(){
        TabulatedWorkSheetBean tabulatedWorkSheetBean = tabulatedWorkSheetMap.get(new Integer(tabbedPane.getSelectedIndex()));
        JPanel selectedPanel = (JPanel) tabbedPane.getSelectedComponent();
        JScrollPane scrollPane = (JScrollPane) selectedPanel.getComponent(0);
        JTable dataTable = (JTable) scrollPane.getViewport().getView();
        ActionDataTableModel model = (ActionDataTableModel) dataTable.getModel();
        Object[] dataVector = model.getDataVector().toArray();
        // getSelectedRow() is -1 when no row is selected, and nothing is deleted in that
        // case.
        Integer rowNumber = new Integer(dataTable.getSelectedRow());
        if (rowNumber.intValue() < 0) {
            return;
        }
        Vector column = (Vector) dataVector[rowNumber.intValue()];
        Integer rowNum = (Integer) column.get(0);
        // The facade gets the worksheet while it still holds the row at its old number; the local
        // map is renumbered only afterwards.
        dataFacade.deleteUserRowData(tabulatedWorkSheetBean, rowNum);
        deleteRowFromTabulatedWorkSheetBean(rowNum, tabulatedWorkSheetBean);
        actionDataViewer.showActionData(tabulatedWorkSheetMap);
    }

    /**
     * Replaces the worksheet's row map with a shifted copy that holds a new blank row at
     * rowNumber; a null map is stored back as null.
     */
    private TreeMap<Integer, TabulatedRowBean> insertRowToTabulatedWorkSheetBean(Integer rowNumber,
            TabulatedWorkSheetBean tabulatedWorkSheetBean){
        TreeMap<Integer, TabulatedRowBean> tabulatedRowsMap = tabulatedWorkSheetBean.getTabulatedRowsMap();
        tabulatedRowsMap = shiftDownTabulatedRowBeanMap(rowNumber, tabulatedRowsMap);
        tabulatedWorkSheetBean.setTabulatedRowsMap(tabulatedRowsMap);
        return tabulatedRowsMap;
    }

    private void deleteRowFromTabulatedWorkSheetBean(Integer rowNumber, TabulatedWorkSheetBean tabulatedWorkSheetBean){
        TreeMap<Integer, TabulatedRowBean> tabulatedRowsMap = tabulatedWorkSheetBean.getTabulatedRowsMap();
        tabulatedRowsMap = shiftUpTabulatedRowBeanMap(rowNumber, tabulatedRowsMap);
        tabulatedWorkSheetBean.setTabulatedRowsMap(tabulatedRowsMap);
    }

    private TreeMap<Integer, TabulatedRowBean> shiftDownTabulatedRowBeanMap(
            Integer rowNum, TreeMap<Integer, TabulatedRowBean> tabulatedRowsMap){
        TreeMap<Integer, TabulatedRowBean> shiftDownTabulatedRowBeanMap = new TreeMap<Integer, TabulatedRowBean>();
        if (tabulatedRowsMap == null){
            return null;
        }
        // Rows below rowNum keep their key, and each row at or after it moves one key later with
        // its own row number raised by one. Example: keys 1, 2, 3 with insertion at 2 give 1, 3,
        // 4, leaving key 2 free. The beans are the same objects as in the old map, changed in
        // place.
        Set<Integer> keySet = tabulatedRowsMap.descendingKeySet();
        for (Iterator iterator = keySet.iterator(); iterator.hasNext();){
            int row = ((Integer)iterator.next()).intValue();
            TabulatedRowBean tabulatedRowBean = tabulatedRowsMap.get(row);
            if (row < rowNum.intValue()) {
                shiftDownTabulatedRowBeanMap.put(row, tabulatedRowBean);
            }else {
                int rowBeanOriNum = tabulatedRowBean.getRow();
                tabulatedRowBean.setRow(rowBeanOriNum + 1);
                shiftDownTabulatedRowBeanMap.put(new Integer(row + 1), tabulatedRowBean);
            }
        }
        // the new row takes the action of the shifted row and gets empty columns of the same names and types
        TabulatedRowBean tabulatedRowBean = tabulatedRowsMap.get(rowNum);
        TabulatedRowBean newRowBean = guiObjectFactory.getTabulatedRowBean();
        newRowBean.setInserted(true);
        newRowBean.setActionName(tabulatedRowBean.getActionName());
        newRowBean.setActionNameBeanId(tabulatedRowBean.getActionNameBeanId());
        newRowBean.setRowModified(false);
        // The old map still maps rowNum to the bean that now sits one key later with a raised
        // number, so subtracting one gives the new row the number the shifted row had before, 2 in
        // the example.
        newRowBean.setRow(tabulatedRowBean.getRow() - 1);
        Map<Integer, TabulatedColumnBean> column_map = tabulatedRowBean.getDataNamesMap();
        Set<Integer> column_key_set = column_map.keySet();
        // Each column keeps its key, name and type, with an empty value and not marked as
        // modified.
        for (Iterator iterator_column = column_key_set.iterator(); iterator_column.hasNext();){
            int i = ((Integer) iterator_column.next()).intValue();
            TabulatedColumnBean tabulatedColumnBean = (TabulatedColumnBean) column_map.get(new Integer(i));
            TabulatedColumnBean newColumnBean = guiObjectFactory.getTabulatedColumnBean();
            newColumnBean.setDataName(tabulatedColumnBean.getDataName());
            newColumnBean.setDataValue("");
            newColumnBean.setModified(false);
            newColumnBean.setType(tabulatedColumnBean.getType());
            newRowBean.putTabulatedColumn(i, newColumnBean);
        }
        shiftDownTabulatedRowBeanMap.put(rowNum, newRowBean);
        return shiftDownTabulatedRowBeanMap;
    }

    /**
     * Rows below rowNum keep their key, the row at rowNum is left out, and each later row moves up
     * one key with its row number lowered by one. Keys 1, 2, 3 with deletion at 2 give 1 and 2,
     * the latter holding the former row 3. A null map gives null.
     */
    private TreeMap<Integer, TabulatedRowBean> shiftUpTabulatedRowBeanMap(
            Integer rowNum, TreeMap<Integer, TabulatedRowBean> tabulatedRowsMap){
        TabulatedRowBean tabulatedRowBean = null;
        if (tabulatedRowsMap == null){
            return null;
        }
        TreeMap<Integer, TabulatedRowBean> shiftupTabulatedRowBeanMap = new TreeMap<Integer, TabulatedRowBean>();
        Set<Integer> keySet = tabulatedRowsMap.keySet();
        for (Iterator<Integer> iterator = keySet.iterator(); iterator.hasNext();){
            Integer row = iterator.next();
            tabulatedRowBean = tabulatedRowsMap.get(row);
            if (row < rowNum.intValue()){
                shiftupTabulatedRowBeanMap.put(row, tabulatedRowBean);
            }else if (row > rowNum.intValue()){
                tabulatedRowBean.setRow(tabulatedRowBean.getRow() - 1);
                shiftupTabulatedRowBeanMap.put(new Integer(row.intValue() - 1), tabulatedRowBean);
            }
        }
        return shiftupTabulatedRowBeanMap;
    }

    /**
     * Injected collaborators: both menu actions use the viewer, and deletion also uses the facade.
     */
    public void setActionDataViewer(ActionDataViewer actionDataViewer) {
        this.actionDataViewer = actionDataViewer;
    }

    public void setDataFacade(DataFacade dataFacade) {
        this.dataFacade = dataFacade;
    }
}
