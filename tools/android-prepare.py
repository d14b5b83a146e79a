#!/usr/bin/env python3
"""Android build steps Maven has no plugin for (no Android SDK, no Gradle).

Run by exec-maven-plugin in generate-sources (see pom.xml):
  1. classes.jar (+ libs/*.jar) of every AAR dependency -> target/classes
     (test-scope-only AARs -> target/test-classes), so kotlinc, javac and
     surefire see them; module-info and jar signatures are dropped.
  2. res/ of every main AAR -> target/android/res/<aar>/, rewritten so that
     Debian's aapt (v1, API 29) accepts what aapt2 accepts (see Filter).
  3. aapt package: app res first, then the AARs in dependency order (first -S
     wins) -> R.java for the app package (generated sources) and the compiled
     resource package target/android/resources.ap_ (+ merged assets).
  4. An R class for every AAR package, from the AAR's R.txt with the ids of the
     final table (like AGP), compiled with javac straight into target/classes.
  5. target/test-classes/com/android/tools/test_config.properties, which
     Robolectric reads to load the .ap_ (binary resources) and the manifest.
Each step is skipped when its inputs did not change.
"""
import argparse
import hashlib
import io
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
AAPT_NS = 'http://schemas.android.com/aapt'
for p, u in (('android', ANDROID_NS), ('app', 'http://schemas.android.com/apk/res-auto'),
             ('tools', 'http://schemas.android.com/tools'), ('aapt', AAPT_NS),
             ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')):
    ET.register_namespace(p, u)

PLACEHOLDER_COLOR = '#FF808080'   # for @android:color/* that API 29 lacks (system_accent1_500 ...)


def log(*a):
    print('[android-prepare]', *a, flush=True)


def read_list(path):
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def aar_id(path):
    """group_artifact-version, from the local-repository layout."""
    parts = os.path.normpath(path).split(os.sep)
    base = os.path.basename(path)[:-4]
    try:
        i = parts.index('repository')
        group = '.'.join(parts[i + 1:-3])
        return f'{group}_{base}'
    except ValueError:
        return base + '_' + hashlib.sha1(path.encode()).hexdigest()[:6]


def digest(items):
    h = hashlib.sha1()
    for it in items:
        if isinstance(it, str) and os.path.isfile(it):
            st = os.stat(it)
            h.update(f'{it}:{st.st_size}:{st.st_mtime_ns}'.encode())
        elif isinstance(it, str) and os.path.isdir(it):
            for root, dirs, files in os.walk(it):
                dirs.sort()
                for f in sorted(files):
                    fp = os.path.join(root, f)
                    st = os.stat(fp)
                    h.update(f'{fp}:{st.st_size}:{st.st_mtime_ns}'.encode())
        else:
            h.update(str(it).encode())
    return h.hexdigest()


def up_to_date(stamp, sig):
    return os.path.exists(stamp) and open(stamp).read() == sig


# ---------------------------------------------------------------- 1. classes
SKIP_CLASS_ENTRY = re.compile(r'(^|/)module-info\.class$|^META-INF/MANIFEST\.MF$|^META-INF/[^/]+\.(SF|RSA|DSA|EC)$', re.I)


def extract_classes(aars, dest, listfile):
    # remove what a previous run extracted (a version bump may drop classes)
    if os.path.exists(listfile):
        for rel in open(listfile).read().split('\n'):
            if rel:
                try:
                    os.remove(os.path.join(dest, rel))
                except FileNotFoundError:
                    pass
    written = set()
    owner = {}
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    with zipfile.ZipFile(io.BytesIO(z.read(n))) as j:
                        for e in j.infolist():
                            if e.is_dir() or SKIP_CLASS_ENTRY.search(e.filename):
                                continue
                            if e.filename.endswith('.kotlin_module') and e.filename in owner:
                                # two modules with one name: kotlinc would miss one's top-level functions
                                log(f'WARNING: {e.filename} is in {owner[e.filename]} and {os.path.basename(aar)}')
                            owner[e.filename] = os.path.basename(aar)
                            out = os.path.join(dest, e.filename)
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            with open(out, 'wb') as f:
                                f.write(j.read(e))
                            written.add(e.filename)
    os.makedirs(os.path.dirname(listfile), exist_ok=True)
    open(listfile, 'w').write('\n'.join(sorted(written)))
    return len(written)


# ---------------------------------------------------------- 2. res filtering
class Framework:
    """What the aapt's framework-res.apk (API 29 on Debian 12) defines."""

    def __init__(self, apk, cache):
        if not os.path.exists(cache) or os.path.getmtime(cache) < os.path.getmtime(apk):
            out = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True, check=True).stdout
            names = sorted(set(re.findall(r'spec resource 0x[0-9a-f]+ android:([a-z-]+/[A-Za-z0-9_.]+):', out)))
            os.makedirs(os.path.dirname(cache), exist_ok=True)
            open(cache, 'w').write('\n'.join(names))
        self.names = set(open(cache).read().split('\n'))
        self.attrs = {n[5:] for n in self.names if n.startswith('attr/')}

    def has(self, typ, name):
        return f'{typ}/{name}' in self.names


