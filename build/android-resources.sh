#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res for aapt) and runs Debian's aapt
# over the app's res and the libraries' res, making R for the app and each library package.
# Called by the pom at generate-sources with the build directory as its argument.
set -euo pipefail
T="$1"
BASE="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt" "$T/android"

unpack() { # aar, classes dir
  local aar="$1" out="$T/aar/$(basename "$1" .aar)"
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    if [ -d "$out/res" ]; then
      # aapt 10 reads neither <id name=".."/>, format= on android: attrs in styleables, nor @id/ of
      # ids that no file declares.
      find "$out/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( ?/>)#<item type="id" name="\1"\2#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$out/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$out/.done"
  fi
  echo "$out"
}

RES=(-S "$BASE/src/main/res")
PACKAGES=()
for aar in "$T"/aars/main/*.aar; do
  out=$(unpack "$aar" "$T/classes")
  [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ] && RES+=(-S "$out/res")
  PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
done
for aar in "$T"/aars/test/*.aar; do
  # Test-only AARs: those that the main class path lacks.
  [ -f "$aar" ] && [ ! -f "$T/aars/main/$(basename "$aar")" ] && unpack "$aar" "$T/test-classes" > /dev/null
done
# Packages whose R the code names without any res of its own.
PACKAGES+=(com.ralvato.widget)

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/aapt" -F "$T/android/resources.ap_"
