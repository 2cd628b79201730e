#!/usr/bin/env bash
# Compiles the app for the Maven build (see pom.xml): compile.sh main|test OUT LEFTOUT WHOLETREE
#   main: aapt (R classes and the resource apk), kotlinc (with android-extensions), javac (-proc:none)
#   test: javac of src/test/java, test resources, Robolectric's test_config.properties
# Sources matching a pattern of LEFTOUT (Ant style, relative to the source root) are left out of the build;
# WHOLETREE=true ignores the list, never fails, and writes OUT/errors-by-folder.txt.
set -uo pipefail
mode=$1 out=$2 leftout=$3 whole=$4
root=$(cd "$(dirname "$0")/.." && pwd)
[ "$whole" = true ] && leftout=/dev/null
fail() { if [ "$whole" = true ]; then return 0; fi; echo "BUILD: $*" >&2; exit 1; }

# the AARs, unpacked; the class path: Maven's jars, then the classes of every AAR (merged into one jar)
python3 - "$out/aar-files" "$out/aars" <<'PY'
import glob, os, sys, zipfile
for aar in glob.glob(sys.argv[1] + "/*.aar"):
    dst = os.path.join(sys.argv[2], os.path.basename(aar)[:-4])
    if not os.path.isdir(dst) or os.path.getmtime(dst) < os.path.getmtime(aar):
        zipfile.ZipFile(aar).extractall(dst)
PY
aarjar=$out/aar-classes.jar
if [ ! -f "$aarjar" ] || [ -n "$(find "$out/aars" -name classes.jar -newer "$aarjar" | head -1)" ]; then
  python3 - "$out/aars" "$aarjar" <<'PY'
import glob, sys, zipfile
seen = set()
with zipfile.ZipFile(sys.argv[2], "w") as dst:
    for jar in sorted(glob.glob(sys.argv[1] + "/*/classes.jar") + glob.glob(sys.argv[1] + "/*/libs/*.jar")):
        with zipfile.ZipFile(jar) as src:
            for name in src.namelist():
                if name not in seen and not name.endswith("/") and not name.startswith("META-INF/MANIFEST"):
                    seen.add(name)
                    dst.writestr(name, src.read(name))
PY
fi
cp="$(cat "$out/deps.classpath"):$aarjar"

# lists the sources under the given roots, less the left-out ones
sources() {
  python3 - "$leftout" "$@" <<'PY'
import os, re, sys
pats = []
for line in open(sys.argv[1]):
    line = line.strip()
    if line and not line.startswith("#"):
        if line.endswith("/"): line += "**"
        rx = re.escape(line).replace(r"\*\*", "\0").replace(r"\*", "[^/]*").replace("\0", ".*")
        pats.append(re.compile(rx + "$"))
for top in sys.argv[2:]:
    for d, _, files in os.walk(top):
        for f in files:
            if f.endswith((".java", ".kt")):
                rel = os.path.relpath(os.path.join(d, f), top)
                if not any(p.match(rel) for p in pats):
                    print(os.path.join(d, f))
PY
}

errors_by_folder() {
  python3 - "$root" "$@" > "$out/errors-by-folder.txt" <<'PY'
import collections, re, sys
root = sys.argv[1]
by = collections.defaultdict(list)
for log in sys.argv[2:]:
    lines = open(log, errors="replace").read().splitlines()
    for i, line in enumerate(lines):
        m = re.match(r"(\S+\.kt):(\d+):\d+: error:", line) or re.match(r"(\S+\.java):(\d+): error:", line)
        if m:
            path, msg = m.group(1), line.split(" error: ", 1)[-1]
            sym = [l.strip() for l in lines[i + 1:i + 4] if l.strip().startswith("symbol:")]
            for top in ("src/main/java/", "src/test/java/", "stubs/java/"):
                if top in path: path = path.split(top, 1)[1]
            by[path.rsplit("/", 1)[0]].append(path.rsplit("/", 1)[1] + ":" + m.group(2) + " " + (msg + " " + " ".join(sym))[:300])
        elif re.match(r"(error|exception): ", line) or (line.startswith("    class ") and "unresolved supertypes" in line):
            by["(kotlinc, before any file was checked)"].append(line.strip()[:300])
for folder in sorted(by):
    print(f"{folder}: {len(by[folder])} errors")
    for e in by[folder]: print("    " + e)
print(f"total: {sum(len(v) for v in by.values())} errors in {len(by)} folders")
PY
  tail -1 "$out/errors-by-folder.txt"
}

