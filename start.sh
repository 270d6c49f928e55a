#!/bin/sh
# The start: builds the app, starts the shop stand-in and runs the app under Robolectric from its launcher
# (SplashActivity) to the main screen; prints the screen's visible texts and writes screen.png
# (src/test/java/ua/fenrivia/AppStart.kt).
cd "$(dirname "$0")" && mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
