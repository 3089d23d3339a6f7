// Minimal "Jetifier" for jars compiled against the old support library (e.g. dagger-android-support
// 2.22.1, which Gradle users got jetified automatically). Rewrites class references with ASM.
// Run with the JDK source launcher:  java -cp asm.jar:asm-commons.jar tools/Jetify.java in.jar out.jar
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Copies a jar entry by entry, rewriting references to the listed support-library classes inside
 * every .class file to their AndroidX names, while all other entries pass through byte for byte.
 */
public class Jetify {
    /**
     * Keys and values are internal names with slashes, so android/support/v7/widget/RecyclerView
     * maps to androidx/recyclerview/widget/RecyclerView.
     */
    static final Map<String, String> CLASSES = new HashMap<>();
    static {
        // Each row holds the package suffix after android/support/, the new package, and a
        // space-separated list of simple class names that moved between them.
        String[][] m = {
            {"v4/app/", "androidx/fragment/app/", "Fragment FragmentActivity DialogFragment FragmentManager FragmentTransaction"},
            {"v4/app/", "androidx/core/app/", "ActivityCompat"},
            {"v4/content/", "androidx/core/content/", "ContextCompat"},
            {"v4/content/res/", "androidx/core/content/res/", "ResourcesCompat"},
            {"v4/util/", "androidx/collection/", "ArrayMap SimpleArrayMap"},
            {"v4/util/", "androidx/core/util/", "Pools"},
            {"v4/view/", "androidx/core/view/", "ViewCompat AccessibilityDelegateCompat GestureDetectorCompat"},
            {"v4/view/accessibility/", "androidx/core/view/accessibility/", "AccessibilityNodeInfoCompat AccessibilityNodeProviderCompat"},
            {"v4/widget/", "androidx/customview/widget/", "ExploreByTouchHelper"},
            {"v7/app/", "androidx/appcompat/app/", "AppCompatActivity AppCompatDialogFragment AlertDialog"},
            {"v7/content/res/", "androidx/appcompat/content/res/", "AppCompatResources"},
            {"v7/view/", "androidx/appcompat/view/", "ContextThemeWrapper"},
            {"v7/widget/", "androidx/recyclerview/widget/", "RecyclerView LinearLayoutManager LinearSnapHelper OrientationHelper"}};
        for (String[] r : m) for (String c : r[2].split(" ")) CLASSES.put("android/support/" + r[0] + c, r[1] + c);
    }
    static final Set<String> unmapped = new TreeSet<>();

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper(Opcodes.ASM9) {
            @Override public String map(String name) {
                // Nested classes are matched through their outer class: for
                // RecyclerView$ViewHolder the part before '$' is looked up, and '$ViewHolder' is
                // appended to the mapped name.
                int d = name.indexOf('$');
                String m = CLASSES.get(d < 0 ? name : name.substring(0, d));
                if (m != null) return d < 0 ? m : m + name.substring(d);
                // Annotation classes move as a whole package instead of being listed one by one.
                if (name.startsWith("android/support/annotation/"))
                    return "androidx/annotation/" + name.substring("android/support/annotation/".length());
                // Any other support name is kept unchanged and recorded, so the jar is still
                // written and the gap is reported at the end.
                if (name.startsWith("android/support/")) unmapped.add(name);
                return name;
            }
        };
        // args[0] is the input jar and args[1] the output jar; with fewer arguments an exception
        // is thrown before anything is written.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flags 0 on the reader and the writer keep the existing frames and maximum
                    // sizes, which stay valid because only names change.
                    ClassWriter cw = new ClassWriter(0);
                    new ClassReader(b).accept(new ClassRemapper(cw, remapper), 0);
                    b = cw.toByteArray();
                }
                // A fresh entry carries no size or checksum over from the input, so rewritten
                // class bytes of a different length are accepted.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
                out.closeEntry();
            }
        }
        if (!unmapped.isEmpty()) System.err.println("Jetify: WARNING unmapped support classes in " + args[0] + ": " + unmapped);
    }
}
