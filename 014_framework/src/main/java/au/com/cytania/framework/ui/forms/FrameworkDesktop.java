package au.com.cytania.framework.ui.forms;

import au.com.cytania.framework.ui.beans.FramePositionBean;
import au.com.cytania.framework.ui.frames.AbstractFrame;
import au.com.cytania.framework.ui.frames.ActionDataFrame;
import au.com.cytania.framework.ui.frames.ExecutionFrame;
import au.com.cytania.framework.ui.frames.FiltersFrame;
import au.com.cytania.framework.ui.frames.FrameworkFrame;
import au.com.cytania.framework.ui.frames.PlanningFrame;
import au.com.cytania.framework.ui.frames.ResultsFrame;
import au.com.cytania.framework.ui.services.FramePositionService;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDesktopPane;

/**
 * FrameworkDesktop is the desktop of the main form. It holds the five frames of the application,
 * places them as the FramePositionService calculates, and passes on the property changes of its
 * frames to its own listeners.
 */
public class FrameworkDesktop extends JDesktopPane implements PropertyChangeListener {

	private static final long serialVersionUID = -3312497226815937467L;

	private PlanningFrame planningFrame;
	private ExecutionFrame executionFrame;
	private ResultsFrame resultsFrame;
	private FiltersFrame filtersFrame;
	private ActionDataFrame actionDataFrame;
	private FramePositionService framePositionService;

	/**
	 * Creates the frames in the positions calculated for the screen and adds them to the desktop.
	 *
	 * @param screenSize the size of the screen
	 * @param showWindows whether the frames are shown at once
	 */
	public void createFrames(Dimension screenSize, boolean showWindows) {
		// The first placement fits the maximum window bounds, which leave out areas such as the
		// taskbar. Later placements use only the size passed to reposition.
		FramePositionBean[] positions = framePositionService.calculateFrameSizes(
				GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds(), screenSize);
		FrameworkFrame[] frames = getFrames();
		for (int i = 0; i < frames.length; i++) {
			// positions needs at least one entry per frame, five in all, or this throws
			// ArrayIndexOutOfBoundsException. Every frame must be set before this runs.
			FramePositionBean position = positions[i];
			frames[i].createGui(position.getX(), position.getY(), position.getWidth(), position.getHeight());
			// Registered so that propertyChange below passes this frame's events on.
			frames[i].addPropertyChangeListener(this);
			// Every frame must extend AbstractFrame, or the cast throws ClassCastException.
			add((AbstractFrame) frames[i]);
			frames[i].setVisible(showWindows);
		}
	}

	/**
	 * Places the frames again for the new size of the desktop.
	 *
	 * @param size the size available to the frames
	 */
	public void reposition(Dimension size) {
		FramePositionBean[] positions = framePositionService.calculateFrameSizes(size);
		FrameworkFrame[] frames = getFrames();
		for (int i = 0; i < frames.length; i++) {
			// Uses the same index-to-frame pairing as createFrames, so each frame keeps its slot.
			FramePositionBean position = positions[i];
			frames[i].reposition(new Point(position.getX(), position.getY()),
					new Dimension(position.getWidth(), position.getHeight()));
		}
	}

	// The order matches the positions of FramePositionService and the Window menu.
	private FrameworkFrame[] getFrames() {
		return new FrameworkFrame[] {planningFrame, executionFrame, resultsFrame, filtersFrame, actionDataFrame};
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Passed on under the same name. As with any firePropertyChange, nothing is sent when the
		// old and new values are equal and not null.
		firePropertyChange(event.getPropertyName(), event.getOldValue(), event.getNewValue());
	}

	public PlanningFrame getPlanningFrame() {
		return planningFrame;
	}

	public void setPlanningFrame(PlanningFrame planningFrame) {
		this.planningFrame = planningFrame;
	}

	public ExecutionFrame getExecutionFrame() {
		return executionFrame;
	}

	public void setExecutionFrame(ExecutionFrame executionFrame) {
		this.executionFrame = executionFrame;
	}

	public ResultsFrame getResultsFrame() {
		return resultsFrame;
	}

	public void setResultsFrame(ResultsFrame resultsFrame) {
		this.resultsFrame = resultsFrame;
	}

	public FiltersFrame getFiltersFrame() {
		return filtersFrame;
	}

	public void setFiltersFrame(FiltersFrame filtersFrame) {
		this.filtersFrame = filtersFrame;
	}

	public ActionDataFrame getActionDataFrame() {
		return actionDataFrame;
	}

	public void setActionDataFrame(ActionDataFrame actionDataFrame) {
		this.actionDataFrame = actionDataFrame;
	}

	public void setFramePositionService(FramePositionService framePositionService) {
		this.framePositionService = framePositionService;
	}
}
