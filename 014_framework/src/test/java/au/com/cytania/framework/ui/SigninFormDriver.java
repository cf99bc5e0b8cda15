package au.com.cytania.framework.ui;

import static org.junit.Assert.assertTrue;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.facades.SignFacadeImpl;
import au.com.cytania.framework.ui.forms.FrameworkFormImpl;
import au.com.cytania.framework.ui.forms.SigninFormImpl;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.springframework.context.ApplicationContext;

/**
 * Signs a user in as a normal start does after the licence check: the sign-in form of the main
 * program's contexts, the user's name and password, one of the environments it then lists, and
 * the stand alone button. The main form that opens is returned.
 */
public class SigninFormDriver {

	public static FrameworkFormImpl signIn(final ApplicationContext context, final String username, final String password,
			String environment) throws Exception {
		final SignFacadeImpl signFacade = (SignFacadeImpl) context.getBean("signFacade");
		final StartToken startToken = new StartToken("TafOnly");
		signFacade.setStartToken(startToken);
		SwingUtilities.invokeAndWait(() -> signFacade.signin(startToken));
		final SigninFormImpl form = (SigninFormImpl) showing(SigninFormImpl.class);
		final List<String> environments = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			find(form, JTextField.class).get(0).setText(username);
			find(form, JPasswordField.class).get(0).setText(password);
			// focusing the environments box checks the credentials and lists the environments
			JComboBox<?> box = find(form, JComboBox.class).get(0);
			for (FocusListener listener : box.getFocusListeners()) {
				listener.focusLost(new FocusEvent(box, FocusEvent.FOCUS_LOST, false, null));
				listener.focusGained(new FocusEvent(box, FocusEvent.FOCUS_GAINED));
			}
			for (int i = 0; i < box.getItemCount(); i++) {
				environments.add(String.valueOf(box.getItemAt(i)));
			}
		});
		assertTrue(username + " has the environments " + environments, environments.contains(environment));
		SwingUtilities.invokeAndWait(() -> {
			find(form, JComboBox.class).get(0).setSelectedIndex(environments.indexOf(environment));
			// the first plain button is stand alone (the combo box's arrow is a button too)
			for (JButton button : find(form, JButton.class)) {
				if (button.getClass() == JButton.class) {
					button.doClick();
					break;
				}
			}
		});
		return (FrameworkFormImpl) showing(FrameworkFormImpl.class);
	}

	private static Frame showing(Class<?> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Frame frame : Frame.getFrames()) {
				if (type.isInstance(frame) && frame.isShowing()) {
					return frame;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add((T) component);
			}
			if (component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}
}
