package stubserver;

import static stubserver.StandInServer.num;
import static stubserver.StandInServer.obj;
import static stubserver.StandInServer.str;
import static stubserver.State.date;
import static stubserver.State.latest;
import static stubserver.State.r2;
import static stubserver.State.r4;
import static stubserver.State.today;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Sign-in, portfolio, orders and baskets, order checks, risk logs, dividends, tax-saving history, info counts, proposals. */
final class AccountApi {
    static final String RMF = "Retirement Mutual Fund (RMF)", SSF = "Super Savings Fund (SSF)", LTF = "Long Term Equity Fund (LTF)";
    /** The short names of the main categories, which the app keys its category charts by. */
    static final Map<String, String> MAIN_SHORT = Map.of("General Mutual Fund", "GMF", RMF, "RMF", SSF, "SSF", LTF, "LTF",
            "Foreign Investment Fund", "FIF", "Alternative Investment", "AI", "Gold Fund", "Gold", "Target Fund", "TF");

    static void register(StandInServer s) {
        State st = s.state;
        for (String m : new String[]{"GET", "POST"}) {
            s.on(m, "api/signin", r -> signin(st, r));
            s.on(m, "api/verify", r -> verify(st, r));
        }
        s.on("GET", "api/Information/InfoCount/{acct}", r -> infoCount(st, r.p("acct")));
        s.on("GET", "api/portfolio/{acct}", r -> portfolio(st, acct(st, r)));
        s.on("GET", "api/portfolio/{acct}/orderStatus", r -> acctOrders(st, acct(st, r)).stream().map(AccountApi::orderStatus).toList());
        s.on("GET", "api/portfolio/{acct}/transactions", r -> history(st, acct(st, r), null));
        s.on("GET", "api/portfolio/{acct}/dividends", r -> dividendsReceived(st, acct(st, r), null));
        s.on("GET", "api/portfolio/{acct}/reccommended", r -> recommended(st, acct(st, r)));
        s.on("GET", "api/portfolio/{acct}/LTFRMFBuyHistory", r -> taxHistory(st, acct(st, r)));
        s.on("GET", "api/portfolio/{acct}/BuyLTFRMF", r -> {
            State.Account a = acct(st, r);
            return obj("URLLogoAmcs", r.base + "/img/amc/", "supportedAmcs", a.amcs.stream().sorted().toList(),
                    "photoUrl", r.base + "/img/tax-saving.png", "widePhotoUrl", r.base + "/img/tax-saving-wide.png",
                    "link", r.base + "/web/tax-saving", "title", "Tax saving funds " + today().getYear());
        });
        s.on("POST", "api/portfolio/{acct}/basket", r -> submitBasket(st, acct(st, r), r.arr()));
        s.on("POST", "api/portfolio/{acct}/submitInfoBasket", r -> {
            State.Account a = acct(st, r);
            List<Object> out = new ArrayList<>();
            for (State.OrderReq q : reqs(r.arr())) out.add(presubmit(st, a, FundApi.fund(st, q.fund), q.tx, a.user.fcn, q.date));
            return out;
        });
        s.on("POST", "api/portfolio/{acct}/checkSubmitWarning", r -> submitWarning(st, acct(st, r), reqs(r.arr())));
        s.on("POST", "api/portfolio/{acct}/acceptRisk", r -> {
            State.Account a = acct(st, r);
            List<String> codes = new ArrayList<>();
            JsonElement list = r.obj().get("fundCodeList");
            if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) codes.add(FundApi.fund(st, e.getAsString()).code);
            for (String c : codes) riskLog(st, a, c, r.q("txType"), true);
            return obj("Status", !codes.isEmpty(), "Message", codes.isEmpty() ? "No funds named" : "Risk accepted for " + String.join(", ", codes));
        });
        s.on("POST", "api/portfolio/{acct}/cancelOrder/{no}", r -> {
            String err = st.cancel(acct(st, r), st.order(Long.parseLong(r.p("no"))));
            return obj("Status", err == null ? "0" : "1", "Message", err == null ? "Order " + r.p("no") + " cancelled" : err);
        });
        s.on("POST", "api/portfolio/{acct}/cancelBasket/{basket}", r -> {
            State.Account a = acct(st, r);
            int n = 0;
            for (State.Order o : new ArrayList<>(st.orders))
                if (o.acct.equals(a.no) && o.basket.equals(r.p("basket")) && "New Order".equals(State.status(o)) && st.cancel(a, o) == null) n++;
            return obj("Code", n > 0 ? 0 : 1, "Message", n > 0 ? n + " orders of basket " + r.p("basket") + " cancelled"
                    : "Basket " + r.p("basket") + " has no new orders to cancel");
        });
        s.on("GET", "api/portfolio/{acct}/{fund}/holdings", r -> holdingLots(st, acct(st, r), FundApi.fund(st, r.p("fund"))));
        s.on("GET", "api/portfolio/{acct}/{fund}/history", r -> history(st, acct(st, r), FundApi.fund(st, r.p("fund")).code));
        s.on("GET", "api/portfolio/{acct}/{fund}/dividends", r -> dividendsReceived(st, acct(st, r), FundApi.fund(st, r.p("fund")).code));
        s.on("GET", "api/portfolio/{acct}/{fund}/submitInfo", r -> {
            State.Account a = acct(st, r);
            String fcn = r.q("FCNFlag") == null || r.q("FCNFlag").isEmpty() ? a.user.fcn : r.q("FCNFlag");
            return presubmit(st, a, FundApi.fund(st, r.p("fund")), (int) r.qd("orderType"), fcn, null);
        });
        s.on("POST", "api/portfolio/{acct}/{fund}/acceptRisk", r ->
                riskLog(st, acct(st, r), FundApi.fund(st, r.p("fund")).code, r.q("txType"), true));
        s.on("POST", "api/portfolio/{acct}/{fund}/declineRisk", r ->
                riskLog(st, acct(st, r), FundApi.fund(st, r.p("fund")).code, r.q("txType"), false));
        s.on("GET", "api/portfolio/{acct}/{fund}/CheckAvailableSell", r ->
                checkSell(st, acct(st, r), FundApi.fund(st, r.p("fund")), r.qd("Units"), r.qd("Amount"), null));
        s.on("GET", "api/portfolio/{acct}/{fund}/CheckAvailableSwitch", r ->
                checkSell(st, acct(st, r), FundApi.fund(st, r.p("fund")), r.qd("Units"), r.qd("Amount"), FundApi.fund(st, r.q("FundCodeBuy"))));

