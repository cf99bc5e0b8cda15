/*
 * Base class for the program's internal frames: each subclass builds its own content pane, and
 * createGui installs it with hide-on-close, size and location. As a PropertyChangeListener, the
 * frame re-fires every event it receives under its own name, so listeners on the frame also hear
 * events from the child components it registers with. checkCause turns a failed ExecutionException
 * into a "warning" or "error" event. The factory and transfer handler arrive through setters and
 * must be set before createGui, since subclasses build components with them there.
 */
package au.com.cytania.framework.ui.frames;

import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.tree.TreeNodeTransferHandler;
import au.com.cytania.framework.ui.util.GuiObjectFactory;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import org.openide.util.Utilities;

public abstract class AbstractFrame extends JInternalFrame
        implements FrameworkFrame, PropertyChangeListener {
    private static final long serialVersionUID = 8574404756777548058L;

    /**
     * Loaded per instance during construction, so a missing bundle makes the constructor throw
     * MissingResourceException.
     */
    protected ResourceBundle rb = ResourceBundle.getBundle("properties/tree_renderer");

    protected GuiObjectFactory guiObjectFactory;
    protected TreeNodeTransferHandler treeNodeTransferHandler;

    protected AbstractFrame(String title, boolean resizable, boolean closeable,
            boolean maximizable, boolean iconifiable) {
        super(title, resizable, closeable, maximizable, iconifiable);
    }

    @Override
    public void createGui(int x, int y, int width, int height) {
        // Hiding rather than disposing keeps the frame and its components alive, so it can be
        // shown again with the same state.
        setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
        // The content pane is built here, not in the constructor, so every collaborator a subclass
        // reads in getJContentPane must already be injected.
        setContentPane(getJContentPane());
        setSize(width, height);
        setLocation(x, y);
    }

    /**
     * A path with no matching resource gives a null URL, which ImageIcon(URL) rejects with a
     * NullPointerException.
     */
    protected Icon createIcon(String icon) {
        // The icon path should start with a slash, so it is resolved from the root of the
        // classpath.
        return new ImageIcon(getClass().getResource(icon));
    }

    protected abstract JPanel getJContentPane();

    protected void createProgressCursor() {
        // Pair with progressComplete, which clears the cursor again.
        setCursor(Utilities.createProgressCursor(this));
    }

    protected void progressComplete() {
        // A null cursor makes the frame inherit its parent's cursor, undoing createProgressCursor.
        setCursor(null);
    }

    protected void doActionPerformed(String command, Object object) {
        // do not remove - for aspect to work
    }

    protected void doActionPerformed(String command, FrameworkNode node) {
        // do not remove - for aspect to work
    }

    protected String formatString(String message) {

        // do not remove - for aspect formatString function to work

        return message;

    }

    @Override
    public void reposition(Point point, Dimension dimension) {
        setLocation(point);
        setSize(dimension);
    }

    /**
     * Three cases: with no cause, the ExecutionException itself is sent as "error"; a
     * FrameworkWarningException sends only its message as "warning"; any other cause is sent as
     * "error". A null old value means the event fires even when the same value is sent twice.
     */
    protected void checkCause(ExecutionException eex) {
        Throwable cause = eex.getCause();
        String message;
        if (cause == null) {
            firePropertyChange("error", null, eex);
        } else if (cause instanceof FrameworkWarningException) {
            message = cause.getMessage();
            firePropertyChange("warning", null, message);
        } else {
            firePropertyChange("error", null, cause);
        }
    }

    protected void propertyChange(String name, Object value) {
        firePropertyChange(name, null, value);
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Component.firePropertyChange drops the event only when old and new are both non-null and
        // equal.
        firePropertyChange(event.getPropertyName(), event.getOldValue(), event.getNewValue());
    }

    public void setGuiObjectFactory(GuiObjectFactory guiObjectFactory) {
        this.guiObjectFactory = guiObjectFactory;
    }

    public void setTreeNodeTransferHandler(TreeNodeTransferHandler treeNodeTransferHandler) {
        this.treeNodeTransferHandler = treeNodeTransferHandler;
    }

}
