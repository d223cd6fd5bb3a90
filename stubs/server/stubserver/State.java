package stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in backend's memory: fund universe and NAVs, users and accounts, orders and the
 * holdings computed from them, wallets, proposals, fund builder plans and simulated portfolios.
 * Callers hold the lock (the server runs one request at a time against it).
 */
final class State {
    static final java.time.ZoneId ZONE = java.time.ZoneId.systemDefault();
    static final LocalDate FAR = LocalDate.of(2099, 12, 31);
    static final String[] TX_NAMES = {"", "Buy", "Sell", "Switch In", "Switch Out"};
    static final LocalTime CUT_OFF = LocalTime.of(15, 30);

    record Amc(String id, String code, String en, String th, boolean taxSaving) {}

    record Bank(String code, String shortName, String en, String th, String accountNo, String branch, String display) {}

    static final class Fund {
        String code, id, amc, en, th, main, mainTh, sub, subTh, shortCat;
        int risk;
        boolean dividend, fbp, forex, ipo;
        LocalDate registered, changed;
        double base, drift, amp, period, minInv, min1st, minRedeem, fee;
    }

    static final class User {
        String name, password, title, titleTh, first, last, firstTh, lastTh, mobile, fcn, ticket;
        /** The page that sign-in carries: "full" (full screen), "dialog", or "refused" (sign-in refused with it). */
        String notice;
        /** Sign-in asks for the two-factor check, and gives the device its id. */
        boolean twoFactor;
        final List<Account> accounts = new ArrayList<>();
    }

    static final class Account {
        String no;
        User user;
        int riskLevel, riskScore;
        /** Until when the suitability test holds; null when the user has none on record. */
        LocalDate riskExpires;
        boolean forex, wallet;
        double balance;
        Bank bank;
        final Set<String> amcs = new HashSet<>();
        final Set<String> acceptedRisk = new HashSet<>();
        final List<WalletTx> walletTx = new ArrayList<>();
    }

    record WalletTx(LocalDateTime at, String type, String channel, double amount, String note, String ref, String fromTo) {}

    static final class Order {
        long no;
        Long pair;
        Integer proposal;
        String basket, acct, fund, payment, bank, channel;
        int tx;
        double reqAmount, reqUnits, amount, units, price;
        LocalDate trade;
        Date placed;
        boolean cancelled;
    }

    /** One order as asked for, before it is checked and placed. */
    static final class OrderReq {
        String fund, payment, bank;
        int tx;
        double amount, units;
        LocalDate date;
        Integer proposal;
    }

    static final class Lot {
        LocalDate date;
        double units, cost, price;
    }

    static final class Holding {
        final String fund;
        final List<Lot> lots = new ArrayList<>();
        double realized, soldCost;

        Holding(String fund) {
            this.fund = fund;
        }

        double units() {
            return lots.stream().mapToDouble(l -> l.units).sum();
        }

        double cost() {
            return lots.stream().mapToDouble(l -> l.cost).sum();
        }
    }

    record Tx(String fund, int type, LocalDate date, double units, double amount, double price) {}

    static final class Proposal {
        int id;
        String acct, title, agentCode, agentName, agentPhone, recommendation, payment, receive, state = "PENDING";
        LocalDateTime created, modified;
        boolean locked;
        final List<PItem> items = new ArrayList<>();
    }

    static final class PItem {
        int id, tx;
        String ref, fund;
        double amount, units;
        Long orderNo;
    }

    static final class Plan {
        int id, dom;
        String acct, name, payment, remark, bankCode, bankDisplay, cancelReason;
        LocalDate start, cancelledOn;
        final List<String> funds = new ArrayList<>();
        final List<Double> amounts = new ArrayList<>();
    }

    static final class SimPort {
        String user, name;
        int no;
        final List<SimOrder> orders = new ArrayList<>();
    }

    static final class SimOrder {
        int no, tx;
        String fundId;
        double amount, units, price;
        LocalDate date;
        LocalDateTime entry;
    }

    static final class Otp {
        String code, ref, token, user;
        LocalDateTime expires;
        boolean used;
    }

    record RiskLog(String acct, String fund, int tx, boolean accepted, LocalDateTime at) {}

