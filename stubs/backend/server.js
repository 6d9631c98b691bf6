// Stand-in for the GBN Bandung app's backend (the real one cannot be had here): the app's API contract with
// Node.js 20 built-ins only, data in memory, seeded from seed.json. Editions come only from uploaded documents.
// Start: node stubs/backend/server.js [port] (0 = any free port; default 8080; env HOST default 127.0.0.1,
// env GOOGLE_CLIENT_ID). Prints exactly one line "listening <port>" on stdout.
//
// Document rule (the parse is a plain stand-in): UTF-8 text, lines split at "\n" and trimmed; blank lines and
// lines starting with '#' are skipped; every other line is "KEY: value", KEY = the text before the first ':'
// (any case); the value is split at every '|' (the " | " of the contract; spaces around it are optional) into
// trimmed fields; an empty field is missing (optional ones become null).
//   JUDUL: title                            required, once
//   TANGGAL: yyyy-MM-dd                     required, once (the edition date)
//   IBADAH: yyyy-MM-dd | HH:mm | nama | lokasi | tema | pelayan | youtubeUrl | kategori   first 3 required
//   KEGIATAN: yyyy-MM-dd | HH:mm | nama | lokasi | deskripsi                              first 3 required
//   WARTA: kategori | judul | isi           all required
//   DOA: isi                                required
//   RENUNGAN: judul | ayat | penulis | isi  penulis optional; at most once; its tanggal = TANGGAL
// Dates must exist (yyyy-MM-dd); times are HH:mm, 00:00-23:59. A line that is not UTF-8, lacks ':', has
// another key, a bad date/time, a missing required field or too many fields, or repeats JUDUL/TANGGAL/RENUNGAN
// -> 422 {"error":"Baris N: ..."} (N counts all lines from 1; a missing JUDUL/TANGGAL names the line after
// the last). Items keep document order. One counter gives all ids: ibadah, kegiatan, doa, renungan, warta
// "w<n>", edition "ed<n>" (fixed at parse), document "doc<n>". X-File-Name may be percent-encoded.
'use strict';
const http = require('http'), crypto = require('crypto'), fs = require('fs');

const seed = JSON.parse(fs.readFileSync(`${__dirname}/seed.json`, 'utf8'));
const GOOGLE_CLIENT_ID = process.env.GOOGLE_CLIENT_ID || 'YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com';
let nextId = 1, church = seed.church;
const users = [], tokens = new Map(), documents = new Map(), editions = [], prayers = [], media = seed.media;

const fail = (status, msg) => { throw Object.assign(new Error(msg), { status }); };
const str = (x) => typeof x === 'string';
const blank = (x) => !str(x) || !x.trim();

// ---- accounts: salted scrypt hashes, random bearer tokens ----
const hashOf = (password, salt) => crypto.scryptSync(password, salt, 32);
function addUser(name, email, password, role) {
  const salt = crypto.randomBytes(16), hash = password && hashOf(password, salt);
  const u = { id: users.length + 1, name, email: email.trim().toLowerCase(), role, salt, hash };
  users.push(u);
  return u;
}
seed.users.forEach((u) => addUser(u.name, u.email, u.password, u.role));
const dto = (u) => ({ id: u.id, name: u.name, email: u.email, role: u.role });
const findUser = (email) => users.find((u) => u.email === email.trim().toLowerCase());
function session(u) {
  const token = crypto.randomBytes(32).toString('hex');
  tokens.set(token, u);
  return { token, user: dto(u) };
}
const signedIn = (req) => tokens.get((req.headers.authorization || '').replace(/^Bearer /, '').trim()) ||
  fail(401, 'Silakan masuk terlebih dahulu');
const admin = (req, msg) => signedIn(req).role === 'admin' || fail(403, msg);

