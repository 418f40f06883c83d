#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes to the class path, res to aapt) and runs aapt once:
# R for the app, for each library and for com.kika.modulesystem, plus the resources apk that
# Robolectric reads through test_config.properties.
set -euo pipefail
pkg="$1"
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar-res
if [ "$(cat $t/aar/.unpacked 2>/dev/null)" != "$(ls $t/aar/*.aar)" ]; then
  for aar in $t/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dest=$t/classes
    case "$name" in monitor-*|espresso-*) dest=$t/test-classes ;; esac
    tmp=$t/aar-tmp/$name
    rm -rf "$tmp" && mkdir -p "$tmp"
    unzip -q -o "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$tmp" 2>/dev/null || true
    [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d "$dest" -x "META-INF/*" 2>/dev/null
    # Kotlin finds the top-level functions of the -ktx libraries (viewModels…) by their module files.
    [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true
    case "$name" in monitor-*|espresso-*) continue ;; esac
    if [ -d "$tmp/res" ]; then
      rm -rf $t/aar-res/$name && mv "$tmp/res" $t/aar-res/$name
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > $t/aar-res/$name.package
    fi
  done
  # Three rewrites make the libraries' resources readable by Debian's older aapt.
  find $t/aar-res -name '*.xml' -print0 | xargs -0 perl -pi -e '
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g;
    s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
    s/"\@id\//"\@+id\//g;'
  ls $t/aar/*.aar > $t/aar/.unpacked
fi
args=()
pkgs=com.kika.modulesystem
for res in $t/aar-res/*/; do
  name=$(basename "$res")
  args+=(-S "$res")
  pkgs="$pkgs:$(cat $t/aar-res/$name.package)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages "$pkgs"
top=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$t/resources.ap_
android_custom_package=$pkg
PROPS
