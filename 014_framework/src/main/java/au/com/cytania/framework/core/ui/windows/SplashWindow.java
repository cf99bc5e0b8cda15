/*
 * Shows a centred image window while Spring application contexts load, then closes it and returns
 * the loaded context. The constructor loads the image from the classpath and waits for it, so that
 * the window can be sized to the image. splash builds a base context from the files listed in the
 * context_loader bundle. It then asks that context's contextsParser bean which further context
 * files the run request needs and loads them as a child context. The window is disposed whether
 * loading succeeds or fails.
 */
package au.com.cytania.framework.core.ui.windows;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.exceptions.ContextParserException;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.parsers.ContextsParser;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.InputStream;
import java.net.URL;
import java.util.ResourceBundle;

import org.openide.util.Utilities;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SplashWindow extends Window {
	
	private static final long serialVersionUID = -6062352683459598568L;
	private ResourceBundle rb = ResourceBundle.getBundle("properties/context_loader");
	private Image image;
   
    public SplashWindow(String imageName) { 
    	super(new Frame()); 
        URL imageURL = SplashWindow.class.getResource(imageName); 
        if (imageURL != null) { 
            image = Toolkit.getDefaultToolkit().createImage(imageURL); 
            if (image != null) {
               MediaTracker mt = new MediaTracker(this);
               mt.addImage(image, 0);
        	   try { 
        		   // Blocks until the image has fully loaded, so that centreSplash reads its real
        		   // width and height.
        		   mt.waitForID(0); 
        		   centreSplash(); 
        	   } 
               catch ( InterruptedException e ) {}
            }
        } 
    } 
	
    private void centreSplash() {
    	int imgWidth;
    	int imgHeight;
    	imgWidth = image.getWidth(this); 
    	imgHeight = image.getHeight(this); 
    	setSize(imgWidth, imgHeight); 
    	Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize(); 
    	// For example, a 400x300 image on a 1920x1080 screen is placed at (760, 390).
    	setLocation((screenDim.width - imgWidth)/2, (screenDim.height - imgHeight)/2);
    }
	
	public ApplicationContext splash(StartToken startToken) {
		ApplicationContext context = null;
		try {
			setCursor(Utilities.createProgressCursor(this));
			setVisible(true); 
			// The spring-context value is a comma-separated list of context resource paths.
			context = new ClassPathXmlApplicationContext(rb.getString("spring-context").split(","));
			ContextsParser parser = (ContextsParser)context.getBean("contextsParser");
			InputStream contextList = this.getClass().getClassLoader().getResourceAsStream(rb.getString("list_of_contexts"));
			parser.parse(startToken.getRunRequest(),contextList);
			// Passing the base context as parent lets beans in the child context use the parent's
			// beans, including contextsParser.
			context = new ClassPathXmlApplicationContext(parser.getContextFileNames(), context);
		}
		catch ( BeansException be ) {
			throw new FrameworkErrorException(rb.getString("database_error"), be);
		} 
		catch ( ContextParserException cpe ) {
			throw new FrameworkErrorException(rb.getString("context_error"), cpe);
		} 
		finally {
			// Runs on success and on failure, so the splash never stays on screen after an
			// exception.
			dispose();
			setCursor(null);
		}
		return context;
	} 
	
	@Override
    public void update(Graphics g) { 
		paint(g); 
	} 
	
	@Override
    public void paint(Graphics g) { 
       g.drawImage(image, 0, 0, this); 
    }
}
