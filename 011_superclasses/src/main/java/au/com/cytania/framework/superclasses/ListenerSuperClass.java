/*
 * Runs a named script when a Spring application event comes from a FrameworkWorker. The event's
 * TestPortalBean is the only script argument. The TestResult the script returns is stored back in
 * that same bean, so the sender reads the outcome from the bean it sent.
 */
package au.com.cytania.framework.superclasses;

import au.com.cytania.framework.core.beans.portal.TestPortalBean;
import au.com.cytania.framework.core.beans.portal.TestResult;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.portal.rft.FrameworkEvent;

import com.rational.test.ft.script.RationalTestScript;

import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;

public abstract class ListenerSuperClass extends RationalTestScript implements ApplicationListener {
    public void onApplicationEvent(ApplicationEvent event) {
        if (event.getSource() instanceof FrameworkWorker) {
            // Any event whose source is a FrameworkWorker is taken to be a FrameworkEvent.
            FrameworkEvent frameworkEvent = (FrameworkEvent) event;
            TestPortalBean testPortalBean = frameworkEvent.getTestPortalBean();
            TestResult testResultBean = (TestResult) callScript(frameworkEvent
                    .getScriptName(), new Object[]{testPortalBean});
            testPortalBean.setTestResultBean(testResultBean);
        }
    }
}
