#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs
# (runtime ones to target/aar, test-only ones to target/aar-test). It
#   * explodes every AAR into target/aar-x/<name>/ and extracts its classes.jar (+ libs/*.jar)
#     into target/classes (test AARs: target/test-classes), which puts them on javac's and
#     surefire's class path;
#   * links src/main/res plus every AAR's res/ with aapt against the API 29 framework-res.apk,
#     writing R.java for the app package and (--extra-packages) for every library package into
#     target/generated-sources/r, and the binary resource apk target/resources.ap_ that
#     Robolectric loads (see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd); T=$BASE/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$T/aar-x"
explode() { # $1 = .aar, $2 = dir for its classes; prints the exploded dir
  local d="$T/aar-x/$(basename "$1" .aar)"
  mkdir -p "$d" "$2"; (cd "$d" && jar xf "$1")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$2" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF); fi
  done
  echo "$d"
}
RES=(); PKGS=()
for f in "$T"/aar/*.aar; do
  d=$(explode "$f" "$T/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Three aapt2-only spellings that aapt (v1) rejects, rewritten to their aapt1 equivalents:
    #  - format= on a framework attr inside <declare-styleable> (constraintlayout): "Attribute
    #    android:X has already been defined"  -> drop the format (aapt2 ignores it anyway);
    #  - <id name="x"/> (lifecycle, savedstate): "Found tag id where item is expected" -> <item type="id" name="x"/>.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' -e 's/<attr (name="android:[^"]*") format="[^"]*"/<attr \1/g' \
      -e 's/<id (name="[^"]*")[[:space:]]*\/>/<item type="id" \1\/>/g' {} +
    #  - forward references "@id/x" to an id declared later in a layout (material): "No resource
    #    found that matches the given name" -> "@+id/x" (same meaning, declares it if needed).
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    # The pre-androidx support library (under material-dialogs 0.9.x) declares the same attrs as
    # androidx in older formats: link only its R package, over androidx's resources.
    case "$(basename "$f")" in support-*|appcompat-v7-*|recyclerview-v7-*|animated-vector-drawable-*|runtime-1.0.3*) ;;
      *) RES+=(-S "$d/res") ;; esac
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
for f in "$T"/aar-test/*.aar; do [ -f "$f" ] && explode "$f" "$T/test-classes" >/dev/null; done
mkdir -p "$T/generated-sources/r"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" -A "$BASE/src/main/assets" "${RES[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  ${EXTRA:+--extra-packages "$EXTRA"}
