/*
 * Both methods run a data converter worker, passing the mode string ALPHA or NUMERIC and the
 * autoboxed length as work objects, and cast the result to String.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkWorker;

import java.util.concurrent.ExecutionException;

public class ConversionFacadeImpl extends AbstractFacade implements ConversionFacade {

    /**
     * Must be injected before either method runs.
     */
    private FrameworkWorkerService frameworkWorkerService;

    @Override
    public String incrementAlpha(int dataLength) throws ExecutionException {
        FrameworkWorker worker = objectFactory.getDataConverterWorker();
        worker.setWorkObject("function", "ALPHA");
        worker.setWorkObject("dataLength", dataLength);
        return (String) frameworkWorkerService.submit(worker);
    }

    @Override
    public Object incrementNumeric(int dataLength) throws ExecutionException {
        FrameworkWorker worker = objectFactory.getDataConverterWorker();
        worker.setWorkObject("function", "NUMERIC");
        worker.setWorkObject("dataLength", dataLength);
        // Although the method is declared to return Object, the result is still cast to String, so
        // any other type throws ClassCastException.
        return (String) frameworkWorkerService.submit(worker);
    }

    public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {
        this.frameworkWorkerService = frameworkWorkerService;
    }

}
