/*
 * Declares operations that compute frame position and size slots from a screen or viewport size,
 * and that show and select or hide and deselect the desktop's frames, one at a time or all at
 * once.
 */
package au.com.cytania.framework.ui.services;

import au.com.cytania.framework.ui.beans.FramePositionBean;
import au.com.cytania.framework.ui.forms.FrameworkDesktop;
import au.com.cytania.framework.ui.frames.FrameworkFrame;

import java.awt.Dimension;
import java.awt.Rectangle;

public interface FramePositionService {
	
	public void makeFrameActive (FrameworkFrame internalFrame, boolean executionAppFrame);
	
	public FramePositionBean[] calculateFrameSizes (Rectangle maximumFrameSize, Dimension screenSize);
	
	public FramePositionBean[] calculateFrameSizes (Dimension maximumFrameSize);
	
	public void makeAllFramesActive (FrameworkDesktop frameworkDesktop);
	
	public void makeAllFramesInactive (FrameworkDesktop frameworkDesktop);

}
