/*
 * Contract for a frame that shows tabulated worksheets as tabs, clears them, exposes its tab pane
 * and supplies a wait cursor.
 */
package au.com.cytania.framework.ui.frames;

import au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean;

import java.awt.Cursor;
import java.util.Map;

import javax.swing.JTabbedPane;

public interface ActionDataFrame extends FrameworkFrame {

    public String showActionData(Map<Integer, TabulatedWorkSheetBean> map);

    public void blankData();

    public JTabbedPane getTabbedPane();

    public Cursor setWaitCursor();

}
