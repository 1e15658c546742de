#!/usr/bin/env bash
# Unzips the aar libraries that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path (target/classes; androidx.test monitor's into target/test-classes) and makes R with aapt.
set -e
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
for aar in $t/aar/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  if [ "$(basename "$d")" = monitor ]; then out=$t/test-classes; else out=$t/classes; fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
done
aapt package -f -m --auto-add-overlay \
  --extra-packages me.relex.circleindicator:cn.pedant.SweetAlert:com.pnikosis.materialishprogress \
  -M src/main/AndroidManifest.xml -S src/main/res \
  -S $t/aar/circleindicator/res -S $t/aar/library/res -S $t/aar/materialish-progress/res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
