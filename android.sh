#!/bin/bash
# Run by Maven: puts the androidx libraries below (Maven can't follow their POMs) into
# target/classes, builds their R and the resource apk with aapt, and points Robolectric at it.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target L=$PWD/target/libs
LIBS="androidx.compose.runtime 1.7.6 runtime-android runtime-saveable-android
androidx.compose.ui 1.7.6 ui-android ui-geometry-android ui-graphics-android ui-text-android ui-unit-android ui-util-android ui-tooling-preview-android ui-test-android ui-test-junit4-android
androidx.compose.foundation 1.7.6 foundation-android foundation-layout-android
androidx.compose.animation 1.7.6 animation-android animation-core-android
androidx.compose.material 1.7.6 material-ripple-android material-icons-core-android
androidx.compose.material3 1.3.1 material3-android
androidx.activity 1.9.3 activity activity-ktx activity-compose
androidx.core 1.13.1 core core-ktx
androidx.lifecycle 2.8.7 lifecycle-common-jvm.jar lifecycle-runtime-android lifecycle-runtime-ktx-android lifecycle-runtime-compose-android lifecycle-viewmodel-android lifecycle-viewmodel-ktx lifecycle-viewmodel-savedstate lifecycle-livedata-core lifecycle-process
androidx.savedstate 1.2.1 savedstate savedstate-ktx
androidx.annotation 1.8.1 annotation-jvm.jar
androidx.annotation 1.4.1 annotation-experimental
androidx.collection 1.4.4 collection-jvm.jar
androidx.arch.core 2.2.0 core-common.jar core-runtime
androidx.concurrent 1.1.0 concurrent-futures.jar
androidx.emoji2 1.3.0 emoji2
androidx.startup 1.1.1 startup-runtime
androidx.profileinstaller 1.3.1 profileinstaller
androidx.tracing 1.0.0 tracing
androidx.interpolator 1.0.0 interpolator
androidx.autofill 1.0.0 autofill
androidx.customview 1.0.0 customview-poolingcontainer
androidx.graphics 1.0.1 graphics-path
androidx.versionedparcelable 1.1.1 versionedparcelable
androidx.test 1.7.0 core runner
androidx.test 1.8.0 monitor
androidx.test 1.0.1 annotation
androidx.test.ext 1.3.0 junit
androidx.test.services 1.6.0 storage
androidx.test.espresso 3.7.0 espresso-core espresso-idling-resource
org.hamcrest 1.3 hamcrest-library.jar"
mkdir -p "$L/aar" "$T/classes/com/android/tools"
deps=
while read -r g v as; do
  for a in $as; do
    t=aar; [[ $a == *.jar ]] && t=jar a=${a%.jar}
    deps+="<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type>
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done
done <<< "$LIBS"
echo "<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>libs</artifactId>
  <version>1</version><dependencies>$deps</dependencies></project>" > "$L/pom.xml"
mvn -q -f "$L/pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies \
  -DoutputDirectory="$L/files"
res=() pkgs=()
for f in "$L"/files/*; do
  if [[ $f == *.jar ]]; then unzip -qo "$f" -d "$T/classes"; continue; fi
  d=$L/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  [ -d "$d/res" ] || continue
  find "$d/res" -name '*.xml' -exec sed -i -e '/android:lStar/d' -e 's/<id name=/<item type="id" name=/' {} +
  res+=(-S "$d/res")
done
rm -rf "$L/gen" && mkdir -p "$L/gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -J "$L/gen" -F "$T/res.apk"
javac -nowarn -d "$T/classes" $(find "$L/gen" -name R.java ! -path '*/com/example/wannianli/*')
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/res.apk" com.example.wannianli \
  > "$T/classes/com/android/tools/test_config.properties"
