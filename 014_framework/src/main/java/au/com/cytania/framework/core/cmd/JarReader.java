/*
 * Resolves a jar file name to the class path listed in its manifest.
 */
package au.com.cytania.framework.core.cmd;

public interface JarReader {

	public String getClassPath(String jarName);

}
