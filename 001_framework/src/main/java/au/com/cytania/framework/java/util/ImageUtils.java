package au.com.cytania.framework.java.util;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Robot;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Contains Utility methods for images. 
 *
 */
public class ImageUtils {

  /**
   * Take a screenshot of all screens, put it in the folder specified by folderPath and return its name.
   * 
   * @param folderPath
   * @return screenshot file name
   * @throws Exception
   */
  public static Object getScreenShot(final String folderPath) throws Exception {
    Object outputFileName = null;
    // The region starts empty at the origin, so the union always includes (0,0) even when no
    // screen covers it.
    Rectangle2D.Double screenShotRegion = new Rectangle2D.Double();
    GraphicsDevice[] graphicsDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    for (GraphicsDevice device : graphicsDevices) {
      GraphicsConfiguration[] configurations = device.getConfigurations();
      for (GraphicsConfiguration configuration : configurations) {
        // Unioning every configuration of every device yields one rectangle spanning all monitors,
        // including ones at negative coordinates.
        Rectangle2D.union(screenShotRegion, configuration.getBounds(), screenShotRegion);
      }
    }
    BufferedImage screenshot = new Robot().createScreenCapture((screenShotRegion.getBounds()));
    File outputImage = null;
    Graphics2D g2 = (Graphics2D) screenshot.getGraphics();
    try {
      // The name uses a backslash separator and the current millisecond, so two shots taken in the
      // same millisecond overwrite each other.
      outputImage = new File(folderPath + "\\Screenshot-" + System.currentTimeMillis() + ".png");
      ImageIO.write(screenshot, "png", outputImage);
    } finally {
      g2.dispose();
    }
    outputFileName = outputImage.getName();
    return outputFileName;
  }
}
