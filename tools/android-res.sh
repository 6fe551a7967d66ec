#!/usr/bin/env bash
# Android resource step of the Maven build (called from maven-antrun-plugin).
#
#   android-res.sh unpack LOCAL_REPO AAR_LIST DEST
#       Unzips every AAR named in AAR_LIST (dependency:build-classpath output: paths joined
#       by ':') into DEST/<its path under LOCAL_REPO without the file name>.
#       (maven-dependency-plugin cannot unpack .aar: "No such archiver: 'aar'")
#
#   android-res.sh classes LOCAL_REPO AAR_LIST AARS_DIR OUT_DIR
#       Extracts classes.jar and libs/*.jar of every listed (unpacked) AAR into OUT_DIR, first
#       listed wins; redone only when AAR_LIST changed.
#
#   android-res.sh aapt LOCAL_REPO AAR_LIST AARS_DIR MANIFEST RES_DIR GEN_DIR APK_OUT
#       Compiles the app's resources with those of every AAR (aapt 1, against
#       framework-res.apk of API 29), writing R.java for the app package and every AAR
#       package that has resources into GEN_DIR, and the resources apk for Robolectric
#       (with the assets folder beside RES_DIR, if there is one).
set -euo pipefail
cmd=$1; shift
repo=$1 list=$2; shift 2

aar_dirs() {   # prints "<aar file>\t<unpack dir>" in list order
  local dest=$1 f rel
  local IFS=':'
  read -r -a files < "$list" || true
  for f in "${files[@]}"; do
    [ -n "$f" ] || continue
    rel=${f#"$repo"/}
    printf '%s\t%s\n' "$f" "$dest/$(dirname "$rel")"
  done
}

# AARs are built with aapt2; rewrite the few value-file forms that aapt 1 rejects:
#   <id name="x"/>                      -> <item type="id" name="x"/>  ("Found tag id where item is expected")
#   <attr format=".." name="android:x"> -> <attr name="android:x">     ("Attribute android:x has already been defined")
#   "@id/x" in layouts and other xml     -> "@+id/x"                      (aapt 1 has no forward references to ids)
fixup_res() {
  local d=$1/res
  [ -d "$d" ] || return 0
  find "$d" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  find "$d" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
}

case "$cmd" in
unpack)
  dest=$1
  [ -s "$list" ] || exit 0
  aar_dirs "$dest" | while IFS=$'\t' read -r f dir; do
    if [ ! -f "$dir/.unpacked" ] || [ "$f" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      if command -v unzip >/dev/null; then unzip -q -o "$f" -d "$dir"; else (cd "$dir" && jar xf "$f"); fi
      fixup_res "$dir"
      touch "$dir/.unpacked"
    fi
  done
  ;;
classes)
  aars=$1 out=$2
  if [ -f "$out/.aars.list" ] && cmp -s "$list" "$out/.aars.list"; then exit 0; fi
  rm -rf "$out"; mkdir -p "$out"
  [ -s "$list" ] || exit 0
  aar_dirs "$aars" | while IFS=$'\t' read -r f dir; do
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      if command -v unzip >/dev/null; then unzip -q -n "$j" -d "$out" -x 'META-INF/MANIFEST.MF'; else (cd "$out" && jar xf "$j"); fi
    done
  done
  cp "$list" "$out/.aars.list"
  ;;
aapt)
  aars=$1 manifest=$2 res=$3 gen=$4 apk=$5
  framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
  AAPT=${AAPT:-aapt}
  command -v "$AAPT" >/dev/null || { echo "android-res.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
  [ -f "$framework" ] || { echo "android-res.sh: $framework not found (apt-get install android-framework-res)" >&2; exit 1; }
  app_pkg=$(tr '\n' ' ' < "$manifest" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  s_args=(-S "$res")
  declare -A lib_rtxt=()   # package -> R.txt files of the AARs with that package
  while IFS=$'\t' read -r f dir; do
    [ -f "$dir/AndroidManifest.xml" ] || { echo "android-res.sh: $dir is not an unpacked AAR" >&2; exit 1; }
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then s_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
      pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
      if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then lib_rtxt[$pkg]="${lib_rtxt[$pkg]:-} $dir/R.txt"; fi
    fi
  done < <(aar_dirs "$aars")
  a_args=()
  if [ -d "$(dirname "$res")/assets" ]; then a_args=(-A "$(dirname "$res")/assets"); fi
  symbols=$(dirname "$apk")/r-symbols
  rm -rf "$gen" "$symbols"; mkdir -p "$gen" "$symbols"; rm -f "$apk"
  ( set -x
    "$AAPT" package -f -m --auto-add-overlay \
      -M "$manifest" -I "$framework" "${s_args[@]}" ${a_args[@]+"${a_args[@]}"} \
      -J "$gen" -F "$apk" --output-text-symbols "$symbols" )
  # One R class per AAR package holding that AAR's symbols (its R.txt) with the app's final ids,
  # as the Android Gradle plugin does (aapt's --extra-packages would copy every symbol into each).
  for pkg in "${!lib_rtxt[@]}"; do
    out="$gen/${pkg//.//}/R.java"
    mkdir -p "$(dirname "$out")"
    # shellcheck disable=SC2086
    awk -v pkg="$pkg" '
      FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; arr[k] = ($1 == "int[]"); next }
      { k = $2 " " $3
        if (k in seen) next; seen[k] = 1
        isarr = ($1 == "int[]"); v = isarr ? "{ }" : "0"
        if (k in val) { v = val[k]; isarr = arr[k] } else missing++
        t = $2; if (!(t in body)) order[++n] = t
        body[t] = body[t] "    public static final int" (isarr ? "[] " : " ") $3 " = " v ";\n" }
      END {
        print "/* Generated by android-res.sh from the AAR R.txt and the app R.txt. */"
        print "package " pkg ";\n\npublic final class R {\n  private R() {}"
        for (i = 1; i <= n; i++) { print "  public static final class " order[i] " {\n    private " order[i] "() {}"; printf "%s", body[order[i]]; print "  }" }
        print "}"
        if (missing) print "android-res.sh: " pkg ": " missing " symbols of its R.txt are not in the app R.txt (set to 0)" > "/dev/stderr"
      }' "$symbols/R.txt" ${lib_rtxt[$pkg]} > "$out"
  done
  echo "android-res.sh: R.java for $app_pkg and ${#lib_rtxt[@]} library packages, resources in $apk"
  ;;
*) echo "usage: android-res.sh unpack|classes|aapt ..." >&2; exit 2 ;;
esac
