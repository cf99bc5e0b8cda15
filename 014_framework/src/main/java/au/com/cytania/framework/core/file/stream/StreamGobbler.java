package au.com.cytania.framework.core.file.stream;

import au.com.cytania.framework.core.file.FrameworkFileAdapter;

import java.io.InputStream;

/**
 * Just displays out data coming from an InputStream.
 */
public abstract class StreamGobbler extends FrameworkFileAdapter implements Runnable {

    /**
     * InputStream
     */
    private InputStream myInputStream;

    /**
     * Reads the InputStream.
     */
    public void run() {
        // The stream must be set through setInputStream before the thread starts; it is read to
        // the end here, line by line through process.
        readFile(myInputStream);
    }

    /**
     * Set the InputStream
     *
     * @param myInputStream
     */
    public void setInputStream(InputStream myInputStream) {
        // Not synchronized, so it should be set before run is started on another thread.
        this.myInputStream = myInputStream;
    }

}
