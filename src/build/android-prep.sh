#!/bin/sh
# Run by exec-maven-plugin in generate-sources: unpacks the copied AARs, unzips their
# classes.jar (+ libs/*.jar) into target/classes (test-only AARs: target/test-classes),
# rewrites aapt2-only res idioms, runs aapt v1 (app R.java, R.txt, target/resources.ap_),
# writes <aar package>.R for every AAR with an R.txt, valued from the app's R.txt.
# usage: android-prep.sh AAPT FRAMEWORK_RES_APK MANIFEST APP_RES_DIR TARGET_DIR
set -eu
AAPT=$1 FW=$2 MANIFEST=$3 APP_RES=$4 T=$5

extract() { # zip destdir
  z=$1 d=$2
  mkdir -p "$d"
  if command -v unzip >/dev/null 2>&1; then
    unzip -qq -o "$z" -d "$d"
  else # JDK fallback (slower, extracts everything)
    z=$(cd "$(dirname "$z")" && pwd)/$(basename "$z")
    (cd "$d" && jar xf "$z")
  fi
}

unpack_set() { # aar-files-dir aars-dir classes-dir
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dest="$2/$name"
    if [ ! -f "$dest/.stamp" ] || [ "$aar" -nt "$dest/.stamp" ]; then
      rm -rf "$dest"
      extract "$aar" "$dest"
      # aapt2-only idioms: <id name=".."/>, format= on an android: attr in declare-styleable
      if [ -d "$dest/res" ]; then
        find "$dest/res" -path '*/values*/*.xml' -exec sed -i \
          -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<id name="\([^"]*\)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
          -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' {} +
        # aapt v1 rejects forward @id/ references: make every one @+id/
        find "$dest/res" \( -path '*/layout*/*.xml' -o -path '*/menu*/*.xml' -o -path '*/xml*/*.xml' \) \
          -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      touch "$dest/.stamp"
    fi
    for j in "$dest/classes.jar" "$dest"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$3"; fi
    done
  done
}

unpack_set "$T/aar-files" "$T/aars" "$T/classes"
unpack_set "$T/test-aar-files" "$T/test-aars" "$T/test-classes"

GEN=$T/generated-sources/r
SYM=$T/r-symbols
set -- -S "$APP_RES"
libs=""
for d in "$T"/aars/*/; do
  d=${d%/}
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    set -- "$@" -S "$d/res"
  fi
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then libs="$libs $d"; fi
done

rm -rf "$GEN" "$SYM"
mkdir -p "$GEN" "$SYM"
# App R.java, R.txt, resource APK; the first -S (app res) wins, AAR res are overlays.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FW" \
  -J "$GEN" \
  --output-text-symbols "$SYM" \
  -F "$T/resources.ap_" \
  "$@"

# <package>.R per AAR: the symbols of its R.txt, valued from the app's R.txt (as AGP does).
for d in $libs; do
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] || continue
  out="$GEN/$(echo "$pkg" | tr . /)"
  mkdir -p "$out"
  awk -v pkg="$pkg" '
    FNR == NR {
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); arr[$2 SUBSEP $3] = v }
      else val[$2 SUBSEP $3] = $4
      next
    }
    NF >= 3 {
      t = $2; k = t SUBSEP $3
      if ($1 == "int[]") { if (!(k in arr)) { miss++; next }; line = "    public static int[] " $3 " = " arr[k] ";" }
      else { if (!(k in val)) { miss++; next }; line = "    public static int " $3 " = " val[k] ";" }
      if (!(t in body)) order[++n] = t
      body[t] = body[t] line "\n"
    }
    END {
      print "package " pkg ";"
      print "public final class R {"
      print "  private R() {}"
      for (i = 1; i <= n; i++) { print "  public static final class " order[i] " {"; printf "%s", body[order[i]]; print "  }" }
      print "}"
      if (miss) printf "android-prep: %d symbols of %s not in the app R.txt\n", miss, pkg > "/dev/stderr"
    }' "$SYM/R.txt" "$d/R.txt" > "$out/R.java"
done
