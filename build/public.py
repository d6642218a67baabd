#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that res/ defines and that
com/ralsania/mode/R.java lists keeps that file's id, so both R classes agree."""
import os, re, glob
root = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
res = os.path.join(root, 'src/main/res')
r_java = open(os.path.join(root, 'src/main/java/com/ralsania/mode/R.java'), encoding='utf-8').read()
ids, cls = {}, None
for line in r_java.splitlines():
    m = re.search(r'static final class (\w+)', line)
    if m:
        cls = m.group(1)
    m = re.search(r'static final int (\w+) = (0x[0-9a-fA-F]+);', line)
    if m and cls != 'styleable':
        ids[(cls, m.group(1))] = m.group(2)
defined = set()
dirs = glob.glob(os.path.join(res, '*')) + glob.glob(os.path.join(root, 'target/aar/unpacked/*/res/*'))
for dd in dirs:
    typ = os.path.basename(dd).split('-')[0]
    for f in glob.glob(os.path.join(dd, '*')):
        name = os.path.basename(f)
        if typ == 'values':
            if name == 'public.xml':
                continue
            text = open(f, encoding='utf-8').read()
            for t, n in re.findall(r'<(string|color|dimen|style|attr|array|string-array|integer-array|item|declare-styleable|drawable)\b[^>]*?name="([^"]+)"', text):
                if t == 'item':
                    m = re.search(r'<item\b[^>]*name="%s"[^>]*type="(\w+)"' % re.escape(n), text)
                    if not m:
                        continue
                    t = m.group(1)
                t = {'string-array': 'array', 'integer-array': 'array'}.get(t, t)
                defined.add((t, n.replace('.', '_')))
            for n in re.findall(r'<attr\b[^>]*name="([^":]+)"', text):
                defined.add(('attr', n))
            for n in re.findall(r'<(?:enum|flag)\b[^>]*name="(\w+)"', text):  # aapt makes ids of these
                defined.add(('id', n))
            for n in re.findall(r'\+?@\+id/(\w+)', text):
                defined.add(('id', n))
        else:
            defined.add((typ, name.split('.')[0]))
            if name.endswith('.xml'):
                for n in re.findall(r'@\+id/(\w+)', open(f, encoding='utf-8').read()):
                    defined.add(('id', n))
out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- written by build/public.py: ids of com.ralsania.mode.R -->', '<resources>']
pinned = [(t, n, v) for (t, n), v in sorted(ids.items(), key=lambda kv: kv[1]) if (t, n) in defined]
for t, n, v in pinned:  # aapt wants a pinned id declared in values, not only by @+id in a layout
    if t == 'id':
        out.append('    <item type="id" name="%s" />' % n)
for t, n, v in pinned:
    out.append('    <public type="%s" name="%s" id="%s" />' % (t, n, v))
out.append('</resources>')
open(os.path.join(res, 'values/public.xml'), 'w', encoding='utf-8').write('\n'.join(out) + '\n')