    final Map<String, Amc> amcs = new LinkedHashMap<>();
    final Map<String, Fund> funds = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Proposal> proposals = new ArrayList<>();
    final List<Plan> plans = new ArrayList<>();
    final List<SimPort> simPorts = new ArrayList<>();
    final Map<String, Otp> otps = new HashMap<>();
    final List<RiskLog> riskLogs = new ArrayList<>();
    final List<String> banners = new ArrayList<>(List.of("banner-tax", "banner-fbp", "banner-ipo"));
    final Random random = new Random();
    long nextOrder = 100001, nextBasket = 1, nextRef = 1;
    int nextProposal = 501, nextPlan = 1;

    State() {
        amc("A01", "SAM", "Siam Asset Management", "บลจ. สยาม", true);
        amc("A02", "CHA", "Chaophraya Fund Management", "บลจ. เจ้าพระยา", true);
        amc("A03", "LNA", "Lanna Capital Asset Management", "บลจ. ล้านนา", false);
        amc("A04", "AND", "Andaman Investment Management", "บลจ. อันดามัน", false);
        String gen = "General Mutual Fund", genTh = "กองทุนรวมทั่วไป";
        fund("SAM-MONEY", "F0001", "A01", "Siam Money Market Fund", "กองทุนเปิดสยาม ตลาดเงิน", gen, genTh,
                "Money Market", "ตลาดเงิน", "MM", 1, "2008-05-12", 10.0, 0.012, 0.001, 1);
        fund("SAM-SHORT", "F0002", "A01", "Siam Short Term Bond Fund", "กองทุนเปิดสยาม ตราสารหนี้ระยะสั้น", gen, genTh,
                "Short-term Fixed Income", "ตราสารหนี้ระยะสั้น", "FI", 3, "2010-03-01", 11.0, 0.018, 0.004, 1000);
        fund("SAM-RMF-EQ", "F0003", "A01", "Siam Equity RMF", "กองทุนเปิดสยาม หุ้นเพื่อการเลี้ยงชีพ",
                "Retirement Mutual Fund (RMF)", "กองทุนรวมเพื่อการเลี้ยงชีพ (RMF)",
                "Thai Equity Large Cap", "หุ้นไทยขนาดใหญ่", "EQ", 6, "2012-07-02", 15.0, 0.05, 0.08, 500);
        fund("CHA-BOND", "F0004", "A02", "Chaophraya Mid Term Bond Fund", "กองทุนเปิดเจ้าพระยา ตราสารหนี้ระยะกลาง", gen, genTh,
                "Mid-term Fixed Income", "ตราสารหนี้ระยะกลาง", "FI", 4, "2009-09-15", 10.5, 0.025, 0.01, 1000).dividend = true;
        fund("CHA-GLOBAL", "F0005", "A02", "Chaophraya Global Equity Fund", "กองทุนเปิดเจ้าพระยา หุ้นทั่วโลก",
                "Foreign Investment Fund", "กองทุนรวมต่างประเทศ",
                "Global Equity", "หุ้นทั่วโลก", "FIF", 6, "2014-02-03", 12.0, 0.07, 0.1, 1000).forex = true;
        fund("CHA-SSF", "F0006", "A02", "Chaophraya Equity SSF", "กองทุนเปิดเจ้าพระยา หุ้นเพื่อการออม",
                "Super Savings Fund (SSF)", "กองทุนรวมเพื่อการออม (SSF)",
                "Thai Equity Large Cap", "หุ้นไทยขนาดใหญ่", "EQ", 6, "2020-04-01", 9.5, 0.03, 0.07, 500);
        fund("LNA-THAIEQ", "F0007", "A03", "Lanna Thai Equity Dividend Fund", "กองทุนเปิดล้านนา หุ้นไทยปันผล", gen, genTh,
                "Thai Equity Large Cap", "หุ้นไทยขนาดใหญ่", "EQ", 6, "2007-11-20", 18.0, 0.045, 0.09, 1000).dividend = true;
        fund("LNA-PROP", "F0008", "A03", "Lanna Property and Infrastructure Fund", "กองทุนเปิดล้านนา อสังหาริมทรัพย์",
                "Alternative Investment", "การลงทุนทางเลือก",
                "Property (Thai and Foreign)", "อสังหาริมทรัพย์ (ไทยและต่างประเทศ)", "PROP", 8, "2015-06-10", 10.0, 0.03, 0.06, 1000).forex = true;
        fund("AND-CHINA", "F0009", "A04", "Andaman China Equity Fund", "กองทุนเปิดอันดามัน หุ้นจีน",
                "Foreign Investment Fund", "กองทุนรวมต่างประเทศ",
                "China Equity", "หุ้นจีน", "FIF", 7, "2016-08-22", 8.5, 0.04, 0.15, 1000).forex = true;
        fund("AND-GOLD", "F0010", "A04", "Andaman Gold Fund", "กองทุนเปิดอันดามัน ทองคำ", "Gold Fund", "กองทุนรวมทองคำ",
                "Gold", "ทองคำ", "GOLD", 8, "2019-10-01", 11.0, 0.05, 0.07, 1000).forex = true;
        Fund ipo = fund("AND-TGT1Y", "F0011", "A04", "Andaman Target Return 1Y Fund", "กองทุนเปิดอันดามัน เป้าหมาย 1 ปี",
                "Target Fund", "กองทุนรวมแบบมีเป้าหมาย", "Target Return", "ผลตอบแทนเป้าหมาย", "TGT", 5,
                today().minusDays(3).toString(), 10.0, 0.04, 0.002, 5000);
        ipo.ipo = true;
        ipo.changed = ipo.registered;
        // Plans take the recommended portfolios' funds and the funds of the same kind offered to replace them
        // (FundApi.recommendInfo), since a recommended portfolio's monthly part is a plan.
        for (String code : FundApi.PI_FUNDS) for (Fund f : funds.values()) if (f.sub.equals(funds.get(code).sub)) f.fbp = true;

        Bank bbl = new Bank("002", "BBL", "Bangkok Bank", "ธนาคารกรุงเทพ", "1234567890", "0001", "xxx-x-x7890-x");
        Bank kbank = new Bank("004", "KBANK", "Kasikornbank", "ธนาคารกสิกรไทย", "9876543210", "0102", "xxx-x-x3210-x");
        User somchai = user("somchai", "Fund1234", "Mr.", "นาย", "Somchai", "Jaidee", "สมชาย", "ใจดี", "0812345678", "N");
        User malee = user("malee", "Malee5678", "Ms.", "นางสาว", "Malee", "Srisuk", "มาลี", "ศรีสุข", "0898765432", "Y");
        User anan = user("anan", "Anan2468", "Mr.", "นาย", "Anan", "Meesap", "อนันต์", "มีทรัพย์", "0861112222", "S");
        account(somchai, "0012345", 7, 25, true, true, bbl, "A01", "A02");
        account(somchai, "0012346", 4, 12, false, true, kbank, "A01");
        account(malee, "0023456", 8, 33, true, true, kbank, "A01", "A02", "A03", "A04");
        account(anan, "0034567", 3, 10, false, false, bbl);
        account(user("wanida", "Wanida1357", "Mrs.", "นาง", "Wanida", "Thongdee", "วนิดา", "ทองดี", "0823334444", "X"),
                "0045678", 5, 18, false, false, kbank, "A01");
        account(user("prasit", "Prasit9753", "Mr.", "นาย", "Prasit", "Kaewmanee", "ประสิทธิ์", "แก้วมณี", "0845556666", "Y"),
                "0056789", 0, 0, false, false, bbl, "A02").riskExpires = null;
        User kittipong = user("kittipong", "Kitti2580", "Mr.", "นาย", "Kittipong", "Saetang", "กิตติพงษ์", "แซ่ตั้ง", "0867778888", "N");
        kittipong.twoFactor = true;
        account(kittipong, "0067890", 6, 22, false, true, kbank, "A01");
        User napat = user("napat", "Napat3690", "Ms.", "นางสาว", "Napat", "Rungroj", "ณภัทร", "รุ่งโรจน์", "0879990000", "N");
        napat.notice = "full";
        account(napat, "0078901", 5, 18, false, false, bbl, "A01");
        User suda = user("suda", "Suda4826", "Mrs.", "นาง", "Suda", "Boonmee", "สุดา", "บุญมี", "0881231234", "N");
        suda.notice = "dialog";
        account(suda, "0089012", 4, 14, false, false, kbank, "A02");
        User chai = user("chai", "Chai1593", "Mr.", "นาย", "Chai", "Pongpan", "ชัย", "พงษ์พันธ์", "0894564567", "N");
        chai.notice = "refused";
        account(chai, "0090123", 4, 14, false, false, bbl, "A01");

        // Starting data goes through the same paths as requests: deposits, orders, a plan, proposals.
        LocalDate t = today();
        for (Account a : accounts.values()) if (a.wallet) deposit(a, 200000, "Opening deposit", t.minusDays(400).atTime(9, 0));
        seed("0012345", 1, "SAM-MONEY", 50000, t.minusDays(180));
        seed("0012345", 1, "LNA-THAIEQ", 30000, t.minusDays(120));
        seed("0012345", 1, "SAM-RMF-EQ", 20000, t.minusYears(1).withMonth(11).withDayOfMonth(15));
        seed("0012345", 2, "SAM-MONEY", 10000, t.minusDays(30));
        seed("0012346", 1, "CHA-BOND", 40000, t.minusDays(200));
        seed("0012346", 1, "CHA-SSF", 15000, t.minusDays(60));
        seed("0023456", 1, "CHA-GLOBAL", 60000, t.minusDays(300));
        seed("0023456", 1, "AND-CHINA", 25000, t.minusDays(90));
        seed("0034567", 1, "SAM-SHORT", 20000, t.minusDays(45));
        Plan plan = new Plan();
        plan.acct = "0012345";
        plan.name = "Monthly saving";
        plan.dom = 5;
        plan.payment = "A";
        plan.remark = "";
        plan.start = t.minusMonths(4).withDayOfMonth(5);
        plan.funds.add("SAM-MONEY");
        plan.amounts.add(2000.0);
        plan.funds.add("LNA-THAIEQ");
        plan.amounts.add(3000.0);
        addPlan(plan);
        for (Account a : accounts.values()) {
            proposal(a, "Rebalance towards bonds", "Add a bond fund and some China equity.",
                    new Object[]{1, "CHA-BOND", 10000.0, 0.0}, new Object[]{1, "AND-CHINA", 5000.0, 0.0});
            if (!holdings(a).isEmpty()) {
                String held = holdings(a).keySet().stream().filter(c -> funds.get(c).main.startsWith("General"))
                        .findFirst().orElse(holdings(a).keySet().iterator().next());
                proposal(a, "Switch for income", "Move part of " + held + " to a dividend fund.",
                        new Object[]{4, held, 5000.0, 0.0}, new Object[]{3, "LNA-THAIEQ", 0.0, 0.0});
            }
        }
    }

