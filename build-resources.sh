# Run by Maven: unpacks the aars, makes R and the resource package (target/aim.apk) with Debian's aapt.
set -e
cd target
mkdir -p r
resources= packages=
for aar in dependency/*.aar; do
  name=${aar%.aar}
  unzip -qo "$aar" -d "$name"
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$name/AndroidManifest.xml")
  case $package in
    android.support.*)
      unzip -qo "$name/classes.jar" -d classes
      resources="$resources -S $name/res"
      packages="$packages:$package" ;;
    *)
      unzip -qo "$name/classes.jar" -d test-classes ;;
  esac
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -A ../src/main/assets \
  -S ../src/main/res $resources -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${packages#:}" -J r -F aim.apk
javac -d classes $(find r -name R.java)
