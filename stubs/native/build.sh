#!/bin/sh
# Builds the stand-in native libraries (libvojni_svmobile.so, libvojni_ciscoSrc.so) into <outdir>.
set -e
[ -n "$1" ] || { echo "usage: $0 <outdir>" >&2; exit 1; }
dir=$(cd "$(dirname "$0")" && pwd)
jdk=$JAVA_HOME; [ -f "$jdk/include/jni.h" ] || jdk=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
mkdir -p "$1"
for lib in svmobile:svmobile_jni ciscoSrc:ciscosrc_jni; do
	gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$1/libvojni_${lib%%:*}.so" "$dir/${lib#*:}.c"
done
