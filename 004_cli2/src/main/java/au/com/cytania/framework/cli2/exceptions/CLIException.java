/*
 * Unchecked signal, caught by Loader.main and mapped to exit code 100.
 */
package au.com.cytania.framework.cli2.exceptions;

public class CLIException extends RuntimeException{

	private static final long serialVersionUID = -279785403607311598L;

	public CLIException(){
		
	}
	
	public CLIException(String message){
		super(message);
	}
}
