package stubserver;

import static stubserver.StandInServer.num;
import static stubserver.StandInServer.obj;
import static stubserver.StandInServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The P-Money wallet, under the app settings' pMoneyUrl and pMoneyNoAuthUrl. Each call carries
 * "Authorization: PSTAuthen base64(...)" holding the sign-in ticket; an unknown ticket is answered
 * 401 {"message":"Invalid User"}.
 */
final class WalletApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final StandInServer.Reply INVALID = StandInServer.Reply.json(401, obj("message", "Invalid User"));
    private static final Pattern TICKET = Pattern.compile("ticket:\\s*'([^']*)'");

    static void register(StandInServer s) {
        State st = s.state;
        s.on("GET", "api/OTP", r -> {
            State.User u = user(st, r);
            if (u == null) return INVALID;
            State.Otp o = new State.Otp();
            o.user = u.name;
            o.code = String.format("%06d", st.random.nextInt(1000000));
            o.ref = Long.toString(Math.abs(st.random.nextLong()) % 2176782336L, 36).toUpperCase();
            o.token = UUID.randomUUID().toString();
            o.expires = LocalDateTime.now(State.ZONE).plusMinutes(5);
            st.otps.put(o.token, o);
            return obj("ref_Code", o.ref, "token", o.token, "otp", o.code);
        });
        s.on("GET", "api/accountInfo/accountlist", r -> {
            State.User u = user(st, r);
            if (u == null) return INVALID;
            List<Object> cust = new ArrayList<>();
            for (State.Account a : u.accounts) {
                List<Object> list = new ArrayList<>(List.of(obj("account", a.no, "acctType", "0", "acctTypeName", "Cash",
                        "acctTypeShotName", "CA", "isDemo", "N", "internetTradable", "Y", "custGroup", "R")));
                if (a.wallet) list.add(obj("account", a.no, "acctType", "6", "acctTypeName", "P-Money", "acctTypeShotName", "PM",
                        "isDemo", "N", "internetTradable", "Y", "custGroup", "R"));
                cust.add(obj("custCode", a.no, "nameTh", u.firstTh + " " + u.lastTh, "nameEn", u.first + " " + u.last, "accountInfoList", list));
            }
            return obj("userInfo", obj("loginName", u.name, "mobile", u.mobile, "custInfo", cust));
        });
        s.on("GET", "mm/api/GetAccountBalance/{acct}", r -> {
            State.User u = user(st, r);
            if (u == null) return INVALID;
            State.Account a = st.accounts.get(acctNo(r.p("acct")));
            if (a == null || a.user != u || !a.wallet)
                return StandInServer.Reply.json(400, obj("Status", List.of(obj("Error", "No P-Money account " + acctNo(r.p("acct"))))));
            return obj("AccountNo", a.no + "-9", "CurrentBalance", a.balance, "PendingAmount", 0.0, "AvailableBalance", a.balance);
        });
        s.on("POST", "mm/api/AddDeposit", r -> move(st, r, true));
        s.on("POST", "mm/api/AddWithdraw", r -> move(st, r, false));
        s.on("POST", "mm/api/GetHistory", r -> {
            State.User u = user(st, r);
            if (u == null) return INVALID;
            JsonObject b = r.obj();
            State.Account a = wallet(st, u, str(b, "AccountNo"));
            if (a == null) return StandInServer.Reply.text(400, "No P-Money account " + str(b, "AccountNo"));
            LocalDateTime from = epoch(str(b, "DateFrom"), LocalDateTime.MIN), to = epoch(str(b, "DateTo"), LocalDateTime.MAX);
            List<Object> out = new ArrayList<>();
            for (State.WalletTx t : a.walletTx) {
                if (t.at().isBefore(from) || t.at().isAfter(to)) continue;
                out.add(0, obj("TransactionDate", t.at().format(TIME), "TransactionType", t.type(), "PayChannelCode", t.channel(),
                        "Amount", String.format("%.2f", t.amount()), "StatusCode", "S", "LastUpdated", t.at().format(TIME),
                        "CustomerNote", t.note(), "Remark", "", "FromToAccount", t.fromTo(), "ReferenceNo", t.ref(),
                        "StatusCodeDescription", "Completed"));
            }
            return out;
        });
        s.on("POST", "mm/api/GetATSInfo", r -> {
            State.User u = user(st, r);
            if (u == null) return INVALID;
            JsonObject b = r.obj();
            List<Object> out = new ArrayList<>();
            JsonElement accts = b.get("AccountNo");
            String type = str(b, "RPType").isEmpty() ? "R" : str(b, "RPType");
            if (accts != null && accts.isJsonArray()) {
                for (JsonElement e : accts.getAsJsonArray()) {
                    State.Account a = st.accounts.get(acctNo(e.getAsString()));
                    if (a == null || a.user != u) continue;
                    State.Bank k = a.bank;
                    out.add(obj("AccountNo", a.no, "RPType", type, "IsMainBank", true, "BankAccountNo", k.accountNo(),
                            "BankBranchCode", k.branch(), "BankCode", k.code(), "BankNameThai", k.th(), "BankNameEng", k.en(),
                            "BankShortName", k.shortName(), "BankBranchNameThai", "สำนักงานใหญ่", "BankBranchNameEng", "Head office",
                            "ClearingFee", "10", "DisplayBankAccountNo", k.display()));
                }
            }
            return obj("ATSInfoList", out);
        });
    }

    /** The user whose sign-in ticket the PSTAuthen header carries. */
    static State.User user(State st, StandInServer.Req r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("PSTAuthen ")) return null;
        try {
            String plain = new String(Base64.getUrlDecoder().decode(auth.substring(10).trim()), StandardCharsets.UTF_8);
            Matcher m = TICKET.matcher(plain);
            return m.find() ? st.byTicket(m.group(1)) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** "0012345-6" and "0012345-9" name account 0012345. */
    static String acctNo(String s) {
        int i = s.indexOf('-');
        return i < 0 ? s : s.substring(0, i);
    }

    static State.Account wallet(State st, State.User u, String acct) {
        State.Account a = st.accounts.get(acctNo(acct));
        return a != null && a.user == u && a.wallet ? a : null;
    }

    static LocalDateTime epoch(String s, LocalDateTime dflt) {
        return s.isEmpty() ? dflt : LocalDateTime.ofInstant(Instant.ofEpochSecond(Long.parseLong(s)), State.ZONE);
    }

    /** A deposit adds to the balance; a withdrawal needs the OTP header and at most the balance. */
    static Object move(State st, StandInServer.Req r, boolean deposit) {
        State.User u = user(st, r);
        if (u == null) return INVALID;
        JsonObject b = r.obj();
        State.Account a = wallet(st, u, str(b, "AccountNo"));
        double amount = num(b, "Amount");
        if (a == null) return StandInServer.Reply.text(400, "No P-Money account " + str(b, "AccountNo"));
        if (amount <= 0) return StandInServer.Reply.text(400, "Enter an amount above zero");
        LocalDateTime now = LocalDateTime.now(State.ZONE);
        String bank = a.bank.shortName() + " " + a.bank.display(), note = str(b, "CustomerNote");
        if (deposit) return obj("TransactionId", st.walletTx(a, "Deposit", "ATS", amount, note, bank, now), "TransStatus", "1");
        if (amount > a.balance + 1e-6) return StandInServer.Reply.text(400, String.format("Withdrawal of %,.2f is above the available balance %,.2f", amount, a.balance));
        String err = checkOtp(st, u, r.header("OTP"), now);
        if (err != null) return StandInServer.Reply.text(400, err);
        return obj("TransactionId", st.walletTx(a, "Withdraw", "ATS", -amount, note, bank, now), "TransStatus", "1");
    }

    /** The OTP header is base64 (URL-safe) of {"otp":..., "ref_code":..., "token":...}. */
    static String checkOtp(State st, State.User u, String header, LocalDateTime now) {
        if (header == null || header.isBlank()) return "OTP is missing";
        JsonObject o;
        try {
            o = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(header.trim()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return "OTP is not readable";
        }
        State.Otp otp = st.otps.get(str(o, "token"));
        if (otp == null || !otp.user.equals(u.name) || otp.used || !otp.ref.equals(str(o, "ref_code"))) return "OTP reference is not valid; request a new OTP";
        if (now.isAfter(otp.expires)) return "OTP has expired; request a new OTP";
        if (!otp.code.equals(str(o, "otp"))) return "OTP is incorrect";
        otp.used = true;
        return null;
    }
}
