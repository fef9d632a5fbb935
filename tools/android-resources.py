#!/usr/bin/env python3
"""Build step run by Maven at generate-sources.

Unpacks every AAR that dependency:copy-dependencies put in target/aars (its classes into
target/classes), compiles src/main/res with all AAR res/ folders through Debian's aapt, writes R
for the app package and each library package, and hands the packaged resources to Robolectric
through test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AARS = os.path.join(TARGET, 'aars')
UNPACKED = os.path.join(TARGET, 'aar-unpacked')
CLASSES = os.path.join(TARGET, 'classes')
R_OUT = os.path.join(TARGET, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.pridelix.fruit'
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
TEST_AARS = ('androidx.test.', 'androidx.test.espresso.')


def unpack(aar):
    name = os.path.splitext(os.path.basename(aar))[0]
    out = os.path.join(UNPACKED, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    jar = os.path.join(out, 'classes.jar')
    if os.path.exists(jar):
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if entry.endswith('.class'):
                    z.extract(entry, CLASSES)
    package = None
    manifest = os.path.join(out, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        with open(manifest, encoding='utf-8') as f:
            m = re.search(r'package="([^"]+)"', f.read())
            package = m.group(1) if m else None
    res = os.path.join(out, 'res')
    has_res = os.path.isdir(res) and any(os.scandir(res))
    return name, package, res if has_res else None


def main():
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(UNPACKED, exist_ok=True)
    libs = [unpack(os.path.join(AARS, f)) for f in sorted(os.listdir(AARS)) if f.endswith('.aar')]

    gen = os.path.join(TARGET, 'aapt-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST,
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(TARGET, 'fruit.ap_'),
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for name, package, res in libs:
        if res and not name.startswith(TEST_AARS):
            cmd += ['-S', res]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.check_call(cmd)

    r_file = [os.path.join(d, 'R.java') for d, _, files in os.walk(gen) if 'R.java' in files][0]
    with open(r_file, encoding='utf-8') as f:
        r_java = f.read()
    shutil.rmtree(R_OUT, ignore_errors=True)
    packages = {APP_PACKAGE} | {p for n, p, res in libs if p and res and not n.startswith(TEST_AARS)}
    for package in sorted(packages):
        folder = os.path.join(R_OUT, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
            f.write(re.sub(r'^package [\w.]+;', 'package %s;' % package, r_java, count=1, flags=re.M))

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'fruit.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)
    return 0


if __name__ == '__main__':
    sys.exit(main())
