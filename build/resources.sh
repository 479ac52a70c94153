#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the classes of the AAR dependencies onto the
# class path (main ones into target/classes, test ones into target/aar-test-classes) and packages
# the manifest, res/ and assets/ (with the AARs' resources and R classes) with aapt for Robolectric.
set -euo pipefail
target=$1 frameworkres=$2
cd "$(dirname "$0")/.."
resargs=() packages=()
unpack() { # $1 folder of AARs, $2 where their classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    tmp="$target/aar-tmp/$(basename "$aar" .aar)"
    rm -rf "$tmp" && mkdir -p "$tmp"
    (cd "$tmp" && jar xf "$aar")
    [ -f "$tmp/classes.jar" ] && (cd "$2" && jar xf "$tmp/classes.jar" && rm -rf META-INF)
    if [ "$2" = "$target/classes" ] && [ -n "$(find "$tmp/res" -name '*.xml' 2>/dev/null)" ]; then
      # Debian's aapt and framework-res predate android:lStar and the <id> tag: drop the one, spell out the other.
      find "$tmp/res" -name "*.xml" -exec sed -i -e "/<attr name=\"android:lStar\"\/>/d" -e "s/<id name=\"\([^\"]*\)\"\/>/<item type=\"id\" name=\"\1\"\/>/" {} +
      resargs+=(-S "$tmp/res")
      packages+=("$(grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
  done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/aar-test-classes"
mkdir -p "$target/generated-sources/aapt"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} -M src/main/AndroidManifest.xml \
  -S src/main/res "${resargs[@]}" -A src/main/assets \
  -I "$frameworkres" -F "$target/resources.ap_" -J "$target/generated-sources/aapt"
