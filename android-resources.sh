#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the compile (or test) classpath, makes R for the app and every
# support package with Debian's aapt, and writes the file that tells Robolectric where they are.
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
target=$root/target
res=()
packages=()

for aar in "$target"/aar/*/*.aar
do
    scope=$(basename "$(dirname "$aar")")
    dir=$target/aar-unpacked/$scope/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")

    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    mkdir -p "$classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar
    do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done

    if [ "$scope" != test ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]
    then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" "${res[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=dorlalin.ahmed.sciencenewsfeed
EOF
