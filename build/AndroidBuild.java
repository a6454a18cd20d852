/*
 * Turns the AARs of an Android app and its own res folder into inputs that a plain JVM build can
 * use. The work happens in one long main whose steps use each other's output, so their order must
 * stay. Resource XML from every source is first held in memory, so that macros and ids can be
 * gathered across all files before any file is rewritten and written out. Only then does aapt run,
 * and the R.txt it emits supplies the ids of every generated R class. Ids come from three places:
 * the checked-in R.java pins the app's names, android.R fields of android-all pin newer framework
 * names in a second framework apk, and aapt numbers the rest.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Build step run by maven-antrun (JDK single-file program). Arguments: the target folder, the local
 * Maven repository (for android-all) and, optionally, the resolved class path (whose AARs are used).
 * 1. Unzips each AAR's classes.jar and libs/*.jar into target/classes, the one folder kotlinc, javac
 *    and surefire all read.
 * 2. Builds the resources with Debian's aapt v1:
 *    extracts each AAR's res/ into target/android-res, applies the rewrites aapt v1 needs, pins the
 *    app's ids to the checked-in R.java with a generated values/public.xml, builds a small extra
 *    framework apk for framework names newer than Android 10, and packages target/resources.ap_.
 * 3. Writes one R.java per AAR package (and cn.pelveno.commons.R for what the code takes from it)
 *    into target/generated-sources/r, with aapt's ids.
 * 4. Writes com/android/tools/test_config.properties into target/classes for Robolectric.
 */
public class AndroidBuild {
  /**
   * APP_PKG locates the checked-in R.java and is written as Robolectric's custom package. AAPT is
   * a bare command name, so ProcessBuilder looks it up on the PATH.
   */
  static final String APP_PKG = "cn.torrivex.sound_recorder", AAPT = "aapt";
  /**
   * Passed to aapt with -I when packaging, and dumped once to learn which android: names it
   * already defines.
   */
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  /**
   * Resolved against the local Maven repository, either args[1] or ~/.m2/repository. Only its
   * android.R classes are read, through reflection.
   */
  static final String ANDROID_ALL = "org/robolectric/android-all/15-robolectric-14663667-2/"
      + "android-all-15-robolectric-14663667-2.jar";