// ---- document parse (rule above): per key its fields in order, "?" = optional ----
const FIELDS = {
  JUDUL: ['title'], TANGGAL: ['editionDate'],
  IBADAH: ['tanggal', 'jam', 'nama', 'lokasi?', 'tema?', 'pelayanFirman?', 'youtubeUrl?', 'kategori?'],
  KEGIATAN: ['tanggal', 'jam', 'nama', 'lokasi?', 'deskripsi?'],
  WARTA: ['kategori', 'judul', 'isi'], DOA: ['isi'], RENUNGAN: ['judul', 'ayat', 'penulis?', 'isi'],
};
function isDate(s) {
  const m = /^(\d{4})-(\d\d)-(\d\d)$/.exec(s);
  return !!m && new Date(Date.UTC(+m[1], m[2] - 1, +m[3])).toISOString().startsWith(s);
}
function parseDocument(buf) {
  const lines = buf.toString('latin1').split('\n'), dec = new TextDecoder('utf-8', { fatal: true });
  const d = { edition: {}, ibadah: [], kegiatan: [], warta: [], doa: [], renungan: null };
  lines.forEach((raw, idx) => {
    const bad = (why) => fail(422, `Baris ${idx + 1}: ${why}`);
    let line;
    try { line = dec.decode(Buffer.from(raw, 'latin1')).trim(); } catch { bad('teks bukan UTF-8'); }
    if (!line || line.startsWith('#')) return;
    const colon = line.indexOf(':'), key = line.slice(0, colon).trim().toUpperCase(), names = FIELDS[key];
    if (colon < 0) bad('format harus "KUNCI: isi"');
    if (!names) bad(`kunci "${line.slice(0, colon).trim()}" tidak dikenal`);
    const f = line.slice(colon + 1).split('|').map((s) => s.trim()), o = {};
    if (f.length > names.length) bad(`${key} paling banyak ${names.length} kolom`);
    names.forEach((n, i) => {
      const name = n.replace('?', ''), v = (o[name] = f[i] || null);
      if (!v && name === n) bad(`${key} kolom ${i + 1} (${name}) wajib diisi`);
      if (v && /tanggal|editionDate/.test(name) && !isDate(v)) bad(`tanggal "${v}" harus yyyy-MM-dd`);
      if (v && name === 'jam' && !/^([01]\d|2[0-3]):[0-5]\d$/.test(v)) bad(`jam "${v}" harus HH:mm`);
    });
    // Only JUDUL and TANGGAL fill d.edition[names[0]]; other keys find undefined there.
    if (key === 'RENUNGAN' ? d.renungan : d.edition[names[0]]) bad(`${key} hanya boleh sekali`);
    if (key === 'JUDUL' || key === 'TANGGAL') Object.assign(d.edition, o);
    else if (key === 'RENUNGAN') d.renungan = { id: nextId++, ...o };
    else d[key.toLowerCase()].push({ id: key === 'WARTA' ? `w${nextId++}` : nextId++, ...o });
  });
  const end = lines.length + (lines[lines.length - 1] ? 1 : 0);
  if (!d.edition.title) fail(422, `Baris ${end}: JUDUL tidak ada`);
  if (!d.edition.editionDate) fail(422, `Baris ${end}: TANGGAL tidak ada`);
  if (d.renungan) d.renungan.tanggal = d.edition.editionDate;
  d.edition = { id: `ed${nextId++}`, ...d.edition };
  return d;
}

// ---- audio: 1 s, 8 kHz, 8-bit unsigned mono sine tone as a WAV file ----
function wav(freq) {
  const n = 8000, b = Buffer.alloc(44 + n);
  b.write('RIFF', 0); b.writeUInt32LE(36 + n, 4); b.write('WAVEfmt ', 8); b.writeUInt32LE(16, 16);
  b.writeUInt16LE(1, 20); b.writeUInt16LE(1, 22); b.writeUInt32LE(n, 24); b.writeUInt32LE(n, 28);
  b.writeUInt16LE(1, 32); b.writeUInt16LE(8, 34); b.write('data', 36); b.writeUInt32LE(n, 40);
  for (let i = 0; i < n; i++) b[44 + i] = Math.round(128 + 100 * Math.sin((2 * Math.PI * freq * i) / n));
  return b;
}

// ---- routes: "METHOD /path", ":id" = one path segment; handler(req, id, body) -> JSON value or WAV ----
const newest = () => editions.slice().reverse().sort((a, b) =>
  b.edition.editionDate.localeCompare(a.edition.editionDate)); // stable: later publish first on ties
const mediaOut = (m, req) => ({ ...m, audioUrl: `http://${req.headers.host}/audio/${m.id}.wav` });
const byId = (list, id, what) => list.find((x) => String(x.id) === id) || fail(404, `${what} tidak ditemukan`);
const inEditions = (key, id, what) => byId(editions.flatMap((e) => e[key]), id, what);
const docOf = (req, id) => admin(req, 'Hanya admin yang dapat mengelola dokumen') &&
  (documents.get(id) || fail(404, 'Dokumen tidak ditemukan'));
