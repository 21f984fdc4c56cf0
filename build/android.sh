#!/usr/bin/env bash
# Unpacks the aar libraries Maven copied to target/aars (classes into target/classes, test-only
# aars into target/aar-test-classes) and runs Debian's aapt over src/main/res, src/main/assets and the aars' res:
# it writes R.java (the app's and each aar's package) and the resource apk Robolectric reads.
set -euo pipefail
base=$1
out=$2
aapt=${AAPT:-/usr/bin/aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$out/classes" "$out/aar-test-classes" "$out/generated-sources/aapt" "$out/android" "$out/aar"
res=(-S "$base/src/main/res")
packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  fi
  case "$name" in
    *.monitor-*|*.espresso-*) classes="$out/aar-test-classes" ;;
    *) classes="$out/classes" ;;
  esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$classes" = "$out/classes" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
"$aapt" package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -J "$out/generated-sources/aapt" \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res[@]}" ${assets[@]+"${assets[@]}"} \
  -I "$framework" \
  -F "$out/android/resources.ap_"
