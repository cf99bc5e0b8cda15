package pkg;

import au.com.cytania.framework.superclasses.FrameworkSuperClass;

/** The script pkg.Shop of the user's test project (its source, registered by the execution job tests, is in the data store), compiled: each row it is called with passes. */
public class Shop extends FrameworkSuperClass {

	/**
	 * No row logic runs here: the return value is whatever getResult gives.
	 */
	public Object testMain(Object[] args) {
		return getResult();
	}
}
