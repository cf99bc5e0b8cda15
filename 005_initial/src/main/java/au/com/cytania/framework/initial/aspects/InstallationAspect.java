/*
 * Before any continueInstall() runs on a HibernateParametersForm, this around advice writes two
 * Hibernate properties files into the form's install path and then lets the install go on. The
 * connection file comes from the selected driver and the additional file from the selected
 * dialect. Both are written through the injected PropertiesFile and PropertiesFormatter, so both
 * setters must be called before the advice fires. A failure while writing stops the call before it
 * proceeds, and the failure is passed on unchanged.
 */
package au.com.cytania.framework.initial.aspects;

import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.initial.constants.InstallConstants;
import au.com.cytania.framework.initial.file.PropertiesFile;
import au.com.cytania.framework.initial.formatters.PropertiesFormatter;
import au.com.cytania.framework.initial.ui.forms.HibernateParametersForm;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
@SuppressWarnings("unused")
public class InstallationAspect
{
    private PropertiesFile propertiesFile;
    private PropertiesFormatter propertiesFormatter;

    /**
     * this(form) binds the executing form object, so the advice body can read its install path and
     * combo boxes.
     */
    @Pointcut(value = "(execution(* continueInstall()) && this(form))")
    public void continueInstall(HibernateParametersForm form)
    {
        // pointcut body, should be empty
    }

    @Around(value = "continueInstall(form)")
    public void aroundContinueInstall(HibernateParametersForm form, ProceedingJoinPoint jp)
            throws FrameworkErrorException
    {
        try {
            // The path is joined with a backslash, so an install path of "C:\app" gives
            // "C:\app\hibernate.properties".
            String connectionPropertiesFile = new StringBuilder(form.getInstallPath())
                    .append("\\")
                    .append(InstallConstants.CONNECTION_PROPERTIES).toString();
            propertiesFile.writeToFile(connectionPropertiesFile,
                    propertiesFormatter.formatConnection(form.getDriversComboBox().getSelectedItem()));

            String additionalPropertiesFile = new StringBuilder(form.getInstallPath())
                    .append("\\")
                    .append(InstallConstants.ADDITIONAL_PROPERTIES).toString();
            propertiesFile.writeToFile(additionalPropertiesFile,
                    propertiesFormatter.format(form.getDialectsComboBox().getSelectedItem()));

            // Proceeding comes only after both files are written, so continueInstall never runs if
            // either write throws.
            jp.proceed(new Object[] { form });
        } catch (Throwable throwable) {
            // T is fixed as RuntimeException, so the compiler accepts throwing any Throwable,
            // checked ones included, without wrapping them or declaring them.
            throw InstallationAspect.<RuntimeException>rethrow(throwable);
        }
    }


    public void setPropertiesFile(PropertiesFile propertiesFile)
    {
        this.propertiesFile = propertiesFile;
    }

    public void setPropertiesFormatter(PropertiesFormatter propertiesFormatter)
    {
        this.propertiesFormatter = propertiesFormatter;
    }

    // Rethrows the original throwable unchanged, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
