#!/usr/bin/env bash
# Stand-in for Apache Ant's Windows launcher ant.bat, for this machine: runs Ant with the same
# arguments. Windows would strip the double quotes the program puts around paths and reads "\" as
# a path separator, so each argument loses its surrounding quotes and "\" becomes "/".
# Ant is taken from ANT_HOME when it is set, else from the local Maven repository.
args=()
for a in "$@"; do
  a="${a#\"}"; a="${a%\"}"
  args+=("${a//\\//}")
done
if [ -n "${ANT_HOME:-}" ] && [ -x "$ANT_HOME/bin/ant" ]; then
  exec "$ANT_HOME/bin/ant" "${args[@]}"
fi
V=${ANT_VERSION:-1.10.14}
M2=${M2_REPO:-$HOME/.m2/repository}/org/apache/ant
exec java -Dant.home="$M2/ant/$V" -Dant.library.dir="$M2/ant/$V" \
  -cp "$M2/ant-launcher/$V/ant-launcher-$V.jar" org.apache.tools.ant.launch.Launcher "${args[@]}"
