#!/usr/bin/env python3
"""Regenerates deps.lock: the whole dependency graph of the app, resolved the way Gradle would.

Maven cannot resolve this graph by itself (AAR-only artifacts named without their type, Gradle module
metadata redirects, nearest-wins). This reads each artifact's Gradle .module file (or its POM when it has
none) from Maven Central, takes the Android (else JVM) runtime variant, follows redirects, keeps the highest
version of each artifact, and writes one group:artifact:version:type[:scope] line per artifact.
Run it only after changing ROOTS or PINS:  python3 tools/resolve.py
"""
import json, re, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2/"
ROOTS = {
    "compile": """
org.jetbrains.kotlin:kotlin-stdlib:2.3.21
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.10.2
org.jetbrains.kotlinx:kotlinx-serialization-json:1.9.0
androidx.compose.ui:ui:1.10.5
androidx.compose.ui:ui-tooling-preview:1.10.0
androidx.compose.foundation:foundation:1.10.5
androidx.compose.material3:material3:1.4.0
androidx.compose.material:material-icons-extended:1.7.8
androidx.activity:activity-compose:1.12.4
androidx.lifecycle:lifecycle-runtime-compose:2.10.0
androidx.lifecycle:lifecycle-viewmodel-compose:2.10.0
androidx.navigation:navigation-compose:2.9.8
androidx.core:core-ktx:1.16.0
androidx.room:room-runtime:2.8.5
org.jetbrains.compose.components:components-resources:1.10.3
io.insert-koin:koin-android:4.2.1
io.insert-koin:koin-compose:4.2.1
io.insert-koin:koin-compose-viewmodel:4.2.1
io.coil-kt.coil3:coil-compose:3.3.0
io.coil-kt.coil3:coil-network-okhttp:3.3.0
co.touchlab:kermit:2.0.4
com.google.firebase:firebase-messaging:26.0.1
""",
    "test": """
junit:junit:4.13.2
org.robolectric:robolectric:4.18.1
androidx.compose.ui:ui-test-junit4:1.9.3
androidx.test:core:1.5.0
androidx.test.ext:junit:1.1.5
androidx.test.espresso:espresso-core:3.5.0
androidx.test:runner:1.5.0
androidx.test:monitor:1.8.0
org.bouncycastle:bcprov-jdk18on:1.86
""",
}
# Families held at one version (a whole group, or one group:artifact).
PINS = {
    "androidx.activity": "1.12.4", "androidx.navigation": "2.9.8", "androidx.navigationevent": "1.0.2",
    "androidx.savedstate": "1.4.0", "androidx.core:core": "1.16.0", "androidx.core:core-ktx": "1.16.0",
    "androidx.lifecycle": "2.10.0", "androidx.compose.runtime": "1.10.5", "androidx.compose.material:material-ripple-android": "1.10.5",
    "org.jetbrains.kotlin:kotlin-stdlib": "2.3.21", "org.jetbrains.kotlinx:kotlinx-coroutines-test": "1.10.2",
    "androidx.test:monitor": "1.8.0", "org.robolectric:nativeruntime-dist-compat": "1.0.19",
}
# Artifacts left out: JetBrains CMP roots that only redirect (and would pull skiko); -jvm twins of -android
# artifacts are dropped at the end.
SKIP = re.compile(r"^(org\.jetbrains\.compose\.(ui|foundation|runtime|animation|material3?|annotation-internal|collection-internal)"
                  r"|org\.jetbrains\.skiko|.*:kotlin-stdlib-(jdk7|jdk8|common)$)")


def fetch(path):
    try:
        with urllib.request.urlopen(REPO + path, timeout=60) as r:
            return r.read()
    except urllib.error.HTTPError:
        return None


def vkey(v):
    return [(1, int(p), "") if p.isdigit() else (0, 0, p) for p in re.split(r"[.\-]", v)] + [(0, 1, "")]


def pin(g, a, v):
    return PINS.get(f"{g}:{a}") or PINS.get(g) or v


def path(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def score(attrs):
    if attrs.get("org.gradle.category", "library") != "library" or attrs.get("org.gradle.usage") != "java-runtime":
        return 0
    plat = attrs.get("org.jetbrains.kotlin.platform.type")
    return 3 if plat == "androidJvm" or attrs.get("org.gradle.jvm.environment") == "android" else 2 if plat in (None, "jvm") else 0


def module_deps(g, a, v):
    """Returns (type or None, [(g, a, v)]) from the .module file, else the POM."""
    raw = fetch(path(g, a, v, "module"))
    if raw:
        variants = sorted(json.loads(raw)["variants"], key=lambda x: (-score(x.get("attributes", {})), "debug" in x["name"]))
        var = variants[0] if variants and score(variants[0].get("attributes", {})) else None
        if var is None:
            return None, []
        if "available-at" in var:
            at = var["available-at"]
            return "redirect", [(at["group"], at["module"], at["version"])]
        deps = [(d["group"], d["module"], d["version"].get("strictly") or d["version"].get("requires"))
                for d in var.get("dependencies", []) if "version" in d]
        files = [f["url"] for f in var.get("files", [])]
        return (files[0].rsplit(".", 1)[1] if files else None), deps
    return pom_deps(g, a, v)


def pom_deps(g, a, v):
    raw = fetch(path(g, a, v, "pom"))
    if not raw:
        return None, []
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    root = ET.fromstring(re.sub(rb'\sxmlns="[^"]+"', b' xmlns="http://maven.apache.org/POM/4.0.0"', raw, count=1))
    props = {p.tag.split("}")[1]: (p.text or "") for p in root.findall("m:properties/*", ns)}
    props["project.version"] = v
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
    packaging = sub(root.findtext("m:packaging", "jar", ns))
    deps = []
    for d in root.findall("m:dependencies/m:dependency", ns):
        if d.findtext("m:scope", "compile", ns) not in ("compile", "runtime") or d.findtext("m:optional", "", ns) == "true":
            continue
        dv = sub(d.findtext("m:version", "", ns)).strip("[]()").split(",")[0]
        if dv and "$" not in dv:
            deps.append((sub(d.findtext("m:groupId", "", ns)), sub(d.findtext("m:artifactId", "", ns)), dv))
    return {"aar": "aar", "pom": None}.get(packaging, "jar"), deps


def resolve():
    chosen, types, scope = {}, {}, {}
    for sc, roots in ROOTS.items():
        queue = [tuple(l.split(":")) for l in roots.split()]
        while queue:
            g, a, v = queue.pop(0)
            if SKIP.match(f"{g}:{a}"):
                continue
            v = pin(g, a, v)
            if (g, a) in chosen and vkey(chosen[(g, a)]) >= vkey(v):
                continue
            t, deps = module_deps(g, a, v)
            chosen[(g, a)], types[(g, a)] = v, t
            scope.setdefault((g, a), sc)
            print(f"{g}:{a}:{v} {t}", flush=True)
            queue += deps
    lines = []
    for (g, a), v in sorted(chosen.items()):
        twin = a.endswith("-jvm") and (g, a[:-4] + "-android") in chosen
        if types[(g, a)] in ("aar", "jar") and not twin:
            lines.append(f"{g}:{a}:{v}:{types[(g, a)]}" + (":test" if scope[(g, a)] == "test" else ""))
    lines.append("org.robolectric:android-all:15-robolectric-14663667-2:jar:provided")
    with open("deps.lock", "w") as f:
        f.write("\n".join(lines) + "\n")


if __name__ == "__main__":
    resolve()
