/*
 * Preference page that shows build path entries in a table and saves them back to UserPreferences.
 * The table model and the two mouse listeners are injected through setters and must be set before
 * createPanel, which builds the table inside a scroll pane and registers this panel as
 * property-change listener on both. A "remove_build_jar" event from them removes entries from the
 * model, and any other event goes on to the panel's own listener. loadModel fills the model from
 * stored preferences or from a file array, and savePreferences writes the model's entries back.
 */
package au.com.cytania.framework.ui.panels;

import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.ui.listeners.scroll.BuildPathScrollListener;
import au.com.cytania.framework.ui.listeners.table.BuildPathTableListener;
import au.com.cytania.framework.ui.models.table.BuildPathTableModel;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.prefs.BackingStoreException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class BuildPathPreferencesPanel extends AbstractPreferencesPanel implements PreferenceChangeHandler {
  private static final long serialVersionUID = -2262642300839067149L;

  private BuildPathTableModel buildPathTableModel;

  private BuildPathTableListener buildPathTableListener;
  private BuildPathScrollListener buildPathScrollListener;

  public void createPanel() {
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    setBorder(BorderFactory.createTitledBorder("Build Path"));
    add(getBuildPathPane());
  }

  private JPanel getBuildPathPane() {
    JPanel buildPathPanel = new JPanel();
    buildPathPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    buildPathPanel.setLayout(new BorderLayout());
    buildPathPanel.add(getScrollPane(), BorderLayout.CENTER);
    return buildPathPanel;
  }

  private JScrollPane getScrollPane() {
    JScrollPane scrollPanel = new JScrollPane();
    scrollPanel.setViewportView(getBuildPathTable());
    buildPathScrollListener.addPropertyChangeListener(this);
    scrollPanel.addMouseListener(buildPathScrollListener);
    return scrollPanel;
  }

  private JTable getBuildPathTable() {
    JTable buildPathTable = new JTable();
    buildPathTable.setModel(buildPathTableModel);
    buildPathTableListener.addPropertyChangeListener(this);
    buildPathTable.addMouseListener(buildPathTableListener);
    // Multiple interval selection lets several non-adjacent rows be selected at once.
    buildPathTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // The modified column stays in the model but is hidden from view, because removeColumn only
    // drops it from the column model.
    buildPathTable.removeColumn(buildPathTable.getColumnModel().getColumn(buildPathTableModel.getColumnNumber("modified")));
    return buildPathTable;
  }

  public void loadModel() {
    try {
      buildPathTableModel.loadModel(getBuildPath());
    } catch (BackingStoreException bse) {
      throw new FrameworkWarningException(bse);
    }
  }
  
  public void loadModel(File[] files) {
    buildPathTableModel.loadModel(files);
  }

  @Override
  public void propertyChange(PropertyChangeEvent event) {
    String propertyName = event.getPropertyName();
    if (propertyName.equals("remove_build_jar")) {
      buildPathTableModel.removeEntries(event.getNewValue());
    } else {
      super.propertyChange(event);
    }
  }

  @Override
  public String savePreferences() throws Exception {
    // Whatever the table now holds replaces the stored build path as a whole; the returned string
    // is the GMM0018I message from formatString.
    setBuildPath(buildPathTableModel.getEntries());
    return formatString("GMM0018I");
  }

  public void setBuildPathTableModel(BuildPathTableModel buildPathTableModel) {
    this.buildPathTableModel = buildPathTableModel;
  }
  
  public void setBuildPathTableListener(BuildPathTableListener buildPathTableListener) {
    this.buildPathTableListener = buildPathTableListener;
  }

  public void setBuildPathScrollListener(BuildPathScrollListener buildPathScrollListener) {
    this.buildPathScrollListener = buildPathScrollListener;
  }

}
