// Build step: rewrites the old android.support references of the given AARs to androidx with the
// served jetifier-processor (run as a single-file program; see pom.xml). Each AAR is replaced in place.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
        for (String path : args) {
            File in = new File(path);
            File out = new File(path + ".jetified");
            // The result goes to a side file first, so a failing transform throws before the input
            // AAR is touched.
            processor.transform2(Set.of(new FileMapping(in, out)), true, false);
            // The input still exists here, so the move has to replace it; without REPLACE_EXISTING
            // it fails.
            Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