    private void amc(String id, String code, String en, String th, boolean tax) {
        amcs.put(id, new Amc(id, code, en, th, tax));
    }

    private Fund fund(String code, String id, String amc, String en, String th, String main, String mainTh, String sub,
                      String subTh, String shortCat, int risk, String registered, double base, double drift, double amp, double minInv) {
        Fund f = new Fund();
        f.code = code;
        f.id = id;
        f.amc = amc;
        f.en = en;
        f.th = th;
        f.main = main;
        f.mainTh = mainTh;
        f.sub = sub;
        f.subTh = subTh;
        f.shortCat = shortCat;
        f.risk = risk;
        f.registered = LocalDate.parse(registered);
        f.changed = LocalDate.of(2024, 1, 8).plusDays(funds.size());
        f.base = base;
        f.drift = drift;
        f.amp = amp;
        f.period = 180 + 37 * funds.size();
        f.minInv = minInv;
        f.min1st = minInv;
        f.minRedeem = minInv > 1 ? 500 : 1;
        f.fee = shortCat.equals("MM") || shortCat.equals("FI") ? 0 : 0.01;
        funds.put(code, f);
        return f;
    }

    private User user(String name, String pw, String title, String titleTh, String first, String last, String firstTh, String lastTh, String mobile, String fcn) {
        User u = new User();
        u.name = name;
        u.password = pw;
        u.title = title;
        u.titleTh = titleTh;
        u.first = first;
        u.last = last;
        u.firstTh = firstTh;
        u.lastTh = lastTh;
        u.mobile = mobile;
        u.fcn = fcn;
        users.put(name, u);
        return u;
    }

