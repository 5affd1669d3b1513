#!/usr/bin/env bash
# Android resource + AAR step of the Maven build (no Android SDK, no Gradle).
# Run by exec-maven-plugin in generate-sources; see pom.xml. Needs Debian's aapt,
# android-framework-res (API 29) and unzip:  apt-get install aapt android-framework-res unzip
#
# usage: android-res.sh BASEDIR TARGETDIR R_PACKAGE [EXTRA_R_PACKAGES [LEFT_OUT]]
#   reads TARGETDIR/aars-main.txt and TARGETDIR/aars-all.txt (':'-separated .aar paths,
#   written by dependency:build-classpath, in pom order = aapt priority order)
# does:
#   1. unpacks every AAR to TARGETDIR/aar/NAME, rewriting the few AAPT2-only XML forms
#      that aapt1 rejects;
#   2. unzips each main AAR's classes.jar (and libs/*.jar) into TARGETDIR/classes, each
#      test-only AAR's into TARGETDIR/test-classes, so javac, kotlinc and surefire see them;
#   3. runs aapt once: app res first, then each AAR's res (first one wins), app assets,
#      linked against framework-res.apk; writes R.java for R_PACKAGE, for EXTRA_R_PACKAGES
#      (':'-separated) and for every AAR package that has resources, all with the same ids,
#      into TARGETDIR/generated-sources/r, and the binary resources to TARGETDIR/resources.ap_;
#   4. writes TARGETDIR/test-classes/com/android/tools/test_config.properties for Robolectric;
#   5. links src/main/java into TARGETDIR/src, the compilers' source folder, less the files named
#      in LEFT_OUT (paths under src/main/java, separated by spaces).
# Two R pieces are first-commit files and no R is generated under their binary names:
# androidx/lifecycle/runtime/R$id.java (so no R for that package) and
# com/zaldavel/androidofflinelibrary/R$styleable.java (so that package's R has no styleable class).
set -euo pipefail

BASE=$(cd "$1" && pwd)
TARGET=$(mkdir -p "$2" && cd "$2" && pwd)
R_PACKAGE=$3
EXTRA_R=${4:-}
LEFT_OUT=${5:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml

for tool in aapt unzip perl; do
  command -v $tool >/dev/null || { echo "android-res.sh: $tool not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK not found (apt-get install android-framework-res)" >&2; exit 1; }

list() { [ -f "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN_AARS < <(list "$TARGET/aars-main.txt")
mapfile -t ALL_AARS < <(list "$TARGET/aars-all.txt")

mkdir -p "$TARGET/aar" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r"

# 1. unpack + make aapt1-compatible (only when the .aar is newer than the last unpack)
unpack() {
  local aar=$1 d=$TARGET/aar/$(basename "$1" .aar)
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d" && mkdir -p "$d"
    unzip -qq -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      # values: <id name=x/> -> <item type="id" .../>; no format= on android: attrs inside
      # declare-styleable; "30%" dimens -> fraction items
      find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:[^"]+")}{$1$2}g;
        s{(<attr\b[^>]*\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"}{$1}g;
        s{<dimen\s+name="([^"]+)">\s*([0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g'
      # layouts etc.: a forward reference @id/x (before its @+id/x) is an error in aapt1
      find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
    fi
    touch "$d/.unpacked"
  fi
  echo "$d"
}

# 2. classes of AARs onto the class paths
classes_into() {
  local d=$1 out=$2 stamp=$2/.aar-stamps/$(basename "$1") strip_kotlin_module=${3:-}
  if [ ! -f "$stamp" ] || [ "$d/.unpacked" -nt "$stamp" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      if { unzip -p "$j" '*.class' || true; } | grep -qa 'android/support/'; then
        python3 "$(dirname "$0")/jetify.py" "$j" "$out"   # built on the old support library
      else
        unzip -qq -o "$j" -d "$out"
      fi
      if [ -n "$strip_kotlin_module" ]; then
        { unzip -Z1 "$j" | grep '\.kotlin_module$' || true; } | (cd "$out" && xargs -r rm -f)
      fi
    done
    mkdir -p "$out/.aar-stamps" && touch "$stamp"
  fi
}

RES_ARGS=()
[ -d "$BASE/src/main/res" ] && RES_ARGS+=(-S "$BASE/src/main/res")
PKGS=()
[ -n "$EXTRA_R" ] && PKGS+=("$EXTRA_R")
declare -A IS_MAIN=()
for aar in "${MAIN_AARS[@]}"; do
  IS_MAIN[$aar]=1
  d=$(unpack "$aar")
  classes_into "$d" "$TARGET/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  # library code reads its own R (R.styleable, R.attr...): generate one per AAR package
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    pkg=$(perl -ne 'print $1 if /\bpackage="([^"]+)"/' "$d/AndroidManifest.xml")
    [ -n "$pkg" ] && [ "$pkg" != "$R_PACKAGE" ] && [ "$pkg" != androidx.lifecycle.runtime ] && PKGS+=("$pkg")
  fi
done
for aar in "${ALL_AARS[@]}"; do
  [ -n "${IS_MAIN[$aar]:-}" ] && continue
  d=$(unpack "$aar")
  # test-only AARs (androidx.test:monitor 1.8.0) carry Kotlin 2 module files that Kotlin 1.7 cannot read
  classes_into "$d" "$TARGET/test-classes" strip-kotlin-module

done

# 3. aapt: R.java for every package + binary resources (.ap_) with the assets
ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS+=(-A "$BASE/src/main/assets")
EXTRA_ARGS=()
if [ ${#PKGS[@]} -gt 0 ]; then
  EXTRA_ARGS=(--extra-packages "$(printf '%s\n' "${PKGS[@]}" | tr ':' '\n' | sort -u | paste -sd:)")
fi
# skip when nothing changed since the last run (keeps R.java unchanged, so javac need not redo it)
APK=$TARGET/resources.ap_
if [ -f "$APK" ] && [ -z "$(find "$MANIFEST" "$BASE/src/main/res" "$BASE/src/main/assets" "$0" \
      "$TARGET/aars-main.txt" -newer "$APK" 2>/dev/null | head -1)" ]; then
  echo "android-res.sh: resources up to date"
else
rm -rf "$TARGET/generated-sources/r" && mkdir -p "$TARGET/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$TARGET/generated-sources/r" --custom-package "$R_PACKAGE" "${EXTRA_ARGS[@]}" \
  -F "$APK.tmp" && mv "$APK.tmp" "$APK"
# the library R's styleable arrays live in the first commit's R$styleable.java
perl -0pi -e 's/\n    public static final class styleable \{.*?\n    \};?\n/\n/s' \
  "$TARGET/generated-sources/r/com/zaldavel/androidofflinelibrary/R.java"
fi

# 4. tell Robolectric where the binary resources are (read from the test class path)
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$R_PACKAGE
EOF

# 5. the compilers' sources: src/main/java less the files left out
rm -rf "$TARGET/src" && mkdir -p "$TARGET/src"
(cd "$BASE/src/main/java" && find . -type f) | while read -r f; do
  case " $LEFT_OUT " in *" ${f#./} "*) continue ;; esac
  mkdir -p "$TARGET/src/$(dirname "$f")" && ln -s "$BASE/src/main/java/$f" "$TARGET/src/$f"
done
