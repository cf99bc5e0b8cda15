/*
 * Stand-in for the IBM Rational Functional Tester command (java ... com.rational.test.ft.rational_ft)
 * for this machine. It plays back a script class on this JVM:
 *   -datastore DIR -logfolder DIR -log NAME -rt.bring_up_logviewer false -playback SCRIPT -args ARGS...
 * The script class is loaded from the datastore folder (and its bin folder) or the class path and
 * run with the arguments after -args. Windows would strip the double quotes the framework puts
 * around values, so they are stripped here. Exit code 0 when the script returns, 1 when it fails.
 */
package com.rational.test.ft;

import com.rational.test.ft.script.RationalTestScript;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public final class rational_ft {

    private rational_ft() {
    }

    public static void main(String[] args) throws Exception {
	String datastore = ".";
	String script = null;
	List<String> scriptArgs = new ArrayList<String>();
	for (int i = 0; i < args.length; i++) {
	    if (args[i].equals("-args")) {
		for (i++; i < args.length; i++) {
		    scriptArgs.add(unquote(args[i]));
		}
	    } else if (args[i].equals("-datastore")) {
		datastore = unquote(args[++i]);
	    } else if (args[i].equals("-playback")) {
		script = unquote(args[++i]);
	    } else if (args[i].startsWith("-")) {
		// Other options are skipped with their value, so unlike RFT no log is written to
		// -logfolder.
		i++;
	    }
	}
	File store = new File(datastore);
	ClassLoader loader = new URLClassLoader(new URL[] {store.toURI().toURL(), new File(store, "bin").toURI().toURL()},
		rational_ft.class.getClassLoader());
	Thread.currentThread().setContextClassLoader(loader);
	int rc = 0;
	try {
	    RationalTestScript test = (RationalTestScript) Class.forName(script, true, loader).getConstructor().newInstance();
	    test.runMain(scriptArgs.toArray());
	} catch (Exception e) {
	    e.printStackTrace();
	    rc = 1;
	}
	System.exit(rc);
    }

    private static String unquote(String value) {
	return value.length() > 1 && value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length() - 1) : value;
    }
}