    private Account account(User u, String no, int riskLevel, int riskScore, boolean forex, boolean wallet, Bank bank, String... amcIds) {
        Account a = new Account();
        a.no = no;
        a.user = u;
        a.riskLevel = riskLevel;
        a.riskScore = riskScore;
        a.riskExpires = today().plusYears(1);
        a.forex = forex;
        a.wallet = wallet;
        a.bank = bank;
        a.amcs.addAll(List.of(amcIds));
        u.accounts.add(a);
        accounts.put(no, a);
        return a;
    }

    private void seed(String acct, int tx, String fund, double amount, LocalDate date) {
        OrderReq q = new OrderReq();
        q.fund = fund;
        q.tx = tx;
        q.amount = amount;
        q.payment = "ATS";
        q.date = nextBiz(date);
        String err = place(accounts.get(acct), List.of(q), q.date.atTime(10, 0), "Mobile", new ArrayList<>());
        if (err != null) throw new IllegalStateException(err);
    }

    private void proposal(Account a, String title, String text, Object[]... items) {
        Proposal p = new Proposal();
        p.id = nextProposal++;
        p.acct = a.no;
        p.title = title;
        p.recommendation = text;
        p.agentCode = "AG07";
        p.agentName = "Pimchanok Wongsa";
        p.agentPhone = "021234567";
        p.created = today().minusDays(2).atTime(11, 0);
        p.modified = p.created;
        String ref = "R" + p.id;
        for (Object[] it : items) {
            PItem i = new PItem();
            i.id = p.items.size() + 1;
            i.tx = (Integer) it[0];
            i.fund = (String) it[1];
            i.amount = (Double) it[2];
            i.units = (Double) it[3];
            i.ref = i.tx >= 3 ? ref : ref + "-" + i.id;
            p.items.add(i);
        }
        proposals.add(p);
    }

