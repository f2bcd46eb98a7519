// Stand-in for the POS back-end server, which can't be had; for development and tests only.
// One port on 127.0.0.1 serves GET /data/food.json (the menu) and Socket.IO 2.x (which the app's
// socket.io-client 1.x speaks). State is loaded from a data file and kept in memory; every event
// the app emits (names from core/Event.kt) gets an ack in the shape the app's Moshi models parse.
// Usage: node server.js [port] [dataFile]   (or env PORT / DATA; defaults 3000, ./data.json)
// Port 0 picks a free port; the URL is printed as "listening on http://127.0.0.1:<port>".
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');

const port = Number(process.argv[2] || process.env.PORT || 3000);
const dataFile = path.resolve(process.argv[3] || process.env.DATA || path.join(__dirname, 'data.json'));
const data = JSON.parse(fs.readFileSync(dataFile, 'utf8'));

const str = (v) => (v === undefined || v === null ? '' : String(v));
const pad = (n) => String(n).padStart(2, '0');
const iso = (d) => d.toISOString(); // yyyy-MM-dd'T'HH:mm:ss.SSS'Z' (UTC)
const localDateTime = (d) => `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())} ` +
  `${pad(d.getHours())}:${pad(d.getMinutes())}:${pad(d.getSeconds())}`; // yyyy-MM-dd HH:mm:ss
const parse = (v) => { if (typeof v !== 'string') return v; try { return JSON.parse(v); } catch (e) { return v; } };
const short = (v) => { const s = v === undefined ? '-' : typeof v === 'function' ? '<fn>' : JSON.stringify(v); return s && s.length > 300 ? s.slice(0, 300) + '...' : s; };

// ---- state -------------------------------------------------------------------------------
const staff = data.staff || [];
const groups = data.groups || [];
const members = data.members || [];
const stock = (data.stock || []).map((s) => ({ code: String(s.code), qty: Number(s.qty) }));
const tables = new Map(); // code -> { code, group, zone, status }
const zones = (data.zones || []).map((z) => ({
  id: z.id, name: z.name,
  tables: (z.tables || []).map((t) => {
    const table = { code: String(t.code), group: t.group || null, zone: z.id, status: Number(t.status) || 0 };
    tables.set(table.code, table);
    return table;
  }),
}));
const menuItems = new Map(); // code -> menu item
(function walk(cats) {
  (cats || []).forEach((c) => { (c.items || []).forEach((i) => menuItems.set(String(i.code), i)); walk(c.subCat); });
})(data.menu && data.menu.category);

const orders = new Map(); // table code -> order
const locks = new Map(); // table code -> { till, sid }
const seenTokens = new Set(); // saveTableOrder tokens already applied (the app retries with the same one)
let nextOrderId = 100001;

const findMember = (code) => members.find((m) => code && (m.vipcode === str(code) || m.cardcode === str(code)));
const findCoupon = (id, memberCode) => {
  const owners = [findMember(memberCode)].concat(members).filter(Boolean);
  for (const m of owners) { const c = m.coupons.find((x) => x.couponId === id); if (c) return c; }
  return null;
};
const markUsed = (c) => { c.used = true; c.available = false; c.redeemDate = localDateTime(new Date()); };
const markUnused = (c) => { c.used = false; c.available = true; c.redeemDate = null; };
const staffName = (id) => { const s = staff.find((x) => String(x.id) === str(id)); return s ? s.name : str(id) || null; };

// Takes n of an item from stock (negative n gives it back); "preparing" (-3) is left alone.
let stockChanged = false;
function takeStock(code, n) {
  const s = stock.find((x) => x.code === code);
  if (!s || s.qty === -3 || !n) return;
  s.qty = Math.max(0, s.qty - n);
  stockChanged = true;
}

function newOrder(table, staffId, peopleNum, startTime) {
  const o = { orderId: String(nextOrderId++), table, peopleNum: peopleNum || 0, staffId: str(staffId),
    startTime: startTime || new Date(), member: null, memberObj: null, coupons: [], items: [], nextIndex: 1 };
  orders.set(table, o);
  return o;
}

