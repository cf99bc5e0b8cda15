/*
 * Stand-in for the IBM Rational Functional Tester script base class (the real RFT API is not
 * available). Only the members the framework's superclasses call are here. A script runs through
 * runMain: its arguments are kept, onInitialize runs, then its testMain, whose value is returned.
 * The RFT log is written to log4j under the script's class name. A script's datapool is the CSV file
 * beside it in the datastore (<script path>.csv, found through the class loader rational_ft sets):
 * its first line names the columns, dpString and dpValue read the first record.
 */
package com.rational.test.ft.script;

import com.rational.test.ft.object.interfaces.RootTestObject;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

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
	String path = getClass().getName().replace('.', '/') + ".csv";
	InputStream datapool = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
	if (datapool == null) {
	    throw new IllegalStateException("No datapool " + path + " in the datastore");
	}
	try (BufferedReader reader = new BufferedReader(new InputStreamReader(datapool))) {
	    List<String> columns = Arrays.asList(reader.readLine().split(","));
	    String[] record = reader.readLine().split(",", -1);
	    int column = columns.indexOf(columnName);
	    if (column < 0) {
		throw new IllegalArgumentException("No column " + columnName + " in the datapool " + path);
	    }
	    return record[column];
	} catch (IOException e) {
	    throw new IllegalStateException("The datapool " + path + " could not be read", e);
	}
    }

    public Object dpValue(String columnName) {
	return dpString(columnName);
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
