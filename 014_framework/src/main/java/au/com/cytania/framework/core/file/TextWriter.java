/*
 * Declares a file handler that adds nothing to FrameworkFileAdapter.
 */
package au.com.cytania.framework.core.file;

public class TextWriter extends FrameworkFileAdapter implements FrameworkFile {

}