// Adds one line the app sent (newOrder.items[i]); a qty < 0 line with voidIndex voids that line.
function addLine(o, it, staffId, useStock) {
  const code = str(it.code), qty = Math.trunc(Number(it.qty) || 0);
  const m = menuItems.get(code) || {};
  const voidIndex = it.voidIndex === undefined || it.voidIndex === null ? -1 : Number(it.voidIndex);
  if (qty < 0 && voidIndex >= 0) {
    const orig = o.items.find((x) => x.index === voidIndex);
    if (orig) {
      orig.qty += qty;
      orig.amount = orig.unitPrice * orig.qty;
      if (orig.qty <= 0) o.items.splice(o.items.indexOf(orig), 1);
      if (orig.couponId) {
        const c = findCoupon(orig.couponId, o.member);
        if (c && c.used) markUnused(c);
        o.coupons = o.coupons.filter((id) => id !== orig.couponId);
      }
      if (useStock) takeStock(orig.code, qty);
      return;
    }
  }
  const unitPrice = Number(it.unitPrice !== undefined && it.unitPrice !== null ? it.unitPrice : m.unitprice) || 0;
  const couponId = it.couponId ? str(it.couponId) : null;
  o.items.push({ code, optionGroupCode: str(it.optionGroupCode), type: str(it.type) || 'I',
    desc1: it.desc1 || m.name1 || null, desc2: m.name2 || null, desc3: m.name3 || null,
    qty, unitPrice, amount: unitPrice * qty, voidIndex, voidRemark: str(it.voidRemark), staff: staffName(staffId),
    index: o.nextIndex++, serviceCharge: !!m.serviceCharge, customName: it.customName || null, couponId });
  if (couponId) {
    const c = findCoupon(couponId, o.member);
    if (c && qty > 0 && !c.used) markUsed(c);
    if (!o.coupons.includes(couponId)) o.coupons.push(couponId);
  }
  if (useStock) takeStock(code, qty);
}

// The seated tables of the data file.
(data.orders || []).forEach((d) => {
  if (!tables.has(str(d.table))) return;
  const o = newOrder(str(d.table), d.staffId, Number(d.peopleNum) || 1,
    d.startTime ? new Date(d.startTime) : new Date(Date.now() - 30 * 60000));
  if (d.orderId) o.orderId = str(d.orderId);
  o.member = d.member || null;
  o.coupons = (d.coupons || []).slice();
  (d.items || []).forEach((it) => addLine(o, it, d.staffId, false));
  const t = tables.get(o.table);
  if (!t.status) t.status = 2;
});

// ---- answers in the app's shapes ----------------------------------------------------------
function memberOf(o) {
  if (!o.member) return null;
  const m = findMember(o.member);
  if (!m) return o.memberObj || null;
  return Object.assign({}, m, { coupons: m.coupons.filter((c) => o.coupons.includes(c.couponId)) });
}

function orderWire(o) {
  const m = findMember(o.member);
  return {
    header: { orderId: o.orderId, tableNum: o.table, peopleNum: o.peopleNum, member: o.member,
      memberName: m ? `${m.givenname} ${m.surname}` : null, memberMsg: null, startTime: iso(o.startTime) },
    item: o.items,
    member: memberOf(o),
  };
}

function schema() {
  const serverTime = iso(new Date());
  return {
    scene: zones.map((z) => {
      const tableViewModel = {};
      const memberObject = z.tables.map((t) => {
        const o = orders.get(t.code);
        if (o) {
          const m = findMember(o.member);
          tableViewModel[t.code] = [{ tableCode: t.code, tableSubCode: '', pax: o.peopleNum, staffId: o.staffId,
            startTime: iso(o.startTime), memberId: o.member, memberName: m ? `${m.givenname} ${m.surname}` : null,
            status: t.status }];
        }
        const mt = { label: t.code, status: t.status, zone: z.id };
        if (t.group) mt.groupCode = t.group;
        return mt;
      });
      return { id: z.id, name: z.name, memberObject, tableViewModel, serverTime };
    }),
    group: groups,
  };
}

// Tells a client, shortly after it got a table list, which tables other clients hold.
function pushLocksTo(sock) {
  setTimeout(() => {
    if (!sock.connected) return;
    for (const [code, l] of locks) if (l.sid !== sock.id) sock.emit('checkIsLockTable', code);
  }, 300);
}

