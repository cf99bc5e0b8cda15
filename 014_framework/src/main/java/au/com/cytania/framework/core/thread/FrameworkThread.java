/*
 * Declares one result value plus named work objects, shared by the code that prepares a task and
 * the task.
 */
package au.com.cytania.framework.core.thread;

public interface FrameworkThread {

	public Object getResultObject();

	public void setResultObject(Object resultObject);

	public Object getWorkObject(String name);

	public void setWorkObject(String name, Object workObject);


}
