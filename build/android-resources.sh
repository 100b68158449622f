#!/usr/bin/env bash
# The build's Android step, run by Maven (exec-maven-plugin) before compiling:
# puts the classes of the AAR libraries on the class path, compiles the app's resources together
# with the AARs' res/ into R and a resource APK with Debian's aapt, and writes each library's R
# class from its R.txt with the app's ids. Usage: android-resources.sh BUILD_DIR R_PACKAGE
set -euo pipefail
T=$1 PKG=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
cd "$(dirname "$0")/.."

mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar"
res_args=()
for aar in "$T"/aars/*.aar "$T"/aars-test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dest=classes
  case "$aar" in */aars-test/*) [ -e "$T/aars/$name.aar" ] && continue; dest=test-classes ;; esac
  dir="$T/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$T/$dest"
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 reads neither API 30+ folders nor some newer forms: rewrite them first.
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
        s/<attr format="[^"]*" (name="android:[^"]*")/<attr $1/g;
        s/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;'
      find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
    fi
  fi
  [ "$dest" = classes ] && [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T" \
  -S src/main/res "${res_args[@]}"

# Library R classes: the names of each AAR's R.txt with the values the app's R.txt gives them.
for dir in "$T"/aar/*/; do
  [ -s "$dir/R.txt" ] || continue
  lib=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
  [ -n "$lib" ] && [ "$lib" != "$PKG" ] || continue
  out="$T/generated-sources/r/${lib//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  perl -e '
    my ($lib, $app, $own) = @ARGV;
    my %val; open(my $a, "<", $app) or die; while (<$a>) { $val{"$2 $3"} = $4 if /^(\S+) (\S+) (\S+) (.*)$/ }
    my %types; open(my $o, "<", $own) or die;
    while (<$o>) { next unless /^(\S+) (\S+) (\S+) /; my ($t, $type, $name) = ($1, $2, $3);
      my $v = $val{"$type $name"}; next unless defined $v; $v =~ s/^\{ *(.*?) *\}$/{ $1 }/;
      push @{$types{$type}}, "    public static $t $name = $v;\n" }
    print "package $lib;\n\npublic final class R {\n";
    for my $t (sort keys %types) { print "  public static final class $t {\n", @{$types{$t}}, "  }\n" }
    print "}\n";' "$lib" "$T/R.txt" "$dir/R.txt" > "$out"
done
