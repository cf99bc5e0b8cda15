/*
 * Unchecked exception with four constructors: bare, message, cause, or message and cause. With a
 * cause alone, Throwable takes the cause's toString as the message.
 */
package au.com.cytania.framework.core.exceptions;

public class FrameworkRunException extends RuntimeException {
	
	private static final long serialVersionUID = 2705494907099832043L;

	public FrameworkRunException (){
		
	}
	
	public FrameworkRunException (String message){
		super(message);
	}
	
	public FrameworkRunException (Throwable throwable) {
		super(throwable);
	}
	
	public FrameworkRunException (String message, Throwable throwable) {
		super(message, throwable);
	}

}
