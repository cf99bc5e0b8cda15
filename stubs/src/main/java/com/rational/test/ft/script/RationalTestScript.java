/*
 * Stand-in for the IBM Rational Functional Tester script base class (the real RFT API is not
 * available). Only the members the framework's superclasses call are here. A script runs through
 * runMain: its arguments are kept, onInitialize runs, then its testMain, whose value is returned.
 * The RFT log is written to log4j under the script's class name; the stand-in has no datapools.
 */
package com.rational.test.ft.script;

import com.rational.test.ft.object.interfaces.RootTestObject;

import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public abstract class RationalTestScript {
    private Object[] scriptArgs = new Object[0];
    private final Logger log = Logger.getLogger(getClass());

    public void onInitialize() {
    }

    public Object runMain(Object[] args) throws Exception {
	scriptArgs = args;
	onInitialize();
	Method testMain = getClass().getMethod("testMain", Object[].class);
	try {
	    return testMain.invoke(this, new Object[] {args});
	} catch (InvocationTargetException e) {
	    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
	}
    }

    public Object[] getScriptArgs() {
	return scriptArgs;
    }

    public Object callScript(String scriptName, Object[] args) {
	try {
	    Class<?> script = Class.forName(scriptName, true, Thread.currentThread().getContextClassLoader());
	    return ((RationalTestScript) script.getConstructor().newInstance()).runMain(args);
	} catch (RuntimeException e) {
	    throw e;
	} catch (Exception e) {
	    throw new RuntimeException("Script " + scriptName + " failed", e);
	}
    }

    public String dpString(String columnName) {
	return null;
    }

    public Object dpValue(String columnName) {
	return null;
    }

    public RootTestObject getRootTestObject() {
	return new RootTestObject();
    }

    public void logInfo(String note) {
	log.info(note);
    }

    public void logInfo(String note, BufferedImage image) {
	log.info(note + (image == null ? "" : " [screen snapshot " + image.getWidth() + "x" + image.getHeight() + "]"));
    }

    public void logWarning(String note) {
	log.warn(note);
    }

    public void logError(String note) {
	log.error(note);
    }
}
