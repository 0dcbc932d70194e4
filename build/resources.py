#!/usr/bin/env python3
"""Build step (run by pom.xml in generate-sources): compiles the app's and the libraries' resources
with Debian's aapt v1 and prepares what javac, kotlinc and Robolectric read.

  python3 build/resources.py <basedir> <builddir>

1. Unpacks every AAR of target/aars: its classes.jar and libs/*.jar go into target/classes, its res/
   is copied with the few constructs aapt v1 rejects rewritten (aapt2's <id> shorthand, format= on
   android: attrs in declare-styleable, <macro>, percent dimens, @id before @+id, -v31+ folders).
2. Runs aapt once to learn which resources exist, then writes values/public.xml that pins the ids of
   the checked-in R.java files (and gives each other type a free type id), and runs aapt again.
3. Writes an R class for each library package from its AAR's R.txt with the merged table's values
   (not for the packages whose R.java is checked in), and Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE, OUT = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
CHECKED_IN = ['com/vellatia/exam', 'com/lanlatra/base', 'com/lanlatra/network', 'com/alsavio/exolibrary',
              'androidx/recyclerview', 'androidx/cardview']
APP_RES = os.path.join(BASE, 'src/main/res')
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
W = os.path.join(OUT, 'res-work')


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stderr[-20000:])
    return r


def unpack_aars():
    libs = []
    aar_dir = os.path.join(OUT, 'aars')
    classes = os.path.join(OUT, 'classes')
    os.makedirs(classes, exist_ok=True)
    for root, _, files in sorted(os.walk(aar_dir)):
        for f in sorted(files):
            if not f.endswith('.aar'):
                continue
            dest = os.path.join(W, 'aar', f[:-4])
            with zipfile.ZipFile(os.path.join(root, f)) as z:
                z.extractall(dest)
            libdir = os.path.join(dest, 'libs')
            for jar in ['classes.jar'] + ['libs/' + j for j in (sorted(os.listdir(libdir)) if os.path.isdir(libdir) else [])]:
                jp = os.path.join(dest, jar)
                if os.path.exists(jp):
                    with zipfile.ZipFile(jp) as z:
                        z.extractall(classes, [n for n in z.namelist()
                                               if not n.startswith('META-INF/') and not n.endswith('module-info.class')])
            manifest = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            libs.append((f[:-4], package, dest))
    return libs


def fix_res(src, dst, macros):
    for root, dirs, files in os.walk(src):
        rel = os.path.relpath(root, src)
        m = re.search(r'-v(\d+)(-|$)', rel)
        if m and int(m.group(1)) >= 31:
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(root, f), os.path.join(dst, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            t = open(s, encoding='utf-8').read()
            t = re.sub(r'<macro name="[^"]*">.*?</macro>', '', t, flags=re.S)
            t = re.sub(r'@macro/([\w.]+)', lambda x: macros[x.group(1)], t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                       lambda x: re.sub(r'\s+format="[^"]*"', '', x.group(0)), t)
            t = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            if rel.startswith('layout'):
                t = t.replace('"@id/', '"@+id/')
            open(d, 'w', encoding='utf-8').write(t)


def collect_macros(libs):
    macros = {}
    for _, _, dest in libs:
        for root, _, files in os.walk(os.path.join(dest, 'res')):
            for f in files:
                if f.endswith('.xml') and 'values' in root:
                    for name, val in re.findall(r'<macro name="([^"]+)">(.*?)</macro>',
                                                open(os.path.join(root, f), encoding='utf-8').read(), re.S):
                        macros[name] = val.strip()
    return macros


def lstar_apk():
    """A package named android that holds the API 31 attr lStar at its SDK 35 id, for aapt's -I."""
    d = os.path.join(W, 'lstar')
    os.makedirs(os.path.join(d, 'res/values'), exist_ok=True)
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>')
    open(os.path.join(d, 'res/values/attrs.xml'), 'w').write(
        '<resources><attr name="lStar" format="float"/>'
        '<public type="attr" name="lStar" id="0x01010647"/></resources>')
    apk = os.path.join(d, 'lstar.apk')
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
         '-S', os.path.join(d, 'res'), '-F', apk])
    return apk


def aapt(res_dirs, apk, symbols, lstar):
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', FRAMEWORK, '-I', lstar, '-F', apk, '-J', symbols, '--output-text-symbols', symbols]
    for r in res_dirs:
        cmd += ['-S', r]
    run(cmd)
    return parse_rtxt(os.path.join(symbols, 'R.txt'))


