/*
 * Shows the framework's version. It fills the "version" and "compiled" patterns from the
 * properties/version bundle with the package implementation version and a fixed compile timestamp.
 * It prints the text to standard output, shows it in an information dialog, and then exits the
 * JVM.
 */
package au.com.cytania.framework.core;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class Version
{

    public static void main(String[] args)
    {
        try {
            // Any failure to set the system look and feel is ignored, so the dialog falls back to
            // the default look.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e)
        {
        }
        ResourceBundle rb = ResourceBundle.getBundle("properties/version");
        StringBuilder sb = new StringBuilder(new MessageFormat(rb.getString("version")).format(
                new Object[]{Version.class.getPackage().getImplementationVersion()}))
                .append(System.getProperty("line.separator")).append(new MessageFormat(
                        rb.getString("compiled")).format(new Object[]{"Thu, 24 Mar 2016 14:38:08"}));
        System.out.println(sb.toString());
        JOptionPane.showMessageDialog(null, sb.toString(), rb.getString("framework"),
                JOptionPane.INFORMATION_MESSAGE);
        // The JVM exits once the modal dialog is dismissed.
        System.exit(0);
    }
}
