/*
 * Defines shared batch codes: integer run and result statuses, two view-type strings, and one
 * mutable static message stack.
 */
package au.com.cytania.framework.core.constants;

import java.util.Stack;

public class BatchConstants {
	
	/*
	 * Batch Run Status.
	 */
	public static final Integer READY_TO_RUN = 0;
	public static final Integer INCOMPLETE = 3;
	public static final Integer REQUEST_RUN = 5;
	public static final Integer IN_PROGRESS = 9;

	/*
	 * Batch Results Status.
	 */
	public static final Integer DISABLED = -2;
	/**
	 * Result codes -2, -1, 1, 2 and 4 share no value with the run codes 0, 3, 5 and 9.
	 */
	public static final Integer SUCCESS = 1;
	public static final Integer WARNING = 2;
	public static final Integer FAILED = -1;
	public static final Integer NEW = 4;

	/*
	 * Batch View Type.
	 */
	public static final String VIEW_BY_SEQUENCE = "VQ";
	public static final String VIEW_BY_STATUS = "VT";
	
	/**
	 * Not final, and one instance is shared by all callers; java.util.Stack methods are
	 * synchronized.
	 */
	public static Stack<String>MESSAGE_Q = new Stack<String>();
}
