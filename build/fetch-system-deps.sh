#!/usr/bin/env bash
# Fetches the AARs that pom.xml names with scope system (their own poms cannot be read here).
set -euo pipefail
mvn -q -B dependency:get -Dartifact=io.github.kevinnzou:compose-webview:0.33.6:aar -Dtransitive=false
