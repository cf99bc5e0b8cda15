/*
 * Declares a callback that receives progress messages as text.
 */
package au.com.cytania.framework.core.threads;

public interface ProgressListener {

	public void publish(String message);

}
