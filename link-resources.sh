#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes,
# and aapt links their resources with the app's into target/resources.ap_ and R.java.
set -e
cd target
res= pkgs=
for aar in aar/*.aar; do
  d=${aar%.aar}
  rm -rf $d
  unzip -q $aar -d $d
  unzip -q -o $d/classes.jar -d classes
  [ -d $d/res ] && res="$res -S $d/res"
  if [ -s $d/R.txt ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J r -F resources.ap_
# the first commit holds kr.co.elbeno.Manifest already
rm r/kr/co/elbeno/Manifest.java
