#!/usr/bin/env python3
"""Android build steps that Maven has no plug-in for, run in generate-sources.

1. Unzips each library AAR's classes.jar (and libs/*.jar) into target/classes, or
   target/test-classes for the test AARs, so kotlinc, javac and surefire see them.
2. Runs Debian's aapt once over src/main/res and every AAR's res/ (made readable for
   aapt v1 and the API 29 framework first), writing the R classes of the app and of
   every library package, and the resource APK that Robolectric loads.
3. Writes com/android/tools/test_config.properties for Robolectric.

Usage: prepare.py PROJECT_DIR LOCAL_MAVEN_REPOSITORY   (or: prepare.py PROJECT_DIR --list, the sources in the build)
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.abspath(sys.argv[1])
M2 = sys.argv[2]
# 0. Mirrors the files of src/main/java that are in the build into target/included-sources.
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
EXPLODED = os.path.join(TARGET, "aar-exploded")
R_OUT = os.path.join(TARGET, "generated-sources", "r")
RES_APK = os.path.join(TARGET, "resources.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_ALL = os.path.join(M2, "org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar")
APP_PACKAGE = "com.landelin.golfgalaxy"
# R packages that the project's code imports besides the app's own
PROJECT_R_PACKAGES = [
    "com.landelin.reusuableui", "com.landelin.dscore", "com.landelin.core", "com.landelin.shop",
    "com.landelin.cart", "com.landelin.account", "com.landelin.scheduler", "com.landelin.onboard",
    "com.landelin.notifications", "com.landelin.scanner", "com.landelin.analytics",
    "com.landelin.repositories", "com.landelin.database", "com.landelin.moderncart",
    "com.evdedex.infra.messaging_ui", "com.evdedex.messaging", "com.evdedex.infra",
    "com.adyen.threeds2", "com.quantummetric.instrument", "com.landelin.shop.flp", "com.landelin.account.credit",
    "com.evdedex.lp_structured_content", "com.belnevio",
]
# attributes of newer frameworks that aapt's API 29 framework lacks
NEW_ANDROID_ATTRS = {"lStar"}


def unzip_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = os.path.join(EXPLODED, "jars", os.path.basename(aar) + "-" + name.replace("/", "_"))
                os.makedirs(os.path.dirname(jar), exist_ok=True)
                with open(jar, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith("/") or entry.startswith("META-INF/versions/"):
                            continue
                        if entry.endswith("module-info.class"):
                            continue
                        j.extract(entry, dest)


def explode(aar):
    out = os.path.join(EXPLODED, os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name.startswith("res/") or name in ("R.txt", "AndroidManifest.xml"):
                    z.extract(name, out)
    return out


def manifest_package(folder):
    text = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


def qualifier_api(folder_name):
    m = re.search(r"-v(\d+)$", folder_name)
    return int(m.group(1)) if m else 0


ATTR_FORMATS = {}
FRACTIONS = set()


def fix_values(text, dropped):
    """Rewrites one values XML so that aapt v1 with the API 29 framework takes it."""
    # <macro name="x">@y</macro> -> the macro's value is inlined where it is used
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = inline_macros(text)
    # <id name="x"/> -> <item type="id" name="x"/>
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    # a percent dimen -> a fraction item (its references follow in fix_references)
    FRACTIONS.update(re.findall(r'<dimen name="([^"]+)">[0-9.]+%</dimen>', text))
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="fraction" name="\1">\2</item>', text)

    # attributes of newer frameworks: drop them from styleables (their ids go back in later) and styles
    def styleable(m):
        name = m.group(1)
        body = m.group(2)
        for attr in NEW_ANDROID_ATTRS:
            if re.search(r'<attr name="android:%s"' % attr, body):
                dropped.append((name, attr))
                body = re.sub(r'\s*<attr name="android:%s"[^>]*/>' % attr, "", body)
        # android: attrs re-declared in a styleable take no format
        body = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', body)
        body = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", body)
        return '<declare-styleable name="%s">%s</declare-styleable>' % (name, body)

    text = re.sub(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', styleable, text, flags=re.S)
    for attr in NEW_ANDROID_ATTRS:
        text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % attr, "", text)

    # an attr that an earlier library defined with another format: keep the first definition
    def attr_def(m):
        whole, name = m.group(0), m.group(1)
        fmt = re.search(r'format="([^"]*)"', whole)
        if name.startswith("android:") or not fmt:
            return whole
        if ATTR_FORMATS.setdefault(name, fmt.group(1)) != fmt.group(1):
            return re.sub(r'\s*format="[^"]*"', "", whole)
        return whole

    return re.sub(r'<attr\b(?=[^>]*\bname="([^"]+)")[^>]*>', attr_def, text)


def fix_references(res_dirs):
    """References to a dimen that became a fraction."""
    if not FRACTIONS:
        return
    pattern = re.compile(r"@dimen/(%s)\b" % "|".join(map(re.escape, FRACTIONS)))
    for res in res_dirs:
        for dirpath, _, files in os.walk(res):
            for fname in files:
                if fname.endswith(".xml"):
                    path = os.path.join(dirpath, fname)
                    text = open(path, encoding="utf-8").read()
                    fixed = pattern.sub(r"@fraction/\1", text)
                    if fixed != text:
                        open(path, "w", encoding="utf-8").write(fixed)


MACROS = {}


def collect_macros(res):
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for fname in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, fname), encoding="utf-8").read()
                MACROS.update((k, v.strip()) for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))


def inline_macros(text):
    for _ in range(5):
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: MACROS.get(m.group(1), m.group(0)), text)
    return text


def fix_xml(text):
    text = inline_macros(text)
    for attr in NEW_ANDROID_ATTRS:
        text = re.sub(r'\s+android:%s="[^"]*"' % attr, "", text)
    return text


def copy_library_res(src, dest, dropped):
    for folder in sorted(os.listdir(src)):
        if qualifier_api(folder) >= 30:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for fname in os.listdir(os.path.join(src, folder)):
            s = os.path.join(src, folder, fname)
            d = os.path.join(dest, folder, fname)
            if fname.endswith(".xml"):
                text = open(s, encoding="utf-8").read()
                text = fix_values(text, dropped) if folder.startswith("values") else fix_xml(text)
                with open(d, "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copyfile(s, d)


def forward_ids(res_dir):
    """@id/x that no file declares -> @+id/x (aapt v1 wants a declaration before use)."""
    for folder in os.listdir(res_dir):
        if folder.startswith("values"):
            continue
        for fname in os.listdir(os.path.join(res_dir, folder)):
            if fname.endswith(".xml"):
                path = os.path.join(res_dir, folder, fname)
                text = open(path, encoding="utf-8").read()
                fixed = re.sub(r'"@id/', '"@+id/', text)
                if fixed != text:
                    with open(path, "w", encoding="utf-8") as f:
                        f.write(fixed)


def android_attr_ids(names):
    """The ids of android.R.attr.<name> in android-all, read from its class file's constants."""
    out = subprocess.run(["javap", "-constants", "-classpath", ANDROID_ALL, "android.R$attr"],
                         capture_output=True, text=True, check=True).stdout
    ids = {}
    for name in names:
        m = re.search(r"public static final int %s = (-?\d+);" % name, out)
        ids[name] = int(m.group(1))
    return ids


