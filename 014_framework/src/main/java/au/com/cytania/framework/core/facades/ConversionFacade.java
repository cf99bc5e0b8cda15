/*
 * Asks for alphabetic or numeric incremented values of a given data length.
 */
package au.com.cytania.framework.core.facades;

import java.util.concurrent.ExecutionException;

public interface ConversionFacade {
	
	public String incrementAlpha(int dataLength) throws ExecutionException;

	public Object incrementNumeric(int dataLength) throws ExecutionException;

}