if [ "$mode" = main ]; then
  # 1. resources: R for the app and for each AAR's own package
  gen=$out/gen; rm -rf "$gen"; mkdir -p "$gen" "$out/classes"
  res=(-S "$root/src/main/res"); pkgs=()
  for d in "$out"/aars/*/; do
    [ -d "$d/res" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    case "$pkg" in androidx.*|"") continue;; esac
    res+=(-S "$d/res"); pkgs+=("$pkg")
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.garbevo | paste -sd:)
  assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
  aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F "$out/resources.ap_" || fail "aapt failed"

  # native stand-ins (stubs/native/<library>/*.c) become lib<library>.so for this machine
  for lib in "$root"/stubs/native/*/; do
    [ -d "$lib" ] || continue
    jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
    mkdir -p "$out/native"
    gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/native/lib$(basename "$lib").so" "$lib"*.c -lm \
      || fail "gcc failed for $lib"
  done

  # 2. Kotlin first (it reads the Java sources beside it), then javac with the Kotlin output on its class path
  srcroots=("$root/src/main/java" "$gen"); [ -d "$root/stubs/java" ] && srcroots+=("$root/stubs/java")
  sources "${srcroots[@]}" > "$out/main-sources.txt"
  : > "$out/kotlinc.log"
  if grep -q '\.kt$' "$out/main-sources.txt"; then
    # android-all 15 and the support library annotate the platform's nullness, which the code was written without
    { echo "-d $out/classes -classpath $cp -module-name garbevoApp_release -jvm-target 1.8 -no-stdlib -no-reflect -nowarn -Xskip-metadata-version-check"
      echo "-Xnullability-annotations=@android.annotation:ignore -Xnullability-annotations=@android.support.annotation:ignore"
      echo "-Xplugin=$out/kotlin-tools/kotlin-android-extensions.jar -P plugin:org.jetbrains.kotlin.android:package=com.garbevo"
      echo "-P \"plugin:org.jetbrains.kotlin.android:variant=main;$root/src/main/res\""
      cat "$out/main-sources.txt"; } > "$out/kotlinc.args"
    java -Xmx4g -Xss4m -cp "$out/kotlin-tools/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler "@$out/kotlinc.args" > "$out/kotlinc.log" 2>&1
    krc=$?
    grep -E '(^|: )(error|exception):' "$out/kotlinc.log" | head -100
    [ $krc = 0 ] || fail "kotlinc failed (see $out/kotlinc.log)"
  fi
  grep '\.java$' "$out/main-sources.txt" > "$out/javac.files"
  javac -d "$out/classes" -cp "$out/classes:$cp" -proc:none -encoding UTF-8 -source 8 -target 8 -nowarn -Xlint:none -Xmaxerrs 100000 \
    "@$out/javac.files" > "$out/javac.log" 2>&1
  jrc=$?
  grep -E 'error:' "$out/javac.log" | head -100
  [ "$whole" = true ] && errors_by_folder "$out/kotlinc.log" "$out/javac.log"
  [ $jrc = 0 ] || fail "javac failed (see $out/javac.log)"
else
  mkdir -p "$out/test-classes/com/android/tools"
  [ -d "$root/src/test/resources" ] && cp -r "$root/src/test/resources/." "$out/test-classes/"
  { echo "android_merged_manifest=$root/src/main/AndroidManifest.xml"
    echo "android_resource_apk=$out/resources.ap_"
    echo "android_merged_assets=$root/src/main/assets"
    echo "android_custom_package=com.garbevo"; } > "$out/test-classes/com/android/tools/test_config.properties"
  [ -d "$root/src/test/java" ] || exit 0
  sources "$root/src/test/java" | grep '\.java$' > "$out/test.files"
  [ -s "$out/test.files" ] || exit 0
  javac -d "$out/test-classes" -cp "$out/classes:$(cat "$out/test-deps.classpath"):$aarjar" -proc:none -encoding UTF-8 -source 8 -target 8 -nowarn -Xlint:none -Xmaxerrs 1000 \
    "@$out/test.files" || fail "test javac failed"
fi
exit 0