REF = re.compile(r'([@?])(\*?)android:(?:([a-z-]+)/)?([A-Za-z0-9_.]+)')
DIMEN_NO_UNIT = re.compile(r'<dimen\b[^>]*>\s*-?[\d.]+(%p?)?\s*</dimen>')
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')


class Filter:
    """aapt2-only input that aapt (v1) rejects, and how it is rewritten:
      <macro name=N>V</macro>         expanded into every @macro/N, then dropped
      <id name=N/>                    -> <item type="id" name=N/>
      <attr name="android:X" format=> in declare-styleable: format/children dropped
      android:X the framework lacks   attribute / style item / styleable attr dropped
                                      (e.g. android:lStar, API 31)
      @android:color/X it lacks       -> #FF808080 (e.g. system_accent1_500, API 31)
      other @android:T/X it lacks     the attribute / resource is dropped
      <aapt:attr name=A><el/></aapt:attr>  -> el moved to its own file, parent gets A="@type/file__N"
    """

    def __init__(self, fw):
        self.fw = fw
        self.macros = {}
        self.stats = {}

    def count(self, what):
        self.stats[what] = self.stats.get(what, 0) + 1

    def collect_macros(self, resdir):
        for d in os.listdir(resdir):
            if not d.startswith('values'):
                continue
            for f in os.listdir(os.path.join(resdir, d)):
                p = os.path.join(resdir, d, f)
                if f.endswith('.xml') and '<macro' in open(p, encoding='utf-8', errors='replace').read():
                    for el in ET.parse(p).getroot():
                        if el.tag == 'macro':
                            self.macros[el.get('name')] = (el.text or '').strip()

    def expand(self, s):
        for _ in range(10):
            n = MACRO_REF.sub(lambda m: self.macros.get(m.group(1), m.group(0)), s)
            if n == s:
                break
            s = n
        return s

    def fix_value(self, s):
        """Return (new string, ok). ok=False: references something aapt can't link."""
        if s is None:
            return s, True
        s = self.expand(s)
        ok = True

        def rep(m):
            nonlocal ok
            kind, star, typ, name = m.groups()
            if star:
                return m.group(0)
            typ = typ or 'attr'
            if self.fw.has(typ, name):
                return m.group(0)
            if kind == '@' and typ == 'color':
                self.count('@android:color placeholder')
                return PLACEHOLDER_COLOR
            ok = False
            return m.group(0)
        s = REF.sub(rep, s)
        return s, ok

    def needs_work(self, text):
        if '<macro' in text or '@macro/' in text or '<id ' in text or 'aapt:attr' in text:
            return True
        for m in re.finditer(r'android:([A-Za-z_]+)', text):
            if m.group(1) not in self.fw.attrs and m.group(1) not in ('id',):
                return True
        for m in REF.finditer(text):
            kind, star, typ, name = m.groups()
            if not star and not self.fw.has(typ or 'attr', name):
                return True
        if re.search(r'<attr[^>]*name="android:[^"]*"[^>]*format=|<attr[^>]*format=[^>]*name="android:', text):
            return True
        if DIMEN_NO_UNIT.search(text):
            return True
        return False

    # values/*.xml
    def values_file(self, src, dst):
        root = ET.parse(src).getroot()
        for el in list(root):
            if el.tag == 'macro':
                root.remove(el)
                self.count('macro expanded')
                continue
            if el.tag == 'id':
                el.tag = 'item'
                el.set('type', 'id')
                self.count('<id> -> <item type=id>')
            if el.tag == 'dimen' and re.fullmatch(r'\s*-?[\d.]+(%p?)?\s*', el.text or ''):
                # aapt2 takes <dimen>30%</dimen> / <dimen>0.5</dimen>; aapt v1 wants an <item> with a format
                el.tag = 'item'
                el.set('type', 'dimen')
                el.set('format', 'fraction' if '%' in el.text else 'float')
                self.count('<dimen> fraction/float -> <item type=dimen format=...>')
            if el.tag == 'declare-styleable':
                for a in list(el):
                    n = a.get('name', '')
                    if a.tag == 'attr' and n.startswith('android:'):
                        if n[8:] not in self.fw.attrs:
                            el.remove(a)
                            self.count('styleable android attr unknown to API 29 dropped')
                            continue
                        if a.get('format') or len(a):
                            a.attrib.pop('format', None)
                            for c in list(a):
                                a.remove(c)
                            self.count('format on android: attr dropped')
                continue
            if el.tag == 'style':
                par, ok = self.fix_value(el.get('parent'))
                if par is not None:
                    el.set('parent', par)
                for it in list(el):
                    n = it.get('name', '')
                    if n.startswith('android:') and n[8:] not in self.fw.attrs:
                        el.remove(it)
                        self.count('style item android:X unknown to API 29 dropped')
                        continue
                    t, ok = self.fix_value(it.text)
                    if not ok:
                        el.remove(it)
                        self.count('style item with unknown @android ref dropped')
                        continue
                    it.text = t
                continue
            # plain resources: <color>, <dimen>, <item>, <string>, arrays ...
            bad = False
            for node in el.iter():
                t, ok = self.fix_value(node.text)
                node.text = t
                bad |= not ok
                for k, v in list(node.attrib.items()):
                    t, ok = self.fix_value(v)
                    node.set(k, t)
                    bad |= not ok
            if bad:
                root.remove(el)
                self.count('resource with unknown @android ref dropped')
        ET.ElementTree(root).write(dst, encoding='utf-8', xml_declaration=True)

    # layout/, drawable/, color/, anim/, xml/ ...
    def xml_file(self, src, dst, resroot, qualifiers):
        tree = ET.parse(src)
        root = tree.getroot()
        base = os.path.splitext(os.path.basename(src))[0]
        parents = {c: p for p in root.iter() for c in p}
        inline_n = 0
        # deepest first, so nested aapt:attr are extracted before their ancestors are written
        for node in reversed(list(root.iter())):
            for k, v in list(node.attrib.items()):
                if k.startswith('{%s}' % ANDROID_NS) and k[len(ANDROID_NS) + 2:] not in self.fw.attrs:
                    del node.attrib[k]
                    self.count('android:X attribute unknown to API 29 dropped')
                    continue
                t, ok = self.fix_value(v)
                if ok:
                    node.set(k, t)
                else:
                    del node.attrib[k]
                    self.count('attribute with unknown @android ref dropped')
            if node.text:
                node.text, _ = self.fix_value(node.text)
            if node.tag == '{%s}attr' % AAPT_NS:
                parent = parents[node]
                child = [c for c in node if isinstance(c.tag, str)][0]
                attr = node.get('name')
                typ = inline_type(child.tag, attr)
                inline_n += 1
                name = f'{base}__inline{inline_n}'
                d = os.path.join(resroot, typ + qualifiers)
                os.makedirs(d, exist_ok=True)
                ET.ElementTree(child).write(os.path.join(d, name + '.xml'), encoding='utf-8', xml_declaration=True)
                pfx, _, an = attr.partition(':')
                key = '{%s}%s' % (ANDROID_NS, an) if pfx == 'android' else an
                parent.set(key, f'@{typ}/{name}')
                parent.remove(node)
                self.count('aapt:attr inline resource extracted')
        tree.write(dst, encoding='utf-8', xml_declaration=True)


