#!/bin/bash
# Called by Maven (generate-test-resources). Builds target/native/libcore.so from stubs/native and,
# when the hosts change, the stub-server TLS files in target/tls: server.p12 (key + self-signed cert for HOSTS),
# trust.p12 (that cert only: the test JVM's trust store) and hosts (HOSTS -> 127.0.0.1).
set -euo pipefail
cd "$(dirname "$0")"
# every host the stand-in server answers for: one folder each in stubs/server/data
HOSTS=$(ls stubs/server/data | tr "\n" " ")
command -v gcc >/dev/null || { apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq gcc; }
JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native target/tls
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" stubs/native/core.c -o target/native/libcore.so
# jdk.net.hosts.file replaces DNS for the whole JVM: list localhost and this machine's name too
# STUB_IP: the loopback address the stand-in server listens on (127.0.0.1 unless set)
IP=${STUB_IP:-127.0.0.1}
echo "$IP localhost $(hostname) $HOSTS" > target/tls/hosts
SAN="ip:$IP,dns:localhost$(printf ',dns:%s' $HOSTS)"
# made again whenever the list of hosts changes
if [ ! -f target/tls/trust.p12 ] || [ "$(cat target/tls/san 2>/dev/null)" != "$SAN" ]; then
  rm -f target/tls/server.p12 target/tls/trust.p12
  keytool -genkeypair -keystore target/tls/server.p12 -storepass changeit -alias stub -keyalg RSA \
    -keysize 2048 -validity 3650 -dname CN=stub -ext "SAN=$SAN"
  keytool -exportcert -keystore target/tls/server.p12 -storepass changeit -alias stub -rfc -file target/tls/stub.pem
  keytool -importcert -noprompt -keystore target/tls/trust.p12 -storepass changeit -alias stub -file target/tls/stub.pem
  echo "$SAN" > target/tls/san
fi
