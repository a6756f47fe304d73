#!/usr/bin/env bash
# Mirrors a part's package folders into one source root, as symlinks, so that javac and kotlinc
# see the usual package layout while the sources stay in src/main/java.
# Args: <src/main/java> <dest> <part.roots file>
# part.roots: one package folder per line (relative to src/main/java); a line "-path" leaves that
# file or folder out of the part (README says why); "#" starts a comment.
set -euo pipefail
SRC=$(cd "$1" && pwd); DEST=$2; ROOTS=$3
rm -rf "$DEST"; mkdir -p "$DEST"
while read -r line; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -n "$line" ] || continue
  case $line in
    -*) rm -rf "${DEST:?}/${line#-}" ;;
    *) mkdir -p "$DEST/$(dirname "$line")"; cp -rsf "$SRC/$line" "$DEST/$(dirname "$line")/" ;;
  esac
done < "$ROOTS"
