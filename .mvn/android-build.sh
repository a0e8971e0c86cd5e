#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun-plugin in the initialize phase):
# unpacks the AARs that maven-dependency-plugin copied, puts their classes on the compile or test
# class path, runs Debian's aapt over the app's res (and the stand-ins' and AARs' res) to make R and
# the resource APK, and tells Robolectric where the manifest and the APK are.
set -euo pipefail
base=$1 build=$2 framework=$3
mkdir -p "$build/aar" "$build/classes" "$build/test-classes/com/android/tools" "$build/generated-sources/r"

for scopedir in "$build"/aars/*/; do
  scope=$(basename "$scopedir")
  case "$scope" in test) dest="$build/test-classes" ;; *) dest="$build/classes" ;; esac
  for aar in "$scopedir"*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    out="$build/aar/$name"
    if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
      rm -rf "$out" && mkdir -p "$out"
      (cd "$out" && jar xf "$aar")
      touch "$out/.done"
    fi
    if [ ! -f "$out/.unpacked" ] || [ ! -d "$dest" ] || [ "$out/.done" -nt "$out/.unpacked" ]; then
      for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$dest" && jar xf "$jar")
      done
      rm -rf "$dest/META-INF/MANIFEST.MF"
      touch "$out/.unpacked"
    fi
  done
done

# The app's res first, so that it wins a clash; then the stand-ins', then the libraries'.
res=(-S "$base/src/main/res")
for dir in "$base"/stubs/*/res; do [ -d "$dir" ] && res+=(-S "$dir"); done
for dir in "$build"/aar/*/res; do [ -d "$dir" ] && res+=(-S "$dir"); done
extra=android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.transition
for pkg in "$base"/stubs/*/res-package; do [ -f "$pkg" ] && extra="$extra:$(cat "$pkg")"; done

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" \
  --extra-packages "$extra" \
  -J "$build/generated-sources/r" -F "$build/resources.ap_"

cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=com.cytavex.producer
PROPS
