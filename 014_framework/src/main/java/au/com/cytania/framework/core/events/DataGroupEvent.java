/*
 * Spring application event carrying a function string and a mutable payload; listeners classify it
 * with the is methods and read or replace the payload.
 */
package au.com.cytania.framework.core.events;

import org.springframework.context.ApplicationEvent;

public class DataGroupEvent extends ApplicationEvent {
	
	private static final long serialVersionUID = 726628150197933793L;
	/**
	 * Set only by the constructor; each is method calls equals on it, so a null function makes
	 * them throw NullPointerException.
	 */
	private String function;
	private Object object;

	public DataGroupEvent(Object source, String function, Object object) {
		super(source);
		this.function = function;
		this.object = object;
	}

	public boolean isStart () {
		return function.equals("START");
	}
	
	public boolean isStop () {
		return function.equals("STOP");
	}

	public boolean isProgress () {
		// Case-sensitive: only the lowercase string matches here.
		return function.equals("progress");
	}
	
	public boolean isReturn () {
		return function.equals("RETURN");
	}

	public boolean isWarning () {
		return function.equals("WARNING");
	}
	
	public boolean isError () {
		return function.equals("ERROR");
	}
	
	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

}
