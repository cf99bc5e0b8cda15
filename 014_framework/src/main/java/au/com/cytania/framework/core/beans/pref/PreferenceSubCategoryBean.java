/*
 * A category node built from a primitive id, which is boxed and passed to the parent constructor
 * with the name; it adds no state of its own.
 */
package au.com.cytania.framework.core.beans.pref;

import au.com.cytania.framework.core.beans.NodeBean;

public class PreferenceSubCategoryBean extends PreferenceCategoryBean implements NodeBean {

    private static final long serialVersionUID = 725447992535704858L;

    public PreferenceSubCategoryBean(int id, String name) {
        super(Integer.valueOf(id), name);
    }

}