// ---- events ---------------------------------------------------------------------------------
let io;
const handlers = {
  login(d) {
    const s = staff.find((x) => String(x.id) === str(d.u).trim());
    if (s && str(s.password) === str(d.p)) {
      return { success: true, staffName: s.name, staffDetails: { staffId: String(s.id), name: s.name } };
    }
    return { success: false }; // does not parse on purpose: the app then asks for a password / fails
  },

  loadTableSchema(d, sock) { pushLocksTo(sock); return schema(); },

  loadItemQty() { return JSON.stringify(stock); },

  adminLoadTableOrder(d) {
    const t = tables.get(str(d.tableNum));
    if (!t) return { result: 'Error' };
    const o = orders.get(t.code);
    return { result: 'OK', order: [o ? orderWire(o) : {
      header: { orderId: '', tableNum: t.code, peopleNum: 0, member: null, memberName: null, memberMsg: null,
        startTime: iso(new Date()) },
      item: [], member: null }] };
  },

  lockTableByTableNo(d, sock) {
    const t = tables.get(str(d.tableCode));
    if (!t) return 'Error';
    const till = str(d.till), held = locks.get(t.code);
    if (held && held.till !== till) return 'Locked';
    locks.set(t.code, { till, sid: sock.id });
    if (!held || held.sid !== sock.id) sock.broadcast.emit('activeLockTable', t.code);
    return 'OK';
  },

  releaseLockedTable(d, sock) {
    const code = str(d.tableCode);
    if (!tables.has(code)) return 'Error';
    if (locks.delete(code)) sock.broadcast.emit('releaseLockTable', code);
    return code;
  },

  searchMember(d) {
    const m = findMember(d.membercode);
    return m ? Object.assign({ flag: true }, m) : { flag: false };
  },

  saveTableOrder(d) {
    const t = tables.get(str(d.tableNum));
    if (!t) return { result: 'Error' };
    if (d.token && seenTokens.has(d.token)) return { result: 'OK' }; // a retry of a save already applied
    const o = orders.get(t.code) || newOrder(t.code, d.staffId, 0);
    if (Number(d.peopleNum) > 0) o.peopleNum = Number(d.peopleNum);
    const mem = parse(d.member);
    if (mem && typeof mem === 'object' && mem.vipcode) {
      o.member = str(mem.vipcode);
      o.memberObj = mem;
      o.coupons = (mem.coupons || []).map((c) => str(c.couponId)).filter(Boolean);
    } else if (mem === '') { o.member = null; o.memberObj = null; o.coupons = []; } // the app sends '' for no member
    const items = (d.newOrder && Array.isArray(d.newOrder.items)) ? d.newOrder.items : [];
    items.forEach((it) => addLine(o, parse(it) || {}, d.staffId || o.staffId, true));
    t.status = 2;
    if (d.token) seenTokens.add(d.token);
    io.emit('refreshTable', JSON.stringify(schema()));
    Object.values(io.sockets.connected).forEach(pushLocksTo);
    if (stockChanged) { stockChanged = false; io.emit('refreshItemQty', JSON.stringify(stock)); }
    return { result: 'OK' };
  },

  useCoupon(d) {
    const type = Number(d.type), coupon = parse(d.coupon) || {};
    const m = findMember(d.memberId);
    if (!m) return { result: 0, msg: 'Member not found' };
    const c = m.coupons.find((x) => x.couponId === str(coupon.couponId));
    if (!c) return { result: 0, msg: 'Coupon not found' };
    if (type === 0) {
      if (c.used) return { result: 0, msg: 'Coupon already used' };
      if (!c.available) return { result: 0, msg: 'Coupon not available' };
      markUsed(c);
    } else if (type === 1) {
      if (!c.used) return { result: 0, msg: 'Coupon not used' };
      markUnused(c);
    } else {
      return { result: 0, msg: 'Unknown type' };
    }
    return { result: 1, msg: 'OK' };
  },

  listCoupons(d) {
    const m = findMember(d.memberId);
    return { coupons: m ? m.coupons : [] };
  },
};

// ---- servers --------------------------------------------------------------------------------
const server = http.createServer((req, res) => {
  const url = req.url.split('?')[0];
  if (req.method === 'GET' && url === '/data/food.json' && data.menu) {
    res.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
    res.end(JSON.stringify(data.menu));
  } else {
    res.writeHead(404, { 'Content-Type': 'text/plain' });
    res.end('Not Found');
  }
  console.log(`HTTP ${req.method} ${req.url} ${res.statusCode}`);
});

io = require('socket.io')(server, { serveClient: false });
io.on('connection', (sock) => {
  console.log(`connect ${sock.id}`);
  Object.keys(handlers).forEach((event) => {
    sock.on(event, (...args) => {
      const ack = typeof args[args.length - 1] === 'function' ? args.pop() : null;
      let d = parse(args[0]);
      if (!d || typeof d !== 'object' || Array.isArray(d)) d = {}; // an argument of no use is ignored
      console.log(`${event} ${sock.id} ${short(args[0])}`);
      let answer;
      try { answer = handlers[event](d, sock); } catch (e) { console.error(e); answer = 'Error'; }
      if (ack) ack(answer);
    });
  });
  sock.on('disconnect', (reason) => {
    console.log(`disconnect ${sock.id} ${reason}`);
    for (const [code, l] of locks) {
      if (l.sid === sock.id) { locks.delete(code); io.emit('releaseLockTable', code); }
    }
  });
});

server.listen(port, '127.0.0.1', () => {
  console.log(`listening on http://127.0.0.1:${server.address().port}`);
});
const stop = () => { io.close(); server.close(); process.exit(0); };
process.on('SIGINT', stop);
process.on('SIGTERM', stop);
