#!/usr/bin/env bash
# Run by Maven (pom.xml, generate-sources): takes each .aar in target/aar apart, puts its classes on the
# class path (test-only ones on the test class path), and runs Debian's aapt 1 once a package to make
# each R.java with the same ids, the resource table for Robolectric and its test_config.properties.
# Usage: build/aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
T=$1 FRAMEWORK=$2 APP=au.org.alririo.moneytracker
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(-S src/main/res)
for a in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  out=$T/classes; case $a in */aar-test/*) out=$T/test-classes;; esac
  [ -f "$d/classes.jar" ] && (cd "$out" && unzip -qo "$d/classes.jar" -x 'META-INF/*')
  case $a in */aar/*) [ -d "$d/res" ] && res+=(-S "$d/res");; esac
done
base=(aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}")
gen=$T/generated-sources/r
mkdir -p "$gen/${APP//.//}"
"${base[@]}" -F "$T/resources.ap_" -J "$gen/${APP//.//}" --custom-package $APP
for m in "$T"/aar/*/AndroidManifest.xml; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  # androidx.cardview and androidx.recyclerview keep their own R.java in src/main/java
  case $p in androidx.cardview|androidx.recyclerview|'') continue;; esac
  [ -s "$(dirname "$m")/R.txt" ] || continue
  mkdir -p "$gen/${p//.//}"
  "${base[@]}" -J "$gen/${p//.//}" --custom-package "$p"
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" $APP > "$T/test-classes/com/android/tools/test_config.properties"
