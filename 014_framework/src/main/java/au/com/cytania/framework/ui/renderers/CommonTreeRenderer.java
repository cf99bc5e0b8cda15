package au.com.cytania.framework.ui.renderers;

import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Base of the tree renderers: it loads the icons named in the tree renderer bundle and holds the
 * icons that several trees share.
 */
public class CommonTreeRenderer extends DefaultTreeCellRenderer {

    /**
     * Fixed so the serialized form does not change when the class is recompiled.
     */
    private static final long serialVersionUID = -4518870366421557803L;

    /**
     * A missing bundle throws MissingResourceException and stops construction. This field must
     * stay above the icon fields, since their initializers run in textual order and read it.
     */
    private final ResourceBundle rb = ResourceBundle.getBundle("properties/tree_renderer");

    /**
     * Each renderer instance loads its own copies of the icons.
     */
    protected Icon actionIcon = createIcon("action_gif");
    protected Icon dataIcon = createIcon("data_gif");
    protected Icon scenarioIcon = createIcon("scenario_gif");
    protected Icon scenarioIterateIcon = createIcon("scenario_iterate_gif");
    protected Icon suitePrivateIcon = createIcon("suite_private_gif");
    protected Icon suitePublicIcon = createIcon("suite_public_gif");
    protected Icon testCaseIcon = createIcon("testcase_gif");

    /**
     * Creates the icon whose classpath path the tree renderer bundle holds under the key.
     *
     * @param key the bundle key of the icon
     * @return the icon
     */
    protected Icon createIcon(String key) {
        // The path resolves against the package of the runtime class unless it starts with "/". An
        // unknown key throws MissingResourceException, and a missing resource gives a null URL
        // that ImageIcon rejects. Since field initializers call this method, a subclass override
        // runs before the subclass's own fields are set.
        return new ImageIcon(getClass().getResource(rb.getString(key)));
    }

    /*
     * Calls are advised by MessagesAspect, which passes in the message text for the given id
     */
    protected String formatString(String messageId) {
        // Without the aspect, the id itself is shown.
        return messageId;
    }
}
