/*
 * Entry point that starts one batch run of chosen command files.
 */
package au.com.cytania.framework.cli.facades;

public interface BatchFacade {
    void doBatchRun();
}
