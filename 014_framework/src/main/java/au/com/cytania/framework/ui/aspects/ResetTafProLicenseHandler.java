/*
 * Runs after each actionPerformed call on an ActionListener inside FrameworkMenuBar. When the
 * clicked item's text matches the GLM0502X message, it deletes the TafLicenseFile entry from the
 * Path section of taf.ini. A wait cursor shows while the file is edited, then a success (SMU0003I)
 * or failure (SMU0002I) dialog appears. One aspect instance is built in the static initializer and
 * returned by aspectOf.
 */
package au.com.cytania.framework.ui.aspects;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.ini4j.Wini;

@Aspect
public class ResetTafProLicenseHandler extends FrameworkFormAspect {

	
	//###########################################################################
	@After(
			value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent))"
			+ " && (within(au.com.cytania.framework.ui.menus.FrameworkMenuBar)"
			+ " && (within(java.awt.event.ActionListener+)"
			+ " && args(event))))"
			, argNames = "event")
	//###########################################################################
	public void afterActionPerformed(ActionEvent event){

		// The source must be a JMenuItem; any other source throws ClassCastException here, before
		// the wait cursor is set.
		JMenuItem item = (JMenuItem)event.getSource();
		
		String menuItemText = item.getText();
		String expected = formatString("GLM0502X");
		
		// Every other menu item returns here, so only the matching item edits the file.
		if(!menuItemText.equals(expected)) return;
		
		try{
			setWaitCursor();
			//################
			resetTafIni("TafLicenseFile");
			//################
			JOptionPane.showConfirmDialog(
					null,
					formatString("SMU0003I"),
					form.getTitle(),
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.PLAIN_MESSAGE
					);
		}catch(Exception ex){
			// Any exception from the reset, such as a missing file or an unset variable, shows
			// this failure message instead.
			JOptionPane.showConfirmDialog(
					null,
					formatString("SMU0002I"),
					form.getTitle(),
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.PLAIN_MESSAGE
					);
		}finally{
			// Restores the cursor after both success and failure.
			setResumeCursor();
		}
		
	}	
	
	

	//HELPER METHODS
	//####################################################################################
	private void resetTafIni(String lookup)throws Exception{
		String allUsersProfile = System.getenv("ALLUSERSPROFILE");
		// If ALLUSERSPROFILE is unset, getenv gives null and concat throws, which reaches the
		// caller's failure dialog.
		Wini ini = new Wini(new File(allUsersProfile.concat("\\TestPro\\taf.ini")));
		ini.remove("Path", lookup);
		// Writes the changed ini back to the same file.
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
		// Passes on any failure saved by the static initializer as the cause.
		if(ajc$perSingletonInstance == null) throw new NoAspectBoundException("au_com_cytania_framework_ui_aspects_ResetTafProLicenseHandler",ajc$initFailureCause);
		return ajc$perSingletonInstance;
	}
	public static boolean hasAspect() { if(ajc$perSingletonInstance != null) return true; return false;}
	private static void ajc$postClinit()  { ajc$perSingletonInstance = new ResetTafProLicenseHandler();	}
	//###########################################################################

}
