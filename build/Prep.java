// Build step of this project, run by Maven (exec-maven-plugin) in generate-sources with the JDK's source launcher.
// Maven resolves AARs but puts none on a class path: this unpacks each AAR named in target/aar-main.txt
// (and target/aar-test.txt), copies its classes into the output folder, patches the two resource forms
// that Debian's aapt v1 rejects, copies the project's sources less the pom's exclude list into
// target/src, and runs aapt to make R and target/resources.ap_.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Every step runs from main in a fixed order, and the steps share state only through MAIN and the
 * files under target.
 */
public class Prep {
    // Packages whose R the first commit holds as source: aapt makes none for them.
    static final Set<String> OWN_R = Set.of("com.obrarex.roundimageview", "androidx.lifecycle.viewmodel.savedstate");

    /**
     * Holds the paths of the AARs already unpacked for the main classes. The first unpack call
     * fills it and the second reads it, so the test pass skips any AAR that the main pass handled;
     * this only works if the main list is unpacked first.
     */
    static final Set<String> MAIN = new HashSet<>();

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), target = base.resolve("target");
        // When args[1] is given, it is the pom's exclude list split on commas and whitespace, so
        // "a/B.java, c/" gives a/B.java and c/; blank pieces are dropped.
        List<String> excludes = args.length > 1 ? Arrays.stream(args[1].split("[,\\s]+"))
                .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList()) : List.of();
        copySources(base.resolve("src/main/java"), target.resolve("src"), excludes);
        List<Path> res = new ArrayList<>();
        // A sorted set, so each package reaches --extra-packages once and in a stable order. It
        // starts with five fixed packages, and the main pass adds the package of each AAR that has
        // resources or an R.txt.
        Set<String> packages = new TreeSet<>(List.of("com.example.kang_base", "com.calvovan.shop.cloud",
                "com.calvovan.shop.livestreaming", "com.calvovan.shop.product", "com.calvovan.shop.user"));
        unpack(target, target.resolve("aar-main.txt"), target.resolve("classes"), res, packages);
        // Test AARs give classes only: null res and null packages make unpack stop after the jars.
        unpack(target, target.resolve("aar-test.txt"), target.resolve("test-classes"), null, null);
        // R already exists as source for these packages, so they leave the extra list and aapt
        // writes no second R to clash with it.
        packages.removeAll(OWN_R);
        packages.remove("com.calvovan.shop.live");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m puts R.java under package folders in -J, -f overwrites old output, and
        // --auto-add-overlay lets the later -S folders add names the first one lacks. The app's
        // res is the first -S, and aapt takes the first match from left to right, so the app's
        // values override the libraries'.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // Adds one -S per AAR with a non-empty res, in list order, so an earlier AAR wins over a
        // later one on the same name.
        for (Path r : res) cmd.addAll(List.of("-S", r.toString()));
        cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void copySources(Path from, Path to, List<String> excludes) throws IOException {
        // Removes the old copy first, deepest paths first through reverse order so each folder is
        // empty when it is deleted; this also clears files left behind by a new exclude or a
        // deleted source.
        if (Files.exists(to)) try (Stream<Path> s = Files.walk(to)) {
            s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String rel = from.relativize(f).toString().replace('\\', '/');
                // An exclude matches the exact relative path or anything under it as a folder:
                // "com/x" skips com/x and com/x/A.java but not com/xy/B.java.
                if (excludes.stream().anyMatch(e -> rel.equals(e) || rel.startsWith(e.endsWith("/") ? e : e + "/"))) continue;
                Path dest = to.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest);
            }
        }
    }

    static void unpack(Path target, Path list, Path classes, List<Path> res, Set<String> packages) throws IOException {
        if (!Files.exists(list)) return;
        String text = Files.readString(list).trim();
        if (text.isEmpty()) return;
        // The list is a single class-path string; entries that are not .aar files, such as plain
        // jars, are skipped.
        for (String aar : text.split(File.pathSeparator)) {
            if (!aar.endsWith(".aar") || res == null && MAIN.contains(aar)) continue;
            if (res != null) MAIN.add(aar);
            String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aars").resolve(name);
            // An AAR is unzipped only when its folder under target/aars is absent, so later builds
            // reuse the copy unpacked earlier.
            if (!Files.exists(dir)) unzip(Files.newInputStream(Paths.get(aar)), dir);
            Files.createDirectories(classes);
            Path jar = dir.resolve("classes.jar");
            // classes.jar and every jar in libs are spread into the same output folder; a class
            // found in two of them ends up as the one copied last.
            if (Files.exists(jar)) unzipClasses(jar, classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                for (Path l : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".jar"))::iterator) unzipClasses(l, classes);
            }
            if (res == null) continue;
            Path r = dir.resolve("res");
            boolean hasRes = false;
            if (Files.isDirectory(r)) try (Stream<Path> s = Files.list(r)) { hasRes = s.findAny().isPresent(); }
            Path rtxt = dir.resolve("R.txt");
            boolean hasR = Files.exists(rtxt) && Files.size(rtxt) > 0;
            if (hasRes) { patch(r); res.add(r); }
            if (hasRes || hasR) {
                // The first package="..." in the AAR's manifest names its R; for example,
                // package="a.b" adds a.b. An AAR with neither resources nor R.txt adds nothing.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Entries whose normalized path falls outside dir, such as ../x, are skipped.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path classes) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                // module-info.class is dropped wherever it sits, and from META-INF only the
                // .kotlin_module files are kept, which the Kotlin compiler reads for top-level
                // declarations.
                if (e.isDirectory() || n.endsWith("module-info.class")) continue;
                if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
                Path out = classes.resolve(n).normalize();
                if (!out.startsWith(classes)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // aapt v1 reads neither <id name="x"/> nor a format on a redeclared android: attr.
    static void patch(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values"))::iterator) {
                String t = Files.readString(f, StandardCharsets.UTF_8);
                // For example, <id name="x"/> becomes <item type="id" name="x"/>, and both <attr
                // name="android:textSize" format="dimension"/> and <attr format="dimension"
                // name="android:textSize"/> become <attr name="android:textSize"/>; attrs outside
                // android: keep their format.
                String u = t.replaceAll("<id name=", "<item type=\"id\" name=")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                if (!u.equals(t)) Files.writeString(f, u, StandardCharsets.UTF_8);
            }
        }
    }
}
