#!/usr/bin/env bash
# Starts the mod in the host stand-in's console (stubs/standin/Console.java) on a world folder,
# the first argument (default: world). The console reads its verbs from standard input.
set -e
dir=$(cd "$(dirname "$0")" && pwd)
mvn -q -B -f "$dir/pom.xml" compile dependency:build-classpath </dev/null >&2
exec "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$dir/target/classes:$(cat "$dir/target/classpath.txt")" standin.Console "${1:-world}"
