#!/bin/sh
# Android build steps Maven can't do, run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin has copied every AAR into target/aars/main/ (compile/runtime scope)
# or target/aars/test/ (test-only, e.g. androidx.test:monitor from Robolectric).
#   0. unzip each x.aar into x/
#   1. classes.jar (+ libs/*.jar) of each AAR -> target/classes (main) or target/test-classes (test-only)
#      (libraries built against the old support library are jetified on the way)
#   2. aapt (v1) compiles app + AAR resources into target/android/resources.ap_ and writes the app's R.java
#   3. R.java for every AAR package that has resources (library code reads its own R class)
# usage: android-prep.sh <project.build.directory> <classpath with asm + asm-commons>
set -eu
B=$1
TOOLCP=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$B/generated-sources/r
OUT=$B/android
command -v aapt >/dev/null || { echo "android-prep: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prep: $FRAMEWORK not found (apt-get install android-framework-res)" >&2; exit 1; }
mkdir -p "$GEN" "$OUT" "$B/classes" "$B/test-classes"

# 0. unpack
for a in "$B"/aars/main/*.aar "$B"/aars/test/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}
  [ -d "$d" ] && [ "$d" -nt "$a" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; }
done

# 1. AAR classes onto the class path
for kind in main test; do
  dest=$B/classes; [ $kind = test ] && dest=$B/test-classes
  for d in "$B"/aars/$kind/*/; do
    [ -d "$d" ] || continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      case "$d" in
        */dagger-android-support-*|*/glide-4.8.0/|*/gifdecoder-*|*/materialdatetimepicker-*|*/android-iconify-2*|*/compact-calendar-view-*|*/permiso-*)
          java -cp "$TOOLCP" "$(dirname "$0")/Jetify.java" "$j" "$OUT/$(basename "$d")-jetified.jar"
          j=$OUT/$(basename "$d")-jetified.jar ;;
      esac
      unzip -qo "$j" -d "$dest"
    done
  done
done

# 2. resources: app res first (wins), then each AAR's res as an overlay; aapt writes the app's
#    R.java (all ids, final) and R.txt
RES=""
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
for d in "$B"/aars/main/*/; do
  [ -d "${d}res" ] && RES="$RES -S ${d}res"
  [ -d "${d}assets" ] && ASSETS="$ASSETS -A ${d}assets"
done
rm -rf "$GEN" && mkdir -p "$GEN"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors -0 "" \
  -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS \
  -I "$FRAMEWORK" -J "$GEN" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# 3. an R class for each AAR package that has resources, holding only the symbols of its own R.txt
#    with the app's ids (as the Android Gradle plugin does); aapt's --extra-packages would copy the
#    whole app R into every package (31 MB of Java for this sample)
for d in "$B"/aars/main/*/; do
  [ -s "${d}R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n 1)
  dir=$GEN/$(echo "$pkg" | tr . /)
  mkdir -p "$dir"
  cat "${d}R.txt" >> "$dir/R.txt.in"
done
find "$GEN" -name R.txt.in | while read -r lib; do
  dir=$(dirname "$lib")
  pkg=$(echo "${dir#"$GEN"/}" | tr / .)
  awk -v pkg="$pkg" '
    NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    (($2 " " $3) in val) && !seen[$2 " " $3]++ {
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static " ($1 == "int[]" ? "final int[] " : "final int ") $3 " = " val[$2 " " $3] ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
    }' "$OUT/R.txt" "$lib" > "$dir/R.java"
  rm "$lib"
done
