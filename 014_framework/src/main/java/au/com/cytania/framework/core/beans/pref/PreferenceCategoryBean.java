package au.com.cytania.framework.core.beans.pref;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.NodeBean;

/**
 * A preference category shown as a node of the preferences tree.
 */
public class PreferenceCategoryBean extends IdentifierBean implements NodeBean {

    private static final long serialVersionUID = -1730592779640372125L;

    /**
     * Final, so the node label never changes. The id can still be changed through the inherited
     * setId.
     */
    private final String name;

    public PreferenceCategoryBean(Integer id, String name) {
        super(id);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
