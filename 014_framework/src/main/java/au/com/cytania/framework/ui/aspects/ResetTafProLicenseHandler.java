package au.com.cytania.framework.ui.aspects;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.ProceedingJoinPoint;
import org.ini4j.Wini;

/**
 * Runs after menu-bar actions and resets the licence entry only for its own menu item.
 */
@Aspect
public class ResetTafProLicenseHandler extends FrameworkFormAspect {

	
	//###########################################################################
	@After(
			value = "(execution(* *.actionPerformed(ActionEvent))"
			+ " && (within(FrameworkMenuBar)"
			+ " && (within(ActionListener+)"
			+ " && args(event))))"
			, argNames = "event")
	//###########################################################################
	public void afterActionPerformed(ActionEvent event){

		// Every ActionListener in FrameworkMenuBar triggers this advice, so any event source that
		// is not a JMenuItem throws here before the text check.
		JMenuItem item = (JMenuItem)event.getSource();
		
		String menuItemText = item.getText();
		String expected = formatStringGlmAdvice(this, this, "GLM0502X", MessagesAspect.aspectOf(), null);
		
		// The item is matched by its displayed text, so the GLM0502X message must stay identical
		// to the menu label built from the same factory.
		if(!menuItemText.equals(expected)) return;
		
		try{
			setWaitCursor();
			//################
			resetTafIni("TafLicenseFile");
			//################
			JOptionPane.showConfirmDialog(
					null,
					formatStringSmuSuccessAdvice(this, this, "SMU0003I", MessagesAspect.aspectOf(), null),
					form.getTitle(),
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.PLAIN_MESSAGE
					);
		}catch(Exception ex){
			// Any failure, whether reading, editing or storing the file, ends here, so the user
			// always sees one dialog.
			JOptionPane.showConfirmDialog(
					null,
					formatStringSmuFailureAdvice(this, this, "SMU0002I", MessagesAspect.aspectOf(), null),
					form.getTitle(),
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.PLAIN_MESSAGE
					);
		}finally{
			// The cursor is restored on both paths, even if a dialog call throws.
			setResumeCursor();
		}
		
	}	
	
	

	//HELPER METHODS
	//####################################################################################
	private void resetTafIni(String lookup)throws Exception{
		// If ALLUSERSPROFILE is unset this is null and concat throws, which the caller reports
		// with the failure dialog.
		String allUsersProfile = System.getenv("ALLUSERSPROFILE");
		Wini ini = new Wini(new File(allUsersProfile.concat("\\ExampleVendor\\taf.ini")));
		// Only the lookup key under the Path section is removed; every other entry in taf.ini is
		// kept and written back to the same file.
		ini.remove("Path", lookup);
		ini.store();
	}
	//####################################################################################

	
	
	
	
	//###########################################################################
	//ASPECTJ SINGLETON SUPPORT
	//###########################################################################
	private static Throwable ajc$initFailureCause;
	public static ResetTafProLicenseHandler ajc$perSingletonInstance ; 
	static { try { ajc$postClinit(); } catch (Throwable t) {  ajc$initFailureCause = t; } }
	public static ResetTafProLicenseHandler aspectOf() {
		// A failed static setup leaves the instance null; the stored cause travels with the
		// exception.
		if(ajc$perSingletonInstance == null) throw new NoAspectBoundException("au_com_cytania_framework_ui_aspects_ResetTafProLicenseHandler",ajc$initFailureCause);
		return ajc$perSingletonInstance;
	}
	public static boolean hasAspect() { if(ajc$perSingletonInstance != null) return true; return false;}
	private static void ajc$postClinit()  { ajc$perSingletonInstance = new ResetTafProLicenseHandler();	}
	//###########################################################################

	
	
	private static final String formatStringGlm(ResetTafProLicenseHandler aspectSingleton, ResetTafProLicenseHandler msgType, String message){
		return msgType.formatString(message);
	}
	
	// Resolves the message id through the MessagesAspect message factory, then formats it
	private static final String formatStringGlmAdvice(ResetTafProLicenseHandler aspectSingleton, ResetTafProLicenseHandler msgType, String messageToken, MessagesAspect aspect, ProceedingJoinPoint ar){
		// The message id is resolved first, then formatted by the handler.
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspect).getMessage(messageToken);
		String result = formatStringGlm(aspectSingleton, msgType, message);
		return result;
	}

	
	private static final String formatStringSmuSuccess(ResetTafProLicenseHandler aspectSingleton, ResetTafProLicenseHandler msgType, String message){
		return msgType.formatString(message);
	}
	
	// Resolves the message id through the MessagesAspect message factory, then formats it
	private static final String formatStringSmuSuccessAdvice(ResetTafProLicenseHandler aspectSingleton, ResetTafProLicenseHandler msgType, String messageToken, MessagesAspect aspect, ProceedingJoinPoint ar){
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspect).getMessage(messageToken);
		String result = formatStringSmuSuccess(aspectSingleton, msgType, message);
		return result;
	}


	private static final String formatStringSmuFailure(ResetTafProLicenseHandler aspectSingleton, ResetTafProLicenseHandler msgType, String message){
		return msgType.formatString(message);
	}
	
	// Resolves the message id through the MessagesAspect message factory, then formats it
	private static final String formatStringSmuFailureAdvice(ResetTafProLicenseHandler aspectSingleton, ResetTafProLicenseHandler msgType, String messageToken, MessagesAspect aspect, ProceedingJoinPoint ar){
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspect).getMessage(messageToken);
		String result = formatStringSmuFailure(aspectSingleton, msgType, message);
		return result;
	}

}