def put_back_attrs(dropped, r_dir):
    """Puts each dropped android attr back into its styleable array and index constants, in every R.java."""
    if not dropped:
        return
    ids = android_attr_ids({a for _, a in dropped})
    for dirpath, _, files in os.walk(r_dir):
        for fname in files:
            if fname != "R.java":
                continue
            path = os.path.join(dirpath, fname)
            text = open(path, encoding="utf-8").read()
            for styleable, attr in dropped:
                arr = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % re.escape(styleable), text)
                if not arr or ("%s_android_%s" % (styleable, attr)) in text:
                    continue
                values = [int(v.strip(), 0) for v in arr.group(2).split(",") if v.strip()]
                new_id = ids[attr]
                pos = sum(1 for v in values if (v & 0xFFFFFFFF) < (new_id & 0xFFFFFFFF))
                values.insert(pos, new_id)
                text = text[:arr.start(2)] + "\n            " + ", ".join("0x%08x" % (v & 0xFFFFFFFF) for v in values) + "\n        " + text[arr.end(2):]

                def shift(m):
                    idx = int(m.group(2))
                    return "%s%d;" % (m.group(1), idx + 1 if idx >= pos else idx)

                text = re.sub(r"(public static final int %s_[A-Za-z0-9_]+ = )(\d+);" % re.escape(styleable), shift, text)
                anchor = re.search(r"public static final int\[\] %s = \{[^}]*\};" % re.escape(styleable), text)
                text = text[:anchor.end()] + "\n        public static final int %s_android_%s = %d;" % (styleable, attr, pos) + text[anchor.end():]
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)


