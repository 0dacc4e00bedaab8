#!/usr/bin/env bash
# What Maven can't do, run by pom.xml before compiling: unpacks the AARs that Maven copied, puts their classes on the class
# path (target/classes), makes R and the resource package with Debian's aapt, and builds the
# native library's stand-in (stubs/native) for java.library.path.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/native"
res=() pkgs=()
for f in "$T"/aar/*.aar; do
    a="${f%.aar}"
    if [ ! -d "$a" ]; then
        unzip -qo "$f" -d "$a"
        # aapt1 knows <item type="id"> only, not the newer <id> tag some AARs use
        [ -f "$a/res/values/values.xml" ] && sed -i 's/<id name=/<item type="id" name=/g' "$a/res/values/values.xml"
    fi
    [ -f "$a/classes.jar" ] && unzip -qo "$a/classes.jar" -d "$T/classes"
    [ -d "$a/res" ] && res+=(-S "$a/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_" -J "$T/generated-sources/r"
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$T/native/libunscheduledandroidproxy.so" \
    stubs/native/unscheduledandroidproxy.c -lpthread
