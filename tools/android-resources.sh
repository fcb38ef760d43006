#!/usr/bin/env bash
# Build step (Maven generate-sources): unpacks the AARs that maven-dependency-plugin copied, puts
# their classes on the class path, and runs Debian's aapt over the app's and the AARs' resources to
# make R.java (app and library packages) and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

stamp=$t/android-resources.stamp
sum=$( { find src/main/res src/main/assets src/main/AndroidManifest.xml tools/android-resources.sh -type f -print0 | sort -z | xargs -0 sha1sum; ls $t/aars $t/test-aars 2>/dev/null; } | sha1sum)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sum" ] && [ -f $t/resources.ap_ ] && [ -d $t/classes/androidx ]; then
  exit 0
fi

rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res_args=()
packages=()
unpack() { # $1: aar file, $2: class output folder
  local name dir
  name=$(basename "$1" .aar)
  dir=$t/aar/$name
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$2"; fi
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$2"; done
  if [ "$2" = $t/classes ] && [ -d "$dir/res" ]; then
    # aapt v1 does not take three forms that AAPT2-era libraries use.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$dir/res" \( -path '*/layout*' -o -path '*/xml*' \) -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ "$2" = $t/classes ] && [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)|$dir/R.txt")
  fi
}
for aar in $t/aars/*.aar; do unpack "$aar" $t/classes; done
for aar in $t/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" $t/test-classes; done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  --custom-package com.pelreria.study -J $t/generated-sources/r -F $t/resources.ap_

# Library classes read their own R; each is a subclass of the app's merged R.
app_r=$t/generated-sources/r/com/pelreria/study/R.java
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$app_r"
for entry in "${packages[@]}"; do
  pkg=${entry%%|*} txt=${entry#*|}
  [ -n "$pkg" ] && [ "$pkg" != com.pelreria.study ] || continue
  out=$t/generated-sources/r/${pkg//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for type in $(awk '{print $2}' "$txt" | sort -u); do
      grep -q "public static class $type {" "$app_r" && echo "    public static final class $type extends com.pelreria.study.R.$type {}"
    done
    echo "}"
  } >"$out"
done
echo "$sum" >"$stamp"
