/*
 * Read-only text area wrapping long text at word boundaries.
 */
package au.com.cytania.framework.ui.text;

import javax.swing.JTextArea;

public class WrappedTextArea extends JTextArea {

	private static final long serialVersionUID = -5378880194466388253L;
	
	public WrappedTextArea(String text) {
		super(text);
		setEditable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
	}
	
	/**
	 * Returns the shown text, so string conversion yields the content.
	 */
	@Override
	public String toString() {
		return getText();
	}
 }
