#!/usr/bin/env python3
"""Recomputes left-out.txt: the files of src/main/java that don't compile yet.

Usage (from the project root):
  python3 scripts/leftout.py          start from the current list, drop what fails until the rest compiles
  python3 scripts/leftout.py --all    start from the entries with a kept reason only (full recompute)
  python3 scripts/leftout.py --keep-list  report errors of files off the list, change nothing
  python3 scripts/leftout.py --errors PREFIX...  compile everything but the kept entries at once (Kotlin) and
                                print every error of the Kotlin files under the given paths, change nothing:
                                the real errors of files that only fail together (a cycle)
  python3 scripts/leftout.py --java-errors PREFIX...  take Kotlin files out until Kotlin compiles, keeping every
                                Java file in, then print every javac error of the Java files under the paths

It compiles src/main/java and stubs/ less the list with kotlinc (K2) and then javac, as the Maven build
does, takes every file with an error out, and repeats until both pass. Entries whose reason does not start
with "does not compile yet" are kept as written. Needs `mvn -q initialize generate-sources` to have run
(AAR classes and R.java); the script runs it first unless --no-mvn is given.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
LIST = os.path.join(ROOT, 'left-out.txt')
T = os.path.join(ROOT, 'target/leftout')
AUTO = 'does not compile yet'
KOTLIN = '2.2.21'


def sh(cmd, **kw):
    return subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True, **kw)


def read_list():
    entries = {}
    if os.path.exists(LIST):
        for line in open(LIST, encoding='utf-8'):
            line = line.rstrip('\n')
            if not line.strip() or line.lstrip().startswith('#'):
                continue
            path, _, reason = line.partition('#')
            entries[path.strip()] = reason.strip()
    return entries


def write_list(entries):
    with open(LIST, 'w', encoding='utf-8') as f:
        for path in sorted(entries):
            f.write(f'{path} # {entries[path]}\n')


def kotlin_compiler_cp():
    m2 = os.path.expanduser('~/.m2/repository')
    jars = [f'org/jetbrains/kotlin/kotlin-compiler-embeddable/{KOTLIN}/kotlin-compiler-embeddable-{KOTLIN}.jar',
            f'org/jetbrains/kotlin/kotlin-stdlib/{KOTLIN}/kotlin-stdlib-{KOTLIN}.jar',
            f'org/jetbrains/kotlin/kotlin-script-runtime/{KOTLIN}/kotlin-script-runtime-{KOTLIN}.jar',
            f'org/jetbrains/kotlin/kotlin-daemon-embeddable/{KOTLIN}/kotlin-daemon-embeddable-{KOTLIN}.jar',
            'org/jetbrains/annotations/13.0/annotations-13.0.jar']
    jars = [os.path.join(m2, j) for j in jars]
    jars += glob.glob(os.path.join(m2, 'org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar'))
    jars += glob.glob(os.path.join(m2, 'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*1.8.0.jar'))
    if not all(os.path.exists(j) for j in jars):
        sh(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact=org.jetbrains.kotlin:kotlin-compiler-embeddable:{KOTLIN}'])
    return ':'.join(jars)


def prepare(run_mvn):
    if run_mvn:
        r = sh(['mvn', '-B', '-q', 'initialize', 'generate-sources'])
        if r.returncode:
            sys.exit('mvn initialize generate-sources failed:\n' + r.stdout[-3000:] + r.stderr[-3000:])
    r = sh(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/leftout-cp.txt',
            '-Dmdep.includeScope=compile'])
    if r.returncode:
        sys.exit('mvn dependency:build-classpath failed:\n' + r.stdout[-3000:])
    cp = open(os.path.join(ROOT, 'target/leftout-cp.txt')).read().strip().split(':')
    aar = os.path.join(T, 'aar-classes')
    jars = sorted(glob.glob(os.path.join(ROOT, 'target/aar/compile/*/classes.jar')) +
                  glob.glob(os.path.join(ROOT, 'target/aar/compile/*/libs/*.jar')) +
                  glob.glob(os.path.join(ROOT, 'target/aar/provided/*/classes.jar')))
    stamp = os.path.join(T, 'aar-classes.txt')
    if not os.path.exists(stamp) or open(stamp).read() != '\n'.join(jars):
        shutil.rmtree(aar, ignore_errors=True)
        os.makedirs(aar)
        for jar in jars:
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith(('.class', '.kotlin_module')) and not os.path.exists(os.path.join(aar, n)):
                        z.extract(n, aar)
        open(stamp, 'w').write('\n'.join(jars))
    return [aar] + [c for c in cp if c]


def sources(excluded):
    """(own files under src/main/java less the excluded, other sources of the build: stubs, R, unpacked libs)"""
    own = []
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                rel = os.path.relpath(os.path.join(d, f), SRC)
                if rel not in excluded:
                    own.append(rel)
    other = []
    for base in (os.path.join(ROOT, 'target/src-build'), os.path.join(ROOT, 'target/generated-sources/aapt')):
        for d, _, fs in os.walk(base):
            for f in fs:
                if f.endswith(('.java', '.kt')):
                    p = os.path.join(d, f)
                    rel = os.path.relpath(p, base)
                    if base.endswith('aapt') or not os.path.exists(os.path.join(SRC, rel)):
                        other.append(p)
    return sorted(own), other


ERR_KT = re.compile(r'^(?:e: )?(?:file://)?([^:\s]+\.kt):(\d+):(\d+):? error: (.*)$')
ERR_JAVA = re.compile(r'^([^:\s]+\.java):(\d+): error: (.*)$')


def errors(output, pattern):
    found = {}
    lines = output.splitlines()
    for i, line in enumerate(lines):
        m = pattern.match(line.strip())
        if m:
            msg = m.groups()[-1].strip()
            if msg == 'cannot find symbol':  # javac names the symbol a few lines below
                sym = next((l.strip() for l in lines[i + 1:i + 5] if l.strip().startswith('symbol:')), '')
                msg = f'{msg} ({" ".join(sym.split())})' if sym else msg
            found.setdefault(m.group(1), msg)
    return found


def to_rel(path):
    p = os.path.realpath(os.path.join(ROOT, path))
    s = os.path.realpath(SRC)
    return os.path.relpath(p, s) if p.startswith(s + os.sep) else None


def compile_once(cp, excluded, kcp):
    own, other = sources(excluded)
    files = [os.path.join(SRC, f) for f in own] + other
    kt = [f for f in files if f.endswith('.kt')]
    java = [f for f in files if f.endswith('.java')]
    out_kt, out_java = os.path.join(T, 'kt'), os.path.join(T, 'java')
    for d in (out_kt, out_java):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    with open(os.path.join(T, 'kt.args'), 'w') as f:
        f.write('\n'.join(['-no-stdlib', '-no-reflect', '-jvm-target', '1.8', '-nowarn',
                           '-Xnullability-annotations=@android.annotation:ignore', '-d', out_kt,
                           '-cp', ':'.join(cp)] + kt + java))
    if kt:
        r = sh(['java', '-Xmx6g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + os.path.join(T, 'kt.args')])
        errs = errors(r.stdout + r.stderr, ERR_KT)
        if r.returncode and not errs:
            sys.exit('kotlinc failed without file errors:\n' + (r.stdout + r.stderr)[-5000:])
        if errs:
            return 'kotlin', errs
    with open(os.path.join(T, 'java.args'), 'w') as f:
        f.write('\n'.join(['-d', out_java, '-cp', ':'.join([out_kt] + cp), '-source', '8', '-target', '8',
                           '-encoding', 'UTF-8', '-nowarn', '-Xlint:none', '-proc:none', '-Xmaxerrs', '100000'] + java))
    r = sh(['javac', '-J-Xmx6g', '@' + os.path.join(T, 'java.args')])
    errs = errors(r.stdout + r.stderr, ERR_JAVA)
    if r.returncode and not errs:
        sys.exit('javac failed without file errors:\n' + (r.stdout + r.stderr)[-5000:])
    return 'java', errs


def all_errors(cp, kept, kcp, prefixes):
    own, other = sources(kept)
    kt = [os.path.join(SRC, f) for f in own if f.endswith('.kt')] + [f for f in other if f.endswith('.kt')]
    java = [os.path.join(SRC, f) for f in own if f.endswith('.java')] + [f for f in other if f.endswith('.java')]
    out = os.path.join(T, 'kt-all')
    shutil.rmtree(out, ignore_errors=True)
    with open(os.path.join(T, 'kt-all.args'), 'w') as f:
        f.write('\n'.join(['-no-stdlib', '-no-reflect', '-jvm-target', '1.8', '-nowarn',
                           '-Xnullability-annotations=@android.annotation:ignore', '-d', out,
                           '-cp', ':'.join(cp)] + kt + java))
    r = sh(['java', '-Xmx6g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + os.path.join(T, 'kt-all.args')])
    for line in (r.stdout + r.stderr).splitlines():
        m = ERR_KT.match(line.strip())
        if m and any(to_rel(m.group(1)) and to_rel(m.group(1)).startswith(p) for p in prefixes):
            print(f'{to_rel(m.group(1))}:{m.group(2)}: {m.group(4)}')


def java_errors(cp, kept, kcp, prefixes):
    excluded = dict(kept)
    while True:
        stage, errs = compile_once(cp, excluded, kcp)
        if stage == 'java':
            break
        for path in errs:
            if to_rel(path):
                excluded[to_rel(path)] = 'kotlin error'
        print(f'kotlin: {len(errs)} files out', flush=True)
    out = sh(['javac', '-J-Xmx6g', '@' + os.path.join(T, 'java.args')])
    for line in (out.stdout + out.stderr).splitlines():
        m = ERR_JAVA.match(line.strip())
        if m and to_rel(m.group(1)) and any(to_rel(m.group(1)).startswith(p) for p in prefixes):
            print(f'{to_rel(m.group(1))}:{m.group(2)}: {m.group(3)}')
        elif line.strip().startswith('symbol:'):
            print('    ' + ' '.join(line.split()))


def main():
    args = sys.argv[1:]
    if '--java-errors' in args:
        kept = {p: r for p, r in read_list().items() if not r.startswith(AUTO)}
        os.makedirs(T, exist_ok=True)
        java_errors(prepare('--no-mvn' not in args), kept, kotlin_compiler_cp(), [a for a in args if not a.startswith('--')])
        return
    if '--errors' in args:
        kept = {p: r for p, r in read_list().items() if not r.startswith(AUTO)}
        os.makedirs(T, exist_ok=True)
        prefixes = [a for a in args if not a.startswith('--')]
        all_errors(prepare('--no-mvn' not in args), kept, kotlin_compiler_cp(), prefixes)
        return
    entries = read_list()
    kept = {p: r for p, r in entries.items() if not r.startswith(AUTO)}
    excluded = dict(kept) if '--all' in args else dict(entries)
    os.makedirs(T, exist_ok=True)
    cp = prepare('--no-mvn' not in args)
    kcp = kotlin_compiler_cp()
    rounds = 0
    while True:
        rounds += 1
        stage, errs = compile_once(cp, excluded, kcp)
        bad = {}
        for path, msg in errs.items():
            rel = to_rel(path)
            if rel is None:
                print(f'error outside src/main/java (stubs or generated): {path}: {msg}')
                bad['!'] = msg
            else:
                bad[rel] = msg
        print(f'round {rounds} ({stage}): {len(bad)} files with errors, {len(excluded)} left out', flush=True)
        if '!' in bad:
            sys.exit('fix the stubs first')
        if '--keep-list' in args:
            for rel, msg in sorted(bad.items()):
                print(f'{rel}: {msg}')
            return
        if not bad:
            break
        for rel, msg in bad.items():
            excluded[rel] = f'{AUTO}: {msg[:160]}'
    write_list(excluded)
    total = len(sources({})[0])
    print(f'left-out.txt: {len(excluded)} of {total} files')


if __name__ == '__main__':
    main()
