/*
 * Declares a contract for issuing commands, with three overloads that differ in arguments and
 * return type, and for checking batch requests held in an Integer-keyed map.
 */
package au.com.cytania.framework.core.services.run;

import au.com.cytania.framework.core.beans.run.BatchRequestBean;

import java.util.Map;

public interface CommandService {
	 public Integer issueCommands();
	 public Integer issueCommands(String command, String server, boolean waitConfirmation);
	 public Object issueCommands(String command, String argument, Integer userId);
	 public Object checkJobs(Map<Integer, BatchRequestBean> jobsMap);
}
