#!/usr/bin/env bash
# Build step run by Maven (generate-sources), in place of the Android Gradle plugin:
# unpacks every AAR that Maven resolved (target/aars.txt) into target/aar/, copies their
# classes into target/classes, and compiles the app's and the libraries' res with aapt into
# the resource package Robolectric loads (target/resources.ap_) and the R classes
# (final ids, for the app and each library package whose classes read its own R).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml

inputs=$(ls -d src/main/res src/main/assets 2>/dev/null || true)
stamp=$( { tr ':' '\n' < $T/aars.txt; cat "$MANIFEST" scripts/android-resources.sh;
          [ -z "$inputs" ] || find $inputs -type f | sort | while read -r f; do echo "$f"; cat "$f"; done; } | md5sum | cut -d' ' -f1)
if [ -f $T/classes/.android-resources ] && [ "$(cat $T/classes/.android-resources)" = "$stamp" ] && [ -f $T/resources.ap_ ]; then
    exit 0
fi

rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
res_args=()
[ -d src/main/res ] && res_args+=(-S src/main/res)
packages=()
for aar in $(tr ':' '\n' < $T/aars.txt); do
    dir=$T/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    mkdir -p "$dir/classes"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dir/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$dir/classes"; done
    cp -r "$dir/classes/." $T/classes/
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
    if [ -n "$pkg" ] && grep -rqaF "${pkg//.//}/R\$" "$dir/classes"; then packages+=("$pkg"); fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${assets[@]}" \
    -m -J $T/generated-sources/r ${extra:+--extra-packages "$extra"} -F $T/resources.ap_
javac -nowarn -d $T/classes $(find $T/generated-sources/r -name R.java)
# R's constants are inlined: make the compiler plugin rebuild everything
rm -rf $T/maven-status
echo "$stamp" > $T/classes/.android-resources
