/*
 * Background runnable that reads its export parameters from named work objects and reports the
 * outcome as a "success" or "error" property change event.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.file.FrameworkFile;
import au.com.cytania.framework.core.services.result.UserResultsService;
import au.com.cytania.framework.core.threads.FrameworkRunnable;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;

import java.io.File;
import java.sql.Timestamp;

public class ExportResultsWorker extends FrameworkRunnableAdapter implements FrameworkRunnable {

    private UserResultsService userResultsService;

    private FrameworkFile spreadSheetDataFile;

    public void run() {
        // Each work object must be stored under its key with the matching type; a wrong type
        // throws ClassCastException here, before the try block, so that failure is not sent as an
        // "error" event.
        File file = (File) this.getWorkObject("file");
        NodeBean nodeBean = (NodeBean) this.getWorkObject("nodeBean");
        Boolean level = (Boolean) this.getWorkObject("level");
        Timestamp from = (Timestamp) this.getWorkObject("from");
        Timestamp to = (Timestamp) this.getWorkObject("to");
        Boolean email = (Boolean) this.getWorkObject("email");
        try {
            // the message id is replaced by its text through MessagesAspect
            this.propertyChange("success", formatString("CMR0017I"));
        } catch (Throwable tex) {
            this.propertyChange("error", tex);
        }
    }

    public void setSpreadSheetDataFile(FrameworkFile spreadSheetDataFile) {
        this.spreadSheetDataFile = spreadSheetDataFile;
    }

    public void setUserResultsService(UserResultsService userResultsService) {
        this.userResultsService = userResultsService;
    }

}
