#!/usr/bin/env python3
"""Unpacks a jar built on the old Android support library into a folder, with its class names
rewritten to the AndroidX names (what Android's Jetifier does), for Mosby 2.0.1 and
verticalviewpager 19.0.1. Only the names these two use are mapped.

usage: jetify.py CLASSES.jar OUTDIR
"""
import struct, sys, zipfile

# most specific first
MAP = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/v7/app/", "androidx/appcompat/app/"),
    ("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
    ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
    ("android/support/v4/os/", "androidx/core/os/"),
    ("android/support/v4/view/accessibility/", "androidx/core/view/accessibility/"),
    ("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/", "androidx/core/widget/"),
]


def rename(s):
    out, i = [], 0
    while i < len(s):
        for old, new in MAP:
            if s.startswith(old, i):
                out.append(new)
                i += len(old)
                break
        else:
            out.append(s[i])
            i += 1
    return "".join(out)


def rewrite(data):
    """Rewrites every Utf8 entry of the class file's constant pool; the rest is copied as is."""
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4,
             18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n].decode("utf-8", "surrogatepass")
            b = rename(s).encode("utf-8", "surrogatepass")
            out.append(bytes([1]) + struct.pack(">H", len(b)) + b)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)


def main(jar, outdir):
    import os
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            if info.is_dir():
                continue
            data = z.read(info)
            if info.filename.endswith(".class"):
                data = rewrite(data)
            path = os.path.join(outdir, info.filename)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
