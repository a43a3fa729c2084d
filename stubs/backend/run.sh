#!/usr/bin/env bash
# Stand-in for the taxi dispatch server that can't be had: builds it if needed, makes its TLS key store
# and trust store (`run.sh keys` stops there; the build runs it before the tests, whose JVM trusts that store),
# then runs it in the foreground (prints BACKEND READY when all listeners are up).
set -euo pipefail
cd "$(dirname "$0")"

mkdir -p target
if [ ! -f target/keystore.jks ] || [ ! -f target/truststore.jks ]; then
  rm -f target/keystore.jks target/truststore.jks target/backend.crt
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=dev-server.example" \
    -ext "SAN=dns:dev-server.example,dns:prod-server.example,dns:dev-api.example,dns:prod-api.example,dns:mail.example,dns:localhost,ip:127.0.0.1" \
    -keystore target/keystore.jks -storetype JKS -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias backend -keystore target/keystore.jks -storepass changeit -file target/backend.crt >/dev/null 2>&1
  keytool -importcert -noprompt -alias backend -file target/backend.crt -keystore target/truststore.jks -storetype JKS -storepass changeit >/dev/null 2>&1
fi
[ "${1:-}" = keys ] && exit 0

jar=target/backend-stand-in-1.0.jar
if [ ! -f "$jar" ] || [ ! -f target/classpath.txt ] || [ -n "$(find pom.xml src -newer "$jar" | head -1)" ]; then
  mvn -q -B -f pom.xml package >&2
fi

exec java -Dbackend.keystore=target/keystore.jks -cp "$jar:$(cat target/classpath.txt)" backend.MainKt
