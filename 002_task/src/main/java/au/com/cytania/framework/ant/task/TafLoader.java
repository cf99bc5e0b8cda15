/*
 * Contract for running an AntRequestBean, returning an integer status code.
 */
package au.com.cytania.framework.ant.task;

import au.com.cytania.framework.core.beans.xml.AntRequestBean;

public interface TafLoader {

	public int load(AntRequestBean bean);
	
}
