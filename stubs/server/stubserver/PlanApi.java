package stubserver;

import static stubserver.StandInServer.num;
import static stubserver.StandInServer.obj;
import static stubserver.StandInServer.str;
import static stubserver.State.date;
import static stubserver.State.latest;
import static stubserver.State.r2;
import static stubserver.State.r4;
import static stubserver.State.today;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fund builder plans (monthly plans; their monthly orders are listed by OrderDetails, worked out
 * from the plans, and are not part of the account's holdings) and simulated portfolios.
 */
final class PlanApi {
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US);
    static final double PLAN_MIN = 1000;

    static void register(StandInServer s) {
        State st = s.state;
        s.on("GET", "api/fbp", r -> st.plans.stream().filter(p -> p.acct.equals(r.q("custCode")) && p.cancelledOn == null)
                .map(p -> planJson(st, p)).toList());
        s.on("GET", "api/fbp/funds", r -> st.funds.values().stream().filter(f -> f.fbp)
                .map(f -> obj("minAmount", minAmount(f), "code", f.code, "promoAmount", 0, "id", f.id)).toList());
        s.on("GET", "api/fbp/settings", r -> {
            List<String> days = new ArrayList<>();
            for (int d = 1; d <= 28; d++) days.add(String.valueOf(d));
            return obj("tabletBannerUrl", r.base + "/img/fbp-wide.png", "invDayOfMonths", days,
                    "paymentMethods", List.of(obj("code", "A", "text", "ATS"), obj("code", "P", "text", "P-Money")),
                    "bannerUrl", r.base + "/img/fbp.png", "planMinAmount", (int) PLAN_MIN,
                    "cancelReasons", List.of("No longer needed", "Investing elsewhere", "Not enough money", "Other"));
        });
        s.on("GET", "api/fbp/validate", r -> validate(st, r));
        s.on("POST", "api/fbp/submit", r -> result(save(st, r.obj()), "The plan is saved"));
        s.on("POST", "api/fbp/cancel", r -> {
            JsonObject b = r.obj();
            State.Plan p = st.plan(str(b, "custCode"), str(b, "planName"));
            if (p == null) return result("No active plan named " + str(b, "planName"), null);
            p.cancelledOn = today();
            p.cancelReason = str(b, "reason");
            return result(null, "The plan " + p.name + " is cancelled");
        });
        s.on("POST", "api/fbp/rename", r -> {
            JsonObject b = r.obj();
            State.Plan p = st.plan(str(b, "custCode"), str(b, "fbpName"));
            String name = str(b, "newFbpName").trim();
            if (p == null) return result("No active plan named " + str(b, "fbpName"), null);
            if (name.isEmpty() || st.plan(p.acct, name) != null) return result("Choose another plan name", null);
            p.name = name;
            return result(null, "The plan is renamed to " + name);
        });
        s.on("GET", "api/portfolio/{acct}/OrderDetails", r -> planOrders(st, AccountApi.acct(st, r)));

        s.on("POST", "api/SimPort/GetOrder", r -> sim(st, r.obj(), "portNo", true, null));
        s.on("POST", "api/SimPort/GetCurrentHolding", r -> sim(st, r.obj(), "portNo", true, lots(st, port(st, r.obj(), "portNo"), str(r.obj(), "fcode"))));
        s.on("POST", "api/SimPort/GetHistory", r -> sim(st, r.obj(), "portNo", true, simHistory(st, port(st, r.obj(), "portNo"), str(r.obj(), "fcode"))));
        s.on("POST", "api/SimPort/InsertOrder", r -> insert(st, r.obj()));
        s.on("POST", "api/SimPort/Rename", r -> {
            State.SimPort p = port(st, r.obj(), "portno");
            p.name = str(r.obj(), "portNameNew").trim();
            return sim(st, r.obj(), "portno", true, null);
        });
        s.on("POST", "api/SimPort/DeleteOrder", r -> {
            JsonObject b = r.obj();
            State.SimPort p = port(st, b, "portno");
            String flag = str(b, "DelFlag"), fund = str(b, "fcode");
            int before = p.orders.size(), ord = (int) num(b, "ordno");
            p.orders.removeIf(o -> flag.equals("P") || flag.equals("F") && o.fundId.equals(fund) || flag.equals("O") && o.no == ord);
            if (flag.equals("P")) p.name = "";
            return sim(st, b, "portno", p.orders.size() < before, null);
        });
    }

    static double minAmount(State.Fund f) {
        return Math.max(500, f.minInv);
    }

    static Map<String, Object> result(String error, String ok) {
        return obj("ok", error == null, "text", error == null ? ok : error);
    }

    static Map<String, Object> validate(State st, StandInServer.Req r) {
        State.Account a = st.accounts.get(r.q("custCode"));
        State.Fund f = FundApi.fund(st, r.q("fundCode"));
        double amount = r.qd("amount");
        String msg = null;
        if (a == null) msg = "No account " + r.q("custCode");
        else if (!f.fbp) msg = f.code + " is not offered in fund builder plans";
        else if (amount < minAmount(f)) msg = String.format("The minimum monthly amount for %s is %,.2f", f.code, minAmount(f));
        else if ("N".equalsIgnoreCase(r.q("FCNFlag")) && !a.amcs.contains(f.amc)) msg = "Your account is not yet opened with " + st.amcs.get(f.amc).en();
        State.Holding h = a == null ? null : st.holdings(a).get(f.code);
        double units = h == null ? 0 : h.units(), nav = st.nav(f, latest());
        return obj("minWaiveAtsFee", 100000, "availableUnits", (int) units, "estInvDate",
                State.tradeDate(null, LocalDateTime.now(State.ZONE)).format(FundApi.SLASH), "nav", nav, "warningUrl", null,
                "minInv", (int) minAmount(f), "minRedeemUnits", 0, "min1stInv", (int) minAmount(f), "initialInv", h == null,
                "warnRiskLevel", a != null && f.risk > a.riskLevel, "allowBuy", msg == null, "message", msg, "cutOffTime", "15:30",
                "cutOffTimePMoney", "14:00", "availableAmount", (int) (units * nav), "fundCode", f.code, "minHold", 0, "minHoldUnits", 0,
                "allowSell", units > 0, "allowSwitch", units > 0, "atsFee", 10, "minRedeem", (int) f.minRedeem,
                "warnForexRisk", a != null && f.forex && !a.forex);
    }

    /** Saves a plan from an FBPModel or FundBuilderPlan body: a new one, or changes to the account's plan of that name. */
    static String save(State st, JsonObject b) {
        State.Account a = st.accounts.get(str(b, "accountNo"));
        String name = str(b, "name").trim();
        int dom = (int) num(b, "dayOfMonth");
        if (a == null) return "No account " + str(b, "accountNo");
        if (name.isEmpty()) return "Enter a plan name";
        if (dom < 1 || dom > 28) return "Choose an investment day from 1 to 28";
        State.Plan p = st.plan(a.no, name);
        if (p != null && "true".equals(str(b, "newPlan"))) return "A plan named " + name + " already exists";
        List<String> funds = new ArrayList<>();
        List<Double> amounts = new ArrayList<>();
        JsonElement items = b.get("items");
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject i = e.getAsJsonObject();
                if ("true".equals(str(i, "delete"))) continue;
                State.Fund f = st.fundById(str(i, "fundCode").isEmpty() ? str(i, "fundId") : str(i, "fundCode"));
                if (f == null || !f.fbp) return "Fund " + str(i, "fundCode") + " is not offered in fund builder plans";
                if (num(i, "amount") < minAmount(f)) return String.format("The minimum monthly amount for %s is %,.2f", f.code, minAmount(f));
                funds.add(f.code);
                amounts.add(num(i, "amount"));
            }
        }
        if (funds.isEmpty()) return "Add at least one fund to the plan";
        if (amounts.stream().mapToDouble(Double::doubleValue).sum() < PLAN_MIN) return String.format("The plan total must be at least %,.2f", PLAN_MIN);
        if (p == null) {
            p = new State.Plan();
            p.acct = a.no;
            p.name = name;
            LocalDate start = StandInServer.date(str(b, "startDate"));
            if (start == null || start.isBefore(today())) {
                start = today().withDayOfMonth(dom);
                if (!start.isAfter(today())) start = start.plusMonths(1);
            }
            p.start = start;
            st.addPlan(p);
        }
        p.dom = dom;
        p.payment = str(b, "payment").isEmpty() ? "A" : str(b, "payment");
        p.remark = str(b, "remark");
        p.funds.clear();
        p.funds.addAll(funds);
        p.amounts.clear();
        p.amounts.addAll(amounts);
        return null;
    }

    static Map<String, Object> planJson(State st, State.Plan p) {
        State.Account a = st.accounts.get(p.acct);
        State.Bank k = a.bank;
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < p.funds.size(); i++) {
            State.Fund f = st.funds.get(p.funds.get(i));
            items.add(obj("amount", p.amounts.get(i), "fundId", f.id, "fundCode", f.code, "itemNo", i + 1, "delete", false));
        }
        return obj("newPlan", false, "dayOfMonth", p.dom, "accountNo", p.acct, "name", p.name,
                "paymentOption", obj("bankCode", k.code(), "displayText", k.display(), "bankBranchCode", k.branch(),
                        "bankShortName", k.shortName(), "bankAccountNo", k.accountNo(), "bankAccountDisplay", k.display()),
                "payment", p.payment, "readOnly", false, "remark", p.remark, "items", items, "startDate", date(p.start));
    }

    /** Each plan's monthly orders from its start to today (or its cancel date), newest month first. */
    static List<Map<String, Object>> planOrders(State st, State.Account a) {
        Map<LocalDate, List<Object>> months = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (State.Plan p : st.plans) {
            if (!p.acct.equals(a.no)) continue;
            for (LocalDate m = p.start.withDayOfMonth(1); !m.isAfter(today()); m = m.plusMonths(1)) {
                LocalDate d = State.nextBiz(m.withDayOfMonth(Math.min(p.dom, m.lengthOfMonth())));
                if (d.isBefore(p.start) || d.isAfter(today()) || p.cancelledOn != null && d.isAfter(p.cancelledOn)) continue;
                for (int i = 0; i < p.funds.size(); i++) {
                    State.Fund f = st.funds.get(p.funds.get(i));
                    months.computeIfAbsent(m, k -> new ArrayList<>()).add(obj("orderType", "Buy", "amount", (int) Math.round(p.amounts.get(i)),
                            "fundId", f.id, "orderNo", String.format("P%d-%s-%d", p.id, m.format(DateTimeFormatter.ofPattern("yyyyMM")), i + 1),
                            "fundCode", f.code, "ordtp", "1", "orderDate", d.format(FundApi.SLASH),
                            "status", d.isBefore(today()) ? "Order Done" : "New Order"));
                }
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        months.forEach((m, items) -> out.add(obj("Month", m.format(MONTH), "MonthGroup", m.toString().substring(0, 7), "Items", items)));
        return out;
    }

    // ---- simulated portfolios ----

    static State.SimPort port(State st, JsonObject b, String noKey) {
        String user = str(b, "username");
        int no = (int) num(b, noKey);
        for (State.SimPort p : st.simPorts) if (p.user.equals(user) && p.no == no) return p;
        State.SimPort p = new State.SimPort();
        p.user = user;
        p.no = no;
        p.name = "";
        st.simPorts.add(p);
        return p;
    }

    static Map<String, State.Holding> book(State.SimPort p) {
        List<State.Tx> txs = new ArrayList<>();
        p.orders.stream().sorted(Comparator.comparing((State.SimOrder o) -> o.date).thenComparing(o -> o.no))
                .forEach(o -> txs.add(new State.Tx(o.fundId, o.tx, o.date, o.units, o.amount, o.price)));
        return State.book(txs);
    }

    /** The answer to every simulated-portfolio call: Success, Message and Data (the port's funds unless given). */
    static Map<String, Object> sim(State st, JsonObject b, String noKey, boolean ok, List<Object> data) {
        State.SimPort p = port(st, b, noKey);
        if (data == null) {
            data = new ArrayList<>();
            for (State.Holding h : book(p).values()) {
                if (h.units() < 1e-6) continue;
                State.Fund f = st.fundById(h.fund);
                double units = h.units(), cost = h.cost(), nav = st.nav(f, latest()), value = units * nav;
                Map<String, Object> m = base(p, f);
                m.putAll(obj("availableUnits", r4(units), "averageCost", r4(cost / units), "currentValue", r2(value), "nav", nav,
                        "navDate", date(latest()), "principal", r2(cost), "realizedProfit", r2(h.realized),
                        "totalReturns", r2((value - cost + h.realized) / (cost + h.soldCost) * 100), "unrealizedProfits", r2(value - cost),
                        "unrealizedReturns", r2(cost > 0 ? (value - cost) / cost * 100 : 0), "availUnit", r4(units)));
                data.add(m);
            }
        }
        return obj("Success", ok, "Message", ok ? "" : "Nothing was changed", "Data", data);
    }

    static Map<String, Object> base(State.SimPort p, State.Fund f) {
        return obj("username", p.user, "portNo", p.no, "portName", p.name, "fcode", f.id, "abbreviation", f.code, "fundCode", f.code,
                "fundName", f.en, "fname", f.en, "chnfname", f.th, "fmcode", f.amc);
    }

    static List<Object> lots(State st, State.SimPort p, String fcode) {
        List<Object> out = new ArrayList<>();
        State.Holding h = book(p).get(st.fundById(fcode) == null ? fcode : st.fundById(fcode).id);
        if (h == null) return out;
        State.Fund f = st.fundById(h.fund);
        double nav = st.nav(f, latest());
        for (State.Lot l : h.lots) {
            Map<String, Object> m = base(p, f);
            double value = l.units * nav;
            m.putAll(obj("cost", r2(l.cost), "txDate", date(l.date), "units", r4(l.units), "unitPrice", l.price, "nav", nav,
                    "unrealizedProfits", r2(value - l.cost), "unrealizedReturns", r2(l.cost > 0 ? (value - l.cost) / l.cost * 100 : 0)));
            out.add(m);
        }
        return out;
    }

    static List<Object> simHistory(State st, State.SimPort p, String fcode) {
        State.Fund only = fcode.isEmpty() ? null : st.fundById(fcode);
        List<Object> out = new ArrayList<>();
        p.orders.stream().filter(o -> only == null || o.fundId.equals(only.id))
                .sorted(Comparator.comparing((State.SimOrder o) -> o.date).thenComparing(o -> o.no).reversed()).forEach(o -> {
                    State.Fund f = st.fundById(o.fundId);
                    Map<String, Object> m = base(p, f);
                    State.Amc a = st.amcs.get(f.amc);
                    m.putAll(obj("orderno", o.no, "ordertype", State.TX_NAMES[o.tx], "txType", o.tx, "value", o.amount, "units", o.units,
                            "unitPrice", o.price, "tranDate", date(o.date), "orderDate", date(o.date), "timestamp", date(o.entry),
                            "entryDate", date(o.entry), "fmename", a.en(), "fmtname", a.th(), "payment", "-"));
                    out.add(m);
                });
        return out;
    }

    static Map<String, Object> insert(State st, JsonObject b) {
        State.SimPort p = port(st, b, "portNo");
        State.Fund f = st.fundById(str(b, "fcode"));
        int tx = (int) num(b, "ordtp");
        LocalDate d = StandInServer.date(str(b, "trndt"));
        if (d == null) d = today();
        String err = null;
        double price = num(b, "unprc") > 0 ? num(b, "unprc") : f == null ? 0 : st.nav(f, d), amount = num(b, "grsam"), units = num(b, "units");
        if (f == null) err = "Unknown fund " + str(b, "fcode");
        else if (tx != 1 && tx != 2) err = "Choose buy or sell";
        else if (d.isAfter(today())) err = "The date is in the future";
        else if (tx == 1) {
            if (amount <= 0) amount = units * price;
            units = r4(amount / price);
            if (amount <= 0) err = "Enter an amount";
        } else {
            if (units <= 0) units = r4(amount / price);
            amount = r2(units * price);
            State.Holding h = book(p).get(f.id);
            double have = h == null ? 0 : h.units();
            if (units <= 0) err = "Enter the units to sell";
            else if (units > have + 1e-4) err = String.format("Only %,.4f units of %s are held", have, f.code);
        }
        if (err != null) return obj("Success", false, "Message", err, "Data", List.of());
        State.SimOrder o = new State.SimOrder();
        o.no = p.orders.stream().mapToInt(x -> x.no).max().orElse(0) + 1;
        o.fundId = f.id;
        o.tx = tx;
        o.amount = amount;
        o.units = units;
        o.price = price;
        o.date = d;
        o.entry = LocalDateTime.now(State.ZONE);
        p.orders.add(o);
        if (p.name.isEmpty() && !str(b, "portName").isEmpty()) p.name = str(b, "portName");
        return sim(st, b, "portNo", true, null);
    }
}
