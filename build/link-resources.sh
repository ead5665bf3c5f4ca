#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes), and links their resources with the app's and the stand-ins' through
# Debian's aapt2: the result is the generated R sources and target/screenpapers.apk, which
# Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/flat" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/flat" "$T/classes" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools"
packages=()
overlays=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -qqo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$T/classes"
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/flat/$name.zip"
    overlays+=(-R "$T/flat/$name.zip")
  fi
done
aapt2 compile --dir stubs/res -o "$T/flat/stubs.zip"
aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$FRAMEWORK" --auto-add-overlay --manifest src/main/AndroidManifest.xml \
  --java "$T/generated-sources/r" --extra-packages "$extra" -o "$T/screenpapers.apk" \
  "${overlays[@]}" -R "$T/flat/stubs.zip" -R "$T/flat/app.zip"
base=$(pwd)
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$base/$T/screenpapers.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=tech.zenvenor.screenpapers
PROPS
