#!/usr/bin/env python3
"""The build's own steps before the compilers run (Maven calls it at generate-sources).

1. Links src/main/java, less the files named in build/excluded.txt, into target/src-included:
   the compilers read that tree.
2. Unpacks each AAR that Maven copied to target/aars (target/aars-test for test-only ones):
   its classes.jar and libs/*.jar go to target/classes (target/test-classes), its res/ to aapt.
3. Runs Debian's aapt on src/main/AndroidManifest.xml, src/main/res and the AARs' res against
   framework-res.apk: R.java for com.telvidor.main, for every other package whose R the code
   uses, and for each AAR's own package; and target/resources.ap_, the linked table.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.telvidor.main'


def excluded():
    path = os.path.join(ROOT, 'build', 'excluded.txt')
    if not os.path.exists(path):
        return set()
    return {l.strip() for l in open(path) if l.strip() and not l.startswith('#')}


def link_sources():
    out = os.path.join(T, 'src-included')
    skip = excluded()
    want = set()
    for d, _, files in os.walk(SRC):
        for f in files:
            if f.endswith(('.kt', '.java')):
                rel = os.path.relpath(os.path.join(d, f), SRC)
                if rel not in skip:
                    want.add(rel)
    have = set()
    if os.path.isdir(out):
        for d, _, files in os.walk(out):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), out)
                if os.readlink(os.path.join(d, f)) == os.path.join(SRC, rel):
                    have.add(rel)
                else:
                    os.remove(os.path.join(d, f))
    for rel in have - want:
        os.remove(os.path.join(out, rel))
    for rel in want - have:
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.join(SRC, rel), dst)
    print(f'prepare: {len(want)} sources in the build, {len(skip)} left out (build/excluded.txt)')


def unpack_aars():
    """Returns [(package, res_dir)] of the main AARs."""
    res = []
    for folder, classes in (('aars', 'classes'), ('aars-test', 'test-classes')):
        src = os.path.join(T, folder)
        if not os.path.isdir(src):
            continue
        main = set(os.listdir(os.path.join(T, 'aars'))) if folder == 'aars-test' else set()
        for name in sorted(os.listdir(src)):
            if not name.endswith('.aar') or name in main:
                continue
            x = os.path.join(T, 'aar-x', name[:-4])
            stamp = os.path.join(x, '.unpacked')
            if not os.path.exists(stamp):
                shutil.rmtree(x, ignore_errors=True)
                with zipfile.ZipFile(os.path.join(src, name)) as z:
                    z.extractall(x)
                jars = [os.path.join(x, 'classes.jar')]
                libs = os.path.join(x, 'libs')
                if os.path.isdir(libs):
                    jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
                for j in jars:
                    if os.path.exists(j):
                        with zipfile.ZipFile(j) as z:
                            for m in z.namelist():
                                if m.endswith('/') or (m.startswith('META-INF/') and not (
                                        m.startswith('META-INF/services/') or m.endswith('.kotlin_module'))):
                                    continue
                                z.extract(m, os.path.join(T, classes))
                open(stamp, 'w').close()
            if folder == 'aars':
                man = os.path.join(x, 'AndroidManifest.xml')
                pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1) if os.path.exists(man) else None
                rdir = os.path.join(x, 'res')
                has_res = os.path.isdir(rdir) and any(os.scandir(rdir))
                res.append((pkg, rdir if has_res else None))
    return res


def fix_res(res_dirs):
    """Rewrites the AARs' values in the forms that Debian's aapt (API 29) reads: no android:lStar,
    <item type="id"> for <id>, macros inlined, no second definition of an attribute."""
    stamp = os.path.join(T, 'aar-res-fixed.stamp')
    if os.path.exists(stamp) and open(stamp).read() == repr(res_dirs):
        return
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    framework = set(re.findall(r'android:attr/(\w+)', dump))

    def newer(m):
        return '' if m.group(1) not in framework else m.group(0)
    defined = set()
    for rdir in res_dirs:
        macros = {}
        files = []
        for d in os.listdir(rdir):
            v = re.search(r'-v(\d+)$', d)
            if v and int(v.group(1)) > 29:   # framework-res is of API 29
                shutil.rmtree(os.path.join(rdir, d))
        for d, _, names in os.walk(rdir):
            for f in sorted(names):
                if f.endswith('.xml'):
                    files.append(os.path.join(d, f))
        for p in files:
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
        for p in files:
            s = open(p, encoding='utf-8').read()
            s2 = re.sub(r'\s*android:(\w+)="[^"]*"', lambda m: newer(m) if m.group(1) != 'name' else m.group(0), s)
            s2 = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', newer, s2)
            # A newer framework attribute of a styleable stays under the name android_<attr>, so
            # that the R.styleable.<Styleable>_android_<attr> fields the AARs' classes read exist.
            s2 = re.sub(r'<attr (?:format="[^"]*" )?name="android:(\w+)"[^>]*/>',
                        lambda m: m.group(0) if m.group(1) in framework
                        else f'<attr name="android_{m.group(1)}" format="float"/>', s2)
            s2 = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s2)
            if not os.path.basename(os.path.dirname(p)).startswith('values'):
                s2 = s2.replace('"@id/', '"@+id/')
            else:
                s2 = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s2)
                s2 = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s2)
                s2 = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s2)
                s2 = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                            r'<item name="\1" type="dimen" format="fraction">\2</item>', s2)
                s2 = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s2)

                def attrs(text, inside):
                    def attr(m):
                        name = re.search(r'name="([^"]+)"', m.group(0)).group(1)
                        if name in defined:
                            return f'<attr name="{name}"/>' if inside else ''
                        defined.add(name)
                        return m.group(0)
                    return re.sub(r'<attr (?=[^>]*format=|[^>/]*>\s*<(?:enum|flag))[^>]*?(?:/>|>.*?</attr>)',
                                  attr, text, flags=re.S)
                parts = re.split(r'(<declare-styleable.*?</declare-styleable>)', s2, flags=re.S)
                s2 = ''.join(attrs(t, i % 2 == 1) for i, t in enumerate(parts))

                def styleable(m):
                    seen, out = set(), []
                    for line in m.group(0).split('\n'):
                        a = re.match(r'\s*<attr name="([^"]+)"\s*/>\s*$', line)
                        if a and a.group(1) in seen:
                            continue
                        if a:
                            seen.add(a.group(1))
                        out.append(line)
                    return '\n'.join(out)
                s2 = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, s2, flags=re.S)
            if s2 != s:
                open(p, 'w', encoding='utf-8').write(s2)
    open(stamp, 'w').write(repr(res_dirs))


def code_r_packages():
    """Packages whose R the code imports, and packages of files that use R unqualified."""
    pkgs = set()
    use = re.compile(r'(?<![\w.])R\.(id|layout|string|drawable|color|dimen|style|attr|menu|anim|raw|font|'
                     r'array|bool|integer|xml|styleable|navigation|plurals|mipmap|animator|interpolator|transition)\b')
    for d, _, files in os.walk(SRC):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            s = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
            imports = re.findall(r'^import ((?:\w+\.)+)R(?: as \w+)?;?$', s, re.M)
            pkgs.update(i[:-1] for i in imports)
            # R named in full in the code (com.x.R.layout.y)
            pkgs.update(p[:-1] for p in re.findall(
                r'(?<![\w.])((?:[a-z]\w*\.)+)R\.(?:id|layout|string|drawable|color|dimen|style|'
                r'attr|menu|anim|raw|font|array|bool|integer|xml|styleable)\b', s) if p != 'android.')
            if not imports and use.search(s):
                m = re.search(r'^package ([\w.]+)', s, re.M)
                if m:
                    pkgs.add(m.group(1))
    return pkgs


def aapt(aars):
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    # media3's UI and ExoPlayer 2's UI name their resources alike (exo_player_view ...); the players'
    # media3 PlayerView needs its own, so media3's AARs come first (the first -S wins).
    aars = sorted(aars, key=lambda a: 'media3-' not in (a[1] or ''))
    res_dirs = [os.path.join(ROOT, 'src', 'main', 'res')] + [r for _, r in aars if r]
    pkgs = (code_r_packages() | {p for p, r in aars if p and r}) - {APP_PACKAGE}
    fix_res(res_dirs[1:])
    gen = os.path.join(T, 'generated-sources', 'r')
    key = hashlib.sha1(repr((sorted(pkgs), res_dirs)).encode())
    for d in res_dirs[:1] + [manifest]:
        for dd, _, files in os.walk(d) if os.path.isdir(d) else [(os.path.dirname(d), [], [os.path.basename(d)])]:
            for f in sorted(files):
                p = os.path.join(dd, f)
                key.update(p.encode())
                key.update(str(os.stat(p).st_mtime_ns).encode())
    stamp = os.path.join(T, 'aapt.stamp')
    if os.path.exists(stamp) and open(stamp).read() == key.hexdigest() and os.path.isdir(gen):
        return
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'resources.ap_'),
           '--extra-packages', ':'.join(sorted(pkgs))]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for r in res_dirs:
        if os.path.isdir(r):
            cmd += ['-S', r]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit('prepare: aapt failed')
    open(stamp, 'w').write(key.hexdigest())
    print(f'prepare: aapt wrote R for {len(pkgs) + 1} packages')


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={T}/resources.ap_\n')
        f.write(f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n')
        f.write(f'android_merged_assets={ROOT}/src/main/assets\n')
        f.write(f'android_custom_package={APP_PACKAGE}\n')


def main():
    link_sources()
    aars = unpack_aars()
    aapt(aars)
    test_config()


if __name__ == '__main__':
    main()
