#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied, makes R with Debian's aapt and
# points Robolectric at the packaged resources.
set -e
cd target
RES= PKGS=
for a in dependency/*.aar; do
  d=${a%.aar}
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d classes
  case $d in dependency/androidx.*) continue;; esac  # androidx res clash with the support libraries' res
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
rm -rf r && mkdir -p r classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${PKGS#:}" -J r -F resources.ap_
javac -nowarn -d classes $(find r -name R.java)
echo "android_resource_apk=$PWD/resources.ap_" > classes/com/android/tools/test_config.properties
