package au.com.cytania.framework.support.forms;

import java.awt.Cursor;

import javax.swing.DefaultListModel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The support request form: its fields as SupportAspect reads them, and the frame methods it
 * calls.
 */
public interface SupportForm {

	public JTextField getEmailServerTextField();

	public JTextField getEmailPortTextField();

	public JTextField getEmailUsernameTextField();

	public JPasswordField getEmailPasswordField();

	public JTextField getEmailSubjectTextField();

	public JTextArea getMailDetailsTextArea();

	public DefaultListModel getAttachmentsModel();

	/**
	 * These three match JFrame's own methods, so a JFrame subclass implements them without extra
	 * code.
	 */
	public String getTitle();

	public void setCursor(Cursor cursor);

	public void setVisible(boolean visible);
}
