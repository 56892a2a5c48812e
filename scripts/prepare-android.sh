#!/bin/bash
# Puts the AARs' classes on the class path and links their resources with the app's own.
# Run by the pom in generate-sources, from the project root, after copy-dependencies has put
# the AARs in target/aar-files.
set -eu
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/generated-sources/r

# 1. Unzip each AAR once, and its classes.jar (and libs/*.jar) into target/classes.
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -x 'META-INF/*' -d $T/classes || true; unzip -q -o "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
  done
  # 2. What Debian's aapt 1 can't read in AAR resources (shared/BUILD.md):
  r="$d/res"
  if [ -d "$r" ]; then
    # API 31+ resource dirs name attributes unknown to the API 29 framework
    find "$r" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    # <id name="x"/> is aapt2's shorthand
    grep -rlE '<id[[:space:]]+name=' "$r" --include=*.xml | xargs -r sed -i -E \
      -e 's#<id([[:space:]]+)name="([^"]+)"[[:space:]]*/>#<item type="id" name="\2"/>#g' \
      -e 's#<id([[:space:]]+)name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\2"/>#g'
    # format= on android: attributes in a declare-styleable reads as a redefinition
    grep -rlE '<attr[[:space:]]+format="[^"]*"[[:space:]]+name="android:' "$r" --include=*.xml | xargs -r sed -i -E \
      's#<attr[[:space:]]+format="[^"]*"[[:space:]]+name="(android:[^"]+)"#<attr name="\1"#g'
    # a forward @id/x reference: declare every referenced id up front
    ids=$(grep -rhoE '"@id/[A-Za-z0-9_.]+"' "$r" --include=*.xml | sed -E 's#"@id/([^"]+)"#\1#' | sort -u)
    if [ -n "$ids" ]; then
      mkdir -p "$r/values"
      { echo '<resources>'; for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$r/values/aapt1-ids.xml"
    fi
    # a fraction in <dimen>
    grep -rlE '<dimen[[:space:]]+name="[^"]+"[[:space:]]*>[^<]*%[[:space:]]*</dimen>' "$r" --include=*.xml | xargs -r sed -i -E \
      's#<dimen[[:space:]]+name="([^"]+)"[[:space:]]*>([^<]*%)[[:space:]]*</dimen>#<item name="\1" type="dimen">\2</item>#g'
  fi
  touch "$d/.done"
done

# 3. One aapt run: R for the app, its module packages and each AAR with resources, and the
#    resource table that Robolectric loads.
S=""; P="com.elvalio.dialer.appdata:com.elvalio.dialer.apputil:com.elvalio.revechatsdk:com.solnetro.base.im:com.solnetro.base.callrtc:imagepicker"
for d in $T/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  --extra-packages "$P" -I $FW -J $T/generated-sources/r -F $T/resources.ap_ 2>&1 \
  | grep -v -e 'nothing matches overlay file' -e '^\s*$' -e 'Including resources from package' || true
[ -f $T/generated-sources/r/com/nurutalk/app/R.java ] || { echo "aapt failed"; exit 1; }
