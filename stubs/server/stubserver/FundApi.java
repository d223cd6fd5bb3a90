package stubserver;

import static stubserver.StandInServer.obj;
import static stubserver.State.date;
import static stubserver.State.latest;
import static stubserver.State.navDay;
import static stubserver.State.r2;
import static stubserver.State.r4;
import static stubserver.State.today;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Public fund data: settings, banners, funds, AMCs, NAVs, returns, dividends, picks, reports, IPOs, recommended portfolios. */
final class FundApi {
    static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter CLOSE = DateTimeFormatter.ofPattern("yyyyMMdd");
    /** Date of the bundled asset files (the app's bundled data date). */
    static final LocalDate BUNDLE_DATE = LocalDate.of(2017, 2, 20);
    /** Recommended portfolios: code, risk rate, English name, then pairs of fund code and percent. */
    static final Object[][] PLANS = {
        {"PR4", 4, "Conservative", "SAM-MONEY", 30, "SAM-SHORT", 40, "CHA-BOND", 20, "CHA-GLOBAL", 10},
        {"PR5", 5, "Moderate", "SAM-MONEY", 10, "SAM-SHORT", 30, "CHA-BOND", 30, "LNA-THAIEQ", 15, "CHA-GLOBAL", 15},
        {"PR7", 7, "Growth", "SAM-SHORT", 10, "CHA-BOND", 20, "LNA-THAIEQ", 30, "CHA-GLOBAL", 25, "AND-CHINA", 15},
        {"PR8", 8, "Aggressive", "CHA-BOND", 10, "LNA-THAIEQ", 30, "CHA-GLOBAL", 30, "AND-CHINA", 20, "LNA-PROP", 10}};
    static final String[] PI_FUNDS = {"SAM-MONEY", "SAM-SHORT", "CHA-BOND", "LNA-THAIEQ", "CHA-GLOBAL", "AND-CHINA", "LNA-PROP"};
    static final String[] PI_COLORS = {"#8BC34A", "#26A69A", "#42A5F5", "#5C6BC0", "#AB47BC", "#EF5350", "#FFA726"};

    static void register(StandInServer s) {
        State st = s.state;
        s.on("GET", "api/info/appsettings", r -> settings(r.base));
        s.on("GET", "api/funds/GetBanner", r -> st.banners.stream()
                .map(b -> obj("Image", r.base + "/img/" + b + ".png", "URL", r.base + "/web/" + b)).toList());
        s.on("GET", "api/amcs", r -> amcs(st, r.base, false));
        s.on("GET", "api/funds/GetFundList", r -> funds(st, null, false));
        s.on("GET", "api/funds", r -> funds(st, StandInServer.date(r.q("since")), false));
        s.on("GET", "api/funds/GetNavList", r -> st.funds.values().stream().map(f -> nav(st, f, latest())).toList());
        s.on("GET", "api/funds/GetFundReturnsList", r -> st.funds.values().stream().map(f -> returns(st, f)).toList());
        s.on("GET", "api/funds/picks", r -> picks(st));
        s.on("GET", "api/funds/reports", r -> reports(st, r.base));
        s.on("POST", "api/DashUnAuthor/IPO", r -> ipos(st, r.base));
        s.on("GET", "api/funds/{code}/nav", r -> navs(st, fund(st, r.p("code")), r.q("period")));
        s.on("GET", "api/funds/{code}/dividend", r -> dividends(st, fund(st, r.p("code"))).stream().map(d -> dividend(d)).toList());
        s.on("GET", "api/SimPort/navDate", r -> {
            LocalDate on = StandInServer.date(r.q("on"));
            return List.of(nav(st, fund(st, r.q("fundCode")), on == null || on.isAfter(latest()) ? latest() : on));
        });
        s.on("GET", "api/info/factssheet/{code}/{lang}/factsheet.pdf", r ->
                StandInServer.pdf("Fund fact sheet " + fund(st, r.p("code")).code + " (" + r.p("lang") + ")"));
        s.on("GET", "api/info/prospectus/{code}/{lang}/{type}/prospectus.pdf", r ->
                StandInServer.pdf("Prospectus " + r.p("type") + " " + fund(st, r.p("code")).code + " (" + r.p("lang") + ")"));
        s.on("GET", "api/funds/GetPortRecommendInfo", r -> recommendInfo(st));
        s.on("POST", "api/funds/SubmitPortRecommend", r -> submitRecommend(st, r));
    }

