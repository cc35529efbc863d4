#!/usr/bin/env bash
# What Maven can't do for an Android app (pom.xml runs it before compiling): puts the aars' classes on
# the classpath, compiles their res and the app's with Debian's aapt2, links the resource apk and R,
# and writes Robolectric's test_config.properties; then the panel stand-in's key (stubs/).
set -e
t=$PWD/target
aapt2=/usr/lib/android-sdk/build-tools/debian/aapt2
rm -rf "$t/aar" "$t/flat" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/flat" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() packages=()
for f in "$t"/aars/*.aar; do
  n=$(basename "$f" .aar) d=$t/aar/$n
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    "$aapt2" compile --dir "$d/res" -o "$t/flat/$n.zip"
    res+=(-R "$t/flat/$n.zip")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  # androidx.cardview's R ships with the app's sources (src/main/java/androidx/cardview/R.java)
  [ "$p" != androidx.cardview ] && packages+=("$p")
done
rm -rf "$t/classes/META-INF"
"$aapt2" compile --dir src/main/res -o "$t/flat/app.zip"
"$aapt2" link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${res[@]}" -R "$t/flat/app.zip" --java "$t/generated-sources/r" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" -o "$t/resources.apk"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.app.yoursingleradio
EOF
[ -f "$t/panel.p12" ] || keytool -genkeypair -keystore "$t/panel.p12" -storetype PKCS12 -storepass panel123 \
  -alias panel -keyalg RSA -validity 3650 -dname CN=radio-panel.example \
  -ext SAN=dns:radio-panel.example,dns:radio-host.example -noprompt
