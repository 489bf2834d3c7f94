#!/usr/bin/env bash
# The app's start: builds if needed, starts the stand-in back end, runs the app on Robolectric from the
# manifest's launcher activity through the app's Application, and saves a screenshot of what shows.
# Usage: build/start.sh [DEEP_LINK] [OUT.png]   (with a deep link the app opens on it, as a returning user)
set -euo pipefail
cd "$(dirname "$0")/.."
LINK=${1:-}
OUT=$(realpath -m "${2:-target/start.png}")
rm -f "$OUT"
mvn -q -B -ntp test -Dtest=AppStartRun -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.link="$LINK" -Dstart.out="$OUT" -Dstart.returning="${START_RETURNING:-false}"
grep -h '^start:' target/surefire-reports/com.landelin.golfgalaxy.AppStartRun-output.txt 2>/dev/null || true
[ -s "$OUT" ] && echo "screenshot: $OUT"
