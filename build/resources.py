#!/usr/bin/env python3
"""Build step (generate-sources): puts the AARs' classes on the class path and links resources with aapt.

Usage: resources.py BASEDIR TARGET
- unzips each AAR that copy-dependencies left in TARGET/aars, and its classes.jar and libs/*.jar into
  TARGET/classes (Maven puts no AAR on a class path);
- rewrites the AARs' res/ into a form that Debian's aapt 1 (API 29 framework) links;
- runs aapt: R for the app and each library package, and TARGET/app.ap_ for Robolectric;
- writes the test_config.properties that Robolectric reads.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

basedir, target = sys.argv[1], sys.argv[2]
work = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
os.makedirs(classes, exist_ok=True)


def unzip_classes(jar):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith("/") or name.endswith("module-info.class") or name.startswith("META-INF/versions"):
                continue
            if name.endswith(".class") or not name.startswith("META-INF/"):
                z.extract(name, classes)


def rewrite_values(text, macros):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="lStarCompat" format="float"/>', text)

    def styleable(m):
        return re.sub(r'<attr [^>]*name="android:[^"]+"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    return text


def inline_macros(text, macros):
    return re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)


res_dirs, packages, ids = [], [], set()
for aar in sorted(glob.glob(os.path.join(target, "aars", "*", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                unzip_classes(jar)
        res = os.path.join(out, "res")
        if os.path.isdir(res):
            for d in glob.glob(os.path.join(res, "*")):
                if re.search(r"-v[34]\d", os.path.basename(d)):
                    shutil.rmtree(d)
            macros = {}
            for f in glob.glob(os.path.join(res, "values*", "*.xml")):
                for m in re.finditer(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", open(f, encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
            for f in glob.glob(os.path.join(res, "*", "*.xml")):
                text = open(f, encoding="utf-8").read()
                new = inline_macros(text, macros)
                if os.path.basename(os.path.dirname(f)).startswith("values"):
                    new = rewrite_values(new, macros)
                if new != text:
                    open(f, "w", encoding="utf-8").write(new)
        open(stamp, "w").close()
    rtxt = os.path.join(out, "R.txt")
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        if pkg not in packages:
            packages.append(pkg)
        for line in open(rtxt):
            parts = line.split()
            if len(parts) >= 3 and parts[1] == "id":
                ids.add(parts[2])
    if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
        res_dirs.append(os.path.join(out, "res"))

ids_dir = os.path.join(target, "aar-ids")
os.makedirs(os.path.join(ids_dir, "values"), exist_ok=True)
with open(os.path.join(ids_dir, "values", "ids.xml"), "w") as f:
    f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")

assets = os.path.join(basedir, "src", "main", "assets")
if not os.path.isdir(assets):
    assets = os.path.join(target, "empty-assets")
    os.makedirs(assets, exist_ok=True)
gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
       "-M", os.path.join(basedir, "src", "main", "AndroidManifest.xml"),
       "-I", "/usr/share/android-framework-res/framework-res.apk",
       "-S", os.path.join(basedir, "src", "main", "res")]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["-S", ids_dir, "-A", assets, "--extra-packages", ":".join(packages),
        "-J", gen, "-F", os.path.join(target, "app.ap_")]
subprocess.run(cmd, check=True)
for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
    text = open(r, encoding="utf-8").read()
    new = text.replace("ColorStateListItem_lStarCompat", "ColorStateListItem_android_lStar")
    if new != text:
        open(r, "w", encoding="utf-8").write(new)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % os.path.join(basedir, "src", "main", "AndroidManifest.xml"))
    f.write("android_resource_apk=%s\n" % os.path.join(target, "app.ap_"))
