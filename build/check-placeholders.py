#!/usr/bin/env python3
"""Lists each string that the code formats with arguments (getString(R.string.x, a, ...),
String.format(getString(R.string.x), a, ...), getString(R.string.x).format(a, ...)) whose value in
src/main/res/values has fewer placeholders than arguments. Exit 1 when there is one."""
import glob, re, sys

root = sys.argv[1] if len(sys.argv) > 1 else '.'


def call_args(s, i):
    """The top-level arguments of the call whose '(' is at s[i], and the index after its ')'."""
    depth, args, cur, j = 0, [], [], i + 1
    while j < len(s):
        c = s[j]
        if c in '"\'':
            k = j + 1
            while k < len(s) and s[k] != c:
                k += 2 if s[k] == '\\' else 1
            cur.append(s[j:k + 1]); j = k + 1; continue
        if c in '([{':
            depth += 1
        elif c in ')]}':
            if depth == 0:
                last = ''.join(cur).strip()
                return args + ([last] if last else []), j + 1
            depth -= 1
        elif c == ',' and depth == 0:
            args.append(''.join(cur).strip()); cur = []; j += 1; continue
        cur.append(c); j += 1
    return args, j


uses = {}
for f in glob.glob(root + '/src/main/java/**/*.java', recursive=True) + glob.glob(root + '/src/main/java/**/*.kt', recursive=True):
    s = open(f, errors='replace').read()
    for m in re.finditer(r'\b(?:getString|stringResource)\s*\(\s*(?:[\w.]*\.)?R\.string\.(\w+)\s*[,)]', s):
        name, where = m.group(1), '%s:%d' % (f[len(root) + 1:], s.count('\n', 0, m.start()) + 1)
        args, end = call_args(s, s.index('(', m.start()))
        n = len(args) - 1
        if n == 0:
            fmt = re.match(r'\s*\.format\s*\(', s[end:])
            outer = re.search(r'\bformat\s*\(\s*(?:[\w.]*[Ll]ocale[\w.]*(?:\([^()]*\))?\s*,\s*)?[\w.()]*?$', s[max(0, m.start() - 200):m.start()])
            if fmt:
                n = len(call_args(s, end + fmt.end() - 1)[0])
            elif outer:
                start = m.start() - len(s[max(0, m.start() - 200):m.start()]) + outer.start()
                outer_args = call_args(s, s.index('(', start))[0]
                n = next((len(outer_args) - k - 1 for k, a in enumerate(outer_args) if 'R.string.' + name in a), 0)
        if n > 0 and not (n == 1 and args[-1].startswith('*')):
            uses.setdefault(name, (n, where))
            uses[name] = max(uses[name], (n, where))

bad = 0
for f in sorted(glob.glob(root + '/src/main/res/values/strings*.xml')):
    for m in re.finditer(r'<string name="([^"]+)"[^>]*>(.*?)</string>', open(f).read(), re.S):
        name, value = m.group(1), m.group(2).replace('%%', '')
        if name not in uses:
            continue
        numbered = [int(p) for p in re.findall(r'%(\d+)\$', value)]
        have = max(numbered) if numbered else len(re.findall(r'%[-#+ 0,(]*\d*(?:\.\d+)?[a-zA-Z]', value))
        if have < uses[name][0]:
            bad += 1
            print('%s: %d argument(s) at %s, %d placeholder(s) in "%s"' % (name, uses[name][0], uses[name][1], have, m.group(2)))
sys.exit(1 if bad else 0)
