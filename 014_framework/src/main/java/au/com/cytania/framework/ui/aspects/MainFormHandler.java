/*
 * Holds the last constructed form for menu-handling subclasses, together with a GUI object factory
 * supplied through its setter.
 */
package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.ui.forms.FrameworkUiForm;
import au.com.cytania.framework.ui.util.GuiObjectFactory;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public abstract class MainFormHandler {

    protected FrameworkUiForm form;
    protected GuiObjectFactory guiObjectFactory;

    /**
     * Binding form as FrameworkUiForm limits this advice to constructors of forms of that type.
     */
    @After(value="(execution(public au.com.cytania.framework.core.ui.forms.FrameworkForm+.new()) && this(form))", argNames="form")
    public void captureForm(FrameworkUiForm form) {
        this.form = form;
    }

    public void setGuiObjectFactory(GuiObjectFactory guiObjectFactory) {
        this.guiObjectFactory = guiObjectFactory;
    }

}
