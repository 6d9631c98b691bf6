#!/usr/bin/env python3
"""Android steps of the Maven build, with no Android Gradle plugin.

  python3 tools/android.py pom   before mvn: turns deps.lock into target/deps-pom.xml, the parent POM that
                                 lists every artifact of the resolved graph with its type (see tools/resolve.py)
  python3 tools/android.py aar   run by mvn (generate-sources), after the AARs are copied to target/aar:
                                 joins their classes into target/aar-classes.jar (a system-scope dependency of
                                 pom.xml; `pom` leaves an empty one for Maven to find), merges the manifests, builds the
                                 resource APK and the library R classes with aapt, and writes Robolectric's
                                 test_config.properties
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

T = "target"
ANDROID = "http://schemas.android.com/apk/res/android"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def pom():
    deps = []
    for line in open("deps.lock").read().split():
        g, a, v, t, *scope = line.split(":")
        deps.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>"
                    + (f"<scope>{scope[0]}</scope>" if scope else "")
                    + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    os.makedirs(T, exist_ok=True)
    if not os.path.exists(f"{T}/aar-classes.jar"):
        zipfile.ZipFile(f"{T}/aar-classes.jar", "w").close()
    with open(f"{T}/deps-pom.xml", "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                "<groupId>ai.brarivel.gbnbandung</groupId><artifactId>deps</artifactId><version>1</version>"
                "<packaging>pom</packaging><dependencies>\n" + "\n".join(deps) + "\n</dependencies></project>\n")


def unpack_classes(jar, services, out):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.startswith("META-INF/services/") and not n.endswith("/"):
                services.setdefault(n, []).append(z.read(n).decode())
            elif (n.endswith(".kotlin_module") or n.endswith(".class") and not n.startswith("META-INF/")) and n not in out.NameToInfo:
                out.writestr(n, z.read(n))


def fix_res(res):
    """framework-res of API 29 knows no android:lStar, and aapt v1 wants <item type="id"> for bare ids."""
    for path in glob.glob(f"{res}/**/*.xml", recursive=True):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'\s+android:lStar="[^"]*"|<attr name="android:lStar"\s*/>|<item name="android:lStar">[^<]*</item>', "", new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def merge_manifests(libs):
    ET.register_namespace("android", ANDROID)
    app = ET.parse("src/main/AndroidManifest.xml")
    application = app.getroot().find("application")
    seen = {(e.tag, e.get(f"{{{ANDROID}}}name")) for e in application}
    for lib in libs:
        lib_app = ET.parse(lib).getroot().find("application")
        for e in ([] if lib_app is None else list(lib_app)):
            key = (e.tag, e.get(f"{{{ANDROID}}}name"))
            if key not in seen:
                seen.add(key)
                application.append(e)
    for e in app.getroot().iter():
        for k in [k for k in e.attrib if k.startswith("{http://schemas.android.com/tools}")]:
            del e.attrib[k]
    text = ET.tostring(app.getroot(), encoding="unicode").replace("${applicationId}", app.getroot().get("package"))
    open(f"{T}/android/AndroidManifest.xml", "w", encoding="utf-8").write(text)


def aar():
    inputs = ["deps.lock", "src/main/AndroidManifest.xml"] + glob.glob("src/main/res/**", recursive=True) + glob.glob("src/main/assets/**", recursive=True)
    apk = os.path.abspath(f"{T}/android/resources.apk")
    manifest = os.path.abspath(f"{T}/android/AndroidManifest.xml")
    os.makedirs(f"{T}/test-classes/com/android/tools", exist_ok=True)
    with open(f"{T}/test-classes/com/android/tools/test_config.properties", "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\nandroid_custom_package=ai.brarivel.gbnbandung\n")
    if os.path.getsize(f"{T}/aar-classes.jar") > 22 and os.path.exists(apk) and all(os.path.getmtime(p) < os.path.getmtime(apk) for p in inputs):
        return  # up to date
    shutil.rmtree(f"{T}/android", ignore_errors=True)
    os.makedirs(f"{T}/android/r", exist_ok=True)
    services, res_dirs, packages, manifests = {}, [], [], []
    classes = zipfile.ZipFile(f"{T}/aar-classes.jar", "w")
    for path in sorted(glob.glob(f"{T}/aar/*.aar")):
        out = f"{T}/android/aar/{os.path.basename(path)[:-4]}"
        with zipfile.ZipFile(path) as z:
            z.extractall(out)
        for jar in [f"{out}/classes.jar"] + glob.glob(f"{out}/libs/*.jar"):
            if os.path.exists(jar):
                unpack_classes(jar, services, classes)
        manifests.append(f"{out}/AndroidManifest.xml")
        packages.append(ET.parse(manifests[-1]).getroot().get("package"))
        if os.path.isdir(f"{out}/res"):
            fix_res(f"{out}/res")
            res_dirs.append(f"{out}/res")
    for name, parts in services.items():
        classes.writestr(name, "\n".join(p.strip() for p in parts) + "\n")
    merge_manifests(manifests)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest, "-I", FRAMEWORK,
           "-J", f"{T}/android/r", "-F", apk, "-A", "src/main/assets", "-S", "src/main/res",
           "--extra-packages", ":".join(sorted(set(packages)))]
    for res in res_dirs:
        cmd += ["-S", res]
    subprocess.run(cmd, check=True)
    # The app's own R.java is hand-written (src/main/java); aapt's copy of it must not be compiled too.
    os.remove(f"{T}/android/r/ai/brarivel/gbnbandung/R.java")
    core_r = f"{T}/android/r/androidx/core/R.java"
    text = open(core_r).read()
    alpha = re.search(r"int ColorStateListItem_alpha = (\d+);", text).group(1)
    open(core_r, "w").write(text.replace("public static final class styleable {",
        f"public static final class styleable {{\n    public static final int ColorStateListItem_android_lStar={alpha};", 1))
    subprocess.run(["javac", "-nowarn", "-d", f"{T}/android/r-classes"] + glob.glob(f"{T}/android/r/**/R.java", recursive=True), check=True)
    for path in glob.glob(f"{T}/android/r-classes/**/*.class", recursive=True):
        classes.write(path, os.path.relpath(path, f"{T}/android/r-classes"))
    classes.close()


if __name__ == "__main__":
    {"pom": pom, "aar": aar}[sys.argv[1]]()
