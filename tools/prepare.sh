#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs, gathers the sources that compile, links the resources
# with the ids that the code holds, and writes the R classes.
# Environment: B (target dir), ROOT (project dir), FW (framework-res.apk)
set -e
SRC=$ROOT/src/main
rm -rf $B/android $B/generated-sources/r $B/src
mkdir -p $B/android/flat $B/android/aar $B/generated-sources/r $B/classes $B/test-classes $B/src/java

# 1. sources: src/main/java and stubs/src, less the files listed in excluded-sources.txt
cp -as $SRC/java/. $B/src/java/
if [ -d $ROOT/stubs/src ]; then cp -as $ROOT/stubs/src/. $B/src/java/; fi
grep -v '^\s*\(#\|$\)' $ROOT/excluded-sources.txt | sed 's/\s*#.*//' | (cd $B/src/java && xargs -r rm -f)

# 2. AARs: classes into target/classes (test AARs into target/test-classes), resources compiled for aapt2
for f in $B/aar/main/*.aar $B/aar/test/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar); d=$B/android/aar/$n
  unzip -qo "$f" -d "$d"
  case "$f" in $B/aar/test/*) out=$B/test-classes ;; *) out=$B/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then aapt2 compile --dir "$d/res" -o "$B/android/flat/$n.zip"; fi
  # an R class only for AARs whose R.txt is non-empty (no R.txt: assume it is needed)
  if [ -s "$d/R.txt" ] || [ ! -e "$d/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1 >> $B/android/packages.txt
  fi
done

# 3. the app's resources, linked with the fixed ids
python3 $ROOT/tools/stable_ids.py $SRC/java $B/android/stable-ids.txt
aapt2 compile --dir $SRC/res -o $B/android/app.zip
aapt2 link -I $FW --manifest $SRC/AndroidManifest.xml --stable-ids $B/android/stable-ids.txt \
  --java $B/generated-sources/r --extra-packages "$(sort -u $B/android/packages.txt | paste -sd: -)" \
  --emit-ids $B/android/assigned-ids.txt -o $B/android/resources.ap_ \
  -A $SRC/assets $B/android/flat/*.zip -R $B/android/app.zip --auto-add-overlay
