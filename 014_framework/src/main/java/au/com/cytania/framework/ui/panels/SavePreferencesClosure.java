package au.com.cytania.framework.ui.panels;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the saving of the email credentials preferences.
**/
 @SuppressWarnings("all")
public class SavePreferencesClosure extends AroundClosure {

	public SavePreferencesClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Slot 1 of the state given at construction is the panel to save. It must hold an
		// EmailCredentialsPanel or the cast fails.
		Object[] state = super.state;
		EmailCredentialsPanel target = (EmailCredentialsPanel) state[1];
		// args[0] is passed along as the panel, but savePreferencesBody only calls the target.
		EmailCredentialsPanel panel = (EmailCredentialsPanel) args[0];
		return EmailCredentialsPanel.savePreferencesBody(panel, target);
	}
}
