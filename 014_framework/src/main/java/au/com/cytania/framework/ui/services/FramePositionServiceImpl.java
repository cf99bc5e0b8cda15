/*
 * Computes five frame slots on a grid of two rows and three columns and shows or hides the
 * desktop's frames. Each calculateFrameSizes overload reduces its input to one cell width and
 * height for positionAndSizeFrames; makeAllFramesActive and makeAllFramesInactive pass each frame
 * through the single-frame helpers.
 */
package au.com.cytania.framework.ui.services;

import au.com.cytania.framework.ui.beans.FramePositionBean;
import au.com.cytania.framework.ui.forms.FrameworkDesktop;
import au.com.cytania.framework.ui.frames.FrameworkFrame;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;

import javax.swing.JOptionPane;

public class FramePositionServiceImpl implements FramePositionService {
	
	private static final int ROWS = 2;
    private static final int COLUMNS = 3;
    private static final int X_SPACE = 10;
    private static final int Y_SPACE = 10;
    private static final int X_PADDING = 40;
    private static final int Y_PADDING = 40;
	
	public FramePositionServiceImpl () {
	}
	
    @Override
    public FramePositionBean[] calculateFrameSizes (Rectangle maximumFrameSize, Dimension screenSize) {
        // Worked example: bounds 1280 by 984 on a screen 1024 high give width (1280 - 40) / 3 =
        // 413 after integer division and height (984 - (40 * 2 + 80)) / 2 = 412.
        int width = (maximumFrameSize.width -
                X_PADDING)/COLUMNS;
        // leave room for the screen area outside the usable bounds, twice, plus padding per row
        int height = (maximumFrameSize.height - ((screenSize.height - maximumFrameSize.height)*2 +
                Y_PADDING * ROWS))/ROWS;
        return positionAndSizeFrames (width, height);
    }
    
    @Override
    public FramePositionBean[] calculateFrameSizes (Dimension viewportMaximumSize) {
    	// Viewport version with no screen margin: 1240 by 900 gives width 400 and height (900 -
    	// 80) / 2 = 410; inputs below the padding yield zero or negative sizes.
    	int width = (viewportMaximumSize.width - X_PADDING)/COLUMNS;
    	int height = (viewportMaximumSize.height - Y_PADDING * ROWS)/ROWS;
    	return positionAndSizeFrames (width, height);
    }
    
    private FramePositionBean[] positionAndSizeFrames (int width, int height) {
    	int x = X_SPACE;
        int y = Y_SPACE;
        // Fixed layout: three slots on the top row and two on the second, the last spanning two
        // columns plus a gap, whatever ROWS and COLUMNS hold. For width 400 and height 410, x is
        // 10, 420 and 830, rows start at 10 and 430, and slot 4 is 810 wide.
        FramePositionBean[] framePosition = new FramePositionBean[5];
        framePosition[0] = new FramePositionBean (x, y, width, height);
        x += width + X_SPACE;
        framePosition[1] = new FramePositionBean (x, y, width, height);
        x += width + X_SPACE;
        framePosition[2] = new FramePositionBean (x, y, width, height);
        x = X_SPACE;
        y += height + Y_SPACE;
        framePosition[3] = new FramePositionBean (x, y, width, height);
        x += width + X_SPACE;
        framePosition[4] = new FramePositionBean (x, y, (width * 2) + X_SPACE, height);
        return framePosition;
	}
	
	@Override
	public void makeFrameActive (FrameworkFrame internalFrame, boolean executionAppFrame) {
		// A veto from any of these calls skips the remaining steps and is reported in a dialog
		// with no parent.
		try {
			internalFrame.setIcon (false);
			internalFrame.setVisible (true);
			internalFrame.setSelected (executionAppFrame);
		} catch (PropertyVetoException pvex) {
			JOptionPane.showMessageDialog (null, pvex.getMessage ());
		}
	}
	
	@Override
	public void makeAllFramesActive (FrameworkDesktop frameworkDesktop) {
		makeFrameActive (frameworkDesktop.getExecutionFrame (), false);
		makeFrameActive (frameworkDesktop.getResultsFrame (), false);
		makeFrameActive (frameworkDesktop.getFiltersFrame (), false);
		makeFrameActive (frameworkDesktop.getActionDataFrame (), false);
		// Called last with true so the planning frame ends up as the only selected frame.
		makeFrameActive (frameworkDesktop.getPlanningFrame (), true);
	}
	
	@Override
	public void makeAllFramesInactive (FrameworkDesktop frameworkDesktop) {
		makeFrameInactive (frameworkDesktop.getPlanningFrame ());
		makeFrameInactive (frameworkDesktop.getExecutionFrame ());
		makeFrameInactive (frameworkDesktop.getResultsFrame ());
		makeFrameInactive (frameworkDesktop.getFiltersFrame ());
		makeFrameInactive (frameworkDesktop.getActionDataFrame ());
	}
	
	private void makeFrameInactive (FrameworkFrame internalFrame) {
		internalFrame.setVisible (false);
		try {
			internalFrame.setSelected (false);
		} catch (PropertyVetoException e) {
			// a vetoed deselection is ignored; the frame is hidden anyway
		}
	}
}
