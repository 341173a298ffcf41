#!/usr/bin/env bash
# Unzips each AAR that maven-dependency-plugin copied to target/aars, puts its classes into
# target/classes, and runs Debian's aapt over the app's res/ and the AARs' res/ to make R and
# target/resources.ap_ (which Robolectric reads).
set -euo pipefail
cd "$(dirname "$0")"
out=target; ex=$out/aar-ex
mkdir -p "$out/classes" "$ex" "$out/generated-sources/r"
res_args=(); packages=(core)
for aar in "$out"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$ex/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # aapt 1 does not know <id name="x"/> in values
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  fi
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'

  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"
# Kotlin reads the Java sources through a tree of links that leaves out the copies of ML Kit classes
# which the served library holds, so that Kotlin sees the library's
rm -rf "$out/java-for-kotlin" && cp -rs "$PWD/src/main/java" "$out/java-for-kotlin"
rm -f "$out"/java-for-kotlin/com/google/mlkit/vision/barcode/{BarcodeScannerOptions,BarcodeScanning}.java
