package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.ui.dialogs.ErrorDialog;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.listeners.scroll.ErrorScrollListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * 
 * ErrorDialogImpl Class for showing error information.
 * 
 */
public class ErrorDialogImpl extends CommonDialog implements ErrorDialog, ClipboardOwner
{
	private static final long serialVersionUID = -734293158132208786L;
	private static final boolean MORE = true;
	private static final boolean LESS = false;
	private Throwable throwable;
	private JPanel contentPanel;
	private JPanel errorPanel;
	private JScrollPane scrollPanel;
	private JPanel buttonsPanel;
	private JLabel errorLabel;
	private JTextArea textArea;
	private ErrorScrollListener errorScrollListener;

	/**
	 * ErrorDialogImpl Constructor.
	 * 
	 * @param modal Modality
	 * @throws HeadlessException Indicates that the code that failed to do its job because no keyboard or mouse was available.
	 */
	public ErrorDialogImpl(final boolean modal) throws HeadlessException
	{
		// Each dialog gets its own new, never-shown JFrame as owner.
		super(new JFrame(), modal);
	}

	/**
	 * Stores the throwable to show and creates the dialog.
	 * 
	 * @param throwable the error to show
	 */
	public void createDialog(final Throwable throwable)
	{
		// The throwable must be stored before the dialog is built, because building the error
		// label reads its message.
		this.throwable = throwable;
		super.createDialog();
	}

	/**
	 * 
	 * Contract dialog.
	 * 
	 */
	public void contractDialog()
	{
		// Collapsed view: the error label goes back to CENTER and a fresh buttons pane with the
		// More button replaces the current one.
		setTitle(formatString("GLC0001X"));
		errorLabel.setText(getErrorMessage());
		contentPanel.remove(errorPanel);
		contentPanel.remove(scrollPanel);
		contentPanel.remove(buttonsPanel);
		contentPanel.add(errorPanel, BorderLayout.CENTER);
		// getButtonsPane replaces the buttonsPanel field, so the next remove targets this new
		// pane.
		contentPanel.add(getButtonsPane(MORE), BorderLayout.SOUTH);
		reValidate();
	}

	/**
	 * @return String object. Gets the Error message.
	 */
	private String getErrorMessage()
	{
		// The message may be null; it is passed to the format as is.
		final Object[] arguments = {throwable.getMessage()};
		final String errorMessage = formatString("GLC0003X", arguments);
		return errorMessage;
	}

	/**
	 * Expanding the the dialog.
	 */
	public void expandDialog()
	{
		// Expanded view: the label moves to NORTH with the stack trace in CENTER, and the buttons
		// pane offers Less.
		setTitle(formatString("GLC0002X"));
		errorLabel.setText(getErrorTitle());
		contentPanel.remove(errorPanel);
		contentPanel.remove(buttonsPanel);
		contentPanel.add(errorPanel, BorderLayout.NORTH);
		// Every expand builds a new scroll pane and text area, so copy always takes the latest
		// text.
		contentPanel.add(getScrollPane(), BorderLayout.CENTER);
		contentPanel.add(getButtonsPane(LESS), BorderLayout.SOUTH);
		reValidate();
	}

	/**
	 * @return String object. Gets the Error title.
	 */
	private String getErrorTitle()
	{
		final String errorTitle = formatString("GLC0005X");
		return errorTitle;
	}

	/**
	 * Revalidates the content, then packs, repaints and repositions the dialog.
	 */
	private void reValidate()
	{
		// Revalidate before pack so the new layout's preferred sizes are used. Reposition after
		// pack because the size has changed.
		contentPanel.revalidate();
		pack();
		repaint();
		setLocation();
	}

	/**
	 * Sets up the content pane and title of the error dialog.
	 * 
	 * @see au.com.cytania.framework.ui.dialogs.CommonDialog#initComponents()
	 */
	@Override
	protected void initComponents()
	{
		setContentPane(getJContentPane());
		setTitle(formatString("GLC0001X"));
		pack();
	}

