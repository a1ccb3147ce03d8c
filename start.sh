#!/usr/bin/env bash
# Builds the plug-ins and starts the stand-in server with them, in ./run. Console commands come from
# standard input: stop, join NAME, quit NAME, as NAME COMMAND..., or any server command.
set -e
cd "$(dirname "$0")"
mvn -q package -DskipTests
mkdir -p run/plugins
rm -f run/plugins/*.jar
cp 0*/target/*.jar run/plugins/
cd run
exec java -cp "../stubs/target/stubs-1.0.0.jar:../stubs/target/lib/*" org.bukkit.craftbukkit.v1_12_R1.Main
