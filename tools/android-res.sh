#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied the runtime-scope AARs to target/aar/main/*.aar and
# the AARs of all scopes to target/aar/all/*.aar).
#   1. explodes each AAR (unzip, or the JDK's jar tool if unzip is absent) and puts its classes.jar
#      (+ libs/*.jar) on the class path by extracting it into target/classes (main AARs) or
#      target/test-classes (test-only AARs such as androidx.test:monitor);
#   2. runs Debian's aapt over src/main/res + every AAR's res/ against framework-res.apk, writing
#      R.java for the app package, the extra app packages and every library package that has
#      resources, and the compiled resource APK (target/android/resources.ap_);
#   3. writes com/android/tools/test_config.properties so Robolectric loads that APK.
set -euo pipefail

BASEDIR=${1:?usage: android-res.sh BASEDIR [EXTRA_PACKAGES [BUILD_DIR]]}
EXTRA_PACKAGES=${2:-}
cd "$BASEDIR"
T=${3:-target}

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r
OUT=$T/android
TESTRES=$T/generated-test-resources/robolectric

command -v "$AAPT" >/dev/null || { echo "android-res.sh: $AAPT not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$GEN" "$OUT" "$TESTRES"
mkdir -p "$GEN" "$OUT" "$TESTRES/com/android/tools" "$T/classes" "$T/test-classes"

# unzip is faster (no JVM start per archive); the JDK's jar tool is the fallback
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
command -v "$JAR" >/dev/null || JAR=jar
x() { # archive dest-dir : extract archive into dest-dir
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && "$JAR" xf "$OLDPWD/$1"); fi
}

# 1. explode AARs, put their classes on the class path
shopt -s nullglob
explode() { # file.aar dest-classes-dir
  local aar=$1 dest=$2 dir=${1%.aar} j
  rm -rf "$dir" && mkdir -p "$dir"
  x "$aar" "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    x "$j" "$dest"
  done
}
for a in "$T"/aar/main/*.aar; do explode "$a" "$T/classes"; done
for a in "$T"/aar/all/*.aar; do # test-only AARs
  [ -f "$T/aar/main/${a##*/}" ] || explode "$a" "$T/test-classes"
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

# 2. aapt: app resources first (highest priority), then each library's
RES_ARGS=(-S src/main/res)
PKGS=()
[ -n "$EXTRA_PACKAGES" ] && PKGS+=(${EXTRA_PACKAGES//:/ })
for a in "$T"/aar/main/*/; do
  a=${a%/}
  [ -d "$a/res" ] && [ -n "$(ls -A "$a/res")" ] && RES_ARGS+=(-S "$a/res")
  if [ -s "$a/R.txt" ] && [ -f "$a/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
ASSET_ARGS=()
[ -d src/main/assets ] && ASSET_ARGS=(-A src/main/assets)
EXTRA_ARGS=()
if [ ${#PKGS[@]} -gt 0 ]; then
  EXTRA_ARGS=(--extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)")
fi

"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  "${EXTRA_ARGS[@]}" \
  -F "$OUT/resources.ap_"

cp src/main/AndroidManifest.xml "$OUT/AndroidManifest.xml"

# 3. Robolectric "build system API" config (the file the Android Gradle plugin normally writes)
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
ABS_OUT=$(cd "$OUT" && pwd)
cat > "$TESTRES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ABS_OUT/AndroidManifest.xml
android_resource_apk=$ABS_OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res.sh: R for $APP_PKG ${EXTRA_ARGS[*]:-}; $(( ${#RES_ARGS[@]} / 2 )) res dirs"
