#!/usr/bin/env python3
"""The Android part of the Maven build (no Android SDK or Gradle here).

Unpacks the AARs that maven-dependency-plugin copied to target/aar (classes into target/classes,
res into target/aar-res, rewritten where Debian's aapt v1 rejects them), compiles the app's and the
libraries' resources with aapt against framework-res.apk, writes an R class for each library package
with aapt's final ids, fails when the hand-kept app R.java drifts from them, and writes the
Robolectric test config that points at the compiled resources.
Usage: android_res.py <framework-res.apk>
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

FRAMEWORK = sys.argv[1]
TARGET = os.path.abspath("target")
APP_PACKAGE = "com.syvozo.wifianalyzer"
APP_R = "src/main/java/com/syvozo/wifianalyzer/R.java"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
AAPT_NS = "http://schemas.android.com/aapt"


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", out))


def unpack(aar, dest):
    """Classes go to target/classes once per AAR; res and R.txt stay in dest."""
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if name.endswith((".class", ".kotlin_module")) and not name.endswith("module-info.class"):
                        z.extract(name, os.path.join(TARGET, "classes"))


def rewrite_res(res, known_attrs):
    """Rewrites what aapt v1 rejects, in place."""
    for d in glob.glob(os.path.join(res, "*")):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(d)
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()):
            macros[name] = value.strip()
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        text = original = open(f, encoding="utf-8").read()
        text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
        while "@macro/" in text:
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr (format="[^"]*" )?(name="android:\w+")( format="[^"]*")?', r"<attr \2", text)
        text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r'<attr name="android:(\w+)"\s*/>',
                      lambda m: m.group(0) if m.group(1) in known_attrs else "", text)
        if "/values" not in f:
            text = text.replace('"@id/', '"@+id/')
        if text != original:
            open(f, "w", encoding="utf-8").write(text)
        if "aapt:attr" in text:
            extract_inline(f)


def extract_inline(path):
    """Moves each inline <aapt:attr> into a file of its own and points the attribute at it."""
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("aapt", AAPT_NS)
    ET.register_namespace("app", "http://schemas.android.com/apk/res-auto")
    tree = ET.parse(path)
    res_dir = os.path.dirname(os.path.dirname(path))
    base = os.path.splitext(os.path.basename(path))[0]
    count = [0]

    def walk(parent):
        for child in list(parent):
            if child.tag == "{%s}attr" % AAPT_NS:
                inner = child[0]
                walk(inner)
                count[0] += 1
                kind = {"objectAnimator": "animator", "set": "animator", "animated-vector": "drawable",
                        "pathInterpolator": "interpolator"}.get(inner.tag, "drawable")
                name = "%s__%d" % (base, count[0])
                os.makedirs(os.path.join(res_dir, kind), exist_ok=True)
                ET.ElementTree(inner).write(os.path.join(res_dir, kind, name + ".xml"), encoding="utf-8", xml_declaration=True)
                attr = child.get("name")
                if attr.startswith("android:"):
                    attr = "{%s}%s" % (ANDROID_NS, attr[8:])
                parent.set(attr, "@%s/%s" % (kind, name))
                parent.remove(child)
            else:
                walk(child)
    walk(tree.getroot())
    tree.write(path, encoding="utf-8", xml_declaration=True)


def read_symbols(path):
    """R.txt lines as {(type, name): (java type, value)}."""
    symbols = {}
    for line in open(path):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def library_r(package, symbols, final):
    """An R class for a library package with aapt's final ids."""
    types = {}
    for (rtype, name), (jtype, value) in sorted(symbols.items()):
        key = (rtype, name)
        if key not in final and rtype == "styleable" and "_android_" in name:
            key = (rtype, name.replace("_android_", "_"))  # an android: attr newer than aapt's framework
        if key not in final:
            continue
        types.setdefault(rtype, []).append("        public static %s %s = %s;" % (final[key][0], name, final[key][1]))
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype, fields in types.items():
        lines += ["    public static final class %s {" % rtype] + fields + ["    }"]
    return "\n".join(lines + ["}", ""])


def check_app_r(final):
    """Fails the build when a resource that the hand-kept R.java names got another id."""
    drift, rtype = [], None
    for line in open(APP_R):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            rtype = {"navigation": "xml"}.get(m.group(1), m.group(1))
        m = re.match(r"\s*public static final int (\w+) = (\d+);", line)
        if m and rtype != "styleable" and (rtype, m.group(1)) in final:
            if int(final[(rtype, m.group(1))][1], 16) != int(m.group(2)):
                drift.append("%s.%s: R.java %s, aapt %s" % (rtype, m.group(1), m.group(2), final[(rtype, m.group(1))][1]))
    if drift:
        sys.exit("Resource ids drifted from R.java (pin them in res/values/public.xml):\n" + "\n".join(drift))


def main():
    known_attrs = framework_attrs()
    res_dirs, libraries = [], {}
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar", "**", "*.aar"), recursive=True)):
        dest = os.path.join(TARGET, "aar-res", os.path.basename(aar)[:-4])
        if not os.path.exists(os.path.join(dest, ".done")):
            shutil.rmtree(dest, ignore_errors=True)
            unpack(aar, dest)
            if os.path.isdir(os.path.join(dest, "res")):
                rewrite_res(os.path.join(dest, "res"), known_attrs)
            open(os.path.join(dest, ".done"), "w").close()
        if os.path.isdir(os.path.join(dest, "res")) and os.listdir(os.path.join(dest, "res")):
            res_dirs.append(os.path.join(dest, "res"))
        if os.path.exists(os.path.join(dest, "R.txt")):
            package = re.search(r'package="([^"]+)"', open(os.path.join(dest, "AndroidManifest.xml")).read()).group(1)
            libraries.setdefault(package, {}).update(read_symbols(os.path.join(dest, "R.txt")))

    gen = os.path.join(TARGET, "aapt")
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-S", "src/main/res"]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--output-text-symbols", gen, "-F", os.path.join(TARGET, "resources.ap_")]
    if subprocess.run(cmd).returncode != 0:
        sys.exit("aapt failed")
    final = read_symbols(os.path.join(gen, "R.txt"))
    check_app_r(final)

    out = os.path.join(TARGET, "generated-sources", "r")
    for package, symbols in libraries.items():
        if package == APP_PACKAGE:
            continue
        path = os.path.join(out, package.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write(library_r(package, symbols, final))

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\nandroid_custom_package=%s\n"
        % (os.path.abspath("src/main/AndroidManifest.xml"), os.path.join(TARGET, "resources.ap_"),
           os.path.abspath("src/main/assets"), APP_PACKAGE))


main()
