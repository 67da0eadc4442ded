#!/usr/bin/env bash
# The app's start command: builds, then runs the app under Robolectric as Android would start it,
# with the stand-in server up. Leaves target/screen.png and prints the screen's texts.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.dalvirex.android.start.StartApp
