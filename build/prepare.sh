#!/usr/bin/env bash
# Run by Maven in generate-sources: jetifies the AARs built against android.support, unpacks every
# AAR's classes into target/classes, links the app's and the AARs' resources with Debian's aapt2
# into R classes and target/resources.apk, and writes the test_config.properties Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
work=$t/aarx
rm -rf "$work" "$t/generated-sources/r" && mkdir -p "$work/res" "$t/classes" "$t/generated-sources/r"

for a in refresh-layout-kernel refresh-header-classics refresh-drawable-paint ucrop; do
  mv "$t/aar/$a.aar" "$work/$a.support.aar" 2>/dev/null || true
  jet+=("$work/$a.support.aar" "$t/aar/$a.aar")
done
[ -f "$work/ucrop.support.aar" ] && java -cp "$t/jetifier/*" "$base/build/Jetify.java" "${jet[@]}" >/dev/null

pkgs=(); res=()
for f in "$t"/aar/*.aar; do
  n=$(basename "$f" .aar); d=$work/$n
  unzip -qqo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/*' -d "$t/classes" 2>/dev/null
  done
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$work/res/$n.zip"
    res+=(-R "$work/res/$n.zip"); pkgs+=("$p")
  fi
done

app=()
if [ -d "$base/src/main/res" ]; then
  aapt2 compile --dir "$base/src/main/res" -o "$work/res/app.zip"
  app=(-R "$work/res/app.zip")
fi
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${res[@]}" "${app[@]}" "${assets[@]}" --java "$t/generated-sources/r" --extra-packages "$extra" \
  -o "$t/resources.apk"
javac -nowarn -encoding UTF-8 -d "$t/classes" $(find "$t/generated-sources/r" -name '*.java')

mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.valneza.rondourphone
PROPS
