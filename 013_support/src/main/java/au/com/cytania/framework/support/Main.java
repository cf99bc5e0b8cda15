package au.com.cytania.framework.support;

import au.com.cytania.framework.support.factories.BeanObjectFactory;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Main {
	private ApplicationContext context;
	
	public Main(){
		// LoaderAspect sets up logging before this constructor runs, so before the application
		// context is built
		// Loaded in this order into one context, so a later file can refer to beans defined in an
		// earlier one.
		String[] contexts = new String[] { 
				"spring/taf-support-beans-context.xml",
				"spring/taf-support-gui-context.xml",
				"spring/taf-support-messages-context.xml",
				"spring/taf-support-thread-context.xml", 
				"spring/taf-support-context.xml", };
		context = new ClassPathXmlApplicationContext(contexts);
		// The form is shown on the event dispatch thread, only after every context file has
		// loaded.
		SwingUtilities.invokeLater(new Runnable(){

			@Override
			public void run() {
				 ((BeanObjectFactory) context.getBean("objectFactory"))
						.getSupportForm().setVisible(true);									
			}
			
		});	
	}

	public static void main(String[] args) {
		// If the system look and feel cannot be set, the exception is ignored and the default one
		// is kept.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {

		}
		new Main();
	}

}
