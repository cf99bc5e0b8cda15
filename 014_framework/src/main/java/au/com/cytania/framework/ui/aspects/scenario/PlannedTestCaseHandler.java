/*
 * Contract for adding the test cases chosen in a dialog to a planning tree, which setAttributes
 * first binds to a tree and node.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import au.com.cytania.framework.ui.dialogs.table.ListTestCasesDialog;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

public interface PlannedTestCaseHandler {
    String createPlannedTestCases(ListTestCasesDialog dialog) throws ExecutionException;

    void setAttributes(JTree tree, FrameworkNode checked);
}
