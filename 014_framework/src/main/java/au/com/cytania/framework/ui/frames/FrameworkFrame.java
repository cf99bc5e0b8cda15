/*
 * Common contract for the frames here: build the GUI from offset arguments, reposition to a
 * location and size, register property-change listeners, and set visibility, selection, maximise,
 * cursor and iconify state. Three of the setters may throw PropertyVetoException.
 */
package au.com.cytania.framework.ui.frames;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

public interface FrameworkFrame {

	void createGui(int negativeX, int negativeY, int negativeXIncrement, int negativeYIncrement);

	void reposition(Point location, Dimension preferredSize);

	void addPropertyChangeListener(PropertyChangeListener additionFrame);

	void setVisible(boolean isVisible);

	void setSelected(boolean isSelected) throws PropertyVetoException;

	void setMaximum(boolean b) throws PropertyVetoException;

	void setCursor(Cursor cursor);

	void setIcon(boolean b) throws PropertyVetoException;

}
