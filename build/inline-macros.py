#!/usr/bin/env python3
"""aapt v1 fixup: <macro name="x">value</macro> (aapt2 only) is removed from the unpacked AARs'
values and every "@macro/x" reference is replaced by its value. Arg: the unpacked AAR folder."""
import glob, os, re, sys
root = sys.argv[1]
macro = re.compile(r'[ \t]*<macro name="([^"]+)">(.*?)</macro>\s*?\n', re.S)
values = {}
for f in glob.glob(os.path.join(root, '**/res/values*/*.xml'), recursive=True):
    text = open(f, encoding='utf-8').read()
    found = macro.findall(text)
    if found:
        values.update(found)
        open(f, 'w', encoding='utf-8').write(macro.sub('', text))
ref = re.compile(r'@macro/([A-Za-z0-9_.]+)')
def resolve(name, depth=0):
    v = values[name]
    return ref.sub(lambda m: resolve(m.group(1), depth + 1), v) if depth < 10 else v
if values:
    for f in glob.glob(os.path.join(root, '**/res/**/*.xml'), recursive=True):
        text = open(f, encoding='utf-8').read()
        if '@macro/' in text:
            open(f, 'w', encoding='utf-8').write(ref.sub(lambda m: resolve(m.group(1)), text))
