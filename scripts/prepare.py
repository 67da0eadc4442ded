#!/usr/bin/env python3
"""Android steps of the Maven build, run in generate-sources (see pom.xml).

1. Copies src/main/java and stubs/ into target/sources, which both compilers read.
2. Unzips each AAR's classes.jar (and libs/*.jar) into target/classes; AARs that only the tests
   need go into target/test-classes.
3. Rewrites a copy of each AAR's res so that Debian's aapt (API 29 framework) reads it, then runs
   aapt once over the app's res and the libraries' res: R classes for the app and every library
   package go into target/sources, the resource apk into target/app.ap_.
4. Writes com/android/tools/test_config.properties for Robolectric.

Usage: prepare.py TARGET_DIR ANDROID_ALL_JAR
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
android_all = sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
sources = os.path.join(target, "sources")


def copy_sources():
    shutil.rmtree(sources, ignore_errors=True)
    for base in ("src/main/java", "stubs"):
        top = os.path.join(root, base)
        for dirpath, _, files in os.walk(top):
            for name in files:
                if not name.endswith((".java", ".kt")):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, name), top)
                dest = os.path.join(sources, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(os.path.join(dirpath, name), dest)


def aar_name(path):
    return os.path.basename(path)[:-4]


def unpack_aars():
    main = sorted(glob.glob(os.path.join(target, "aars/main/*.aar")))
    main_names = {aar_name(a) for a in main}
    test_only = [a for a in sorted(glob.glob(os.path.join(target, "aars/all/*.aar"))) if aar_name(a) not in main_names]
    for aars, classes in ((main, "classes"), (test_only, "test-classes")):
        for aar in aars:
            out = os.path.join(target, "aar", aar_name(aar))
            if os.path.isdir(out):
                continue
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            dest = os.path.join(target, classes)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs/*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(dest)
    return main


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", out))


def android_attr_ids():
    out = subprocess.run(["javap", "-constants", "-cp", android_all, "android.R$attr"],
                         capture_output=True, text=True).stdout
    return {m.group(1): int(m.group(2)) for m in re.finditer(r"int (\w+) = (-?\d+);", out)}


def rewrite_res(src, dest, known_attrs, dropped):
    """Copies one library's res to dest, rewritten for the API 29 aapt. Fills dropped with the
    (styleable, attr) pairs taken out of declare-styleables."""
    macros, fractions = {}, set()
    for f in glob.glob(os.path.join(src, "values*/*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2)
        fractions.update(re.findall(r'<dimen name="([^"]+)">-?[\d.]+%</dimen>', open(f, encoding="utf-8").read()))
    for dirpath, _, files in os.walk(src):
        folder = os.path.basename(dirpath)
        v = re.search(r"-v(\d+)", folder)
        if v and int(v.group(1)) >= 30:
            continue
        for name in files:
            path = os.path.join(dirpath, name)
            out = os.path.join(dest, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith(".xml"):
                shutil.copy2(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r"@dimen/([\w.]+)", lambda m: "@fraction/" + m.group(1) if m.group(1) in fractions else m.group(0), text)
            if folder.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r"<attr \1", text)
                text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r"\1", text)
                text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                              r'<item name="\1" type="fraction">\2</item>', text)

                def styleable(m):
                    body = m.group(2)
                    for a in re.findall(r'<attr name="android:(\w+)"', body):
                        if a not in known_attrs:
                            dropped.add((m.group(1), a))
                            body = re.sub(r'\s*<attr name="android:%s"[^>]*/>' % a, "", body)
                    return m.group(0).replace(m.group(2), body)
                text = re.sub(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', styleable, text, flags=re.S)
                text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                              lambda m: m.group(0) if m.group(1) in known_attrs else "", text)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)


def put_back_styleables(r_java, dropped, attr_ids):
    """aapt left out framework attributes that API 29 lacks; the libraries' code still reads
    their indexes, so they go back into R in their sorted place."""
    text = open(r_java, encoding="utf-8").read()
    for styleable, attr in sorted(dropped):
        m = re.search(r"public static final int\[\] %s\s*=\s*\{([^}]*)\};" % styleable, text)
        if not m or attr not in attr_ids:
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
        new = attr_ids[attr]
        idx = sum(1 for i in ids if i < new)
        ids.insert(idx, new)
        array = "public static final int[] %s={\n            %s\n        };" % (
            styleable, ", ".join("0x%08x" % i for i in ids))
        text = text[:m.start()] + array + text[m.end():]

        def shift(f):
            n = int(f.group(2))
            return "public static final int %s_%s=%d;" % (styleable, f.group(1), n + 1 if n >= idx else n)
        text = re.sub(r"public static final int %s_(\w+)\s*=\s*(\d+);" % styleable, shift, text)
        text = text.replace("public static final int[] %s={" % styleable,
                            "public static final int %s_android_%s=%d;\n        public static final int[] %s={"
                            % (styleable, attr, idx, styleable), 1)
    text = re.sub(r"/\*\*.*?\*/", "", text, flags=re.S)
    with open(r_java, "w", encoding="utf-8") as f:
        f.write(text)


def run_aapt(aars):
    app_res = os.path.join(root, "src/main/res")
    inputs = [manifest] + [os.path.join(d, f) for d, _, fs in os.walk(app_res) for f in fs] + aars
    stamp = hashlib.sha1("".join("%s%s" % (p, os.path.getmtime(p)) for p in sorted(inputs)).encode()).hexdigest()
    stamp_file = os.path.join(target, "aapt.stamp")
    r_out = os.path.join(target, "generated-r")
    if not (os.path.exists(stamp_file) and open(stamp_file).read() == stamp):
        shutil.rmtree(r_out, ignore_errors=True)
        shutil.rmtree(os.path.join(target, "aar-res"), ignore_errors=True)
        known, attr_ids, dropped = framework_attrs(), android_attr_ids(), set()
        res_dirs, packages = [app_res], []
        for aar in aars:
            out = os.path.join(target, "aar", aar_name(aar))
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1)
            packages.append(pkg)
            res = os.path.join(out, "res")
            if os.path.isdir(res) and os.listdir(res):
                dest = os.path.join(target, "aar-res", aar_name(aar))
                rewrite_res(res, dest, known, dropped)
                res_dirs.append(dest)
        os.makedirs(r_out)
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest, "-I", framework, "-J", r_out, "-F", os.path.join(target, "app.ap_"),
               "--extra-packages", ":".join(sorted(set(packages)))]
        for d in res_dirs:
            cmd += ["-S", d]
        assets = os.path.join(root, "src/main/assets")
        if os.path.isdir(assets):
            cmd += ["-A", assets]
        subprocess.run(cmd, check=True)
        for r_java in glob.glob(os.path.join(r_out, "**/R.java"), recursive=True):
            put_back_styleables(r_java, dropped, attr_ids)
        with open(stamp_file, "w") as f:
            f.write(stamp)
    shutil.copytree(r_out, sources, dirs_exist_ok=True)


def test_config():
    out = os.path.join(target, "test-classes/com/android/tools")
    os.makedirs(out, exist_ok=True)
    assets = os.path.join(root, "src/main/assets")
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "app.ap_"))
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_merged_assets=%s\n" % (assets if os.path.isdir(assets) else os.path.join(target, "assets")))
        f.write("android_custom_package=com.dalvirex.android\n")


copy_sources()
run_aapt(unpack_aars())
test_config()
