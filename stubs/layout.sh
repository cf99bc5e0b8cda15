#!/usr/bin/env bash
# Stand-in for what the Windows installer leaves on a machine: lays out, under DIR (used as
# %ALLUSERSPROFILE%), the files the program reads there, the RFT installation (DIR/RFT), and sets up
# the database (mysql client, root with an empty password). The program joins ALLUSERSPROFILE with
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
# The application folder: the program's jar under the name the administration reads,
# "<Application>\taf.jar" (and as taf-cli2.jar, which the job queue runner relaunches), whose
# manifest names its libraries under lib; the program joins "<Application>\lib/<library>", so that
# name links to the lib folder here. The manifests (*.mf) list what is laid out, for remove.Main.
top=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$T/Application/lib"
cp $(tr : ' ' < "$top/target/classpath.txt") "$T/Application/lib/"
ln -sfn Application/lib "$T/Application\\lib"
( cd "$T/Application/lib" && echo "Class-Path: $(printf 'lib/%s ' *.jar)." ) | fold -w 70 | sed '2,$s/^/ /' > "$T/taf.mf"
jar --create --file "$T/Application\\taf.jar" --manifest "$T/taf.mf" -C "$top/target/classes" .
# the job queue runner starts taf-cli2.jar through "java" (stubs/bin/java), which reads "\" as "/"
cp "$T/Application\\taf.jar" "$T/Application/taf-cli2.jar"
jar --update --file "$T/Application/taf-cli2.jar" --main-class au.com.cytania.framework.cli2.Loader
rm "$T/taf.mf"
# the program's classes the test tool's class path names, "<Application>\lib\*", without the RFT
# stand-in, which the RFT installation brings
( cd "$top/target/classes" && jar --create --file "$T/Application/lib/taf.jar" $(ls | grep -vx com) )
( cd "$T/Application/lib" && printf '/lib/%s\n' *.jar ) > "$T/ProgramFiles.mf"
printf '%s\n' '\taf.jar' /taf-cli2.jar '\pubring.gpg' >> "$T/ProgramFiles.mf"
: > "$T/DataStore.mf"
printf '%s\n' /ProgramFiles.mf /DataStore.mf /log4j/log4j.xml /log4j/log4jt.xml /log4j/log4jc.xml \
  '/Application\lib' > "$T/TestPro.mf"
# The RFT installation IBM_RATIONAL_RFT_INSTALL_DIR names (DIR/RFT, as stubs/run.sh and the tests set
# it): rational_ft.jar holding the RFT stand-in. The program joins
# "%IBM_RATIONAL_RFT_INSTALL_DIR%\rational_ft.jar", so that name links to the jar here.
mkdir -p "$AUP/RFT"
jar --create --file "$AUP/RFT/rational_ft.jar" -C "$top/target/classes" com/rational
ln -sfn RFT/rational_ft.jar "$AUP/RFT\\rational_ft.jar"
# The database the installer sets up: the schema, and the account the single user installation
# names in the connection it writes (tafuser, password "password").
mysql -uroot -e "CREATE DATABASE IF NOT EXISTS tafdb; CREATE USER IF NOT EXISTS 'tafuser'@'%' IDENTIFIED BY 'password'; GRANT ALL ON tafdb.* TO 'tafuser'@'%'" \
  || echo "layout.sh: the database tafdb and its account tafuser are not made" >&2
# The user preferences (java.util.prefs under DIR/prefs, the user root stubs/run.sh and the tests
# give the programs): the defaults the program seeds at its first start, and the Java executable
# as the Windows launch finds Java on the PATH, java.exe (here stubs/bin/"java.exe").
echo 'class Prefs { public static void main(String[] a) { new au.com.cytania.framework.core.prefs.UserPreferences().setJavaExecutable("java.exe"); } }' > "$AUP/Prefs.java"
java -Djava.util.prefs.userRoot="$AUP/prefs" -cp "$top/target/classes:$T/Application/lib/*" "$AUP/Prefs.java"
rm "$AUP/Prefs.java"
# the third-party licences Help > About lists
mysql -uroot tafdb < "$top/licences/licences.sql" || echo "layout.sh: the licences are not loaded into tafdb" >&2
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
