/*
 * Typed accessors over the inherited serviceFactory: each method fetches a service by a fixed
 * string key and casts it to the expected type.
 */
package au.com.cytania.framework.load.util;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.ui.windows.SplashWindow;
import au.com.cytania.framework.core.util.AbstractServiceFactory;
import au.com.cytania.framework.load.admin.Initiator;
import au.com.cytania.framework.load.install.FileHandler;

public class LoaderObjectFactory extends AbstractServiceFactory {

    public FileHandler getFileHandler() {
        // If the service registered under this key has another type, the cast throws
        // ClassCastException here.
        return (FileHandler) serviceFactory.getService("fileHandler");
    }

    public Initiator getInitiator() {
        return (Initiator) serviceFactory.getService("initiator");
    }

    public SplashWindow getSplashWindow() {
        return (SplashWindow) serviceFactory.getService("splashWindow");
    }

    public StartToken getStartToken() {
        // The key is tafStartToken, not startToken.
        return (StartToken) serviceFactory.getService("tafStartToken");
    }

}
