#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths,
# runs Debian's aapt over the app's res and theirs (R into generated-sources, the resource
# package for Robolectric), and writes the test_config.properties that Robolectric reads.
# Usage: build/resources.sh <target dir> <framework-res.apk>
set -e
T=$1
rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/classes" "$T/aar/test-classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
S="-S src/main/res"
P=""
for f in $(find "$T/aar/main" -name '*.aar' | sort); do
	d=$T/aar/x/$(basename "$f" .aar)
	mkdir -p "$d" && unzip -qo "$f" -d "$d"
	[ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
	if [ -d "$d/res" ]; then
		S="$S -S $d/res"
		P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
	fi
done
for f in $(find "$T/aar/test" -name '*.aar'); do
	d=$T/aar/x/test-$(basename "$f" .aar)
	mkdir -p "$d" && unzip -qo "$f" -d "$d"
	[ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/aar/test-classes" -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay --extra-packages "${P#:}" -M src/main/AndroidManifest.xml $S \
	-I "$2" -J "$T/generated-sources/r" -F "$T/app-resources.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.Zalreto.soft.ZalretoOrder\n' \
	"$PWD/src/main/AndroidManifest.xml" "$T/app-resources.apk" > "$T/test-classes/com/android/tools/test_config.properties"