function json(body) {
  let o;
  try { o = JSON.parse(body.toString('utf8') || '{}'); } catch { /* checked below */ }
  return o && typeof o === 'object' && !Array.isArray(o) ? o : fail(400, 'Isi permintaan bukan JSON yang benar');
}
const routes = {
  'POST /auth/register': (req, id, body) => {
    const b = json(body);
    if (blank(b.name) || blank(b.email) || blank(b.password)) fail(400, 'Nama, email, dan kata sandi wajib diisi');
    if (findUser(b.email)) fail(409, 'Email sudah terdaftar');
    return session(addUser(b.name.trim(), b.email, b.password, 'member'));
  },
  'POST /auth/login': (req, id, body) => {
    const b = json(body), u = str(b.email) && str(b.password) && findUser(b.email);
    const ok = u && u.hash && crypto.timingSafeEqual(u.hash, hashOf(b.password, u.salt));
    return ok ? session(u) : fail(401, 'Email atau kata sandi salah');
  },
  'POST /auth/google': (req, id, body) => {
    let t;
    try { t = JSON.parse(Buffer.from(String(json(body).idToken), 'base64url').toString('utf8')); } catch { /* bad */ }
    if (!t || t.aud !== GOOGLE_CLIENT_ID || blank(t.email)) fail(401, 'Token Google tidak valid');
    const name = blank(t.name) ? t.email.split('@')[0] : t.name.trim();
    return session(findUser(t.email) || addUser(name, t.email, null, 'member'));
  },
  'GET /auth/me': (req) => dto(signedIn(req)),
  'GET /editions': () => newest().map((e) => e.edition),
  'GET /editions/:id': (req, id) => editions.find((e) => e.edition.id === id) || fail(404, 'Edisi tidak ditemukan'),
  'GET /warta/:id': (req, id) => inEditions('warta', id, 'Warta'),
  'GET /ibadah/:id': (req, id) => inEditions('ibadah', id, 'Ibadah'),
  'GET /renungan/today': () => (newest().find((e) => e.renungan) || fail(404, 'Belum ada renungan')).renungan,
  'POST /documents': (req, id, body) => {
    admin(req, 'Hanya admin yang dapat mengunggah dokumen');
    let fileName = req.headers['x-file-name'] || 'dokumen.txt';
    try { fileName = decodeURIComponent(fileName); } catch { /* keep it as sent */ }
    const doc = { documentId: `doc${nextId++}`, fileName, status: 'parsed', draft: parseDocument(body), editionId: null };
    documents.set(doc.documentId, doc);
    return doc;
  },
  'GET /documents/:id': (req, id) => docOf(req, id),
  'POST /documents/:id/publish': (req, id) => {
    const doc = docOf(req, id);
    if (doc.status === 'published') fail(409, 'Dokumen sudah diterbitkan');
    Object.assign(doc, { status: 'published', editionId: doc.draft.edition.id });
    editions.push(doc.draft);
    return doc.draft.edition;
  },
  'GET /church': () => church,
  'PUT /church': (req, id, body) => {
    admin(req, 'Hanya admin yang dapat mengubah profil gereja');
    const b = json(body), pick = (o, keys) => Object.fromEntries(keys.map((k) => [k, o[k]]));
    const r = Array.isArray(b.rekening) && b.rekening.map((x) => pick(x || {}, ['bank', 'nomor', 'atasNama']));
    const c = pick(b, ['nama', 'alamat', 'telepon', 'email', 'ayat']);
    const ok = r && !blank(c.nama) && [...Object.values(c), ...r.flatMap(Object.values)].every(str);
    return ok ? (church = { ...c, rekening: r }) : fail(400, 'Data profil gereja tidak lengkap');
  },
  'GET /media': (req) => media.map((m) => mediaOut(m, req)),
  'GET /media/:id': (req, id) => mediaOut(byId(media, id, 'Media'), req),
  'GET /audio/:id': (req, id) => wav(330 + 110 * (byId(media, id.replace(/\.wav$/, ''), 'Audio').id % 4)),
  'GET /prayer-requests': (req) => signedIn(req) && prayers.slice().reverse(),
  'POST /prayer-requests': (req, id, body) => {
    const u = signedIn(req), b = json(body);
    if (blank(b.isi)) fail(400, 'Isi pokok doa tidak boleh kosong');
    const pr = { id: prayers.length + 1, nama: u.name, isi: b.isi.trim(), createdAt: Date.now() };
    prayers.push(pr);
    return pr;
  },
};

const server = http.createServer((req, res) => {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    let status = 200, out;
    try {
      const path = new URL(req.url, 'http://x').pathname, seg = path.split('/');
      const fn = routes[`${req.method} ${path}`] || (seg.length < 5 &&
        routes[`${req.method} /${seg[1]}/:id${seg.length > 3 ? '/' + seg[3] : ''}`]) || fail(404, 'Alamat tidak ditemukan');
      out = fn(req, seg[2], Buffer.concat(chunks));
    } catch (e) {
      if (!e.status) console.error(e);
      status = e.status || 500;
      out = { error: e.status ? e.message : 'Terjadi kesalahan pada server' };
    }
    const isWav = Buffer.isBuffer(out), body = isWav ? out : JSON.stringify(out);
    res.writeHead(status, { 'Content-Type': isWav ? 'audio/wav' : 'application/json; charset=utf-8',
      'Content-Length': Buffer.byteLength(body) });
    res.end(body);
  });
});
server.listen(process.argv[2] === undefined ? 8080 : Number(process.argv[2]), process.env.HOST || '127.0.0.1',
  () => process.stdout.write(`listening ${server.address().port}\n`));
