#!/usr/bin/env bash
# Stand-in for the Windows installation's start menu: starts one of the programs on this machine.
# Lays out %ALLUSERSPROFILE% (stubs/layout.sh) under target/aup unless ALLUSERSPROFILE is set,
# sets APPDATA and PUBLIC to the same folder (the support tool reads the ini under one of the
# three as the Windows version says), sets WINDIR and IBM_RATIONAL_RFT_INSTALL_DIR (the RFT
# installation layout.sh lays out under the same folder), puts the Windows command stand-ins (stubs/bin)
# on the PATH, and runs CLASS on the built jar and its libraries (mvn package first).
# usage: stubs/run.sh CLASS [ARG...]
set -eu
top=$(cd "$(dirname "$0")/.." && pwd)
export ALLUSERSPROFILE=${ALLUSERSPROFILE:-$top/target/aup}
export APPDATA=${APPDATA:-$ALLUSERSPROFILE} PUBLIC=${PUBLIC:-$ALLUSERSPROFILE}
export WINDIR=${WINDIR:-$top/target/windir}
export IBM_RATIONAL_RFT_INSTALL_DIR=${IBM_RATIONAL_RFT_INSTALL_DIR:-$ALLUSERSPROFILE/RFT}
[ -f "$ALLUSERSPROFILE\\TestPro\\taf.ini" ] || bash "$top/stubs/layout.sh" "$ALLUSERSPROFILE"
mkdir -p "$WINDIR"
export PATH="$top/stubs/bin:$PATH"
exec java -Djava.util.prefs.userRoot="$ALLUSERSPROFILE/prefs" -cp "$top/target/taf-1.0.jar:$(cat "$top/target/classpath.txt")" "$@"
