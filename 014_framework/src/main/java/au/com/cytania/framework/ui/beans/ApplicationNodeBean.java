/*
 * Adapts an application name to the NodeBean contract, always reporting id 0 and the stored
 * application string as the name.
 */
package au.com.cytania.framework.ui.beans;

import au.com.cytania.framework.core.beans.NodeBean;

public class ApplicationNodeBean implements NodeBean {

    private String application;

    @Override
    public Integer getId() {
        return 0;
    }

    @Override
    public String getName() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }
}
