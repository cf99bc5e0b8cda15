/*
 * Declares operations that advance stored letter and numeric counters.
 */
package au.com.cytania.framework.core.services.data;

public interface DataConversionService {
	
	String incrementAlphabetic(Integer dataLength);
	
	Integer incrementNumeric(Integer dataLength);

}
