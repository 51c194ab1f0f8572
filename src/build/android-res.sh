#!/usr/bin/env bash
# exec-maven-plugin runs this in generate-sources, after copy-dependencies filled target/aar/{main,test}/*.aar.
# Args: <basedir> <build dir> [app package, only if the manifest has no package=]
set -euo pipefail
base=${1:?basedir}; build=${2:?build dir}; pkg_arg=${3:-}
fw=/usr/share/android-framework-res/framework-res.apk
for t in aapt unzip; do command -v $t >/dev/null ||
  { echo "missing $t: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$fw" ] || { echo "missing $fw: apt-get install -y android-framework-res" >&2; exit 1; }
attr_of() { sed -n "s/.*[ :]$1=\"\([^\"]*\)\".*/\1/p" "$2" | head -n1; }

manifest=$base/src/main/AndroidManifest.xml
app_pkg=$(attr_of package "$manifest")
if [ -z "$app_pkg" ]; then   # AGP 'namespace' style manifest: aapt v1 needs package=
  app_pkg=${pkg_arg:?AndroidManifest.xml has no package=; set <android.package> in the pom or -Dandroid.package=...}
  mkdir -p "$build/android"
  sed "0,/<manifest /s//<manifest package=\"$app_pkg\" /" "$manifest" > "$build/android/AndroidManifest.xml"
  manifest=$build/android/AndroidManifest.xml
fi
classes=$build/classes; test_classes=$build/test-classes; gen=$build/generated-sources/aapt
mkdir -p "$classes" "$test_classes"; rm -rf "$gen"; mkdir -p "$gen"

shopt -s nullglob
unpack() {  # $1 = aar, $2 = where its classes go
  local d=${1%.aar}; rm -rf "$d"
  unzip -q -o "$1" classes.jar 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi; done
  # aapt v1 does not know the <id name=".."/> tag of aapt2: rewrite it as <item type="id">
  for v in "$d"/res/values*/*.xml; do
    if grep -q '<id ' "$v"; then sed -i -e 's/<id /<item type="id" /g' -e 's#</id>#</item>#g' "$v"; fi
  done
}
for aar in "$build"/aar/main/*.aar; do unpack "$aar" "$classes"; done
for aar in "$build"/aar/test/*.aar; do unpack "$aar" "$test_classes"; done

args=(package -f -m --auto-add-overlay --no-version-vectors
      -M "$manifest" -I "$fw" -J "$gen" -F "$build/resources.ap_" -S "$base/src/main/res")
if [ -d "$base/src/main/assets" ]; then args+=(-A "$base/src/main/assets"); fi
extra=()
for d in "$build"/aar/main/*/; do   # app res first: it wins over library res
  if [ -d "${d}assets" ]; then args+=(-A "${d}assets"); fi
  if [ -d "${d}res" ]; then args+=(-S "${d}res"); fi
  if [ -s "${d}R.txt" ] || [ -d "${d}res" ]; then   # its code reads <its package>.R
    p=$(attr_of package "${d}AndroidManifest.xml")
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then extra+=("$p"); fi
  fi
done
if [ ${#extra[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)")
fi
aapt "${args[@]}"

# BuildConfig, which AGP would generate, unless the sources have their own
if ! find "$base/src/main" -name BuildConfig.java | grep -q .; then
  vc=$(attr_of versionCode "$manifest"); vn=$(attr_of versionName "$manifest")
  printf 'package %s;\npublic final class BuildConfig {\n  public static final boolean DEBUG = Boolean.parseBoolean("true");\n  public static final String APPLICATION_ID = "%s", BUILD_TYPE = "debug", VERSION_NAME = "%s";\n  public static final int VERSION_CODE = %s;\n}\n' \
    "$app_pkg" "$app_pkg" "$vn" "${vc:-1}" > "$gen/${app_pkg//.//}/BuildConfig.java"
fi

# Robolectric 4.18.1 reads only these three keys; android_resource_apk is the one it needs
mkdir -p "$test_classes/com/android/tools"
cat > "$test_classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$build/resources.ap_
android_custom_package=$app_pkg
PROPS
