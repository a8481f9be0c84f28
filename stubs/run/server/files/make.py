# Makes the files the server stand-in serves (run here): ota.zip, a legacy Nordic DFU package (manifest.json,
# application.bin, application.dat = init packet: device type, revision, app version major<<8|minor,
# SoftDevice list, CRC-16/CCITT of the image) and resource.bin (watch resources, 100 frames of 17 bytes).
import binascii, json, struct, zipfile
major, minor = 1, 3
app = bytes((i * 7 + 3) & 0xff for i in range(2048))
dat = struct.pack("<HHIHHH", 0xffff, 0xffff, major << 8 | minor, 1, 0xfffe, binascii.crc_hqx(app, 0xffff))
with zipfile.ZipFile("ota.zip", "w", zipfile.ZIP_DEFLATED) as z:
    z.writestr("manifest.json", json.dumps({"manifest": {"application": {"bin_file": "application.bin", "dat_file": "application.dat"}}}))
    z.writestr("application.bin", app)
    z.writestr("application.dat", dat)
open("resource.bin", "wb").write(bytes((i * 13) & 0xff for i in range(1700)))
