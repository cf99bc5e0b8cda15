package au.com.cytania.framework.initial.ui.forms;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;

/**
 * Base frame holding the shared fonts, screen centring and a single property change listener.
 */
public abstract class AbstractForm extends JFrame
{
	private static final long serialVersionUID = 1631025588023056480L;

	public static final Font BOLD_FONT = new Font("Microsoft Sans Serif", Font.BOLD, 12);
	protected static final Font PLAIN_FONT = new Font("Microsoft Sans Serif", Font.PLAIN, 12);
	
	private PropertyChangeListener listener;
	
	/**
	 * Abstract form constructor
	 * 
	 * @throws HeadlessException
	 */
	public AbstractForm() throws HeadlessException
	{
		
	}
	
	/**
	 * Format string
	 * 
	 * @param message String
	 * @return text
	 */
	protected String formatString(String message)
	{
		return message;
	}
	
	/**
	 * Format string with arguments
	 * 
	 * @param message String
	 * @param args Object[]
	 * @return formatted message
	 */
	protected String formatString(String message, Object[] args)
	{
		// Returns the message unchanged; the arguments are ignored here.
		return message;
	}
	
	/**
	 * Set location of the dialog
	 */
	protected void setLocation()
		throws HeadlessException
	{
		Dimension dialogSize = this.getSize();
		Dimension screenSize = getToolkit().getScreenSize();
		// Centres the frame on the screen, so it must run after pack() has given the frame its
		// size.
		super.setLocation((screenSize.width - (int) dialogSize.getWidth()) / 2,
	            (screenSize.height - (int) dialogSize.getHeight()) / 2);
	}
	
	/**
	 * Add property change listener
	 * 
	 * @param listener PropertyChangeListener
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// Keeps only the latest listener; each call replaces the previous one rather than adding
		// to a list.
		this.listener = listener;
			
	}
	
	/**
	 * On property change
	 * 
	 * @param propertyName String
	 * @param value Object
	 */
	public void propertyChange(String propertyName, Object value)
	{
		// Throws NullPointerException if no listener was set. The old value is always null.
		listener.propertyChange(new PropertyChangeEvent(this, propertyName, null, value));
	}
}
