#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, res and manifest
# into target/aar/NAME) and makes R for com.hw.watch and each AAR's package with aapt.
set -e
fw=$1
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=()
pkgs=()
for a in $t/aar/*.aar; do
  d=$t/aar/$(basename $a .aar)
  if [ ! -f $d/AndroidManifest.xml ]; then
    mkdir -p $d
    unzip -qo $a -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes && rm -rf $t/classes/META-INF
  fi
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$fw" -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.hw.watch
P