        s.on("GET", "api/proposal/{acct}/noitems", r -> proposals(st, acct(st, r), true, false, r.base));
        s.on("GET", "api/proposal/{acct}/history", r -> proposals(st, acct(st, r), false, true, r.base));
        s.on("GET", "api/proposal/{acct}/one/{id}", r -> {
            State.Account a = acct(st, r);
            return st.proposals.stream().filter(p -> p.acct.equals(a.no) && String.valueOf(p.id).equals(r.p("id")))
                    .map(p -> proposalJson(st, p, true, r.base)).toList();
        });
        s.on("POST", "api/proposal/{acct}/submit", r -> submitProposal(st, acct(st, r), r.obj()));
        s.on("POST", "api/proposal/{acct}/{id}/lock", r -> {
            State.Proposal p = pending(st, acct(st, r), r.p("id"));
            if (p == null) return obj("Status", "Failed", "Message", "Proposal " + r.p("id") + " is no longer open");
            p.locked = true;
            p.modified = LocalDateTime.now(State.ZONE);
            return obj("Status", "Success", "Message", "Proposal " + p.id + " locked");
        });
        s.on("POST", "api/proposal/{acct}/{id}/decline", r -> {
            State.Proposal p = pending(st, acct(st, r), r.p("id"));
            if (p == null) return obj("Status", "Failed", "Message", "Proposal " + r.p("id") + " is no longer open");
            p.state = "DECLINED";
            p.modified = LocalDateTime.now(State.ZONE);
            return obj("Status", "Success", "Message", "Proposal " + p.id + " declined");
        });
    }

    static State.Account acct(State st, StandInServer.Req r) {
        State.Account a = st.accounts.get(r.p("acct"));
        if (a == null) throw new StandInServer.Missing("No account " + r.p("acct"));
        return a;
    }

    // ---- sign-in ----

    /** Authorization: Basic base64(user:password), as the app sends it (URL-safe alphabet). */
    static Object signin(State st, StandInServer.Req r) {
        String auth = r.header("Authorization"), user = r.q("username"), pw = r.q("password");
        if (auth != null && auth.startsWith("Basic ")) {
            String b64 = auth.substring(6).trim().replace('-', '+').replace('_', '/');
            String plain = new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8);
            int i = plain.indexOf(':');
            user = i < 0 ? plain : plain.substring(0, i);
            pw = i < 0 ? "" : plain.substring(i + 1);
        }
        State.User u = user == null ? null : st.users.get(user.trim().toLowerCase());
        if (u == null || !u.password.equals(pw)) return refused("Invalid username or password", null);
        if ("refused".equals(u.notice)) return refused(null, r.base + "/web/action-required?user=" + u.name);
        st.newTicket(u);
        return signedIn(r, u);
    }

    static Object verify(State st, StandInServer.Req r) {
        State.User u = st.users.get(String.valueOf(r.q("username")).toLowerCase());
        if (u == null || u.ticket == null || !u.ticket.equals(r.q("ticket"))) return refused("Your session has ended; please sign in again", null);
        return signedIn(r, u);
    }

    /** A refused sign-in: a message to show, or the page (url) that the user must act on first. */
    static Map<String, Object> refused(String message, String url) {
        return obj("message", message, "url", url, "profiles", null, "allowContinue", false, "ticket", "", "userType", "",
                "urlFullScreen", false, "warningUrl", null, "url2fa", null, "FCNFlag", "", "FCNUrl", "");
    }

    static Map<String, Object> signedIn(StandInServer.Req r, State.User u) {
        List<Object> profiles = new ArrayList<>();
        for (State.Account a : u.accounts) {
            List<String> pay = new ArrayList<>(List.of("ATS"));
            if (a.wallet) pay.add("P-Money");
            profiles.add(obj("enFirstName", u.first, "enLastName", u.last, "enTitle", u.title, "thFirstName", u.firstTh,
                    "thLastName", u.lastTh, "thTitle", u.titleTh, "acNo", a.no, "acNoATS", a.no, "acTypes", List.of("Cash"),
                    "acceptRiskLevel", a.riskLevel, "acceptRiskForex", a.forex, "riskScore", a.riskScore,
                    "riskProfileExpOn", a.riskExpires == null ? null : date(a.riskExpires), "kyc", "Y", "kycExpOn", date(today().plusYears(2)),
                    "paymentMethods", pay, "receiveMethods", pay, "atsRate", 10.0));
        }
        return obj("message", null, "url", u.notice == null ? null : r.base + "/web/notice-" + u.notice + "?user=" + u.name,
                "profiles", profiles, "allowContinue", true, "ticket", u.ticket, "userType", "C",
                "changePasswordUrl", r.base + "/web/change-password?user=" + u.name, "updateComplianceUrl", r.base + "/web/update-kyc?user=" + u.name,
                "changeQuestionUrl", r.base + "/web/change-question", "urlFullScreen", "full".equals(u.notice),
                "deviceID", u.twoFactor ? deviceId(r, u) : "",
                "warningUrl", u.accounts.stream().anyMatch(a -> a.riskExpires == null || a.riskExpires.isBefore(today())) ? r.base + "/web/kyc-warning" : null,
                "url2fa", u.twoFactor ? r.base + "/web/two-factor?user=" + u.name : null, "FCNFlag", u.fcn, "FCNUrl", r.base + "/web/fcn");
    }

    /** The id of this device for this user; the device is the client's "device" cookie, given at its first such sign-in. */
    static String deviceId(StandInServer.Req r, State.User u) {
        String device = null, cookies = r.header("Cookie");
        if (cookies != null) for (String c : cookies.split(";\\s*")) if (c.startsWith("device=")) device = c.substring(7);
        if (device == null) {
            device = UUID.randomUUID().toString();
            r.ex.getResponseHeaders().add("Set-Cookie", "device=" + device + "; Max-Age=315360000; Path=/");
        }
        return UUID.nameUUIDFromBytes((u.name + "/" + device).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** Counts for the account; 404 (the app's force-logout code) when its user has not signed in. */
    static Object infoCount(State st, String acct) {
        State.Account a = st.accounts.get(acct);
        if (a == null || a.user.ticket == null) return StandInServer.Reply.json(404, obj("message", "No session for account " + acct));
        long fbp = st.plans.stream().filter(p -> p.acct.equals(a.no) && p.cancelledOn == null).count();
        long orders = st.orders(a.no).stream().filter(o -> "New Order".equals(State.status(o))).count();
        long proposals = st.proposals.stream().filter(p -> p.acct.equals(a.no) && p.state.equals("PENDING")).count();
        return obj("FBPCount", (int) fbp, "OrderCount", (int) orders, "ProposalCount", (int) proposals);
    }

    // ---- portfolio ----

    static List<Map<String, Object>> portfolio(State st, State.Account a) {
        Map<String, State.Holding> hs = st.holdings(a);
        double total = 0;
        for (State.Holding h : hs.values()) total += h.units() * st.nav(h.fund, latest());
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Holding h : hs.values()) {
            State.Fund f = st.funds.get(h.fund);
            double units = h.units(), cost = h.cost(), nav = st.nav(f, latest()), value = units * nav, unreal = value - cost;
            List<Object[]> divs = received(st, a, f.code);
            double div = divs.stream().mapToDouble(d -> (Double) d[2] * 0.9).sum();
            out.add(obj("fundId", f.id, "fundCode", f.code, "fundName", f.en, "availableUnits", r4(units), "averageCost", r4(cost / units),
                    "principal", r2(cost), "currentValue", r2(value), "nav", nav, "navDate", date(latest()),
                    "unrealizedProfits", r2(unreal), "unrealizedReturns", r2(cost > 0 ? unreal / cost * 100 : 0),
                    "realizedProfit", r2(h.realized), "realizedReturns", r2(h.soldCost > 0 ? h.realized / h.soldCost * 100 : 0),
                    "totalReturns", r2((unreal + h.realized + div) / (cost + h.soldCost) * 100), "dividendReceived", r2(div),
                    "color", "", "percentage", String.format("%.2f", total > 0 ? value / total * 100 : 0), "mainShortCate", MAIN_SHORT.getOrDefault(f.main, ""),
                    "risk", f.risk, "navObj", FundApi.nav(st, f, latest()),
                    "dividends", divs.stream().map(d -> FundApi.dividend((Object[]) d[0])).toList()));
        }
        return out;
    }

    static List<Map<String, Object>> holdingLots(State st, State.Account a, State.Fund f) {
        State.Holding h = st.holdings(a).get(f.code);
        List<Map<String, Object>> out = new ArrayList<>();
        if (h == null) return out;
        double nav = st.nav(f, latest());
        for (State.Lot l : h.lots) {
            double value = l.units * nav;
            out.add(obj("cost", r2(l.cost), "txDate", date(l.date), "units", r4(l.units), "unitPrice", l.price, "fundCode", f.code,
                    "unrealizedReturns", r2(l.cost > 0 ? (value - l.cost) / l.cost * 100 : 0), "unrealizedProfits", r2(value - l.cost)));
        }
        return out;
    }

    static List<State.Order> acctOrders(State st, State.Account a) {
        List<State.Order> list = st.orders(a.no);
        list.sort(Comparator.comparing((State.Order o) -> o.no).reversed());
        return list;
    }

    static Map<String, Object> orderStatus(State.Order o) {
        String status = State.status(o);
        boolean done = status.equals("Order Done");
        double amount = done ? o.amount : o.tx == 1 || o.tx == 3 ? o.reqAmount : o.reqUnits > 0 ? 0 : o.reqAmount;
        double units = done ? o.units : o.tx == 2 || o.tx == 4 ? o.reqUnits : 0;
        return obj("fundCode", o.fund, "orderNo", String.valueOf(o.no), "txType", o.tx, "amount", amount, "units", units,
                "unitPrice", done ? o.price : 0.0, "status", status, "paymentMethod", o.payment, "timestamp", o.placed,
                "submitDate", o.placed, "basketNo", o.basket, "orderDate", date(o.trade), "isSection", false,
                "isBasketDelete", false, "itemNo", o.no, "BankAccount", o.bank);
    }

    /** Done orders, newest first, as trade transactions (all funds, or one). */
    static List<Map<String, Object>> history(State st, State.Account a, String fund) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Order o : acctOrders(st, a)) {
            if (!"Order Done".equals(State.status(o)) || (fund != null && !fund.equals(o.fund))) continue;
            State.Fund f = st.funds.get(o.fund);
            State.Amc amc = st.amcs.get(f.amc);
            out.add(obj("basketNo", o.basket, "orderno", o.no, "fundCode", o.fund, "fundId", f.id, "tranDate", date(o.trade),
                    "orderDate", o.placed, "payment", o.payment, "paymentOption", o.bank, "timestamp", o.placed, "txType", o.tx,
                    "OrderType", State.TX_NAMES[o.tx], "unitPrice", o.price, "units", o.units, "value", o.amount,
                    "channel", o.channel, "fmename", amc.en(), "fmtname", amc.th()));
        }
        return out;
    }

    static Map<String, Object> transactionJson(State.Order o) {
        return obj("txType", o.tx, "fundCode", o.fund, "unitPrice", o.price, "units", o.units, "value", o.amount,
                "paymentMethod", o.payment, "internalId", o.no, "timestamp", o.placed, "orderDate", date(o.trade),
                "refNo", String.valueOf(o.no), "paymentOption", null, "transactionType", String.valueOf(o.tx));
    }

    // ---- orders ----

    /** Orders as the app sends them (OrderTransaction). */
    static List<State.OrderReq> reqs(JsonArray arr) {
        List<State.OrderReq> out = new ArrayList<>();
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            State.OrderReq q = new State.OrderReq();
            q.fund = str(o, "fundCode");
            q.tx = (int) num(o, "txType");
            if (q.tx == 0 && !str(o, "transactionType").isEmpty()) q.tx = Integer.parseInt(str(o, "transactionType"));
            q.amount = num(o, "value");
            q.units = num(o, "units");
            q.payment = str(o, "paymentMethod");
            q.date = StandInServer.date(str(o, "orderDate"));
            JsonElement opt = o.get("paymentOption");
            if (opt != null && opt.isJsonObject())
                q.bank = str(opt.getAsJsonObject(), "bankShortName") + " " + str(opt.getAsJsonObject(), "displayText");
            out.add(q);
        }
        return out;
    }

    static Map<String, Object> submitBasket(State st, State.Account a, JsonArray body) {
        List<State.OrderReq> reqs = reqs(body);
        List<State.Order> placed = new ArrayList<>();
        String err = st.place(a, reqs, LocalDateTime.now(State.ZONE), "Mobile", placed);
        if (err != null) return obj("Status", 0, "Message", err);
        return obj("Status", 1, "Message", placed.size() + " orders placed in basket " + placed.get(0).basket);
    }

    static Map<String, Object> presubmit(State st, State.Account a, State.Fund f, int type, String fcn, LocalDate asked) {
        Map<String, State.Holding> all = st.holdings(a, null);
        State.Holding h = all.get(f.code);
        double units = h == null ? 0 : h.units(), nav = st.nav(f, latest());
        boolean open = st.open(f), amcOpen = !"N".equalsIgnoreCase(fcn) || a.amcs.contains(f.amc);
        boolean allowBuy = open && amcOpen, allowSell = units > 1e-6, allowSwitch = type == 3 ? open && amcOpen : units > 1e-6;
        String message = null;
        if (type == 1 && !allowBuy || type == 3 && !allowSwitch)
            message = !open ? f.code + " is not open for orders" : "Your account is not yet opened with " + st.amcs.get(f.amc).en();
        else if ((type == 2 || type == 4) && units <= 1e-6) message = "You hold no units of " + f.code;
        boolean accepted = a.acceptedRisk.contains(f.code);
        return obj("nav", FundApi.nav(st, f, latest()), "allowBuy", allowBuy, "allowSell", allowSell, "allowSwitch", allowSwitch,
                "initialInv", h == null, "availableUnits", r4(units), "availableAmount", r2(units * nav), "message", message,
                "fundCode", f.code, "estInvDate", date(State.tradeDate(asked, LocalDateTime.now(State.ZONE))),
                "cutOffTime", "15:30", "cutOffTimePMoney", "14:00", "cutOffTimeSell", "15:30", "minHold", 0.0, "minHoldUnits", 0.0,
                "min1stInv", f.min1st, "minInv", f.minInv, "minRedeem", f.minRedeem, "minRedeemUnits", 0.0,
                "minWaiveAtsFee", 100000.0, "atsFee", 10.0, "warningUrl", "",
                "warnRiskLevel", f.risk > a.riskLevel && !accepted, "warnForexRisk", f.forex && !a.forex && !accepted);
    }

    static Map<String, Object> submitWarning(State st, State.Account a, List<State.OrderReq> reqs) {
        List<String> lines = new ArrayList<>();
        for (State.OrderReq q : reqs) {
            State.Fund f = FundApi.fund(st, q.fund);
            q.fund = f.code;
            if (q.tx != 1 && q.tx != 3 || a.acceptedRisk.contains(f.code)) continue;
            if (f.risk > a.riskLevel) lines.add(f.code + " has risk level " + f.risk + ", above your level " + a.riskLevel + ".");
            if (f.forex && !a.forex) lines.add(f.code + " carries currency risk you have not accepted.");
        }
        String err = st.place(a, reqs, LocalDateTime.now(State.ZONE), "Mobile", null);
        if (err != null) lines.add(err);
        return obj("warningMessage", String.join("\n", lines), "allowSubmit", err == null);
    }

    static Map<String, Object> riskLog(State st, State.Account a, String fund, String txType, boolean accept) {
        int tx = txType == null || txType.isEmpty() ? 1 : Integer.parseInt(txType);
        st.riskLogs.add(new State.RiskLog(a.no, fund, tx, accept, LocalDateTime.now(State.ZONE)));
        if (accept) a.acceptedRisk.add(fund);
        else a.acceptedRisk.remove(fund);
        return obj("Status", "true", "Message", (accept ? "Accepted" : "Declined") + " the risk of " + fund);
    }

    static Map<String, Object> checkSell(State st, State.Account a, State.Fund f, double units, double amount, State.Fund into) {
        State.Holding h = st.holdings(a).get(f.code);
        double have = h == null ? 0 : h.units(), nav = st.nav(f, latest()), want = units > 0 ? units : amount / nav;
        String msg = null;
        if (want <= 0) msg = "Enter the units or amount";
        else if (want > have + 1e-4) msg = String.format("You can %s at most %,.4f units of %s", into == null ? "sell" : "switch", have, f.code);
        else if (units <= 0 && amount < f.minRedeem) msg = String.format("The minimum for %s is %,.2f", f.code, f.minRedeem);
        else if (into != null && !st.open(into)) msg = into.code + " is not open for orders";
        else if (into != null && "N".equalsIgnoreCase(a.user.fcn) && !a.amcs.contains(into.amc))
            msg = "Your account is not yet opened with " + st.amcs.get(into.amc).en();
        return obj("Status", msg == null, "message", msg == null ? "OK" : msg);
    }

    // ---- dividends ----

    /** Dividends the account received: {dividend, units held at book close, gross value}. */
    static List<Object[]> received(State st, State.Account a, String fund) {
        List<Object[]> out = new ArrayList<>();
        for (State.Fund f : st.funds.values()) {
            if (fund != null && !fund.equals(f.code)) continue;
            for (Object[] d : FundApi.dividends(st, f)) {
                if (((LocalDate) d[2]).isAfter(today())) continue;
                State.Holding h = st.holdings(a, (LocalDate) d[1]).get(f.code);
                double units = h == null ? 0 : h.units();
                if (units > 1e-6) out.add(new Object[]{d, units, r2(units * (Double) d[3])});
            }
        }
        return out;
    }

    static List<Map<String, Object>> dividendsReceived(State st, State.Account a, String fund) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] r : received(st, a, fund)) {
            double gross = (Double) r[2];
            out.add(obj("index", out.size() + 1, "bankshortName", a.bank.shortName(), "value", gross, "valueNet", r2(gross * 0.9),
                    "units", r4((Double) r[1]), "dividend", FundApi.dividend((Object[]) r[0])));
        }
        return out;
    }

    // ---- recommended allocation, tax saving ----

    static List<Map<String, Object>> recommended(State st, State.Account a) {
        int rate = State.scoreRate(a.riskScore);
        for (Object[] p : FundApi.PLANS) {
            if ((Integer) p[1] != rate) continue;
            List<Object> graph = new ArrayList<>();
            for (int i = 3; i < p.length; i += 2) graph.add(obj("ratio", p[i + 1], "risk", st.funds.get((String) p[i]).sub));
            return List.of(obj("Desc", "For a risk score of " + a.riskScore + ": the " + p[2] + " mix.", "Title", p[2] + " portfolio", "Graph", graph));
        }
        return List.of();
    }

    /** Buys of tax-saving funds (RMF, SSF, LTF) by year, and last year's total by kind. */
    static Map<String, Object> taxHistory(State st, State.Account a) {
        Map<String, List<Object>> byYear = new java.util.TreeMap<>(Comparator.reverseOrder());
        Map<String, Double> yearSum = new java.util.HashMap<>();
        String lastYear = String.valueOf(today().getYear() - 1);
        Map<String, Double> last = new java.util.LinkedHashMap<>();
        for (String k : new String[]{"LTF", "RMF", "SSF"}) last.put(k, 0.0);
        for (State.Order o : acctOrders(st, a)) {
            State.Fund f = st.funds.get(o.fund);
            String kind = f.main.equals(RMF) ? "RMF" : f.main.equals(SSF) ? "SSF" : f.main.equals(LTF) ? "LTF" : null;
            if (kind == null || o.cancelled || (o.tx != 1 && o.tx != 3)) continue;
            String year = String.valueOf(o.trade.getYear());
            State.Amc amc = st.amcs.get(f.amc);
            Map<String, Object> s = orderStatus(o);
            byYear.computeIfAbsent(year, y -> new ArrayList<>()).add(obj("unitPrice", s.get("unitPrice"), "orderno", o.no, "basketNo", o.basket,
                    "channel", o.channel, "fmtname", amc.th(), "txType", o.tx, "units", s.get("units"), "catagory", kind, "fundId", f.id,
                    "OrderType", State.TX_NAMES[o.tx], "fundCode", f.code, "fmename", amc.en(), "catagoryS", kind, "enName", f.en,
                    "paymentOption", null, "payment", o.payment, "tranDate", o.trade.toString(),
                    "orderDate", o.placed.toInstant().atZone(State.ZONE).toLocalDate().toString(), "value", s.get("amount"),
                    "timestamp", o.placed.toInstant().atZone(State.ZONE).toLocalDate().toString()));
            yearSum.merge(year, o.amount, Double::sum);
            if (year.equals(lastYear)) last.merge(kind, o.amount, Double::sum);
        }
        List<Object> message = new ArrayList<>();
        byYear.forEach((y, list) -> message.add(obj("amount", r2(yearSum.get(y)), "year", y, "fundlist", list)));
        List<Object> totals = new ArrayList<>();
        last.forEach((k, v) -> totals.add(obj("catagory", k, "amount", r2(v))));
        return obj("message", message, "TotalLastYear", totals);
    }

    // ---- proposals ----

    static State.Proposal pending(State st, State.Account a, String id) {
        for (State.Proposal p : st.proposals)
            if (p.acct.equals(a.no) && String.valueOf(p.id).equals(id) && p.state.equals("PENDING")) return p;
        return null;
    }

    static List<Map<String, Object>> proposals(State st, State.Account a, boolean open, boolean items, String base) {
        return st.proposals.stream().filter(p -> p.acct.equals(a.no) && p.state.equals("PENDING") == open)
                .map(p -> proposalJson(st, p, items, base)).toList();
    }

    static Map<String, Object> proposalJson(State st, State.Proposal p, boolean withItems, String base) {
        State.Account a = st.accounts.get(p.acct);
        List<Object> items = new ArrayList<>();
        for (State.PItem i : p.items) {
            State.Fund f = st.funds.get(i.fund);
            State.Order o = i.orderNo == null ? null : st.order(i.orderNo);
            Map<String, Object> s = o == null ? null : orderStatus(o);
            String status = o != null ? State.status(o) : p.state.equals("DECLINED") ? "Declined" : "Pending";
            items.add(obj("proposalId", p.id, "itemId", i.id, "status", status, "txType", i.tx, "orderRef", i.ref,
                    "orderNo", o == null ? null : String.valueOf(o.no), "tradeDate", date(o != null ? o.trade : p.created.toLocalDate()),
                    "fundId", f.id, "fundCode", f.code, "amount", s != null ? s.get("amount") : i.amount, "units", s != null ? s.get("units") : i.units,
                    "changeBy", p.state.equals("PENDING") ? null : a.user.name, "changeDate", p.state.equals("PENDING") ? null : date(p.modified),
                    "acceptedRisk", a.acceptedRisk.contains(f.code), "risklevel", f.risk, "riskforex", f.forex));
        }
        return obj("proposalId", p.id, "title", p.title, "agentCode", p.agentCode, "agentName", p.agentName, "agentPhone", p.agentPhone,
                "accountNo", a.no, "accountName", a.user.first + " " + a.user.last, "isLocked", p.locked, "recommendation", p.recommendation,
                "createdBy", p.agentCode, "createdDate", date(p.created), "lastModifiedBy", p.state.equals("PENDING") ? p.agentCode : a.user.name,
                "lastModifiedDate", date(p.modified), "agentPhotoUrl", base + "/img/agent-" + p.agentCode + ".png",
                "items", withItems ? items : null, "paymentMethod", p.payment, "receiveMethod", p.receive,
                "paymentOption", null, "sellPaymentOption", null, "pMoneyBalanceInfo", null);
    }

    /** Places the proposal's items (amounts or units from the body where it names the item) as one basket. */
    static Map<String, Object> submitProposal(State st, State.Account a, JsonObject body) {
        State.Proposal p = pending(st, a, str(body, "proposalId"));
        if (p == null) return obj("Status", "Failed", "Message", "Proposal " + str(body, "proposalId") + " is no longer open");
        String pay = str(body, "paymentMethod").isEmpty() ? "ATS" : str(body, "paymentMethod");
        String receive = str(body, "receiveMethod").isEmpty() ? "ATS" : str(body, "receiveMethod");
        Map<Integer, JsonObject> sent = new java.util.HashMap<>();
        JsonElement items = body.get("items");
        if (items != null && items.isJsonArray())
            for (JsonElement e : items.getAsJsonArray()) sent.put((int) num(e.getAsJsonObject(), "itemId"), e.getAsJsonObject());
        List<State.OrderReq> reqs = new ArrayList<>();
        List<State.PItem> order = new ArrayList<>(p.items);
        order.sort(Comparator.comparing((State.PItem i) -> i.ref).thenComparing(i -> i.tx == 3 ? 1 : 0));
        for (State.PItem i : order) {
            State.OrderReq q = new State.OrderReq();
            JsonObject s = sent.get(i.id);
            q.fund = i.fund;
            q.tx = i.tx;
            q.amount = s != null && num(s, "amount") > 0 ? num(s, "amount") : i.amount;
            q.units = s != null && num(s, "units") > 0 ? num(s, "units") : i.units;
            q.payment = i.tx == 1 ? pay : receive;
            q.proposal = p.id;
            reqs.add(q);
        }
        List<State.Order> placed = new ArrayList<>();
        String err = st.place(a, reqs, LocalDateTime.now(State.ZONE), "Proposal", placed);
        if (err != null) return obj("Status", "Failed", "Message", err);
        for (int k = 0; k < order.size(); k++) order.get(k).orderNo = placed.get(k).no;
        p.state = "SUBMITTED";
        p.payment = pay;
        p.receive = receive;
        p.modified = LocalDateTime.now(State.ZONE);
        return obj("Status", "Success", "Message", "Proposal " + p.id + " placed as basket " + placed.get(0).basket);
    }
}
