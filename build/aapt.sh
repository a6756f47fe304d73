#!/usr/bin/env bash
# Runs Debian's aapt (v1) once: merges src/main/res with every AAR's res/, writes R.java for the
# app package, the extra packages and each AAR's own package, a resources.ap_ for Robolectric,
# and com/android/tools/test_config.properties on the class path of every part.
# Args: <project root> <target dir> <app package> <extra packages, ':'-separated> <jar tool>
set -euo pipefail
ROOT=$1; TARGET=$2; APP_PKG=$3; EXTRA=${4:-}; JAR=${5:-jar}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAR_DIR=$TARGET/aar/main
GEN=$TARGET/generated-sources/r
OUT=$TARGET/aapt
MANIFEST=$ROOT/src/main/AndroidManifest.xml

# Nothing to do when no input changed since the last run (same files, sizes and times).
stamp=$( (find "$ROOT/src/main/res" "$ROOT/src/main/assets" "$MANIFEST" "$(dirname "$0")" "$TARGET/aar-order.txt" \
          -type f -printf '%p %s %T@\n' 2>/dev/null; echo "$APP_PKG $EXTRA") | sort | md5sum)
if [ -f "$OUT/resources.ap_" ] && [ -d "$GEN" ] && [ "$(cat "$OUT/stamp" 2>/dev/null)" = "$stamp" ]; then
  echo "aapt: resources unchanged"; exit 0
fi
rm -rf "$GEN" "$OUT" "$TARGET/aar"; mkdir -p "$GEN" "$OUT" "$AAR_DIR"

# Unpack target/aar-files/main/<group path>/<a>/<v>/<a>-<v>.aar into target/aar/main/<group path>/<a>/<v>/
(cd "$TARGET/aar-files/main" && find . -name '*.aar') | while read -r f; do
  d=$AAR_DIR/$(dirname "$f"); mkdir -p "$d"
  (cd "$d" && "$JAR" xf "$TARGET/aar-files/main/$f")
done

# aapt v1 fixups on the unpacked copies (AARs are built by aapt2):
#  - <id name="x"/> (aapt2 only)          -> <item type="id" name="x"/>
#  - <attr name="android:foo" format=".."/> inside declare-styleable -> no format (v1: "already defined")
#  - <dimen name="x">30%</dimen> (v1: "Fraction types not allowed") -> <item type="dimen" format="fraction">
#  - android:lStar (API 31) is unknown to the API-29 framework: dropped
find "$AAR_DIR" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
  -e '/<attr name="android:lStar"[^>]*\/>/d' \
  -e '/<item name="android:lStar">[^<]*<\/item>/d'
find "$AAR_DIR" -path '*/res/color*' -name '*.xml' -print0 | xargs -0 -r sed -i -E -e 's# android:lStar="[^"]*"##g; s# app:lStar="[^"]*"##g'
#  - <macro> (aapt2 only) inlined where it is used
python3 "$(dirname "$0")/inline-macros.py" "$AAR_DIR"
#  - "@id/x" forward references in an overlay's layouts (v1: "No resource found") -> "@+id/x"
find "$AAR_DIR" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
#  - res/<type>-...-vNN folders with NN >= 30: they use framework resources that API 29 lacks
find "$AAR_DIR" -mindepth 1 -type d -path '*/res/*' -regextype posix-extended -regex '.*/res/[^/]*-v(3[0-9]|[4-9][0-9])' -prune -exec rm -rf {} +

res_args=(-S "$ROOT/src/main/res")

# AARs in Maven's resolution order: with aapt v1 the first -S wins, so a library's resources
# override those of the libraries it depends on.
IFS=: read -r -a aars < "$TARGET/aar-order.txt" || true  # file has no trailing newline
for aar in "${aars[@]}"; do
  rel=${aar#REPO/}; dir=$AAR_DIR/$(dirname "$rel")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
done

asset_args=()
[ -d "$ROOT/src/main/assets" ] && asset_args+=(-A "$ROOT/src/main/assets")

mkdir -p "$OUT/java"
aapt package -f --auto-add-overlay --no-version-vectors \
  --min-sdk-version 21 --target-sdk-version 34 \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
  -m -J "$OUT/java" --output-text-symbols "$OUT" -F "$OUT/resources.ap_"
python3 "$(dirname "$0")/gen-r.py" "$OUT/R.txt" "$GEN" "$APP_PKG" "$EXTRA" "$AAR_DIR"

# Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys from
# /com/android/tools/test_config.properties on the class path.
cfg=$TARGET/classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "$stamp" > "$OUT/stamp"
