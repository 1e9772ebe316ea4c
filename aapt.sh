#!/bin/bash
# Run by exec-maven-plugin in generate-sources; cwd = project basedir.
# In:  target/aar/*.aar            every AAR dependency (maven-dependency-plugin copy-dependencies)
# Out: target/classes/**           classes of every AAR (classes.jar + libs/*.jar), so that
#                                  javac (compile) and surefire (test) see them
#      target/generated-sources/r  R.java: app package + every package whose R the AAR code uses
#      target/resources.ap_        resource apk (manifest, resources.arsc, res/, assets/) for Robolectric
set -euo pipefail
aar=target/aar classes=target/classes gen=target/generated-sources/r
mkdir -p "$classes" "$gen"
res=(-S src/main/res) assets=() pkgs=()      # first -S wins: app res overrides library res
if [ -d src/main/assets ]; then assets+=(-A src/main/assets); fi
for f in "$aar"/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  if [ -n "$(ls -A "$d/assets" 2>/dev/null)" ]; then assets+=(-A "$d/assets"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# Library code reads <its package>.R$styleable/attr/id... at run time: generate R for every AAR
# package whose R class is referenced from the AAR bytecode (R classes themselves excluded).
printf '%s/R$\n' "${pkgs[@]//.//}" | sort -u > "$aar/r-patterns"
rpkgs=$(grep -rhoaF -f "$aar/r-patterns" --include='*.class' --exclude='R.class' --exclude='R$*.class' "$classes" \
        | sort -u | sed 's#/R\$$##; s#/#.#g' | paste -sd: || true)
extra=(); if [ -n "$rpkgs" ]; then extra=(--extra-packages "$rpkgs"); fi
echo "aapt.sh: ${#pkgs[@]} AARs, $(( ${#res[@]} / 2 )) res dirs; R packages: ${rpkgs:-none}"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" "${assets[@]}" \
  -J "$gen" "${extra[@]}" \
  -F target/resources.ap_