  /**
   * args[0] is required, while args[1] and args[2] are optional. Any failure, from a missing
   * R.java to a nonzero aapt exit, throws out of main and fails the build step.
   */
  public static void main(String[] args) throws Exception {
    // base is the project folder, the parent of target, against which every src/main path is
    // resolved.
    Path target = Paths.get(args[0]).toAbsolutePath(), base = target.getParent();
    Path classes = Files.createDirectories(target.resolve("classes"));
    Path work = target.resolve("android-res"), rOut = target.resolve("generated-sources/r");
    // Both trees are rebuilt from nothing, so resources or R classes of an AAR that has left the
    // class path cannot linger. target/classes, by contrast, is kept and only overwritten.
    deleteTree(work);
    deleteTree(rOut);
    // The app's assets are copied before any AAR's, and copy replaces existing files, so an AAR
    // asset at the same relative path ends up in place of the app's.
    Path assets = Files.createDirectories(work.resolve("assets"));
    if (Files.isDirectory(base.resolve("src/main/assets"))) copyTree(base.resolve("src/main/assets"), assets);

    // AARs: classes, res/, R.txt, package, assets.
    Map<Path, String> xml = new TreeMap<>();           // every res xml file (lib and app) -> text
    // The order of this list is both the order of aapt's -S arguments and the order in which a
    // held XML file is matched to the res folder it lies under.
    List<Path> resDirs = new ArrayList<>();            // app first, then libraries, consumers first
    // Two AARs that declare the same package share one inner map, and a later line for the same
    // type and name replaces the earlier one.
    Map<String, Map<String, String>> libR = new TreeMap<>();  // library package -> "type name" -> R.txt line
    // Only AARs with at least one res/ entry are added here, so an AAR with only classes or assets
    // never becomes an -S folder.
    List<Object[]> libs = new ArrayList<>();           // {R.txt line count, res dir}
    // The AARs Maven resolved (third argument, a class path) or, without it, all in target/aars.
    List<Path> aars = args.length > 2 ? Arrays.stream(args[2].split(File.pathSeparator)).filter(s -> s.endsWith(".aar")).map(Paths::get).collect(Collectors.toList())
        : list(target.resolve("aars"), ".aar");
    for (Path aar : aars) {
      // Each AAR gets its own res folder named by its position in the list and its file name, so
      // two AARs with the same file name in different folders stay apart; position 3 and foo.aar
      // give libs/3-foo/res.
      Path res = work.resolve("libs/" + aars.indexOf(aar) + "-" + aar.getFileName().toString().replace(".aar", "") + "/res");
      String pkg = null, rtxt = "";
      boolean hasRes = false;
      try (ZipFile zip = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(zip.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          // Classes of every AAR and its bundled jars are merged into the one classes folder, and
          // a later AAR's entry at the same path overwrites the earlier one.
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            unjar(zip.getInputStream(e), classes);
          } else if (n.equals("R.txt")) {
            // With no R.txt, rtxt stays empty: it yields no libR lines and counts as one line in
            // the size recorded below.
            rtxt = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
          } else if (n.equals("AndroidManifest.xml")) {
            // The package attribute is taken with a regex over the manifest text. When none is
            // found, pkg stays null and the loop below skips this AAR's R.txt.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
            if (m.find()) pkg = m.group(1);
          } else if (n.startsWith("res/") || n.startsWith("assets/")) {
            hasRes |= n.startsWith("res/");
            Path out = (n.startsWith("res/") ? res : assets).resolve(n.substring(n.indexOf('/') + 1)).normalize();
            // XML is kept in memory for the rewrites below and written out later. Every other
            // file, such as an image, is copied now unchanged.
            if (n.startsWith("res/") && n.endsWith(".xml")) xml.put(out, new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
            else copy(zip.getInputStream(e), out);
          }
        }
      }
      // An R.txt line reads "int string ok 0x7f120001" and is keyed here as "string ok". Splitting
      // into at most four parts keeps a styleable line such as "int[] styleable X { 0x1, 0x2 }"
      // whole in its last part, and the length check skips blank lines.
      for (String line : pkg == null ? new String[0] : rtxt.split("\n")) {
        String[] w = line.split(" ", 4);
        if (w.length == 4) libR.computeIfAbsent(pkg, k -> new TreeMap<>()).put(w[1] + " " + w[2], line);
      }
      // The line count is the sort key below, so 1200 lines sort ahead of 40. Equal counts fall
      // back to the res path, so the order is the same on every run.
      if (hasRes) libs.add(new Object[] {rtxt.split("\n").length, res});
    }
    // A library's R.txt holds its dependencies' names too: the larger one goes first and wins.
    libs.sort(Comparator.comparing((Object[] o) -> -(int) o[0]).thenComparing(o -> o[1].toString()));
    // The app's res is copied into the work tree, because its XML is rewritten and written out
    // like the libraries'.
    Path appSrc = base.resolve("src/main/res"), appRes = work.resolve("app/res");
    if (Files.isDirectory(appSrc)) {
      resDirs.add(appRes);
      for (Path p : list(appSrc, "")) {
        Path out = appRes.resolve(appSrc.relativize(p).toString());
        if (p.toString().endsWith(".xml")) xml.put(out, Files.readString(p));
        else copy(Files.newInputStream(p), out);
      }
    }
    // Libraries follow the app, in the size order sorted above.
    for (Object[] l : libs) resDirs.add((Path) l[1]);

    // Rewrites aapt v1 needs. Macros first: they are inlined everywhere.
    Map<String, String> macros = new HashMap<>();
    // DOTALL lets a macro body span lines, and the lazy group stops at the first closing tag, so
    // two macros in one file stay separate.
    Pattern macroTag = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    // Macros are gathered from all files before any file is rewritten, so a reference resolves
    // even when its file sorts before the file that defines the macro. If a name is defined twice,
    // the file that sorts last wins.
    xml.forEach((p, t) -> { for (Matcher m = macroTag.matcher(t); m.find(); ) macros.put(m.group(1), m.group(2).trim()); });
    // ids gathers every id name referenced anywhere, and androidRefs gathers each framework name
    // used, as "type/name".
    Set<String> ids = new TreeSet<>(), androidRefs = new TreeSet<>();
    Map<Path, StringBuilder> navItems = new TreeMap<>();
    Set<String> appNav = new TreeSet<>();              // names of the app's navigation graphs
    for (Map.Entry<Path, String> e : xml.entrySet()) {
      // findFirst picks the first res folder that contains the file. A held file outside every
      // folder in resDirs would make orElseThrow fail the build.
      Path p = e.getKey(), res = resDirs.stream().filter(p::startsWith).findFirst().orElseThrow();
      // dir is the first folder below res, such as values-zh or navigation-v21, and it carries the
      // qualifier reused below.
      String dir = res.relativize(p).getName(0).toString(), t = e.getValue();
      if (dir.startsWith("values")) {
        t = macroTag.matcher(t).replaceAll("");
        // <id name="x"/> becomes <item type="id" name="x"/>, keeping the self-closing slash, and a
        // closing </id> becomes </item>.
        t = t.replaceAll("<id(\\s[^>]*?)(/?)>", "<item type=\"id\"$1$2>").replace("</id>", "</item>");
        // Only a number followed by % or %p is matched: <dimen name="w">50%</dimen> becomes <item
        // type="dimen" format="fraction" name="w">50%</item>, while 16dp is left alone.
        t = t.replaceAll("<dimen(\\s[^>]*)>(\\s*-?[0-9.]+%p?\\s*)</dimen>", "<item type=\"dimen\" format=\"fraction\"$1>$2</item>");
        // The same applies to an item already typed dimen that has no format attribute; an item
        // that states a format is not touched.
        t = t.replaceAll("<item(\\s(?=[^>]*type=\"dimen\")(?![^>]*format=)[^>]*)>(\\s*-?[0-9.]+%p?\\s*)</item>", "<item format=\"fraction\"$1>$2</item>");
        // Inside an attr tag that names an android: attribute, every format attribute is removed,
        // so <attr name="android:textSize" format="dimension"/> becomes <attr
        // name="android:textSize"/>.
        t = replace(t, "<attr\\s[^>]*name=\"android:[^>]*>", m -> m.group().replaceAll("\\sformat=\"[^\"]*\"", ""));
      }
      // Up to five passes expand macros that refer to other macros. An unknown name is left as
      // written, and nesting deeper than five levels stays unexpanded.
      for (int i = 0; i < 5 && t.contains("@macro/"); i++) t = replace(t, "@macro/([\\w.]+)", m -> macros.getOrDefault(m.group(1), m.group()));
      // Both @id/ and @+id/ uses count, so every id used gets a definition in ids.xml below. Names
      // must start with a letter or an underscore.
      for (Matcher m = Pattern.compile("@\\+?id/([A-Za-z_]\\w*)").matcher(t); m.find(); ) ids.add(m.group(1));
      // A reference without a type is an attribute: @android:color/white gives color/white, and
      // ?android:textColorPrimary gives attr/textColorPrimary.
      for (Matcher m = Pattern.compile("[@?]android:(?:(\\w+)/)?([\\w.]+)").matcher(t); m.find(); )
        androidRefs.add((m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2));
      // Attribute uses count as well: android:layout_width="…" and name="android:windowBackground"
      // give attr/layout_width and attr/windowBackground. xmlns:android does not match, because
      // whitespace must come right before android:.
      for (Matcher m = Pattern.compile("(?:\\sandroid:|name=\"android:)(\\w+)").matcher(t); m.find(); ) androidRefs.add("attr/" + m.group(1));
      // A navigation graph is moved into an xml folder with the same qualifier, and a navigation
      // item pointing at it is generated, so R.navigation keeps the graph's name.
      if (dir.equals("navigation") || dir.startsWith("navigation-")) {
        String name = p.getFileName().toString().replace(".xml", ""), qual = dir.substring("navigation".length());
        // Only the app's graphs are recorded, for the public.xml step below.
        if (res.equals(appRes)) appNav.add("navigation/" + name);
        // For example, navigation-v21/main.xml is written as xml-v21/navigation__main.xml, and its
        // item goes into values-v21/navigation__gen.xml.
        p = res.resolve("xml" + qual).resolve("navigation__" + name + ".xml");
        navItems.computeIfAbsent(res.resolve("values" + qual + "/navigation__gen.xml"), k -> new StringBuilder())
            .append("<item type=\"navigation\" name=\"" + name + "\">@xml/navigation__" + name + "</item>\n");
      }
      write(p, t);
    }
    // Each generated values file holds the items of every graph in its res folder and qualifier.
    navItems.forEach((p, s) -> write(p, resources(s.toString())));
    // ids.xml gets its own res folder, appended after the libraries, so every referenced id exists
    // even where no file declares it with @+id.
    Path idRes = work.resolve("ids/res");
    write(idRes.resolve("values/ids.xml"), resources(ids.stream().map(i -> "<item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining())));
    resDirs.add(idRes);

    // The app's fixed ids: public.xml from the checked-in R.java, for the names the app res defines.
    Map<String, Integer> fixed = new LinkedHashMap<>();  // "type/name" -> id, from R.java
    // cls holds the last class header seen, so each field is keyed by the class declared before
    // it.
    String cls = null;
    // The regex matches class headers and int fields: "static final int app_name = 0x7f120001;"
    // under class string gives string/app_name → 0x7f120001, and int[] fields do not match.
    // Long.decode accepts hex or decimal, and intValue keeps the low 32 bits.
    for (Matcher m = Pattern.compile("class (\\w+)|static (?:final )?int (\\w+) = (\\w+);")
        .matcher(Files.readString(base.resolve("src/main/java/" + APP_PKG.replace('.', '/') + "/R.java"))); m.find(); ) {
      if (m.group(1) != null) cls = m.group(1);
      else fixed.put(cls + "/" + m.group(2), Long.decode(m.group(3)).intValue());
    }
    // Without a src/main/res folder, no public.xml is written and no app id is pinned.
    if (Files.isDirectory(appSrc)) {
      StringBuilder pub = new StringBuilder();
      Set<String> defined = new TreeSet<>();
      // appRes already holds the rewritten files, so navigation graphs appear here under xml
      // folders, and the generated values files are parsed too.
      for (Path p : list(appRes, "")) {
        String dir = appRes.relativize(p).getName(0).toString(), name = p.getFileName().toString();
        // Outside values, the type is the folder name before its first hyphen and the name is the
        // file name before its first dot: drawable-hdpi/ic.9.png gives drawable/ic.
        if (!dir.startsWith("values")) defined.add(dir.split("-")[0] + "/" + name.substring(0, name.indexOf('.')));
        else for (Node n = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(p.toFile()).getDocumentElement().getFirstChild();
            n != null; n = n.getNextSibling()) {
          if (!(n instanceof Element)) continue;
          Element el = (Element) n;
          // An item takes its type from its type attribute. Any tag ending in array, such as
          // string-array, counts as array, and any other tag is its own type.
          String tag = el.getTagName(), type = tag.equals("item") ? el.getAttribute("type") : tag.endsWith("array") ? "array" : tag;
          // Unnamed elements and declare-styleable blocks define nothing here.
          if (!el.getAttribute("name").isEmpty() && !type.equals("declare-styleable")) defined.add(type + "/" + el.getAttribute("name"));
        }
      }
      // Graph names are added as navigation/name, since their files now sit under xml.
      defined.addAll(appNav);
      // Every id in R.java is both defined with an item and marked as defined, so the loop below
      // pins it even when the app's res never declares it.
      fixed.keySet().stream().filter(k -> k.startsWith("id/")).forEach(k -> { defined.add(k); pub.append("<item type=\"id\" name=\"" + k.substring(3) + "\"/>\n"); });
      for (String d : defined) {
        String type = d.substring(0, d.indexOf('/')), name = d.substring(type.length() + 1);
        // R.java field names replace ".", ":" and "-" with "_", so style/Theme.App is looked up as
        // style/Theme_App.
        Integer id = fixed.get(type + "/" + name.replaceAll("[.:-]", "_"));
        // Names absent from R.java get no entry, and aapt numbers them. anim is excluded. A
        // typical line reads <public type="string" name="app_name" id="0x7f120001"/>.
        if (id != null && !type.equals("anim")) pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
      }
      // public.xml is written after the listing above, so it is not itself parsed as defining
      // anything.
      write(appRes.resolve("values/public.xml"), resources(pub.toString()));
    }

    // Framework names newer than framework-res.apk (Android 10): a small extra framework apk,
    // package 0x01, whose entries take their real ids from android-all's android.R classes.
    Set<String> framework = new HashSet<>();
    // The dump lists lines like "spec resource 0x… android:attr/foo:", from which the known
    // "type/name" pairs are taken.
    String dump = run(work, AAPT, "dump", "resources", FRAMEWORK);
    for (Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+):").matcher(dump); m.find(); ) framework.add(m.group(1));
    Path androidAll = Paths.get(args.length > 1 ? args[1] : System.getProperty("user.home") + "/.m2/repository", ANDROID_ALL);
    StringBuilder extra = new StringBuilder(), extraPub = new StringBuilder();
    // A null parent makes the android.R classes come from the jar rather than from this program's
    // class path.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (String ref : androidRefs) {
        String type = ref.substring(0, ref.indexOf('/')), name = ref.substring(type.length() + 1);
        if (framework.contains(ref)) continue;
        Field f;
        // style/Theme.Material reads field Theme_Material of android.R$style. A name that
        // android-all lacks is skipped silently.
        try { f = Class.forName("android.R$" + type, true, cl).getField(name.replace('.', '_')); } catch (ReflectiveOperationException ex) { continue; }
        // Each supported type has one template with a fixed value, so the name exists in the extra
        // apk. Any other type gets null.
        String def = Map.of("attr", "<attr name=\"%s\"/>", "style", "<style name=\"%s\"/>", "id", "<item type=\"id\" name=\"%s\"/>",
            "color", "<color name=\"%s\">#00000000</color>", "drawable", "<drawable name=\"%s\">#00000000</drawable>",
            "dimen", "<dimen name=\"%s\">0dp</dimen>", "string", "<string name=\"%s\">-</string>", "integer", "<integer name=\"%s\">0</integer>",
            "bool", "<bool name=\"%s\">false</bool>").get(type);
        // A type with no template is reported on stderr and left out.
        if (def == null) { System.err.println("AndroidBuild: no stand-in for @android:" + ref); continue; }
        extra.append(String.format(def, name)).append('\n');
        // The public entry pins the name to the field's value, so the extra apk's id equals the
        // one android-all gives.
        extraPub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, f.getInt(null)));
      }
    }
    Path ext = work.resolve("framework-ext");
    // The extra apk declares package "android", so its names resolve as @android: references.
    write(ext.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    write(ext.resolve("res/values/values.xml"), resources(extra.toString()));
    write(ext.resolve("res/values/public.xml"), resources(extraPub.toString()));
    // This step must run before the main packaging step, which loads this apk with -I. Its values
    // file may be empty when the framework apk already knows every name.
    run(work, AAPT, "package", "-f", "-x", "-M", ext.resolve("AndroidManifest.xml").toString(), "-S", ext.resolve("res").toString(),
        "-F", ext.resolve("framework-ext.apk").toString());

    // Package the resources.
    Path manifest = base.resolve("src/main/AndroidManifest.xml"), apk = target.resolve("resources.ap_"), sym = work.resolve("symbols");
    Files.createDirectories(sym);
    // Both framework apks are included with -I, so @android: references to old and newer names
    // resolve. -A adds the merged assets folder.
    List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", manifest.toString(),
        "-I", ext.resolve("framework-ext.apk").toString(), "-I", FRAMEWORK, "-A", assets.toString()));
    // One -S is added per folder, in resDirs order: the app, then the libraries largest first,
    // then the generated ids.
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    // --output-text-symbols makes aapt write R.txt into sym, which is read below.
    cmd.addAll(List.of("-J", Files.createDirectories(work.resolve("gen")).toString(), "--output-text-symbols", sym.toString(), "-F", apk.toString()));
    // run throws, after printing aapt's output, when aapt exits nonzero.
    run(work, cmd.toArray(new String[0]));

    // Library R classes with aapt's ids; cn.pelveno.commons.R for what the code takes from it.
    Map<String, String> apkIds = new HashMap<>();
    // apkIds uses the same "type name" key as libR, so a library line can be matched to aapt's
    // value.
    for (String line : Files.readAllLines(sym.resolve("R.txt"))) {
      String[] w = line.split(" ", 4);
      if (w.length == 4) apkIds.put(w[1] + " " + w[2], line);
    }
    // off lists app names whose R.java id differs from the apk's. It skips anim, as public.xml
    // did, and names the apk lacks. For example, R.java 0x7f120001 against apk 0x7f120005 is
    // listed.
    List<String> off = fixed.keySet().stream().filter(k -> !k.startsWith("anim/") && apkIds.containsKey(k.replace('/', ' '))
        && Integer.decode(apkIds.get(k.replace('/', ' ')).split(" ")[3]).intValue() != fixed.get(k)).collect(Collectors.toList());
    // A mismatch only warns, naming at most eight entries, and the build goes on.
    if (!off.isEmpty() && Files.isDirectory(appSrc))
      System.err.println("AndroidBuild: WARNING: " + off.size() + " ids of R.java differ from the apk's (not defined by src/main/res?): "
          + off.subList(0, Math.min(8, off.size())));
    // Each library's R keeps only its own R.txt names but takes every value from the apk.
    for (Map.Entry<String, Map<String, String>> e : libR.entrySet()) writeR(rOut, e.getKey(), e.getValue().values(), apkIds);
    Set<String> commons = new TreeSet<>();
    // App sources are scanned for uses of the R class named in the regex. Files under a
    // databinding folder are skipped, as are files that are neither Kotlin nor Java.
    for (Path p : list(base.resolve("src/main/java"), "")) {
      if (p.toString().contains("/databinding/") || !(p.toString().endsWith(".kt") || p.toString().endsWith(".java"))) continue;
      // Each use becomes a line "int type name 0". writeR takes its type token and value from the
      // apk, so the 0 is never written.
      for (Matcher m = Pattern.compile("cn\\.pelveno\\.commons\\.R\\.(\\w+)\\.(\\w+)").matcher(Files.readString(p)); m.find(); ) commons.add("int " + m.group(1) + " " + m.group(2) + " 0");
    }
    // Names the apk lacks are dropped, so the generated class holds only fields that have a value.
    commons.removeIf(l -> !apkIds.containsKey(l.split(" ")[1] + " " + l.split(" ")[2]));
    // When the code references none of these names, no R class is written for that package.
    if (!commons.isEmpty()) writeR(rOut, "cn.pelveno.commons", commons, apkIds);

    // Robolectric reads its resources from here.
    write(classes.resolve("com/android/tools/test_config.properties"), "android_resource_apk=" + apk + "\nandroid_merged_manifest=" + manifest
        + "\nandroid_merged_assets=" + assets + "\nandroid_custom_package=" + APP_PKG + "\n");
  }

  /**
   * The lines supply the names and sym supplies what is written: library line "int string ok
   * 0x7f040001" with apk line "int string ok 0x7f120042" gives "public static final int ok =
   * 0x7f120042;" inside class string. Lines with no match in sym are left out.
   */
  static void writeR(Path out, String pkg, Collection<String> lines, Map<String, String> sym) {
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String line : lines) {
      String[] w = line.split(" ", 4);
      if (w.length < 4 || !sym.containsKey(w[1] + " " + w[2])) continue;
      // A styleable value such as { 0x1, 0x2 } is written as new int[] { 0x1, 0x2 }.
      String[] s = sym.get(w[1] + " " + w[2]).split(" ", 4);
      types.computeIfAbsent(w[1], k -> new StringBuilder()).append("    public static final " + s[0] + " " + s[2] + " = "
          + (s[0].equals("int[]") ? "new int[] " : "") + s[3] + ";\n");
    }
    StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    // Inner classes come out in type-name order, since types is a TreeMap.
    types.forEach((t, f) -> b.append("  public static final class " + t + " {\n").append(f).append("  }\n"));
    write(out.resolve(pkg.replace('.', '/') + "/R.java"), b.append("}\n").toString());
  }

  static String resources(String body) {
    return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + body + "</resources>\n";
  }

  static String replace(String s, String regex, Function<Matcher, String> f) {
    // quoteReplacement makes $ and \ in the returned text literal, so a macro body containing $1
    // is copied as written.
    return Pattern.compile(regex).matcher(s).replaceAll(m -> Matcher.quoteReplacement(f.apply((Matcher) m)));
  }

  static String run(Path dir, String... cmd) throws Exception {
    // Standard error joins standard output, and all output is read before waitFor, so the child
    // cannot stall on a full pipe.
    Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) {
      System.err.println(out);
      throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
    return out;
  }

  static List<Path> list(Path dir, String suffix) throws IOException {
    // A missing folder gives an empty list, and an empty suffix matches every file. Sorting makes
    // the order the same on every run.
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(p -> Files.isRegularFile(p) && p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
    }
  }

  /**
   * IOException is rethrown unchecked, so write can be called from lambdas such as the forEach
   * over navItems.
   */
  static void write(Path p, String text) {
    try {
      Files.createDirectories(p.getParent());
      Files.writeString(p, text);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  static void copy(InputStream in, Path out) throws IOException {
    // The stream is closed even when the copy fails, and an existing file is replaced.
    try (in) {
      Files.createDirectories(out.getParent());
      Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    // Relative paths are kept, so from/a/b.png lands at to/a/b.png.
    for (Path p : list(from, "")) copy(Files.newInputStream(p), to.resolve(from.relativize(p).toString()));
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse path order puts every file before the folder that holds it, so each folder is
      // empty by the time it is deleted.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }

  static void unjar(InputStream in, Path dest) throws IOException {
    try (ZipInputStream z = new ZipInputStream(in)) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        // Jar manifests are not copied, so classes gets no META-INF/MANIFEST.MF from any jar.
        if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
        Path out = dest.resolve(e.getName()).normalize();
        // An entry whose normalized path leaves dest, such as ../x, is skipped.
        if (!out.startsWith(dest)) continue;
        Files.createDirectories(out.getParent());
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