    static State.Fund fund(State st, String code) {
        State.Fund f = code == null ? null : st.fundById(code);
        if (f == null && code != null) f = st.fundById(code.replace('_', '/'));
        if (f == null) throw new StandInServer.Missing("No fund " + code);
        return f;
    }

    static Map<String, Object> settings(String base) {
        return obj("AmendmentUrl", base + "/web/amendment", "FA2LoginPCUrl", base + "/web/fa2-login?deviceSource=F_M&deviceID=",
                "FA2ManageUrl", base + "/web/fa2-manage?deviceSource=F_M&deviceID=", "ForceVersion", "1.0.28",
                "OpenAccountUrl", base + "/web/open-account", "announcementUrl", "", "pMoneyNoAuthUrl", base + "/service/gw",
                "maxAdvOrderDays", 10, "pMoneyUrl", base + "/service/gateway", "depositUrl", base + "/web/bill-payment",
                "withdrawRemarkUrl", base + "/web/withdraw-remark", "ForceTypeAndroid", "2", "MinimumAndroidVersion", "1.0.0",
                "WEB_IP", "127.0.0.1");
    }

    /** AMCs as the server has them, or (bundle) as they were at the bundled data date. */
    static List<Map<String, Object>> amcs(State st, String base, boolean bundle) {
        List<Map<String, Object>> out = new ArrayList<>();
        long id = 1;
        for (State.Amc a : st.amcs.values()) {
            long count = st.funds.values().stream().filter(f -> f.amc.equals(a.id()) && (!bundle || f.registered.isBefore(BUNDLE_DATE))).count();
            out.add(obj("id", id++, "amcId", a.id(), "code", a.code(), "fundCode", (int) count, "enName", a.en(), "thName", a.th(),
                    "allowBuyLTFRMF", a.taxSaving(), "_change", date(bundle ? BUNDLE_DATE : LocalDate.of(2024, 1, 5)), "count", (int) count,
                    "logoURL", bundle ? "" : base + "/img/amc/" + a.id() + ".png", "flag", "-", "switchFlag", "v"));
        }
        return out;
    }

