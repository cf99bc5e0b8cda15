/*
 * Supplies the CLIParameters that Loader fetches as the initServiceFactory bean.
 */
package au.com.cytania.framework.cli2.util;

public interface InitServiceFactory {

	CLIParameters getCLIParameters();
}
