#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AAR dependencies that Maven copied to target/aar/main
# and target/aar/test, puts their classes on the class path (target/classes, target/test-classes),
# links src/main/res with their resources through Debian's aapt (the app's R, com.zedorbit.R, and
# each library's R) and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
t=${2:-target}
unpacked=$t/aar-unpacked
mkdir -p "$unpacked" $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/merged
res_args=()
packages=()
for kind in main test; do
  out=$t/classes
  [ $kind = test ] && out=$t/test-classes
  for aar in $t/aar/$kind/*.aar; do
    name=$(basename "$aar" .aar)
    [ $kind = test ] && [ -e $t/aar/main/$name.aar ] && continue
    dir=$unpacked/$name
    if [ ! -d "$dir" ]; then
      unzip -qo "$aar" -d "$dir"
      # META-INF/*.kotlin_module stays: without it Kotlin loses the libraries' top-level functions.
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/MANIFEST.MF'
      done
      if [ -d "$dir/res" ]; then
        # aapt1 reads neither <id name=".."/> nor the API 31 attribute android:lStar.
        find "$dir/res" -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr name="android:lStar"[[:space:]]*/>##g' -e 's#android:lStar="[^"]*"##g' {} +
      fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

# The manifest given to aapt also holds the test libraries' activities, which Robolectric reads
# from the linked resources when a test starts an activity.
test_activities='<activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>
<activity android:name="androidx.test.core.app.InstrumentationActivityInvoker$BootstrapActivity" android:exported="true"/>
<activity android:name="androidx.test.core.app.InstrumentationActivityInvoker$EmptyActivity" android:exported="true"/>
<activity android:name="androidx.test.core.app.InstrumentationActivityInvoker$EmptyFloatingActivity" android:exported="true"/>'
awk -v extra="$test_activities" '/<\/application>/ { print extra } { print }' src/main/AndroidManifest.xml > $t/merged/AndroidManifest.xml

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M $t/merged/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"

# androidx.core reads the styleable index of android:lStar, which aapt1 left out.
core_r=$t/generated-sources/r/androidx/core/R.java
if [ -f $core_r ] && ! grep -q ColorStateListItem_android_lStar $core_r; then
  sed -i -E 's#(public static (final )?int ColorStateListItem_alpha ?= ?([0-9]+);)#\1\n    public static final int ColorStateListItem_android_lStar = \3;#' $core_r
fi

here=$(pwd)
case $t in /*) out_dir=$t ;; *) out_dir=$here/$t ;; esac
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$out_dir/merged/AndroidManifest.xml
android_merged_resources=$here/src/main/res
android_merged_assets=$here/src/main/assets
android_resource_apk=$out_dir/resources.ap_
android_custom_package=com.zedorbit
PROPS