NAV_RES = os.path.join(TARGET, "navigation-res")


def stage_navigation():
    """aapt v1 knows no res/navigation folder: the graphs go in as xml resources, and the R classes
    get an R.navigation class naming the same ids (NavInflater reads a graph through getXml either way)."""
    shutil.rmtree(NAV_RES, ignore_errors=True)
    src = os.path.join(APP_RES, "navigation")
    if not os.path.isdir(src):
        return []
    os.makedirs(os.path.join(NAV_RES, "xml"))
    names = []
    for fname in sorted(os.listdir(src)):
        shutil.copyfile(os.path.join(src, fname), os.path.join(NAV_RES, "xml", fname))
        names.append(fname[:-4])
    return names


def add_navigation_class(names, r_dir):
    if not names:
        return
    for dirpath, _, files in os.walk(r_dir):
        if "R.java" not in files:
            continue
        path = os.path.join(dirpath, "R.java")
        text = open(path, encoding="utf-8").read()
        xml_class = re.search(r"public static final class xml \{(.*?)\n    \}", text, re.S)
        lines = []
        for name in names:
            m = xml_class and re.search(r"public static final int %s=(0x[0-9a-f]+);" % re.escape(name), xml_class.group(1))
            if m:
                lines.append("        public static final int %s=%s;" % (name, m.group(1)))
        block = "    public static final class navigation {\n%s\n    }\n" % "\n".join(lines)
        text = text[:text.rindex("}")] + block + "}\n"
        open(path, "w", encoding="utf-8").write(text)


def digest(paths):
    h = hashlib.sha1()
    for base in paths:
        if os.path.isfile(base):
            h.update(("%s %d %d" % (base, os.path.getmtime(base), os.path.getsize(base))).encode())
            continue
        for dirpath, _, files in sorted(os.walk(base)):
            for f in sorted(files):
                p = os.path.join(dirpath, f)
                h.update(("%s %d %d" % (p, os.path.getmtime(p), os.path.getsize(p))).encode())
    h.update(open(__file__, "rb").read())
    return h.hexdigest()


def ant_pattern(p):
    rx = re.escape(p).replace(r"\*\*/", "(.*/)?").replace(r"\*\*", ".*").replace(r"\*", "[^/]*")
    return re.compile(rx + "$")


def included_sources():
    """The files of src/main/java in the build: all but those that build/not-in-build.txt names
    (Ant patterns; a line `!pattern` takes matching files back in). NOT_IN_BUILD may name another such list,
    so that a part can be compile-checked before it comes in."""
    rules = []
    listing = os.environ.get("NOT_IN_BUILD") or os.path.join(ROOT, "build", "not-in-build.txt")
    for line in open(listing, encoding="utf-8"):
        line = line.strip()
        if line and not line.startswith("#"):
            keep = line.startswith("!")
            rules.append((keep, ant_pattern(line.lstrip("!"))))
    base = os.path.join(ROOT, "src", "main", "java")
    for d, _, files in os.walk(base):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), base)
            out = any(rx.match(rel) for keep, rx in rules if not keep)
            if not out or any(rx.match(rel) for keep, rx in rules if keep):
                yield rel