def parse_rtxt(path):
    table = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def checked_in_ids():
    pins = {}
    for pkg in CHECKED_IN:
        src = open(os.path.join(BASE, 'src/main/java', pkg, 'R.java'), encoding='utf-8').read()
        for cls, body in re.findall(r'class (\w+) \{(.*?)\n\s*private \1\(\)', src, re.S):
            if cls == 'styleable':
                continue
            for name, value in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);', body):
                pins[(cls, name)] = int(value, 0)
    return pins


def resource_names(apk):
    """(type, R field name) -> resource name, for each resource in a compiled table."""
    dump = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True).stdout
    return {(t, n.replace('.', '_')): n for t, n in re.findall(r'spec resource 0x\w+ [\w.]+:(\w+)/([\w.]+):', dump)}


def public_xml(names, pins):
    """Pins the checked-in ids that the table defines; every other type gets a free type id.
    Pinned ids are also declared as values, since aapt won't pin an id only a layout's @+id makes."""
    declared = set()
    for root, _, files in os.walk(APP_RES):
        for f in files:
            if os.path.basename(root).startswith('values') and f.endswith('.xml'):
                t = open(os.path.join(root, f), encoding='utf-8').read()
                declared |= set(re.findall(r'<item[^>]*type="id"[^>]*name="([^"]+)"', t))
                declared |= set(re.findall(r'<item[^>]*name="([^"]+)"[^>]*type="id"', t))
    lines, used_ids, pinned = [], set(), set()
    for (typ, name), rid in sorted(pins.items()):
        if ((typ, name) in names or typ == 'id') and (rid >> 16) & 0xff != 1:
            real = names.get((typ, name), name)
            if typ == 'id' and name not in declared:
                lines.append(f'<item type="id" name="{name}"/>')
            lines.append(f'<public type="{typ}" name="{real}" id="0x{rid:08x}"/>')
            used_ids.add((rid >> 16) & 0xff)
            pinned.add(typ)
    types = {}
    for (typ, _), rid in pins.items():
        types.setdefault(typ, (rid >> 16) & 0xff)
    free = (t for t in range(2, 256) if t not in used_ids and t not in types.values())
    for typ in sorted({t for (t, _) in names} - pinned):
        name = min(n for (t, n) in names if t == typ)
        type_id = types[typ] if types.get(typ, 1) != 1 else next(free)
        lines.append(f'<public type="{typ}" name="{names[(typ, name)]}" id="0x7f{type_id:02x}0000"/>')
    return '<resources>\n' + '\n'.join(lines) + '\n</resources>\n'


def write_library_r(libs, table, gen):
    skip = {p.replace('/', '.') for p in CHECKED_IN}
    done = set()
    for name, package, dest in libs:
        rtxt = os.path.join(dest, 'R.txt')
        if package in skip or package in done or not os.path.exists(rtxt):
            continue
        done.add(package)
        classes = {}
        for (typ, rname) in parse_rtxt(rtxt):
            if (typ, rname) in table:
                kind, value = table[(typ, rname)]
                classes.setdefault(typ, []).append(f'    public static {kind} {rname} = {value};')
        if not classes:
            continue
        body = ''.join(f'  public static final class {t} {{\n' + '\n'.join(sorted(v)) + '\n  }\n'
                       for t, v in sorted(classes.items()))
        path = os.path.join(gen, package.replace('.', '/'))
        os.makedirs(path, exist_ok=True)
        open(os.path.join(path, 'R.java'), 'w', encoding='utf-8').write(
            f'package {package};\n\n// Generated by build/resources.py.\npublic final class R {{\n{body}}}\n')


def main():
    shutil.rmtree(W, ignore_errors=True)
    libs = unpack_aars()
    macros = collect_macros(libs)
    res_dirs = [os.path.join(W, 'app')]
    shutil.copytree(APP_RES, res_dirs[0])
    for name, _, dest in libs:
        if os.path.isdir(os.path.join(dest, 'res')):
            fix_res(os.path.join(dest, 'res'), os.path.join(W, 'res', name), macros)
            res_dirs.append(os.path.join(W, 'res', name))
    lstar = lstar_apk()
    aapt(res_dirs, os.path.join(W, 'pass1.ap_'), os.path.join(W, 'pass1'), lstar)
    os.makedirs(os.path.join(res_dirs[0], 'values'), exist_ok=True)
    open(os.path.join(res_dirs[0], 'values', 'public.xml'), 'w').write(
        public_xml(resource_names(os.path.join(W, 'pass1.ap_')), checked_in_ids()))
    apk = os.path.join(OUT, 'resources.ap_')
    table = aapt(res_dirs, apk, os.path.join(OUT, 'symbols'), lstar)
    gen = os.path.join(OUT, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    write_library_r(libs, table, gen)
    cfg = os.path.join(OUT, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={MANIFEST}\nandroid_resource_apk={apk}\nandroid_custom_package=com.vellatia.exam\n')


if __name__ == '__main__':
    main()
