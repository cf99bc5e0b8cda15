package au.com.cytania.framework.single;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Main class for the Single User Installation. It loads the look-and-feel,
 * reads in the password (if any) and then loads the application.
 * 
 */
public class Main {

    /**
     * Main constructor. It receives the password as a parameter, loads the
     * look-and-feel and then passes the parameter to the Loader.
     *
     * @param password the password for the DataStore
     */
    public Main(String password) {
        try {
            // A failure to set the system look-and-feel is ignored, so the default Swing look is
            // used instead.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }

        // Loading runs inside the constructor, so creating a Main starts the whole installation.
        new Loader().load(password);
    }

    /**
     * Calls the main constructor with the password. An error is shown if there
     * is more than one parameter.
     * 
     * @param args the single parameter being the password
     */
    public static void main(String[] args) {
        // No argument means an empty password; more than one argument shows a dialog and does
        // nothing else.
        int len = args.length;

        if (len == 0) {
            new Main("");
        } else if (len == 1) {
            new Main(args[0]);
        } else {
            JOptionPane.showMessageDialog(null, "Invalid parameters");
        }
    }
}