    // ---- dates and NAVs ----

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static boolean weekend(LocalDate d) {
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    /** The last business day on or before d. */
    static LocalDate navDay(LocalDate d) {
        while (weekend(d)) d = d.minusDays(1);
        return d;
    }

    static LocalDate nextBiz(LocalDate d) {
        while (weekend(d)) d = d.plusDays(1);
        return d;
    }

    static Date date(LocalDate d) {
        return Date.from(d.atStartOfDay(ZONE).toInstant());
    }

    static Date date(LocalDateTime t) {
        return Date.from(t.atZone(ZONE).toInstant());
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double r4(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    /** The trade date of an order placed at `now` for `asked` (null: as soon as possible). */
    static LocalDate tradeDate(LocalDate asked, LocalDateTime now) {
        LocalDate d = now.toLocalDate();
        if (asked != null && asked.isAfter(d)) return nextBiz(asked);
        return weekend(d) || !now.toLocalTime().isBefore(CUT_OFF) ? nextBiz(d.plusDays(1)) : d;
    }

    /** A smooth function of the day number, the same for every run. */
    double nav(Fund f, LocalDate day) {
        long t = navDay(day).toEpochDay() - LocalDate.of(2015, 1, 1).toEpochDay();
        double w = 2 * Math.PI * t;
        double v = f.base * Math.exp(f.drift * t / 365.0)
                * (1 + f.amp * Math.sin(w / f.period + f.base) + 0.3 * f.amp * Math.sin(w / 23.0 + f.risk));
        return r4(v);
    }

    double nav(String code, LocalDate day) {
        return nav(funds.get(code), day);
    }

    static LocalDate latest() {
        return navDay(today());
    }

    Fund fundById(String idOrCode) {
        for (Fund f : funds.values()) if (f.id.equals(idOrCode) || f.code.equals(idOrCode)) return f;
        return null;
    }

    /** Open for orders: registered, and for an IPO fund within its offer period. */
    boolean open(Fund f) {
        return f != null && !f.registered.isAfter(today()) && (!f.ipo || !today().isAfter(f.registered.plusDays(13)));
    }

    // ---- orders and holdings ----

    static String status(Order o) {
        return o.cancelled ? "Cancel" : o.trade.isBefore(today()) ? "Order Done" : "New Order";
    }

    List<Order> orders(String acct) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) if (o.acct.equals(acct)) out.add(o);
        return out;
    }

    /** Holdings by fund code from the account's orders that are not cancelled (trade date up to `upTo`, null for all). */
    Map<String, Holding> holdings(Account a, LocalDate upTo) {
        List<Tx> txs = new ArrayList<>();
        orders(a.no).stream().filter(o -> !o.cancelled && (upTo == null || !o.trade.isAfter(upTo)))
                .sorted(Comparator.comparing((Order o) -> o.trade).thenComparing(o -> o.no))
                .forEach(o -> txs.add(new Tx(o.fund, o.tx, o.trade, o.units, o.amount, o.price)));
        return book(txs);
    }

    Map<String, Holding> holdings(Account a) {
        Map<String, Holding> all = holdings(a, null);
        all.values().removeIf(h -> h.units() < 1e-6);
        return all;
    }

    /** First in, first out: buys and switch-ins add lots, sells and switch-outs take from the oldest. */
    static Map<String, Holding> book(List<Tx> txs) {
        Map<String, Holding> map = new LinkedHashMap<>();
        for (Tx t : txs) {
            Holding h = map.computeIfAbsent(t.fund, Holding::new);
            if (t.type == 1 || t.type == 3) {
                Lot l = new Lot();
                l.date = t.date;
                l.units = t.units;
                l.cost = t.amount;
                l.price = t.price;
                h.lots.add(l);
            } else {
                double left = t.units, cost = 0;
                while (left > 1e-9 && !h.lots.isEmpty()) {
                    Lot l = h.lots.get(0);
                    double take = Math.min(left, l.units), part = l.cost * take / l.units;
                    cost += part;
                    l.cost -= part;
                    l.units -= take;
                    left -= take;
                    if (l.units < 1e-9) h.lots.remove(0);
                }
                h.realized += t.amount - cost;
                h.soldCost += cost;
            }
        }
        return map;
    }

    /**
     * Checks and places one basket of orders for the account. Returns an error message, or null
     * once every order is placed (they are added to `placed`). A switch-in takes the value of the
     * switch-out before it; P-Money buys are paid from the wallet. With `placed` null it only checks.
     */
    String place(Account a, List<OrderReq> reqs, LocalDateTime now, String channel, List<Order> placed) {
        if (reqs.isEmpty()) return "The basket is empty";
        Map<String, Holding> held = holdings(a, null);
        Map<String, Double> left = new HashMap<>();
        held.forEach((k, h) -> left.put(k, h.units()));
        double walletNeed = 0;
        OrderReq lastOut = null;
        for (OrderReq q : reqs) {
            Fund f = fundById(q.fund);
            if (f == null) return "Unknown fund " + q.fund;
            q.fund = f.code;
            if (q.tx < 1 || q.tx > 4) return "Unknown order type " + q.tx;
            if (!open(f)) return f.code + " is not open for orders";
            LocalDate trade = tradeDate(q.date, now);
            double nav = nav(f, trade);
            if (q.tx == 1) {
                boolean first = !held.containsKey(f.code);
                double min = first ? f.min1st : f.minInv;
                if (q.amount < min) return String.format("The minimum order for %s is %,.2f", f.code, min);
                if ("P-Money".equalsIgnoreCase(q.payment)) walletNeed += q.amount;
            } else if (q.tx == 2 || q.tx == 4) {
                double units = q.units > 0 ? q.units : q.amount / nav, have = left.getOrDefault(f.code, 0.0);
                if (units <= 0) return "Enter the units or amount to " + (q.tx == 2 ? "sell" : "switch") + " for " + f.code;
                if (units > have + 1e-4) return String.format("Not enough units of %s: %,.4f available", f.code, have);
                left.put(f.code, have - units);
                lastOut = q;
            } else if (lastOut == null) {
                return "A switch into " + f.code + " needs a switch-out before it";
            } else {
                lastOut = null;
            }
        }
        if (walletNeed > 0 && (!a.wallet || walletNeed > a.balance + 1e-6))
            return String.format("P-Money balance is not enough: %,.2f needed, %,.2f available", walletNeed, a.wallet ? a.balance : 0);
        if (placed == null) return null;
        String basket = String.format("B%06d", nextBasket++);
        Order out = null;
        for (OrderReq q : reqs) {
            Order o = new Order();
            o.no = nextOrder++;
            o.basket = basket;
            o.acct = a.no;
            o.fund = q.fund;
            o.tx = q.tx;
            o.payment = q.payment == null || q.payment.isEmpty() ? "ATS" : q.payment;
            o.bank = q.bank != null && !q.bank.isEmpty() ? q.bank : a.bank.shortName() + " " + a.bank.display();
            o.channel = channel;
            o.proposal = q.proposal;
            o.trade = tradeDate(q.date, now);
            o.placed = date(now);
            o.price = nav(q.fund, o.trade);
            o.reqAmount = q.amount;
            o.reqUnits = q.units;
            if (q.tx == 1) {
                o.amount = q.amount;
                o.units = r4(q.amount / o.price);
            } else if (q.tx == 3) {
                o.amount = out.amount;
                o.reqAmount = out.amount;
                o.units = r4(o.amount / o.price);
                o.pair = out.no;
                out.pair = o.no;
            } else {
                o.units = q.units > 0 ? q.units : r4(q.amount / o.price);
                o.amount = r2(o.units * o.price);
                out = o;
            }
            orders.add(o);
            placed.add(o);
            if (q.tx == 1 && "P-Money".equalsIgnoreCase(o.payment))
                walletTx(a, "Transfer OUT", "P-Money", -o.amount, "Buy " + o.fund + " order " + o.no, a.no, now);
        }
        return null;
    }

    /** Cancels a new order (with its switch pair). Returns an error message or null. */
    String cancel(Account a, Order o) {
        if (o == null || !o.acct.equals(a.no)) return "No such order";
        if (!"New Order".equals(status(o))) return "Only new orders can be cancelled; order " + o.no + " is " + status(o);
        for (Order x : orders) {
            if (x == o || (o.pair != null && x.no == o.pair)) {
                x.cancelled = true;
                if (x.tx == 1 && "P-Money".equalsIgnoreCase(x.payment))
                    walletTx(a, "Transfer IN", "P-Money", x.amount, "Cancel order " + x.no, a.no, LocalDateTime.now(ZONE));
            }
        }
        return null;
    }

    Order order(long no) {
        for (Order o : orders) if (o.no == no) return o;
        return null;
    }

    // ---- wallet ----

    String deposit(Account a, double amount, String note, LocalDateTime at) {
        return walletTx(a, "Deposit", "ATS", amount, note, a.bank.shortName() + " " + a.bank.display(), at);
    }

    /** Money in comes "From: " the other side, money out goes "To: " it; times are kept to the second, as the app asks. */
    String walletTx(Account a, String type, String channel, double signed, String note, String other, LocalDateTime at) {
        a.balance = r2(a.balance + signed);
        String ref = String.format("TX%08d", nextRef++);
        a.walletTx.add(new WalletTx(at.withNano(0), type, channel, Math.abs(signed), note, ref, (signed < 0 ? "To: " : "From: ") + other));
        return ref;
    }

    // ---- plans ----

    void addPlan(Plan p) {
        p.id = nextPlan++;
        plans.add(p);
    }

    Plan plan(String acct, String name) {
        for (Plan p : plans) if (p.acct.equals(acct) && p.name.equals(name) && p.cancelledOn == null) return p;
        return null;
    }

    // ---- users ----

    User byTicket(String ticket) {
        for (User u : users.values()) if (u.ticket != null && u.ticket.equals(ticket)) return u;
        return null;
    }

    String newTicket(User u) {
        u.ticket = UUID.randomUUID().toString().replace("-", "");
        return u.ticket;
    }

    /** Risk score as the app rates it (1-15: 4, 16-22: 5, 23-30: 7, else 8). */
    static int scoreRate(int score) {
        return score >= 1 && score <= 15 ? 4 : score >= 16 && score <= 22 ? 5 : score >= 23 && score <= 30 ? 7 : 8;
    }
}
