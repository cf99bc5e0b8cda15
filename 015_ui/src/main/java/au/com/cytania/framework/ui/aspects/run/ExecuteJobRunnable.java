/*
 * Carries one job bean to the facade's executeJob when run and hands the result to the listener's
 * showResult. If execution fails, the error goes to the handler's checkCause and no result is
 * shown.
 */
package au.com.cytania.framework.ui.aspects.run;

import au.com.cytania.framework.core.beans.run.BatchRequestBean;

import java.util.concurrent.ExecutionException;

public class ExecuteJobRunnable implements Runnable {

    final ExecuteJobActionListener listener;

    private final BatchRequestBean batchRequestBean;

    public ExecuteJobRunnable(final ExecuteJobActionListener listener, final BatchRequestBean batchRequestBean) {
        this.listener = listener;
        this.batchRequestBean = batchRequestBean;
    }

    @Override
    public void run() {
        try {
            listener.showResult((BatchRequestBean) listener.handler.batchFacade.executeJob(batchRequestBean));
        } catch (ExecutionException eex) {
            listener.handler.checkCause(eex);
        }
    }
}
