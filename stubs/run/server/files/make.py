# Makes the files the server stand-in serves (run here): ota.zip, a legacy Nordic DFU package (manifest.json,
# application.bin, application.dat = init packet: device type, revision, app version major<<8|minor,
# SoftDevice list, CRC-16/CCITT of the image), resource.bin (watch resources, 100 frames of 17 bytes) and td18.png.
import binascii, json, struct, zipfile
major, minor = 1, 3
app = bytes((i * 7 + 3) & 0xff for i in range(2048))
dat = struct.pack("<HHIHHH", 0xffff, 0xffff, major << 8 | minor, 1, 0xfffe, binascii.crc_hqx(app, 0xffff))
with zipfile.ZipFile("ota.zip", "w", zipfile.ZIP_DEFLATED) as z:
    z.writestr("manifest.json", json.dumps({"manifest": {"application": {"bin_file": "application.bin", "dat_file": "application.dat"}}}))
    z.writestr("application.bin", app)
    z.writestr("application.dat", dat)
open("resource.bin", "wb").write(bytes((i * 13) & 0xff for i in range(1700)))
# td18.png: the watch's picture on the device tab, one solid shape (a dark round face on transparent, 240 x 240).
import zlib
n = 240
rows = b"".join(b"\0" + b"".join(b"\x37\x47\x4f\xff" if (x - 119.5) ** 2 + (y - 119.5) ** 2 < 110 ** 2 else b"\0\0\0\0"
                                 for x in range(n)) for y in range(n))
chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
open("td18.png", "wb").write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", n, n, 8, 6, 0, 0, 0))
                             + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))
