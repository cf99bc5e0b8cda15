/*
 * Runnable type under which the batch runner obtains each Ant build command.
 */
package au.com.cytania.framework.cli.cmd;

public interface AntCommand extends Runnable {
}
