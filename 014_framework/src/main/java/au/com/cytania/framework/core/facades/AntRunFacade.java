/*
 * Loads a test plan described by an Ant request bean, returning an int; it may fail validation.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.xml.AntRequestBean;
import au.com.cytania.framework.core.exceptions.ValidationException;

import java.util.concurrent.ExecutionException;

public interface AntRunFacade {

	public int loadTestPlan(AntRequestBean requestBean) throws ExecutionException, ValidationException;

}
