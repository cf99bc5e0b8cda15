package tafIntegration;

import au.com.cytania.framework.java.superclasses.TafJavaScriptLoaderSuperClass;

/** The loader a Java test project provides, which the batch run starts with the job's arguments. */
public class TafJavaScriptLoader extends TafJavaScriptLoaderSuperClass {

	/**
	 * Entry point of the batch run; every argument goes unchanged to the superclass start.
	 */
	public static void main(String[] args) {
		new TafJavaScriptLoader().startJavaTestScriptFramework(args);
	}
}
