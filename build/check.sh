#!/usr/bin/env bash
# Quick compile check of the files that are in the build, without Maven, into a private folder, so that
# several people can check at once. Needs one `mvn generate-sources` first (library classes and R).
# Usage: build/check.sh [OUT_DIR] [EXTRA_SOURCE_DIR ...]   Prints the compiler's errors; exit 1 if any.
set -u
cd "$(dirname "$0")/.."
ROOT=$PWD
OUT=${1:-/tmp/check-$$}; shift || true
M2=${M2:-$HOME/.m2/repository}
K=$M2/org/jetbrains/kotlin
mkdir -p "$OUT"
if [ ! -s target/compile-classpath.txt ] || [ pom.xml -nt target/compile-classpath.txt ]; then
  mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/compile-classpath.txt -Dmdep.includeScope=compile >/dev/null
fi
CP=$(tr ':' '\n' < target/compile-classpath.txt | grep '\.jar$' | tr '\n' ':')$(ls target/aar-exploded/jars/*.jar | tr '\n' ':')
{ python3 build/prepare.py . --list | sed 's|^|src/main/java/|'; find stubs/java target/generated-sources/r "$@" -name '*.kt' -o -name '*.java' 2>/dev/null; } > "$OUT/sources.txt"
KCP=$K/kotlin-compiler-embeddable/2.2.10/kotlin-compiler-embeddable-2.2.10.jar:$K/kotlin-stdlib/2.2.10/kotlin-stdlib-2.2.10.jar:$K/kotlin-script-runtime/2.2.10/kotlin-script-runtime-2.2.10.jar:$K/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$K/kotlin-daemon-embeddable/2.2.10/kotlin-daemon-embeddable-2.2.10.jar:$M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar
java -Xmx6g -Xss8m -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 \
  -Xplugin=$K/kotlin-compose-compiler-plugin-embeddable/2.2.10/kotlin-compose-compiler-plugin-embeddable-2.2.10.jar \
  -Xplugin=$K/kotlin-parcelize-compiler/2.2.10/kotlin-parcelize-compiler-2.2.10.jar \
  -Xnullability-annotations=@android.annotation:warn \
  -cp "$CP" -d "$OUT/classes" @"$OUT/sources.txt" 2>&1 | grep -E '^(error|exception)|: error:' > "$OUT/kotlin-errors.txt"
if [ -s "$OUT/kotlin-errors.txt" ]; then cat "$OUT/kotlin-errors.txt"; exit 1; fi
grep '\.java$' "$OUT/sources.txt" > "$OUT/java-sources.txt"
if [ -s "$OUT/java-sources.txt" ]; then
  javac -nowarn -Xlint:none -Xmaxerrs 10000 -proc:none -d "$OUT/classes" -cp "$OUT/classes:$CP" @"$OUT/java-sources.txt" 2>&1 | grep -E 'error:' > "$OUT/java-errors.txt"
  if [ -s "$OUT/java-errors.txt" ]; then cat "$OUT/java-errors.txt"; exit 1; fi
fi
echo "compiled: $(wc -l < "$OUT/sources.txt") files"
