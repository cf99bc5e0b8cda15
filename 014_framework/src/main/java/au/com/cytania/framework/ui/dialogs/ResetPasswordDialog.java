/*
 * Lets an operator set a new password for a given user through two password fields. OK starts
 * disabled, and a key release in either field re-enables it only when both fields are non-empty.
 * On OK, the two entries are compared with `CommonUtils.charactersMatch`; on a match both arrays
 * go to `userFacade.resetPassword` for the user's username. Each outcome is reported through
 * `propertyChange` under "success", "error", "warning" or "cancel". Success hides the dialog,
 * while cancel disposes it.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.ui.constants.ApplicationConstants;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.SoftBevelBorder;


public class ResetPasswordDialog extends CommonUserDialog {
    
    private static final long serialVersionUID = 6129204512306970961L;

    private JPasswordField newPassword;
    private JPasswordField confirmPassword;
    /**
     * User whose password is reset. It is read for the title and for the username sent to the
     * facade, and is set only by `createDialog`.
     */
    private FrameworkUserBean frameworkUserBean;
    
    public ResetPasswordDialog(JFrame parent, boolean modal, SignEnvironmentBean signEnvironmentBean) {
        super(parent, modal, signEnvironmentBean);
    }
    
    /**
     * `getJContentPane` must run first because it creates `okButton` through `getButtonsPane`.
     * Only then can OK become the default button, so Enter presses it whenever it is enabled.
     */
    protected void initComponents() {
        setContentPane(getJContentPane());
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    /**
     * `super.createDialog()` runs before `frameworkUserBean` is stored, so anything it triggers
     * still sees the previous value (null on first use). The title is then built from the
     * username.
     */
    public void createDialog(FrameworkUserBean frameworkUserBean) {
        super.createDialog();
        this.frameworkUserBean = frameworkUserBean;
        setTitle(formatString("GLU0019X", new Object[] { frameworkUserBean.getUsername() }));
    }
    
    private JPanel getJContentPane() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(getUserInfoPane(), BorderLayout.CENTER);
        panel.add(getButtonsPane(), BorderLayout.SOUTH);
        return panel;        
    }

    /**
     * A 2x2 grid fills row by row, so the label–field pairs line up as a new password row and a
     * confirm row, with 10-pixel gaps.
     */
    private JPanel getUserInfoPane() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
        panel.setLayout(new GridLayout(2, 2, 10, 10));
        panel.add(getNewPasswordLabel());
        panel.add(getNewPasswordField());
        panel.add(addConfirmPasswordLabel());
        panel.add(addConfirmPasswordField());
        return panel;
    }
            
    private JLabel getNewPasswordLabel() {
        JLabel newPasswordLabel = new JLabel(formatString("GLU0017X"));
        newPasswordLabel.setFont(super.getBoldFont());
        return newPasswordLabel;
    }

    /**
     * Each call creates a new field and overwrites `newPassword`; the checks and the OK handler
     * read only the most recent one.
     */
    private JPasswordField getNewPasswordField() {
        newPassword = new JPasswordField();
        newPassword.setBorder(new SoftBevelBorder(1));
        newPassword.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                newPasswordKeyReleased(e);
            }
        });
        return newPassword;
    }

    private JLabel addConfirmPasswordLabel() {
        JLabel confirmPasswordLabel = new JLabel(formatString("GLU0012X"));
        confirmPasswordLabel.setFont(super.getBoldFont());
        return confirmPasswordLabel;
    }
    
    /**
     * Like the new-password field, this replaces `confirmPassword` on every call, and its key
     * releases re-run the same enable check.
     */
    private JPasswordField addConfirmPasswordField() {
        confirmPassword = new JPasswordField();
        confirmPassword.setBorder(new SoftBevelBorder(1));
        confirmPassword.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                confirmPasswordKeyReleased(e);
            }
        });
        return confirmPassword;
    }

    protected void newPasswordKeyReleased(KeyEvent e) {
        checkAllFieldsEntered();
    }

    protected void confirmPasswordKeyReleased(KeyEvent e) {
        checkAllFieldsEntered();
    }
    
    /**
     * Only length is tested: a single space counts as entered. For example, "abc" with an empty
     * confirmation keeps OK disabled, and "abc" with "x" enables it even though they differ, since
     * matching is left to the OK handler.
     */
    private void checkAllFieldsEntered() {
        if (newPassword.getPassword().length == 0) {
            okButton.setEnabled(false);
        } else if (confirmPassword.getPassword().length == 0) {
            okButton.setEnabled(false);
        } else {
            okButton.setEnabled(true);
        }
    }
    
    private JPanel getButtonsPane() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 1, 20, 1));
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 40, 5));
        panel.add(getOkButton());
        panel.add(getCancelButton());
        return panel;
    }

    /**
     * OK begins disabled and stays so until `checkAllFieldsEntered` runs after a key release with
     * both fields filled.
     */
    private JButton getOkButton() {
        okButton = new JButton(formatString("GLC0008X"));
        okButton.setFont(super.getBoldFont());
        okButton.setEnabled(false);
        okButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        okButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeActionPerformed(e);
            }
        });
        return okButton;
    }

    private JButton getCancelButton() {
        JButton cancelButton = new JButton(formatString("GLC0009X"));
        cancelButton.setFont(getBoldFont());
        cancelButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelActionPerformed(e);
            }
        });
        return cancelButton;
    }

    /**
     * Both arrays are fetched once and the same copies are used for the comparison and the facade
     * call.
     */
    protected void changeActionPerformed(ActionEvent e) {
        char[] newCharacters = newPassword.getPassword();
        char[] confirmCharacters = confirmPassword.getPassword();
        if (CommonUtils.charactersMatch(newCharacters, confirmCharacters)) {
            try {
                super.userFacade.resetPassword(signEnvironmentBean, frameworkUserBean.getUsername(), newCharacters, confirmCharacters);
                propertyChange("success", formatString("GMU0004I"));
                // The dialog is hidden, not disposed, after success; cancel takes the dispose path
                // instead.
                setVisible(false);
            } catch (ExecutionException eex) {
                // Only `ExecutionException` is caught here; its cause, not the wrapper, is
                // reported, and the dialog stays open.
                propertyChange("error", eex.getCause());
            }
        } else {
            // On mismatch the dialog stays open with both fields unchanged so the user can correct
            // them.
            propertyChange("warning", formatString("GMU0007W"));
        }
    }

    /**
     * The cancel event is reported before the dialog is disposed, so listeners receive it while
     * the dialog still exists.
     */
    protected void cancelActionPerformed(ActionEvent e) {
        propertyChange("cancel", formatString("GMD0032W"));
        this.dispose();
    }

    private static final String formatTitleBody(ResetPasswordDialog dialog, ResetPasswordDialog target,
            String message, Object[] args) {
        return target.formatString(message, args);
    }


    private static final String formatLabelBody(ResetPasswordDialog dialog, ResetPasswordDialog target,
            String message) {
        return target.formatString(message);
    }


    private static final String formatConfirmLabelBody(ResetPasswordDialog dialog, ResetPasswordDialog target,
            String message) {
        return target.formatString(message);
    }


    private static final String formatOkTextBody(ResetPasswordDialog dialog, ResetPasswordDialog target,
            String message) {
        return target.formatString(message);
    }


    private static final String formatCancelTextBody(ResetPasswordDialog dialog, ResetPasswordDialog target,
            String message) {
        return target.formatString(message);
    }


    private static final String formatSuccessMessageBody(ResetPasswordDialog dialog, ResetPasswordDialog target,
            String message) {
        return target.formatString(message);
    }


    private static final String formatWarningMessageBody(ResetPasswordDialog dialog, ResetPasswordDialog target,
            String message) {
        return target.formatString(message);
    }


    private static final String formatCancelMessageBody(ResetPasswordDialog dialog, ResetPasswordDialog target,
            String message) {
        return target.formatString(message);
    }

}
