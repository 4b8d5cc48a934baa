// Stands in for NoHttp's file part (a file sent in a multipart form), under the name the SDK uses.
package f.p.a;

import java.io.File;

public class f_2 {

    private final File file;

    public f_2(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
