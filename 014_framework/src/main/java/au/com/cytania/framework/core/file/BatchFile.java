/*
 * Batch file type that adds nothing to what FrameworkFileAdapter supplies.
 */
package au.com.cytania.framework.core.file;

public class BatchFile extends FrameworkFileAdapter implements FrameworkFile {

}
