/*
 * Two distinct integer codes, 1 and 2, telling scenario tasks apart.
 */
package au.com.cytania.framework.ui.constants;

public class ThreadConstants {
	
	public static final int IMPORT_SCENARIOS = 1;
	public static final int RETRIEVE_SCENARIOS = 2;

}
