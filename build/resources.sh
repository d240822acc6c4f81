#!/usr/bin/env bash
# Resource step of the build: unpacks the AARs that maven-dependency-plugin copied, links every
# res folder with Debian's aapt 1, and writes the config through which Robolectric finds them.
# Usage: resources.sh <project dir> <build dir> <framework-res.apk>
set -euo pipefail
base=$1 out=$2 framework=$3
cd "$base"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/assets"

for f in "$out"/aars/*.aar; do
  d="$out/aar/$(basename "$f" .aar)"
  if [ ! -d "$d" ]; then
    unzip -q -o "$f" -d "$d"
    # aapt 1 can't read three forms that newer tools write
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e \
        's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]*)"\s*\/>/<attr name="$1"\/>/g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes" -x 'META-INF/*'
    done
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$out/assets/"
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$out/assets/"

res=() pkgs=()
for d in "$out"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ "$p" != androidx.cardview ] && [ -d "$d/res" ]; then pkgs+=("$p"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A "$out/assets" --extra-packages "$extra" -I "$framework" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
# the committed R.java files (final ids) are the ones compiled
rm -f "$out/generated-sources/r/com/alsatro/note/R.java" "$out/generated-sources/r/androidx/cardview/R.java"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_custom_package=com.alsatro.note
PROPS