    /** Funds changed since `since` (all when null); with bundle, the funds registered by the bundled data date as they were then. */
    static List<Map<String, Object>> funds(State st, LocalDate since, boolean bundle) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Fund f : st.funds.values()) {
            if (bundle ? !f.registered.isBefore(BUNDLE_DATE) : since != null && f.changed.isBefore(since)) continue;
            boolean ipo = f.ipo;
            out.add(obj("code", f.code, "fundId", f.id, "approvedDate", date(f.registered.minusDays(45)), "amc", f.amc,
                    "assetCompany", st.amcs.get(f.amc).code(), "classification", "Open-end", "enName", f.en, "thName", f.th,
                    "registerDate", date(f.registered), "favorite", false, "type", ipo ? "IPO" : "Open-end",
                    "_change", date(bundle ? BUNDLE_DATE : f.changed), "dividend", f.dividend, "cutOffTime", "15:30",
                    "cutOffTimePmoney", "14:00", "cutOffTimeSell", "15:30", "openDate", date(f.registered), "closeDate", date(State.FAR),
                    "forexRisk", f.forex, "mainCategory", f.main, "mainCategoryTH", f.mainTh, "subCategory", f.sub, "subCategoryTH", f.subTh,
                    "minHold", 0.0, "minHoldUnits", 0.0, "min1stInv", f.min1st, "minInv", f.minInv, "minRedeem", f.minRedeem,
                    "minRedeemUnits", 0.0, "risk", f.risk, "riskCategory", riskText(f.risk),
                    "investCloseDate", date(ipo ? f.registered.plusDays(13) : State.FAR), "investOpenDate", date(f.registered),
                    "fbp", !bundle && f.fbp, "ipoPrice", ipo ? 10 : 0, "characteristics", List.of(f.shortCat),
                    "isHeaderSection", false, "status", ipo ? "IPO" : "Active"));
        }
        return out;
    }

    static String riskText(int risk) {
        return risk <= 1 ? "Low" : risk <= 4 ? "Moderately Low" : risk <= 5 ? "Moderately High" : risk <= 7 ? "High" : "Very High";
    }

    static Map<String, Object> nav(State st, State.Fund f, LocalDate day) {
        LocalDate d = navDay(day);
        double nav = st.nav(f, d), prev = st.nav(f, navDay(d.minusDays(1))), buy = r4(nav * (1 + f.fee));
        return obj("fundCode", f.code, "fundSize", r2(f.base * 1.5e8 * (1 + 0.2 * Math.sin(d.toEpochDay() / 90.0))), "date", date(d),
                "value", nav, "buy", buy, "sell", nav, "switchIn", buy, "switchOut", nav, "change", r4(nav - prev),
                "changePercent", r4((nav - prev) / prev * 100), "nav", nav);
    }

    /** NAV history for a period (1M, 3M, 6M, 1Y, 3Y, 5Y, 10Y, YTD, since), newest first; no period gives the latest NAV. */
    static List<Map<String, Object>> navs(State st, State.Fund f, String period) {
        LocalDate end = latest(), start;
        if (period == null || period.isBlank()) return List.of(nav(st, f, end));
        String p = period.toUpperCase();
        if (p.equals("YTD") || p.equals("THISYEAR")) start = end.withDayOfYear(1);
        else if (p.equals("SINCE")) start = f.registered;
        else {
            int n = Integer.parseInt(p.substring(0, p.length() - 1));
            start = p.endsWith("M") ? end.minusMonths(n) : end.minusYears(n);
        }
        if (start.isBefore(f.registered)) start = f.registered;
        int step = start.isBefore(end.minusYears(1).minusDays(1)) ? 7 : 1;
        List<Map<String, Object>> out = new ArrayList<>();
        for (LocalDate d = end; !d.isBefore(start); d = d.minusDays(step)) if (!State.weekend(d)) out.add(nav(st, f, d));
        return out;
    }

    static double ret(State st, State.Fund f, LocalDate from) {
        LocalDate start = from.isBefore(f.registered) ? f.registered : from;
        return st.nav(f, latest()) / st.nav(f, start) - 1;
    }

    static Map<String, Object> returns(State st, State.Fund f) {
        LocalDate end = latest();
        return obj("date", date(end), "fundCode", f.code, "inception", fmt(ret(st, f, f.registered)),
                "return1m", fmt(ret(st, f, end.minusMonths(1))), "return1y", fmt(ret(st, f, end.minusYears(1))),
                "return3m", fmt(ret(st, f, end.minusMonths(3))), "return3y", fmt(Math.pow(1 + ret(st, f, end.minusYears(3)), 1 / 3.0) - 1),
                "return5y", fmt(Math.pow(1 + ret(st, f, end.minusYears(5)), 1 / 5.0) - 1), "return6m", fmt(ret(st, f, end.minusMonths(6))),
                "ytd", fmt(ret(st, f, navDay(end.withDayOfYear(1).minusDays(1)))));
    }

    static String fmt(double v) {
        return String.format("%.4f", v);
    }

    /** Dividend book-close dates of a dividend fund: the 15th of each quarter's last month, over the last three years. */
    static List<Object[]> dividends(State st, State.Fund f) {
        List<Object[]> out = new ArrayList<>();
        if (!f.dividend) return out;
        LocalDate d = today().minusYears(3).withDayOfMonth(15);
        for (; !d.isAfter(today()); d = d.plusMonths(1)) {
            if (d.getMonthValue() % 3 == 0 && !d.isBefore(f.registered)) {
                LocalDate close = navDay(d);
                out.add(new Object[]{f.code, close, close.plusDays(14), r4(st.nav(f, close) * 0.008)});
            }
        }
        return out;
    }

    static Map<String, Object> dividend(Object[] d) {
        return obj("dividendDate", date((LocalDate) d[2]), "fundCode", d[0], "value", d[3], "bookclosedDate", date((LocalDate) d[1]));
    }

    static List<Map<String, Object>> picks(State st) {
        return st.funds.values().stream().filter(f -> !f.ipo)
                .sorted(Comparator.comparingDouble((State.Fund f) -> -ret(st, f, latest().minusYears(1)))).limit(3)
                .map(f -> {
                    double r = ret(st, f, latest().minusYears(1)) * 100;
                    return obj("fundCode", f.code,
                            "enRecommend", String.format("%s: %.2f%% over one year, risk level %d.", f.sub, r, f.risk),
                            "thRecommend", String.format("%s: ผลตอบแทน 1 ปี %.2f%% ความเสี่ยงระดับ %d", f.subTh, r, f.risk));
                }).toList();
    }

    /** Weekly and monthly outlooks (PDFs), one per IPO fund, and two analyst videos, dated from today. */
    static Map<String, Object> reports(State st, String base) {
        List<Object> weekly = new ArrayList<>(), monthly = new ArrayList<>(), ipo = new ArrayList<>(), talks = new ArrayList<>();
        LocalDate monday = today().with(java.time.DayOfWeek.MONDAY);
        for (int i = 0; i < 4; i++) {
            LocalDate d = monday.minusWeeks(i);
            weekly.add(report(base, "weekly-" + d, "Weekly fund outlook, week of " + d.format(SLASH), "มุมมองกองทุนรายสัปดาห์ " + d.format(SLASH), d));
        }
        for (int i = 0; i < 3; i++) {
            LocalDate d = today().withDayOfMonth(1).minusMonths(i);
            monthly.add(report(base, "monthly-" + d, "Monthly fund outlook, " + d.format(PlanApi.MONTH), "มุมมองกองทุนรายเดือน " + d.format(SLASH), d));
        }
        for (State.Fund f : st.funds.values())
            if (f.ipo) ipo.add(report(base, "ipo-" + f.code, "IPO: " + f.en, "IPO: " + f.th, f.registered));
        for (int i = 1; i <= 2; i++) {
            LocalDate d = monday.minusWeeks(i * 2L);
            talks.add(obj("Screen", base + "/img/video-" + i + ".png", "Title", "คุยกับนักวิเคราะห์ ตอนที่ " + i,
                    "en_title", "Analyst talk, part " + i, "en_url", base + "/web/video-" + i + "-en", "lastUpdate", d.format(SLASH),
                    "url", base + "/web/video-" + i));
        }
        return obj("AnalystReport", obj("IPO", ipo, "Monthly", monthly, "Weekly", weekly), "AnalystTalk", talks);
    }

    private static Map<String, Object> report(String base, String name, String en, String th, LocalDate d) {
        return obj("HeadlineEn", en, "HeadlineTh", th, "fileUrl", base + "/files/reports/" + name + ".pdf", "lastUpdate", d.format(SLASH), "name", name);
    }

    static List<Map<String, Object>> ipos(State st, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        int id = 1;
        for (State.Fund f : st.funds.values()) {
            if (!f.ipo || !st.open(f)) continue;
            State.Amc a = st.amcs.get(f.amc);
            LocalDate end = f.registered.plusDays(13), invest = State.nextBiz(end.plusDays(3));
            out.add(obj("id", id++, "Langauge", "E", "fundcode", f.code, "fcode", f.id, "ipoDate", invest.format(CLOSE),
                    "ipoRollOver", "N", "ipoDuration", "1 year", "ipoOfferDate", f.registered.format(CLOSE), "ipoExpireDate", end.format(CLOSE),
                    "ipoReward", "Target 4.00% in 1 year", "ipoInvestment", f.min1st, "ipoDetails", f.en + ": " + f.sub + ", risk level " + f.risk,
                    "ipoShowFlag", "Y", "ipoGroup", f.main, "fname", f.en, "chnfname", f.th, "scope_id", 1, "fundCat", f.shortCat,
                    "fxRisk", f.forex ? "Y" : "N", "fmname", a.en(), "chnfmname", a.th(), "ename", f.en, "tname", f.th,
                    "fundcaten", f.main, "fundcatth", f.mainTh, "risklevel", f.risk, "ipoDate2", invest.format(SLASH),
                    "ipoOfferDate2", f.registered.format(SLASH), "ipoExpireDate2", end.format(SLASH),
                    "smpic", base + "/img/ipo-" + f.id + "-s.png", "lgpic", base + "/img/ipo-" + f.id + ".png"));
        }
        return out;
    }

    /** Annualized returns (percent) of a recommended mix held `years`, over monthly start dates in the five years before. */
    static double[] planStats(State st, Object[] plan, int years) {
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, sum = 0;
        int n = 0;
        for (int m = 0; m < 60; m++) {
            LocalDate end = latest().minusMonths(m), start = end.minusYears(years);
            double r = 0;
            for (int i = 3; i < plan.length; i += 2) {
                State.Fund f = st.funds.get((String) plan[i]);
                r += (Integer) plan[i + 1] / 100.0 * (st.nav(f, end) / st.nav(f, start) - 1);
            }
            double a = (Math.pow(1 + r, 1.0 / years) - 1) * 100;
            min = Math.min(min, a);
            max = Math.max(max, a);
            sum += a;
            n++;
        }
        return new double[]{r2(min), r2(sum / n), r2(max)};
    }

    static Map<String, Object> recommendInfo(State st) {
        List<Object> pis = new ArrayList<>(), prs = new ArrayList<>();
        for (int i = 0; i < PI_FUNDS.length; i++) {
            State.Fund f = st.funds.get(PI_FUNDS[i]);
            pis.add(obj("fundId", f.id, "fundCode", f.code, "piIndex", String.valueOf(i + 1), "piColor", PI_COLORS[i],
                    "piNameEn", f.sub, "piNameTH", f.subTh));
            // Other funds of the same kind follow, as the choices that can replace it.
            for (State.Fund o : st.funds.values())
                if (o.sub.equals(f.sub) && !List.of(PI_FUNDS).contains(o.code))
                    pis.add(obj("fundId", o.id, "fundCode", o.code, "piIndex", o.code, "piColor", PI_COLORS[i],
                            "piNameEn", o.sub, "piNameTH", o.subTh));
        }
        for (Object[] p : PLANS) {
            List<Object> inv = new ArrayList<>();
            double minBuy = 0, minFbp = 0;
            for (int i = 3; i < p.length; i += 2) {
                inv.add(obj("piIndex", String.valueOf(List.of(PI_FUNDS).indexOf((String) p[i]) + 1), "piRatio", p[i + 1]));
                State.Fund f = st.funds.get((String) p[i]);
                minBuy = Math.max(minBuy, f.min1st * 100 / (Integer) p[i + 1]);
                minFbp = Math.max(minFbp, PlanApi.minAmount(f) * 100 / (Integer) p[i + 1]);
            }
            double[] y1 = planStats(st, p, 1), y3 = planStats(st, p, 3), y5 = planStats(st, p, 5), y10 = planStats(st, p, 10);
            prs.add(obj("prCode", p[0], "prRisk", p[1], "prNameEn", p[2] + " portfolio", "prNameTh", "พอร์ต " + p[2],
                    "prPackageName", p[2], "prDescription", p[2] + " mix for risk level " + p[1] + " investors.",
                    "prRate", (int) Math.round(y5[1]),
                    // The least whole thousand at which every fund's share meets its minimum.
                    "prMinBuy", (int) Math.ceil(minBuy / 1000) * 1000, "prMinFBP", (int) Math.ceil(minFbp / 1000) * 1000, "prInvestment", inv,
                    "pr1YearMin", y1[0], "pr1YearAvg", y1[1], "pr1YearMax", y1[2], "pr3YearMin", y3[0], "pr3YearAvg", y3[1],
                    "pr3YearMax", y3[2], "pr5YearMin", y5[0], "pr5YearAvg", y5[1], "pr5YearMax", y5[2],
                    "pr10YearMin", y10[0], "pr10YearAvg", y10[1], "pr10YearMax", y10[2]));
        }
        return obj("prList", prs, "piList", pis);
    }

    /** Body: arrayOrderTransaction and fbp, each a JSON string (or JSON). Places the orders and saves the plan. */
    static Object submitRecommend(State st, StandInServer.Req r) {
        JsonObject body = r.obj();
        JsonElement orders = parse(body.get("arrayOrderTransaction")), fbp = parse(body.get("fbp"));
        JsonObject plan = fbp != null && fbp.isJsonObject() ? fbp.getAsJsonObject() : new JsonObject();
        State.Account a = st.accounts.get(StandInServer.str(plan, "accountNo"));
        if (a == null) return StandInServer.Reply.text(400, "The plan names no known account");
        List<State.Order> placed = new ArrayList<>();
        if (orders != null && orders.isJsonArray() && orders.getAsJsonArray().size() > 0) {
            String err = st.place(a, AccountApi.reqs(orders.getAsJsonArray()), LocalDateTime.now(State.ZONE), "Mobile", placed);
            if (err != null) return StandInServer.Reply.text(400, err);
        }
        Object savedPlan = null;
        if (plan.has("items") && plan.get("items").isJsonArray() && plan.getAsJsonArray("items").size() > 0) {
            String err = PlanApi.save(st, plan);
            if (err != null) return StandInServer.Reply.text(400, err);
            savedPlan = PlanApi.planJson(st, st.plans.get(st.plans.size() - 1));
        }
        return obj("arrayOrderTransaction", placed.stream().map(AccountApi::transactionJson).toList(), "fbp", savedPlan);
    }

    private static JsonElement parse(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()) : e;
    }
}
