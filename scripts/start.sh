#!/usr/bin/env bash
# Starts the app the way its host runs it here: the catalogue stand-in (stubs/) is started, and
# MainActivity is launched under Robolectric with the app's catalogue setting pointed at it; the
# home screen is drawn to target/home.png and its visible texts are printed.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
echo "Home screen drawn to target/home.png; its texts:"
cat target/home.txt
