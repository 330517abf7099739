#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AAR dependencies onto the class paths,
# links the resources with aapt2 into the R classes and the resource apk that Robolectric reads,
# and builds the native stand-in library of stubs/native.
# Usage (from pom.xml): build/android.sh <framework-res.apk>
set -euo pipefail
framework=$1
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
package=com.fastvpn.proxychanger.surfvpn
# R packages that the code uses besides its own (androidx.core keeps its own R.java in the sources)
own_packages=com.norretor.commons:com.norretor.runtimepermission:com.norretor.wifibooster:net.valvinex.common.internal.consent:net.valvinex.support.ui.rate:net.valvinex.whatismyip:valvinex.exitad:valvinex.vpn.core:valvinex.message:app.vpnclient.feedback:com.calrevel:com.calrevel.nativead

explode() { # explode <aar dir> <classes dir>
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -qqo "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; fi
      done
    fi
  done
}
explode "$target/aars-main" "$target/classes"
explode "$target/aars-test" "$target/test-classes"

# Resources: each AAR's res, then the app's, linked with the ids that the code holds as numbers pinned
compiled=$target/res-compiled
mkdir -p "$compiled" "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"
links=() extra=$own_packages
for dir in "$target"/aars-main/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ "$pkg" != androidx.core ] && extra=$extra:$pkg
  [ -d "$dir/res" ] || continue
  [ -f "$compiled/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$compiled/$name.zip"
  links+=(-R "$compiled/$name.zip")
done
rm -f "$compiled/app.zip"
if [ -d "$root/src/main/res" ]; then
  aapt2 compile --dir "$root/src/main/res" -o "$compiled/app.zip"
  links+=(-R "$compiled/app.zip")
fi

stable=$target/stable-ids.txt
awk -v p="$package" '
  /class [a-z]+ *\{/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
  /static final int [A-Za-z0-9_]+ *= *0x/ && type != "styleable" {
    name = $0; sub(/.*static final int /, "", name); sub(/ *=.*/, "", name)
    id = $0; sub(/.*= */, "", id); sub(/;.*/, "", id)
    if (type == "style") gsub(/_/, ".", name)
    print p ":" type "/" name " = " id
  }' "$root/src/main/java/androidx/core/R.java" > "$stable"
cat "$root/build/pinned-ids.txt" >> "$stable"

rm -rf "$target/generated-sources/r"/*
aapt2 link -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${links[@]}" --extra-packages "$extra" --stable-ids "$stable" \
  --java "$target/generated-sources/r" -o "$target/resources.ap_"

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$package
PROPS

# The native stand-in of the VPN engine's library "vpn"
if [ -d "$root/stubs/native" ]; then
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  mkdir -p "$target/native"
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" "$root"/stubs/native/*.c -o "$target/native/libvpn.so"
fi
