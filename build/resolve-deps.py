#!/usr/bin/env python3
"""Expands build/android-deps.txt (+ android-test-deps.txt) to the full transitive closure with Gradle's rule
(highest requested version wins; Gradle's strict [v,v] ranges and dependencyManagement 'constraints' only raise
versions) and writes it into pom.xml between <!-- BEGIN generated deps --> / <!-- END generated deps -->, every
entry with type aar/jar from the artifact's own pom and <exclusions>*:*</exclusions> so that Maven never walks the
Gradle-made poms itself (they mix strict ranges and AARs declared as jars). Poms are fetched with mvn itself."""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET
from functools import cmp_to_key
M2 = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'

def vcmp(a, b):
    def key(v): return [int(x) if x.isdigit() else x.lower() for x in re.split(r'[.\-]', v)]
    ka, kb = key(a), key(b)
    for x, y in zip(ka, kb):
        if x == y: continue
        if isinstance(x, int) and isinstance(y, int): return x - y
        if isinstance(x, int): return 1
        if isinstance(y, int): return -1
        return -1 if x < y else 1
    # 1.0 vs 1.0-alpha01: the longer one is a pre-release if its next part is a word
    if len(ka) == len(kb): return 0
    longer, sign = (ka, 1) if len(ka) > len(kb) else (kb, -1)
    nxt = longer[min(len(ka), len(kb))]
    return (-sign) if isinstance(nxt, str) else sign
def vmax(vs): return sorted(vs, key=cmp_to_key(vcmp))[-1]

def pom_path(g, a, v): return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
                   f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>' for g, a, v in gavs)
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, 'pom.xml'), 'w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
            f'<groupId>x</groupId><artifactId>fetch</artifactId><version>0</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
        r = subprocess.run(['mvn', '-q', '-B', 'dependency:resolve'], cwd=d, capture_output=True, text=True)
        if r.returncode: print(re.sub(r'\x1b\[[0-9;]*m', '', r.stdout)[-2500:], file=sys.stderr)

_cache = {}
def model(g, a, v):
    k = (g, a, v)
    if k in _cache: return _cache[k]
    p = pom_path(g, a, v)
    if not os.path.exists(p): fetch([k])
    if not os.path.exists(p):  # a version nobody serves (e.g. viewbinding 8.4.1): a higher one wins anyway
        return dict(packaging='jar', deps=[], dm={}, own_dm={}, props={})
    root = ET.parse(p).getroot()
    t = lambda e, n, d=None: (e.find(NS + n).text.strip() if e.find(NS + n) is not None and e.find(NS + n).text else d)
    props = {'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v}
    dm = {}
    par = root.find(NS + 'parent')
    if par is not None:
        pm = model(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version'))
        props.update(pm['props']); dm.update(pm['dm'])
        props['project.parent.version'] = t(par, 'version')
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    def sub(s):
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s: break
            s = s2
        return s
    def deplist(parent):
        out = []
        if parent is None: return out
        ds = parent.find(NS + 'dependencies')
        if ds is None: return out
        for d in ds.findall(NS + 'dependency'):
            out.append(dict(g=sub(t(d, 'groupId')), a=sub(t(d, 'artifactId')), v=sub(t(d, 'version', '') or ''),
                            scope=t(d, 'scope', 'compile'), type=t(d, 'type', 'jar'), optional=t(d, 'optional', 'false') == 'true'))
        return out
    for d in deplist(root.find(NS + 'dependencyManagement')):
        if d['scope'] == 'import': continue
        dm[(d['g'], d['a'])] = d['v']
    deps = []
    for d in deplist(root):
        if d['scope'] not in ('compile', 'runtime') or d['optional']: continue
        if not d['v']: d['v'] = dm.get((d['g'], d['a']), '')
        deps.append(d)
    own_dm = {(d['g'], d['a']): d['v'] for d in deplist(root.find(NS + 'dependencyManagement')) if d['scope'] != 'import'}
    m = dict(packaging=t(root, 'packaging', 'jar'), deps=deps, dm=dm, own_dm=own_dm, props=props)
    _cache[k] = m
    return m

def clean(v):
    v = v.strip()
    if v.startswith('[') or v.startswith('('):
        parts = [x for x in v.strip('[]()').split(',') if x]
        return parts[-1] if v.endswith(']') else parts[0]
    return v

def closure(roots, floor=None):
    req = {}
    for g, a, v in roots: req.setdefault((g, a), set()).add(v)
    for ga, v in (floor or {}).items(): req.setdefault(ga, set()).add(v)
    while True:
        sel = {ga: vmax(vs) for ga, vs in req.items()}
        reach = set(); stack = [(g, a) for g, a, _ in roots]; cons = {}
        while stack:
            ga = stack.pop()
            if ga in reach: continue
            reach.add(ga)
            m = model(ga[0], ga[1], sel[ga])
            for (cg, ca), cv in m['own_dm'].items():
                if cv: cons.setdefault((cg, ca), set()).add(clean(cv))
            for d in m['deps']:
                if not d['v']: continue
                dga = (d['g'], d['a'])
                if clean(d['v']) not in req.setdefault(dga, set()):
                    req[dga].add(clean(d['v']))
                sel.setdefault(dga, vmax(req[dga]))
                stack.append(dga)
        changed = False
        for ga, vs in cons.items():
            if ga in reach:
                for v in vs:
                    if v not in req[ga]: req[ga].add(v); changed = True
        new = {ga: vmax(req[ga]) for ga in reach}
        # prefetch the poms of this round in one mvn call
        fetch([(g, a, v) for (g, a), v in new.items()])
        if not changed and all(sel.get(ga) == v for ga, v in new.items()):
            return {ga: new[ga] for ga in reach}

def read(path):
    out = []
    if os.path.exists(path):
        for l in open(path):
            l = l.split('#')[0].strip()
            if l: out.append(tuple(l.split(':')))
    return out

main = closure(read('build/android-deps.txt'))
test_all = closure(read('build/android-test-deps.txt') + [(g, a, v) for (g, a), v in main.items()])
def entry(ga, v, scope):
    pk = model(ga[0], ga[1], v)['packaging']
    if pk == 'pom': return ''
    typ = '<type>aar</type>' if pk == 'aar' else ''
    sc = f'<scope>{scope}</scope>' if scope != 'compile' else ''
    return (f'    <dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId><version>{v}</version>{typ}{sc}'
            f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n')
lines = [entry(ga, test_all[ga], 'compile') for ga in sorted(main)]
lines += [entry(ga, v, 'test') for ga, v in sorted(test_all.items()) if ga not in main]
upgraded = [f'{g}:{a} {main[(g,a)]}->{test_all[(g,a)]}' for (g, a) in main if test_all[(g, a)] != main[(g, a)]]
if upgraded: print('note: test roots raise', upgraded, file=sys.stderr)
pom = open('pom.xml').read()
s, e = '    <!-- BEGIN generated deps -->\n', '    <!-- END generated deps -->'
i, j = pom.index(s) + len(s), pom.index(e)
open('pom.xml', 'w').write(pom[:i] + ''.join(lines) + pom[j:])
print(f'{len(main)} main + {len(test_all) - len(main)} test artifacts written to pom.xml', file=sys.stderr)
