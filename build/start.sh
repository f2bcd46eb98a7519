#!/usr/bin/env bash
# Starts the app under Robolectric (its host) against the stand-in server for the given seconds.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=AppLauncher -Dlaunch.seconds="${1:-60}" -DredirectTestOutput=false
