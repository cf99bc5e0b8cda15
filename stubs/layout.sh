#!/usr/bin/env bash
# Stand-in for what the Windows installer leaves on a machine: lays out, under DIR (used as
# %ALLUSERSPROFILE%), the files the program reads there. The program joins ALLUSERSPROFILE with
# "\TestPro\taf.ini", so on this machine the ini is a file whose name holds backslashes; the log4j
# files are read under DIR/TestPro/log4j. The key ring is an empty placeholder: the licence
# stand-in refuses every licence whatever it holds.
# usage: stubs/layout.sh DIR
set -eu
AUP=${1:?usage: layout.sh DIR}
mkdir -p "$AUP"
AUP=$(cd "$AUP" && pwd)
T="$AUP/TestPro"
mkdir -p "$T/log4j" "$T/Application" "$T/Logs" "$T/DataStore" "$T/Temp"
cat > "$AUP\\TestPro\\taf.ini" <<INI
[Path]
Application = $T/Application
Logs = $T/Logs
DataStore = $T/DataStore
Temp = $T/Temp
TafLicenseFile = $T/taf.lic
INI
touch "$T/Application\\pubring.gpg"
for f in log4j log4jt log4jc; do
cat > "$T/log4j/$f.xml" <<XML
<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE log4j:configuration SYSTEM "log4j.dtd">
<log4j:configuration xmlns:log4j="http://jakarta.apache.org/log4j/">
  <appender name="file" class="org.apache.log4j.FileAppender">
    <param name="File" value="\${logPath}/$f.log"/>
    <layout class="org.apache.log4j.PatternLayout">
      <param name="ConversionPattern" value="%d %-5p [%c] %m%n"/>
    </layout>
  </appender>
  <root>
    <priority value="info"/>
    <appender-ref ref="file"/>
  </root>
</log4j:configuration>
XML
done
