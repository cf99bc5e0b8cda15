/*
 * Reads a jar's manifest and turns its Class-Path value into a semicolon-separated class path.
 * Both getClassPath variants open the jar, stop at the first entry whose name contains
 * MANIFEST.MF, pass its stream to the ClassPathBuilder and close the jar, wrapping I/O failures in
 * FrameworkErrorException. They differ only in how the space-separated jar list is rewritten. The
 * builder must be set before either variant is called.
 */
package au.com.cytania.framework.core.cmd;

import au.com.cytania.framework.core.exceptions.FrameworkErrorException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class JarReaderImpl implements JarReader {

	private static final String MANIFEST = "MANIFEST.MF";
	private static final String DOT_JAR_SPACE = ".jar ";
	private static final String DOT_JAR_COLON = ".jar;";
	private static final String DOT_JAR_DOUBLE_QUOTE_COLON = ".jar\";";
	private ClassPathBuilder classPathBuilder;
	
	/**
	 * Turns each jar into a quoted absolute path under dir, e.g. dir C:\lib and builder text a.jar
	 * b.jar give "C:\lib\a.jar";"C:\lib\b.jar"; and a jar without a manifest or Class-Path gives
	 * an empty string.
	 */
	public String getClassPath(String jarName, String dir) {

		StringBuilder sb = new StringBuilder();
		JarFile jarFile = null;
		try {
			jarFile = new JarFile(jarName);
			Enumeration<JarEntry> jarEnum = jarFile.entries();
			boolean manifestFound = false;
			while (jarEnum.hasMoreElements() && !manifestFound) {
				JarEntry entry = jarEnum.nextElement();
				String entryName = entry.getName();
				// The assignment inside the condition ends the loop after the first matching
				// entry.
				if (manifestFound = entryName.contains(MANIFEST)) {
					sb.append("\"").append(dir).append("\\").append(classPathBuilder.readFile(jarFile.getInputStream(entry)));
				}
			}
		} catch (IOException ioe) {
			throw new FrameworkErrorException(formatString("CMM0012E", new Object[] { jarName }), ioe);
		} finally {
			try {
				if (jarFile != null) {
					jarFile.close();
				}
			} catch (IOException ioe) {
				throw new FrameworkErrorException(formatString("CMM0013E", new Object[] { jarName }), ioe);
			}
		}
		StringBuilder absolutePathSb = new StringBuilder();
		// Backslashes in dir are doubled because replaceAll treats them as escapes in replacement
		// text, and the final pair yields a single separator.
		absolutePathSb.append(DOT_JAR_DOUBLE_QUOTE_COLON).append("\"").append(dir.replaceAll("\\\\", "\\\\\\\\")).append("\\\\");
		String absolutePath = sb.toString().replaceAll(DOT_JAR_SPACE, absolutePathSb.toString()).trim();
		// Cuts after the last semicolon, dropping the quote and dir prefix left behind the final
		// jar.
		String finalPath = absolutePath.substring(0, absolutePath.lastIndexOf(";") + 1);
		return finalPath;
	}

	protected String formatString(String messageId) {
		return messageId;
	}

	protected String formatString(String messageId, Object[] args) {
		return messageId;
	}

	public void setClassPathBuilder(ClassPathBuilder classPathBuilder) {
		this.classPathBuilder = classPathBuilder;
	}
	
	/* (non-Javadoc)
	 * @see au.com.cytania.framework.core.cmd.JarReader#getClassPath(java.lang.String)
	 */
	@Override
	public String getClassPath(String jarName) {

		StringBuilder sb = new StringBuilder();
		JarFile jarFile = null;
		try {
			jarFile = new JarFile(jarName);
			Enumeration<JarEntry> jarEnum = jarFile.entries();
			boolean manifestFound = false;
			while (jarEnum.hasMoreElements() && !manifestFound) {
				JarEntry entry = jarEnum.nextElement();
				String entryName = entry.getName();
				if (manifestFound = entryName.contains(MANIFEST)) {
					sb.append(classPathBuilder.readFile(jarFile.getInputStream(entry)));
				}
			}
		} catch (IOException ioe) {
			throw new FrameworkErrorException(formatString("CMM0012E", new Object[] { jarName }), ioe);
		} finally {
			try {
				if (jarFile != null) {
					jarFile.close();
				}
			} catch (IOException ioe) {
				throw new FrameworkErrorException(formatString("CMM0013E", new Object[] { jarName }), ioe);
			}
		}

		// For builder text a.jar b.jar this gives a.jar;b.jar;
		return sb.toString().replaceAll(DOT_JAR_SPACE, DOT_JAR_COLON).trim();
	}

}
