/*
 * Helpers that find a jar in a classpath string and list the class names in that jar matching a
 * package prefix and a suffix, reporting problems as InstallationException.
 */
package au.com.cytania.framework.initial.util;

import au.com.cytania.framework.initial.exception.InstallationException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ClassPathUtils {

	public static String extractHibernateJar(String classPath, String jarName) throws InstallationException {
		String hibernateFileName = null;
		// Only ";" separates entries, and the loop stops at the first entry ending with jarName,
		// so "a.jar;lib/hibernate3.jar" with "hibernate3.jar" returns "lib/hibernate3.jar".
		String[] classPathFiles = classPath.split(";");
		boolean found = false;
		for (int i = 0; i < classPathFiles.length && !found; i++) {
			String classPathFile = classPathFiles[i];
			found = classPathFile.endsWith(jarName);
			if (found) {
				hibernateFileName = classPathFile;
			}
		}
		if (!found) {
			throw new InstallationException(jarName + " not found in classpath");
		}
		return hibernateFileName;
	} 
	
	public static Set<String> extractHibernateDialects(String hibernateFileName, String packageName, String dialect) throws InstallationException {
		// A TreeSet keeps the names sorted and drops duplicates.
		Set<String> classesSet = new TreeSet<String>();
		try {
			JarFile jar = new JarFile(hibernateFileName);
			Enumeration<JarEntry> entries = jar.entries();
			while (entries.hasMoreElements()) {
				String className = entries.nextElement().getName();
	            if (className.startsWith(packageName) && className.endsWith(dialect)) {
	            	// Strips the directory and the extension, so the entry
	            	// "org/hibernate/dialect/MySQLDialect.class" yields "MySQLDialect".
	            	int start = className.lastIndexOf("/");
	            	String dialectClass = className.substring(start + 1);
	            	int k = dialectClass.lastIndexOf(".");
	            	dialectClass = dialectClass.substring(0, k);
	            	classesSet.add(dialectClass);
	            }
	        }
			return classesSet;
		} catch (IOException ioe) {
			// An unreadable jar surfaces as InstallationException wrapping the IOException.
			throw new InstallationException(ioe);
		}
	}
 
}
