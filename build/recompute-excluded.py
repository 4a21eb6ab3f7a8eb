#!/usr/bin/env python3
"""Recomputes build/excluded.txt, the sources that the build leaves out until they compile.

Starts from an empty list, compiles (Kotlin, then Java), adds every file that the compilers
name in an error, and repeats until the build is green. A file is left out only when it
fails itself, so no file that compiles stays out.
  python3 build/recompute-excluded.py          from an empty list
  python3 build/recompute-excluded.py --keep   from the present list (faster after small
                                               changes; run without --keep before a commit)
"""
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'excluded.txt')
HEADER = '# Sources left out of the build until they compile: build/recompute-excluded.py writes this list.\n'
ERR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?/(?:src-included|stubs)/[^:\s]+\.(?:kt|java))[:\s]')


def write(paths):
    with open(LIST, 'w') as f:
        f.write(HEADER)
        for p in sorted(paths):
            f.write(p + '\n')


def main():
    out = set()
    if '--keep' in sys.argv and os.path.exists(LIST):
        out = {l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')}
    write(out)
    offline = ['-o'] if '--online' not in sys.argv else []
    for rnd in range(1, 100):
        p = subprocess.run(['mvn', '-B', *offline, 'compile'], cwd=ROOT, capture_output=True, text=True)
        if p.returncode == 0:
            print(f'round {rnd}: green, {len(out)} files left out')
            return
        failed, stubs = set(), set()
        for line in p.stdout.splitlines():
            m = ERR.match(line)
            if not m:
                continue
            path = m.group(1)
            if '/stubs/' in path:
                stubs.add(path)
            else:
                failed.add(path.split('/src-included/', 1)[1])
        if stubs:
            sys.exit('errors in stubs/, which is never left out:\n  ' + '\n  '.join(sorted(stubs)))
        if not failed - out:
            sys.stdout.write(p.stdout[-5000:])
            sys.exit('the build fails, but no source file is named in its errors')
        out |= failed
        write(out)
        print(f'round {rnd}: {len(failed)} files fail, {len(out)} left out')
        if len(failed) <= 5:
            print('  ' + '\n  '.join(sorted(failed)))
    sys.exit('no green build after 99 rounds')


if __name__ == '__main__':
    main()
