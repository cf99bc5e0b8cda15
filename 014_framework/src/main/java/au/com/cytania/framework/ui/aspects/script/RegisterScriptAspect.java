/*
 * Advice that runs after the framework menu bar handles an action. When the chosen item's text
 * matches the localized "register scripts" label, it asks for script files, checks that every file
 * exists, registers them through the script facade, and shows the result.
 */
package au.com.cytania.framework.ui.aspects.script;

import au.com.cytania.framework.core.facades.ScriptFacade;
import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;
import au.com.cytania.framework.ui.filechoosers.FrameworkFileChooser;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class RegisterScriptAspect extends FrameworkFormAspect {
    private ScriptFacade scriptFacade;

    /**
     * The pointcut matches actionPerformed in ActionListener types inside FrameworkMenuBar, and it
     * binds the event so the advice can read which item fired.
     */
    @After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && (within(au.com.cytania.framework.ui.menus.FrameworkMenuBar) && (within(java.awt.event.ActionListener+) && args(event))))", argNames = "event")
    public void registerScriptsOnMenuAction(ActionEvent event) {
        // Any event whose source is not a JMenuItem would throw ClassCastException here.
        JMenuItem menuItem = (JMenuItem) event.getSource();
        String text = menuItem.getText();

        String messageId = "GLM0026X";
        if (text.equals(formatString(messageId))) {
            FrameworkFileChooser fileChooser = guiObjectFactory.getRegisterScriptsFileChooser();

            try {
                File[] files = fileChooser.chooseInputFiles();

                // The first missing file aborts the whole batch before registerScripts is called,
                // so none of the files are registered.
                for (File file : files) {
                    if (!file.exists()) {
                        Object args[] = {file.getAbsolutePath()};
                        messageId = "CMS0003W";
                        throw new FileNotFoundException(formatString(messageId, args));
                    }
                }

                showInfo(scriptFacade.registerScripts(files));
            } catch (RequestCancelledException rce) {
                showWarning(rce.getMessage());
            } catch (FileNotFoundException fnfe) {
                showWarning(fnfe.getMessage());
            } catch (ExecutionException eex) {
                checkCause(eex);
            }
        }
    }

    public void setScriptFacade(ScriptFacade scriptFacade) {
        this.scriptFacade = scriptFacade;
    }

}
