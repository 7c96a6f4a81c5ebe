#!/usr/bin/env python3
"""Writes aapt2's --stable-ids input from the numeric resource ids in the sources, so that each id keeps
the value that the code holds. Usage: stable_ids.py <src/main/java> <out> [package]"""
import glob
import re
import sys

SRC, OUT = sys.argv[1], sys.argv[2]
PKG = sys.argv[3] if len(sys.argv) > 3 else 'com.zenlator.changlong'
HOLDERS = ['app/res/*.java', 'app/res/ids/*.java', 'app/ids/*.java', 'pickerview/res/*.java', 'dialog/ui/*Res.java']
TYPES = {0x01: 'anim', 0x02: 'animator', 0x04: 'attr', 0x05: 'bool', 0x06: 'color', 0x07: 'dimen',
         0x08: 'drawable', 0x09: 'font', 0x0a: 'id', 0x0b: 'integer', 0x0d: 'layout', 0x0f: 'mipmap',
         0x11: 'raw', 0x12: 'string', 0x13: 'style'}
NUM = r'(0x7[fF][0-9a-fA-F]{6}|21[0-9]{8})'

ids = {}


def put(name, value, where):
    kind = TYPES.get((value >> 16) & 0xff)
    if kind is None or value >> 24 != 0x7f:
        return
    old = ids.get((kind, name))
    if old is not None and old != value:
        sys.exit(f'{where}: {kind}/{name} is 0x{value:08x} here and 0x{old:08x} elsewhere')
    ids[(kind, name)] = value


for pattern in HOLDERS:
    for path in sorted(glob.glob(f'{SRC}/{pattern}')):
        text = re.sub(r'/\*.*?\*/|//[^\n]*', '', open(path, encoding='utf-8').read(), flags=re.S)
        for m in re.finditer(r'\b(\w+)\s*=\s*' + NUM + r'\s*;', text):
            put(m.group(1), int(m.group(2), 0), path)
        # styleable arrays: X = { ids }, and X_attr = i names the attr at X[i]
        arrays = {m.group(1): [int(v, 0) for v in re.findall(r'0x[0-9a-fA-F]+|\d+', m.group(2))]
                  for m in re.finditer(r'int\s*\[\]\s*(\w+)\s*=\s*\{([^}]*)\}', text)}
        for name, values in arrays.items():
            for m in re.finditer(r'\b' + name + r'_(\w+)\s*=\s*(\d+)\s*;', text):
                i = int(m.group(2))
                if i < len(values):
                    put(m.group(1), values[i], path)
            # an index declared without "= n" (the first, 0 by default)
            for m in re.finditer(r'int\s+' + name + r'_(\w+)\s*;', text):
                if not re.search(r'\b' + name + '_' + m.group(1) + r'\s*=\s*\d+\s*;', text):
                    put(m.group(1), values[0], path)

with open(OUT, 'w') as out:
    for (kind, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
        out.write(f'{PKG}:{kind}/{name} = 0x{value:08x}\n')
print(f'stable ids: {len(ids)}', file=sys.stderr)
