#!/usr/bin/env python3
"""Writes the <dependencies> of pom.xml from build/deps.txt, transitively closed.

Maven cannot follow Android libraries by itself: their POMs name AAR dependencies as
plain jars, and Compose pins versions with ranges that the registry does not serve.
This script reads the POMs (fetching them with `mvn dependency:get`), picks the newest
version of each library that anything asks for (as Gradle does), and writes every
library once, with its real type (aar or jar) and no transitive resolution left to
Maven. build/prepare.sh then puts the AARs' classes and resources into the build.

deps.txt: one `group:artifact:version [scope]` a line (scope: test or provided);
`!group:artifact` leaves a library out wherever it is asked for;
`=group:artifact:version` forces that version.
Run it after editing deps.txt: python3 build/resolve-deps.py
"""
import os
import re
import subprocess
import sys
import xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser('~/.m2/repository')
BEGIN = '<!-- BEGIN resolved dependencies: build/resolve-deps.py writes this part -->'
END = '<!-- END resolved dependencies -->'


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')


def fetch(coords):
    def one(c):
        g, a, v = c
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom',
                            '-Dtransitive=false'], capture_output=True)
    with ThreadPoolExecutor(8) as ex:
        list(ex.map(one, coords))


def strip(tag):
    return tag.split('}', 1)[-1]


def child(el, name):
    for c in el:
        if strip(c.tag) == name:
            return c
    return None


def text(el, name, default=None):
    c = child(el, name) if el is not None else None
    return c.text.strip() if c is not None and c.text else default


_poms = {}


def load(g, a, v):
    """Returns (properties, managed {g:a: version}, dependencies, packaging)."""
    key = (g, a, v)
    if key in _poms:
        return _poms[key]
    path = pom_path(g, a, v)
    if not os.path.exists(path):
        fetch([key])
    if not os.path.exists(path):
        print(f'missing POM {g}:{a}:{v}', file=sys.stderr)
        _poms[key] = None
        return None
    root = ET.parse(path).getroot()
    props, managed = {}, {}
    parent = child(root, 'parent')
    if parent is not None:
        pg, pa, pv = text(parent, 'groupId'), text(parent, 'artifactId'), text(parent, 'version')
        pp = load(pg, pa, pv)
        if pp:
            props.update(pp[0])
            managed.update(pp[1])
    props.update({'project.version': v, 'project.groupId': g, 'version': v, 'pom.version': v,
                  'project.parent.version': text(parent, 'version', v) if parent is not None else v})
    pr = child(root, 'properties')
    if pr is not None:
        for p in pr:
            props[strip(p.tag)] = (p.text or '').strip()

    def interp(s):
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s
    dm = child(root, 'dependencyManagement')
    if dm is not None and child(dm, 'dependencies') is not None:
        for d in child(dm, 'dependencies'):
            dg, da, dv = (interp(text(d, 'groupId', '')), interp(text(d, 'artifactId', '')),
                          interp(text(d, 'version', '')))
            if text(d, 'scope') == 'import' and dv:
                bom = load(dg, da, plain(dv))
                if bom:
                    for k, val in bom[1].items():
                        managed.setdefault(k, val)
            elif dv:
                managed[f'{dg}:{da}'] = dv
    deps = []
    ds = child(root, 'dependencies')
    if ds is not None:
        for d in ds:
            dg, da = interp(text(d, 'groupId', '')), interp(text(d, 'artifactId', ''))
            dv = text(d, 'version')
            dv = interp(dv) if dv else managed.get(f'{dg}:{da}')
            scope = text(d, 'scope', 'compile')
            if scope not in ('compile', 'runtime') or text(d, 'optional') == 'true' or not dv:
                continue
            if text(d, 'classifier'):
                continue
            deps.append((dg, da, plain(interp(dv))))
    res = (props, managed, deps, text(root, 'packaging', 'jar'))
    _poms[key] = res
    return res


def plain(v):
    m = re.match(r'^[\[(]([^,\])]*)', v)
    if m:
        v = m.group(1) or v.strip('[]()').split(',')[-1]
    return v.strip()


def vkey(v):
    parts = re.split(r'[.\-]', v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ''))
        else:
            key.append((0 if re.match(r'(alpha|beta|rc|dev|m\d)', p, re.I) else 1, 0, p))
    key.append((1.5, 0, ''))
    return key


def main():
    wanted, dropped, forced = [], set(), {}
    for line in open(os.path.join(ROOT, 'build', 'deps.txt')):
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        if line.startswith('!'):
            dropped.add(line[1:])
            continue
        if line.startswith('='):
            g, a, v = line[1:].split(':')
            forced[f'{g}:{a}'] = v
            continue
        parts = line.split()
        g, a, v = parts[0].split(':')
        wanted.append((g, a, v, parts[1] if len(parts) > 1 else 'compile'))
    fetch([(g, a, v) for g, a, v, _ in wanted])
    chosen = {}   # g:a -> version
    scope = {}    # g:a -> best scope
    order = {'provided': 0, 'compile': 1, 'test': 2}
    queue = [(g, a, v, s) for g, a, v, s in wanted]
    while queue:
        level = []
        for g, a, v, s in queue:
            ga = f'{g}:{a}'
            if ga in dropped:
                continue
            v = forced.get(ga, v)
            better = ga not in chosen or vkey(v) > vkey(chosen[ga])
            wider = ga in scope and order[s] < order[scope[ga]] and s != 'provided'
            if ga not in scope or order[s] < order[scope[ga]]:
                scope[ga] = s if ga not in scope or s != 'provided' or scope[ga] == 'provided' else scope[ga]
            if better:
                chosen[ga] = v
            if better or wider:
                level.append((g, a, chosen[ga], scope[ga]))
        fetch([(g, a, v) for g, a, v, _ in level])
        queue = []
        for g, a, v, s in level:
            p = load(g, a, v)
            if not p:
                continue
            child_scope = 'test' if s == 'test' else ('provided' if s == 'provided' else 'compile')
            for dg, da, dv in p[2]:
                queue.append((dg, da, dv, child_scope))
    out = []
    for ga in sorted(chosen):
        g, a = ga.split(':')
        v = chosen[ga]
        p = load(g, a, v)
        if not p or p[3] == 'pom':
            continue
        typ = 'aar' if p[3] == 'aar' else 'jar'
        if typ == 'jar' and not os.path.exists(pom_path(g, a, v)[:-4] + '.jar'):
            if os.path.exists(pom_path(g, a, v)[:-4] + '.aar'):
                typ = 'aar'
        s = scope[ga]
        line = f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        if typ == 'aar':
            line += '<type>aar</type>'
        if s != 'compile':
            line += f'<scope>{s}</scope>'
        line += '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
        out.append(line)
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    i, j = pom.index(BEGIN) + len(BEGIN), pom.index(END)
    pom = pom[:i] + '\n' + '\n'.join(out) + '\n    ' + pom[j:]
    open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
    print(f'{len(out)} libraries written to pom.xml')


if __name__ == '__main__':
    main()