	/**
	 * @return JPanel object. Gets the Jcontent pane.
	 */
	private JPanel getJContentPane()
	{
		contentPanel = new JPanel();
		contentPanel.setBackground(Color.LIGHT_GRAY);
		contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 10, 1));
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(getErrorPane(), BorderLayout.CENTER);
		contentPanel.add(getButtonsPane(MORE), BorderLayout.SOUTH);

		return contentPanel;
	}

	/**
	 * @return JPanel object. Get the error pane
	 */
	private JPanel getErrorPane()
	{
		errorPanel = new JPanel();
		errorPanel.setBackground(Color.LIGHT_GRAY);
		errorPanel.add(getErrorLabel());
		return errorPanel;
	}

	/**
	 * @return JLabel object. Get the Error Label
	 */
	private JLabel getErrorLabel()
	{
		errorLabel = new JLabel();
		errorLabel.setHorizontalAlignment(SwingConstants.CENTER);
		errorLabel.setFont(getBoldFont());
		errorLabel.setText(getErrorMessage());
		return errorLabel;
	}

	/**
	 * @return JScrollPane object. Get the scroll pane.
	 */
	private JScrollPane getScrollPane()
	{
		scrollPanel = new JScrollPane(getTextArea());
		contentPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		// A fixed 800 x 250 preferred size keeps long stack traces scrolling inside the pane
		// instead of stretching the dialog.
		scrollPanel.setPreferredSize(new Dimension(800, 250));
		return scrollPanel;
	}

	/**
	 * @return JTextArea object. Get the text area.
	 */
	private JTextArea getTextArea()
	{
		textArea = new JTextArea();
		// setErrorScrollListener must have been called before expanding; with no listener, the
		// next line throws.
		textArea.addMouseListener(errorScrollListener);
		errorScrollListener.addPropertyChangeListener(this);
		textArea.append(CommonUtils.stackTraceToString(throwable));
		// The message section is appended only when there is a message; the stack trace is always
		// shown.
		if (throwable.getMessage() != null)
		{
			textArea.append("\n");
			textArea.append(formatString("GLC0004X"));
			textArea.append("\n");
			textArea.append(throwable.getMessage());
		}
		return textArea;
	}

	/**
	 * @param showMore showMore
	 * @return JPanel object. Gets the buttons Pane button
	 */
	private JPanel getButtonsPane(final boolean showMore)
	{
		buttonsPanel = new JPanel();
		buttonsPanel.setBackground(Color.LIGHT_GRAY);
		buttonsPanel.setBorder(BorderFactory.createEmptyBorder(20, 10, 20, 10));
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER,10,5));

		// Exactly one of More or Less is shown, always followed by Close.
		if (showMore)
		{
			buttonsPanel.add(getMoreButton());
		}
		else
		{
			buttonsPanel.add(getLessButton());
		}
		buttonsPanel.add(getCloseButton());
		return buttonsPanel;
	}

	/**
	 * @return JButton object. Gets the more button
	 */
	private JButton getMoreButton()
	{
		JButton moreButton = new JButton();
		moreButton.setText(formatString("GLC0006X"));
		moreButton.setFont(getBoldFont());
		moreButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		moreButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		moreButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(final ActionEvent event)
			{
				// Buttons route their actions as named property changes. Only "copy" is handled
				// here; "show_more", "show_less" and "cancel" go to the superclass handling.
				ErrorDialogImpl.this.propertyChange("show_more", null);
			}
		});
		return moreButton;
	}

	/**
	 * @return JButton object. Gets the less button
	 */
	private JButton getLessButton()
	{
		JButton lessButton = new JButton();
		lessButton.setText(formatString("GLC0007X"));
		lessButton.setFont(getBoldFont());
		lessButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		lessButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		lessButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(final ActionEvent event)
			{
				ErrorDialogImpl.this.propertyChange("show_less", null);
			}
		});
		return lessButton;
	}

	/**
	 * @return JButton object. Gets the close button.
	 */
	private JButton getCloseButton()
	{
		JButton closeButton = new JButton();
		closeButton.setText(formatString("GLC0010X"));
		closeButton.setFont(getBoldFont());
		closeButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		closeButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		closeButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(final ActionEvent event)
			{
				ErrorDialogImpl.this.propertyChange("cancel", null);

			}
		});
		return closeButton;
	}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent event)
	{
		final String propertyName = event.getPropertyName();
		// A null property name throws here. "copy" puts the whole text area on the system
		// clipboard with this dialog as owner.
		if (propertyName.equals("copy"))
		{
			// textArea exists only after the dialog has been expanded at least once.
			this.getToolkit().getSystemClipboard().setContents(new StringSelection(textArea.getText()), this);
		}
		else
		{
			super.propertyChange(event);
		}
	}

	/**
	 * Nothing to do when clipboard ownership is lost.
	 * 
	 * @param clipboard clipboard
	 * @param contents contents
	 */
	@Override
	public void lostOwnership(final Clipboard clipboard, final Transferable contents)
	{
	}

	/**
	 * @param scrollListener errorScrollListener.
	 */
	public void setErrorScrollListener(final ErrorScrollListener scrollListener)
	{
		errorScrollListener = scrollListener;
	}
}