def inline_type(tag, attr):
    tag = tag.split('}')[-1]
    if tag in ('objectAnimator', 'animator', 'set', 'propertyValuesHolder'):
        return 'animator'
    if tag.endswith('Interpolator') or tag == 'pathInterpolator':
        return 'interpolator'
    if tag == 'selector' and 'color' in attr.lower():
        return 'color'
    return 'drawable'


def copy_res(fil, src, dst):
    n_changed = 0
    for d in sorted(os.listdir(src)):
        sd = os.path.join(src, d)
        if not os.path.isdir(sd):
            continue
        typ, _, q = d.partition('-')
        qualifiers = '-' + q if q else ''
        dd = os.path.join(dst, d)
        os.makedirs(dd, exist_ok=True)
        for f in sorted(os.listdir(sd)):
            sp, dp = os.path.join(sd, f), os.path.join(dd, f)
            if f.endswith('.xml'):
                text = open(sp, encoding='utf-8', errors='replace').read()
                if typ != 'values' and '"@id/' in text:
                    # aapt2 links @id/x declared later in the file; aapt v1 needs @+id/x
                    text = text.replace('"@id/', '"@+id/')
                    fil.count('@id/x -> @+id/x (forward id reference)')
                    sp = dp + '.tmp'
                    open(sp, 'w', encoding='utf-8').write(text)
                if fil.needs_work(text):
                    n_changed += 1
                    if typ == 'values':
                        fil.values_file(sp, dp)
                    else:
                        fil.xml_file(sp, dp, dst, qualifiers)
                elif sp != dp + '.tmp':
                    shutil.copyfile(sp, dp)
                if sp == dp + '.tmp':
                    if not os.path.exists(dp):
                        os.rename(sp, dp)
                    else:
                        os.remove(sp)
                continue
            shutil.copyfile(sp, dp)
    return n_changed


