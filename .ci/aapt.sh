#!/bin/sh
# Unpacks the AARs (classes onto the class path, res for aapt), then builds R.java and the
# resource APK that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
S=""; P=""
for aar in target/aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -q -o "../$(basename $aar)")
  case $d in *androidx.test*) out=target/test-classes;; *) out=target/classes;; esac
  mkdir -p $out; [ -f "$d/classes.jar" ] && (cd $out && unzip -q -o "../../$d/classes.jar" -x 'META-INF/*' || [ $? -eq 11 ])
  if [ -d "$d/res" ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
M=src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $M -S src/main/res $S $([ -d src/main/assets ] && echo "-A src/main/assets") \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_ --extra-packages "${P#:}"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=holi.io.bonjour\n' \
  "$PWD/target/app.ap_" "$PWD/$M" > target/test-classes/com/android/tools/test_config.properties
