/*
 * Stand-in for the IBM Rational Functional Tester root test object (the real RFT API is not
 * available): only the screen snapshot, taken with java.awt.Robot; none without a display.
 */
package com.rational.test.ft.object.interfaces;

import java.awt.AWTException;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

public class RootTestObject {

    public BufferedImage getScreenSnapshot() {
	if (GraphicsEnvironment.isHeadless()) {
	    return null;
	}
	try {
	    return new Robot().createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
	} catch (AWTException e) {
	    return null;
	}
    }
}