# ------------------------------------------------------------ 4. library R
def parse_rtxt(path):
    """R.txt -> (ints {(type,name): value}, styleables {name: [ids]}, indices {name: {attr: idx}})"""
    ints, arrays, index = {}, {}, {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, typ, name, value = parts
        value = value.strip()
        if kind == 'int[]':
            arrays[name] = [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+|\d+', value)]
        elif typ == 'styleable':
            ints[('styleable', name)] = int(value, 0)
        else:
            ints[(typ, name)] = int(value, 0)
    # attach index entries to their styleable (longest matching styleable prefix)
    for (typ, name), v in ints.items():
        if typ != 'styleable':
            continue
        best = None
        for s in arrays:
            if name.startswith(s + '_') and (best is None or len(s) > len(best)):
                best = s
        if best:
            index.setdefault(best, {})[name[len(best) + 1:]] = v
    ints = {k: v for k, v in ints.items() if k[0] != 'styleable'}
    return ints, arrays, index


def write_library_r(pkg, lib_rtxt, app, out_dir):
    app_ints, app_arrays, app_index = app
    ints, arrays, index = lib_rtxt
    missing = 0
    by_type = {}
    for (typ, name) in ints:
        v = app_ints.get((typ, name))
        if v is None:
            missing += 1
            v = 0
        by_type.setdefault(typ, []).append((name, v))
    styl = []
    for s, arr in arrays.items():
        entries = []
        for attr, i in index.get(s, {}).items():
            if attr.startswith('android_'):
                aidx = app_index.get(s, {}).get(attr)
                if aidx is not None and aidx < len(app_arrays.get(s, [])):
                    entries.append((app_arrays[s][aidx], attr))
                elif i < len(arr) and arr[i] < 0x7f000000:   # framework id, valid as is
                    entries.append((arr[i], attr))
                else:
                    missing += 1
            else:
                v = app_ints.get(('attr', attr))
                if v is None:
                    missing += 1
                else:
                    entries.append((v, attr))
        entries.sort()
        styl.append((s, entries))
    lines = [f'package {pkg};', '', '/** Generated by tools/android-prepare.py from the AAR R.txt. */',
             '@SuppressWarnings("all")', 'public final class R {', '  private R() {}']
    for typ in sorted(by_type):
        lines.append(f'  public static final class {typ} {{')
        lines.append(f'    private {typ}() {{}}')
        for name, v in sorted(by_type[typ]):
            lines.append(f'    public static final int {name} = 0x{v:08x};')
        lines.append('  }')
    if styl:
        lines.append('  public static final class styleable {')
        lines.append('    private styleable() {}')
        for s, entries in sorted(styl):
            lines.append(f'    public static final int[] {s} = {{ ' + ', '.join(f'0x{v:08x}' for v, _ in entries) + ' };')
            for i, (_, attr) in enumerate(entries):
                lines.append(f'    public static final int {s}_{attr} = {i};')
        lines.append('  }')
    lines.append('}')
    d = os.path.join(out_dir, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')
    return missing


def aar_package(z):
    try:
        m = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
    except KeyError:
        return None
    mm = re.search(r'<manifest[^>]*?\spackage\s*=\s*"([^"]+)"', m, re.S)
    return mm.group(1) if mm else None


def main():
    ap = argparse.ArgumentParser()
    for a in ('aars-main', 'aars-test', 'manifest', 'res', 'assets', 'package', 'framework', 'work',
              'gen', 'classes', 'test-classes'):
        ap.add_argument('--' + a, required=True)
    ap.add_argument('--extra-r', default='', help='comma-separated packages that get a copy of the app R')
    args = ap.parse_args()
    me = os.path.abspath(__file__)
    main_aars = read_list(args.aars_main)
    test_only = [a for a in read_list(args.aars_test) if a not in set(main_aars)]
    os.makedirs(args.work, exist_ok=True)

    # 1. classes
    for aars, dest, name in ((main_aars, args.classes, 'main'), (test_only, args.test_classes, 'test')):
        stamp = os.path.join(args.work, f'classes-{name}.stamp')
        sig = digest([me] + aars)
        if up_to_date(stamp, sig) and os.path.isdir(dest):
            continue
        n = extract_classes(aars, dest, os.path.join(args.work, f'classes-{name}.list'))
        open(stamp, 'w').write(sig)
        log(f'{len(aars)} {name} AARs: {n} class/resource files -> {dest}')

    # 2-4. resources
    stamp = os.path.join(args.work, 'res.stamp')
    sig = digest([me, args.manifest, args.res, args.assets, args.framework, args.package, args.extra_r] + main_aars)
    apk = os.path.join(args.work, 'resources.ap_')
    app_r = os.path.join(args.gen, *args.package.split('.'), 'R.java')
    if not (up_to_date(stamp, sig) and os.path.exists(apk) and os.path.exists(app_r)):
        fw = Framework(args.framework, os.path.join(args.work, 'framework-resources.txt'))
        fil = Filter(fw)
        resroot = os.path.join(args.work, 'res')
        rtxtroot = os.path.join(args.work, 'rtxt')
        assets = os.path.join(args.work, 'assets')
        for d in (resroot, rtxtroot, assets):
            shutil.rmtree(d, ignore_errors=True)
            os.makedirs(d)
        if os.path.isdir(args.assets):
            shutil.copytree(args.assets, assets, dirs_exist_ok=True)
        libs = []   # (id, package, has_res)
        raw = os.path.join(args.work, 'raw')
        shutil.rmtree(raw, ignore_errors=True)
        for aar in main_aars:
            i = aar_id(aar)
            with zipfile.ZipFile(aar) as z:
                pkg = aar_package(z)
                names = z.namelist()
                res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
                if res:
                    z.extractall(os.path.join(raw, i), res)
                for n in names:
                    if n.startswith('assets/') and not n.endswith('/'):
                        out = os.path.join(assets, n[7:])
                        if not os.path.exists(out):          # app / earlier AAR wins
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            open(out, 'wb').write(z.read(n))
                if 'R.txt' in names and pkg:
                    open(os.path.join(rtxtroot, i + '.txt'), 'wb').write(z.read('R.txt'))
            libs.append((i, pkg, bool(res)))
        for i, pkg, has_res in libs:
            if has_res:
                fil.collect_macros(os.path.join(raw, i, 'res'))
        changed = 0
        for i, pkg, has_res in libs:
            if has_res:
                changed += copy_res(fil, os.path.join(raw, i, 'res'), os.path.join(resroot, i))
        log(f'{len(libs)} AARs, {sum(1 for l in libs if l[2])} with res/; {changed} XML files rewritten for aapt v1:')
        for k, v in sorted(fil.stats.items()):
            log(f'    {v:6d}  {k}')

        # 3. aapt
        shutil.rmtree(args.gen, ignore_errors=True)
        os.makedirs(args.gen)
        cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', args.manifest, '-I', args.framework, '-J', args.gen,
               '--output-text-symbols', args.work, '-F', apk]
        if os.path.isdir(args.res):
            cmd += ['-S', args.res]
        for i, pkg, has_res in libs:
            if has_res:
                cmd += ['-S', os.path.join(resroot, i)]
        if os.listdir(assets):
            cmd += ['-A', assets]
        r = subprocess.run(cmd, capture_output=True, text=True)
        open(os.path.join(args.work, 'aapt.log'), 'w').write(' '.join(cmd) + '\n\n' + r.stdout + r.stderr)
        if r.returncode != 0:
            sys.stderr.write(r.stdout[-6000:] + r.stderr[-6000:])
            sys.exit('aapt failed (full log: %s)' % os.path.join(args.work, 'aapt.log'))
        log(f'aapt: {apk} ({os.path.getsize(apk) // 1024} KiB) and R.java for {args.package}')
        # the code imports R from other packages too: each gets a copy of the app's R
        app_src = open(app_r).read()
        for pkg in filter(None, args.extra_r.split(',')):
            d = os.path.join(args.gen, *pkg.split('.'))
            os.makedirs(d, exist_ok=True)
            open(os.path.join(d, 'R.java'), 'w').write(app_src.replace(f'package {args.package};', f'package {pkg};', 1))

        # 4. library R classes, compiled into target/classes
        app = parse_rtxt(os.path.join(args.work, 'R.txt'))
        libgen = os.path.join(args.work, 'lib-r-src')
        shutil.rmtree(libgen, ignore_errors=True)
        by_pkg = {}   # several AARs may share a package: merge their R.txt
        for i, pkg, has_res in libs:
            p = os.path.join(rtxtroot, i + '.txt')
            if not pkg or pkg == args.package or not os.path.exists(p) or os.path.getsize(p) == 0:
                continue
            ints, arrays, index = parse_rtxt(p)
            m = by_pkg.setdefault(pkg, ({}, {}, {}))
            m[0].update(ints)
            m[1].update(arrays)
            for k, v in index.items():
                m[2].setdefault(k, {}).update(v)
        missing = 0
        for pkg, lib in by_pkg.items():
            missing += write_library_r(pkg, lib, app, libgen)
        done = by_pkg
        srcs = [os.path.join(r_, f) for r_, _, fs in os.walk(libgen) for f in fs]
        if srcs:
            javac = os.path.join(os.environ['JAVA_HOME'], 'bin', 'javac') if os.environ.get('JAVA_HOME') else 'javac'
            if not os.path.exists(javac):
                javac = 'javac'
            argfile = os.path.join(args.work, 'lib-r.args')
            open(argfile, 'w').write('\n'.join(srcs))
            subprocess.run([javac, '-nowarn', '-encoding', 'UTF-8', '--release', '8', '-d', args.classes, '@' + argfile],
                           check=True)
        log(f'{len(done)} library R classes compiled into {args.classes} '
            f'({missing} symbols absent from the aapt table: set to 0 / left out of styleables)')
        open(stamp, 'w').write(sig)

    # 5. Robolectric
    cfg = os.path.join(args.test_classes, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    open(cfg, 'w').write(
        f'android_merged_manifest={os.path.abspath(args.manifest)}\n'
        f'android_resource_apk={os.path.abspath(apk)}\n'
        f'android_merged_assets={os.path.abspath(os.path.join(args.work, "assets"))}\n'
        f'android_custom_package={args.package}\n')


if __name__ == '__main__':
    main()
