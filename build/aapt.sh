#!/usr/bin/env bash
# Unpacks each AAR and puts its classes in the output folder and runs aapt over the app's res/ and the
# AARs' res/: R for the app package and every library package, the resource APK, and Robolectric's
# test_config.properties.
# Usage: aapt.sh <aar dir> <R source dir> <classes dir> <target dir> <framework-res.apk>
set -euo pipefail
aars=$1 rdir=$2 classes=$3 target=$4 framework=$5
base=$(pwd)
manifest=$base/src/main/AndroidManifest.xml
packages=com.raltetor.zuixia.lib.base:com.raltetor.zuixia.lib.baseview:com.raltetor.zuixia.lib.medialib:com.raltetor.zuixia.lib.widgetlib:com.lanvitor.android.sdk.widget
res=(-S "$base/src/main/res")
for file in "$aars"/*.aar; do
  aar=${file%.aar}
  rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && unzip -qo "$file")
  [ -f "$aar/classes.jar" ] && (cd "$classes" && unzip -qqo "$aar/classes.jar" -x 'META-INF/*')
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages=$packages:$pkg
done
aapt package -f -m --auto-add-overlay -M "$manifest" "${res[@]}" -I "$framework" \
  -J "$rdir" -F "$target/resources.ap_" --extra-packages "$packages"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_custom_package=com.raltetor.zuixia
PROPS
