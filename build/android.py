#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Maven puts no AAR on a class path and has no Android resource linker, so this script:
  1. unpacks the AARs that maven-dependency-plugin copied to target/aar-files (main) and
     target/aar-test-files (test), and puts each one's classes.jar and libs/*.jar into
     target/classes or target/test-classes;
  2. copies each AAR's res/ with the rewrites Debian's aapt v1 needs (shared/notes/build.md);
  3. links the app's res and assets with theirs: R classes to target/generated-sources/r, the resource
     table to target/resources.ap_;
  4. writes com/android/tools/test_config.properties, which Robolectric reads.
Usage: android.py <project dir>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
LIBRARY_PACKAGE = 'eu.velromex.library'

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')
aar_dir = os.path.join(target, 'aar')


def unpack(aar, classes_dir):
    """Unpacks one AAR (once) and puts its classes into classes_dir; returns the unpacked dir."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aar_dir, name)
    stamp = os.path.join(aar_dir, name + '.done')
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('/') or entry.endswith('module-info.class') \
                            or entry.startswith('META-INF/versions/') or entry.endswith('MANIFEST.MF'):
                        continue
                    dest = os.path.join(classes_dir, entry)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    data = z.read(entry)
                    if entry.startswith('META-INF/services/') and os.path.exists(dest):
                        with open(dest, 'ab') as f:
                            f.write(b'\n' + data)
                    else:
                        with open(dest, 'wb') as f:
                            f.write(data)
        open(stamp, 'w').close()
    return out


def package_of(manifest):
    with open(manifest, encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>\s*')
ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
FRACTION = re.compile(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>')
STYLEABLE = re.compile(r'<declare-styleable[^>]*>.*?</declare-styleable>', re.S)
ANDROID_ATTR = re.compile(r'<attr\b[^>]*name="android:[^"]+"[^>]*>')
NEW_API = re.compile(r'-v(\d+)(?:-|$)')


def rewrite_res(units):
    """Copies each AAR's res/ to target/aar-res/<name> in the form aapt v1 reads (rules R1-R4)."""
    macros = {}
    copies = []
    for name, src in units:
        dst = os.path.join(target, 'aar-res', name)
        copies.append(dst)
        shutil.rmtree(dst, ignore_errors=True)
        for folder in sorted(os.listdir(src)):
            m = NEW_API.search(folder)
            if m and int(m.group(1)) >= 31:
                continue
            shutil.copytree(os.path.join(src, folder), os.path.join(dst, folder))
    values = [f for d in copies for f in glob.glob(os.path.join(d, 'values*', '*.xml'))]
    for path in values:
        with open(path, encoding='utf-8') as f:
            text = f.read()
        for m in MACRO.finditer(text):
            macros[m.group(1)] = m.group(2).strip()
    for path in [f for d in copies for f in glob.glob(os.path.join(d, '*', '*.xml'))]:
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = MACRO.sub('', text)
        new = ID_TAG.sub(r'<item type="id" name="\1"/>', new)
        new = FRACTION.sub(r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
        new = STYLEABLE.sub(lambda m: ANDROID_ATTR.sub(
            lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0)), new)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        if '<macro' in new or '@macro/' in new:
            sys.exit('android.py: a macro is left in ' + path)
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)
    for path in [f for d in copies for f in glob.glob(os.path.join(d, 'color*', '*.xml'))]:
        with open(path, encoding='utf-8') as f:
            if 'android:lStar' in f.read():
                sys.exit('android.py: a library colour with android:lStar is left in ' + path)
    return copies


def lstar_stub():
    """A one-attribute framework package holding android:lStar (API 31), given to aapt as -I."""
    d = os.path.join(target, 'lstar')
    apk = os.path.join(d, 'lstar.apk')
    if os.path.exists(apk):
        return apk
    os.makedirs(os.path.join(d, 'res', 'values'), exist_ok=True)
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(d, 'res', 'values', 'attrs.xml'), 'w') as f:
        f.write('<resources><attr name="lStar" format="float"/>'
                '<public type="attr" name="lStar" id="0x01010647"/></resources>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-F', apk], check=True, capture_output=True)
    return apk


def declared_ids(res_dirs):
    """Every @+id, declared up front: aapt v1 rejects an @id before its @+id."""
    ids = set()
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, '*', '*.xml')):
            with open(path, encoding='utf-8') as f:
                ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', f.read()))
    gen = os.path.join(target, 'generated-res')
    os.makedirs(os.path.join(gen, 'values'), exist_ok=True)
    with open(os.path.join(gen, 'values', 'ids.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids))
                + '</resources>\n')
    return gen


def main():
    units, packages, assets = [], [LIBRARY_PACKAGE], []
    for kind, classes in (('aar-files', 'classes'), ('aar-test-files', 'test-classes')):
        for aar in sorted(glob.glob(os.path.join(target, kind, '*.aar'))):
            out = unpack(aar, os.path.join(target, classes))
            res = os.path.join(out, 'res')
            if kind == 'aar-files' and os.path.isdir(res) and os.listdir(res):
                units.append((os.path.basename(out), res))
                packages.append(package_of(os.path.join(out, 'AndroidManifest.xml')))
            if kind == 'aar-files' and os.path.isdir(os.path.join(out, 'assets')):
                assets.append(os.path.join(out, 'assets'))
    app_res = [d for d in (os.path.join(base, 'src', 'main', 'res'),) if os.path.isdir(d)]
    copies = rewrite_res(units)
    gen_java = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen_java, ignore_errors=True)
    os.makedirs(gen_java)
    apk = os.path.join(target, 'resources.ap_')
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest]
    for res in app_res + [declared_ids(app_res + copies)] + copies:
        cmd += ['-S', res]
    for folder in [os.path.join(base, 'src', 'main', 'assets')] + assets:
        if os.path.isdir(folder):
            cmd += ['-A', folder]
    cmd += ['-I', FRAMEWORK, '-I', lstar_stub(), '--extra-packages', ':'.join(sorted(set(packages))),
            '-J', gen_java, '-F', apk]
    run = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in run.stderr.splitlines() if 'lStar' not in l or 'rror' in l]
    if run.returncode != 0:
        sys.exit('aapt failed:\n' + '\n'.join(errors))
    props = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, package_of(manifest)))


main()
