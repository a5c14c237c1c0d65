package dp.android.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The app's private files, where Settings keeps its saved data. */
public interface FileIO {
    public InputStream readFile(String fileName) throws IOException;

    public OutputStream writeFile(String fileName) throws IOException;
}