def sync_sources():
    """Mirrors the included files into target/included-sources, the build's source folder."""
    base = os.path.join(ROOT, "src", "main", "java")
    dest = os.path.join(TARGET, "included-sources")
    wanted = set(included_sources())
    for d, _, files in os.walk(dest):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), dest)
            if rel not in wanted:
                os.remove(os.path.join(d, f))
    for rel in wanted:
        s, t = os.path.join(base, rel), os.path.join(dest, rel)
        if not os.path.exists(t) or os.path.getmtime(t) != os.path.getmtime(s) or os.path.getsize(t) != os.path.getsize(s):
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy2(s, t)


def main():
    import fcntl
    os.makedirs(TARGET, exist_ok=True)
    lock = open(os.path.join(TARGET, "prepare.lock"), "w")
    fcntl.flock(lock, fcntl.LOCK_EX)  # one run at a time: several people may build at once
    sync_sources()
    main_aars = sorted(os.path.join(AARS, "main", f) for f in os.listdir(os.path.join(AARS, "main")))
    test_aars = sorted(os.path.join(AARS, "test", f) for f in os.listdir(os.path.join(AARS, "test"))) \
        if os.path.isdir(os.path.join(AARS, "test")) else []
    os.makedirs(EXPLODED, exist_ok=True)

    stamp = os.path.join(EXPLODED, "classes.stamp")
    key = digest(main_aars + test_aars)
    if not os.path.exists(stamp) or open(stamp).read() != key:
        for aar in main_aars:
            unzip_classes(aar, os.path.join(TARGET, "classes"))
        for aar in test_aars:
            unzip_classes(aar, os.path.join(TARGET, "test-classes"))
        open(stamp, "w").write(key)

    res_stamp = os.path.join(EXPLODED, "res.stamp")
    key = digest(main_aars + [APP_RES, MANIFEST])
    if os.path.exists(res_stamp) and open(res_stamp).read() == key and os.path.exists(RES_APK):
        write_test_config()
        return

    lib_res = os.path.join(TARGET, "library-res")
    shutil.rmtree(lib_res, ignore_errors=True)
    res_dirs, packages, dropped = [], [], []
    folders = [explode(aar) for aar in main_aars]
    for folder in folders:
        if os.path.isdir(os.path.join(folder, "res")):
            collect_macros(os.path.join(folder, "res"))
    for folder in folders:
        if os.path.isdir(os.path.join(folder, "res")) and os.listdir(os.path.join(folder, "res")):
            dest = os.path.join(lib_res, os.path.basename(folder))
            copy_library_res(os.path.join(folder, "res"), dest, dropped)
            forward_ids(dest)
            res_dirs.append(dest)
        r_txt = os.path.join(folder, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            packages.append(manifest_package(folder))
    fix_references(res_dirs)
    packages = sorted(set(packages + PROJECT_R_PACKAGES) - {APP_PACKAGE})

    fresh = R_OUT + ".new"
    shutil.rmtree(fresh, ignore_errors=True)
    os.makedirs(fresh, exist_ok=True)
    nav_names = stage_navigation()
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", fresh, "-F", RES_APK + ".new",
           "--custom-package", APP_PACKAGE, "--extra-packages", ":".join(packages),
           # res/navigation is staged as xml resources (stage_navigation); aapt must not read the folder itself
           "--ignore-assets", "!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:<dir>navigation"]
    if os.path.isdir(APP_RES):
        cmd += ["-S", APP_RES]
    if nav_names:
        cmd += ["-S", NAV_RES]
    for d in res_dirs:
        cmd += ["-S", d]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    put_back_attrs(dropped, fresh)
    add_navigation_class(nav_names, fresh)
    os.replace(RES_APK + ".new", RES_APK)
    old = R_OUT + ".old"
    shutil.rmtree(old, ignore_errors=True)
    if os.path.isdir(R_OUT):
        os.rename(R_OUT, old)
    os.rename(fresh, R_OUT)
    shutil.rmtree(old, ignore_errors=True)
    write_test_config()
    open(res_stamp, "w").write(key)


def write_test_config():
    path = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % RES_APK)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    if sys.argv[2:3] == ["--list"]:
        print("\n".join(sorted(included_sources())))
    else:
        main()
