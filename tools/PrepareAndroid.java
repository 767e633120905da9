/*
 * Turns the AARs in the build directory into what a plain JVM build and Robolectric can use. main
 * walks the sorted AARs of target/aars, passes each through jetify (only the listed prefixes are
 * rewritten, into aars-jetified) and then unpack, which extracts it and merges its jars into
 * target/classes; test AARs go to test-classes. It gathers each non-empty res folder and each
 * package with a non-empty R.txt, then runs aapt once over the app and those folders. Relative
 * paths such as src/main/res need the project root as the working directory.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom (maven-antrun-plugin, generate-sources): rewrites the android.support-compiled
 * AARs to AndroidX with Jetifier, unpacks every AAR, puts its classes on the class path and calls Debian's
 * aapt once to write R for the app and every library package, and target/resources.ap_ for Robolectric.
 * Arguments: the build directory and the framework-res.apk to compile against.
 */
public class PrepareAndroid {

    /** AARs compiled against android.support, rewritten by Jetifier. */
    private static final List<String> SUPPORT_COMPILED = Arrays.asList("io.github.scwang90.", "cn.bingoogolapple.", "cn.jzvd.");

    public static void main(String[] args) throws Exception {
        File target = new File(args[0]);
        String framework = args[1];
        File unpacked = new File(target, "aars-unpacked");
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (File aar : list(new File(target, "aars"))) {
            // Main AARs use their jetified copy when one applies; the unpacked folder still keeps
            // the AAR's file name.
            File dir = unpack(jetify(aar, new File(target, "aars-jetified")), unpacked, new File(target, "classes"));
            File res = new File(dir, "res");
            File rTxt = new File(dir, "R.txt");
            if (res.isDirectory() && res.list().length > 0) {
                resDirs.add(res.getPath());
            }
            // A library needs its own R class only when its R.txt lists resources; that package is
            // then handed to aapt through --extra-packages.
            if (rTxt.isFile() && rTxt.length() > 0) {
                packages.add(manifestPackage(new File(dir, "AndroidManifest.xml")));
            }
        }
        for (File aar : list(new File(target, "aars-test"))) {
            // An AAR already unpacked for the main classes is skipped, so test-classes gets only
            // test-only libraries.
            if (new File(new File(target, "aars"), aar.getName()).isFile()) {
                continue;
            }
            unpack(aar, new File(target, "aars-test-unpacked"), new File(target, "test-classes"));
        }
        File gen = new File(target, "generated-sources/r");
        gen.mkdirs();
        // -m writes R.java under package folders in generated-sources/r, and --auto-add-overlay
        // lets library folders add resources that src/main/res lacks.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--min-sdk-version", "21", "--target-sdk-version", "29", "-M", "src/main/AndroidManifest.xml",
                "-I", framework, "-J", gen.getPath(), "-F", new File(target, "resources.ap_").getPath(),
                "-S", "src/main/res"));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        if (new File("src/main/assets").isDirectory()) {
            cmd.add("-A");
            cmd.add("src/main/assets");
        }
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // aapt takes the extra packages as one colon-separated list, for example a:b:c.
            cmd.add(String.join(":", packages));
        }
        // inheritIO sends aapt's output to the build log; a non-zero exit throws and so fails the
        // build.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    private static List<File> list(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".aar"));
        // listFiles returns null for a missing folder, which becomes an empty list, so an absent
        // aars-test is fine.
        List<File> result = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        // Sorting by path keeps the order stable between runs, which matters because later jars
        // overwrite same-named classes.
        Collections.sort(result);
        return result;
    }

    private static File jetify(File aar, File outDir) {
        if (SUPPORT_COMPILED.stream().noneMatch(aar.getName()::startsWith)) {
            return aar;
        }
        File out = new File(outDir, aar.getName());
        // Reuses the earlier output while it is at least as new as the source AAR, so unchanged
        // builds skip Jetifier.
        if (out.isFile() && out.lastModified() >= aar.lastModified()) {
            return out;
        }
        outDir.mkdirs();
        // createProcessor4's defaults: not reversed, no support-library rewrite, fall back on missing types.
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
        return out;
    }

    /** Unzips the AAR into its own folder and its classes.jar and libs/*.jar into classesDir. */
    private static File unpack(File aar, File unpackedRoot, File classesDir) throws IOException {
        // Strips only a trailing .aar, so lib-1.0.aar unpacks into lib-1.0.
        File dir = new File(unpackedRoot, aar.getName().replaceAll("\\.aar$", ""));
        unzip(aar.toPath(), dir.toPath());
        List<File> jars = new ArrayList<>();
        jars.add(new File(dir, "classes.jar"));
        File[] libs = new File(dir, "libs").listFiles((d, name) -> name.endsWith(".jar"));
        if (libs != null) {
            jars.addAll(Arrays.asList(libs));
        }
        // An AAR without classes.jar is allowed; the isFile check skips it.
        for (File jar : jars) {
            if (jar.isFile()) {
                unzip(jar.toPath(), classesDir.toPath());
            }
        }
        return dir;
    }

    private static void unzip(Path zip, Path into) throws IOException {
        try (InputStream in = Files.newInputStream(zip); ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Normalizing before the startsWith check drops any entry whose name, such as
                // ../x, would leave the target folder.
                Path out = into.resolve(e.getName()).normalize();
                // META-INF entries are never written, so manifests and signature files of the many
                // merged jars stay out of the class folders.
                if (!out.startsWith(into) || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parent folders are created here because a zip need not list directory
                    // entries before its files.
                    Files.createDirectories(out.getParent());
                    Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static String manifestPackage(File manifest) throws IOException {
        // Takes the first package="..." in the manifest text; with package="com.example.lib" the
        // result is com.example.lib, and a manifest without one stops the build.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest.toPath()), "UTF-8"));
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }
}
