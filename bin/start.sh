#!/bin/sh
# The start command: builds, starts the backend stand-in and the app under Robolectric up to its first screen after the splash,
# printing each screen's texts and saving it as target/screens/<n>-<activity>.png.
# Settings: -Dstub.data=matchday|nomatch, -Dfirstrun=true, -Dstub.port=<port> (default 80), -Dapp.log=true (the app's log).
cd "$(dirname "$0")/.." || exit 1
port=80 props=
for a; do
	case $a in
	-Dstub.port=*) port=${a#*=} ;;
	-D*) props="$props $a" ;;
	*) echo "usage: $0 [-Dstub.data=matchday|nomatch] [-Dfirstrun=true] [-Dstub.port=80]" >&2; exit 2 ;;
	esac
done
exec mvn -q -B test-compile org.codehaus.mojo:exec-maven-plugin:3.5.0:exec -Dexec.executable=java -Dexec.classpathScope=test \
	"-Dexec.args=-Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native -Djdk.net.hosts.file=stubs/hosts -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$port$props -cp %classpath com.daltetra.citymatchday.AppStart"
