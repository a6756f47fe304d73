// Part of the stand-in server (see StubServer): the SOAP operations of the mbanking2 module
// (its net/SetupWS and call/Fetch), answered in the shape of its bean/result classes.
package com.brivevex.stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MBankingOps extends SoapOps {

    /** The customers' profile photos (Base64), by user id. */
    private final Map<String, String> photos = new java.util.HashMap<>();

    MBankingOps(StubServer server) {
        super(server);
        // ---- session, login, device binding ----
        open("retrieveSecInfo", this::securityInfo);
        open("retrieveSessionInfo", c -> sessionInfo());
        open("performLoginV2", this::login);
        open("performLoginV3", this::login);
        open("performLoginV4", this::login);
        op("performLogout", c -> {
            String last = c.session.loginTime;
            c.session.customer = null;
            return map("lastLoginDateTime", last, "lastLogoutDateTime", Bank.now(), "sessionDuration", "360");
        });
        open("omniCheckMaintenance", c -> map("isEOD", isEndOfDay()));
        open("deviceCIFBindingState", this::bindingState);
        op("deviceCIFBindingUpdate", this::bindingUpdate);
        open("omniLoginBinding", this::loginBinding);
        // whether the user logs in with a password (migrated, "Y") or still with the card PIN ("N")
        open("omniLoginMigrationCheck", c -> {
            Bank.Customer cu = bank.customer(c.p("username"));
            if (cu == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Invalid user ID or password");
            return map("isMigrationFlag", cu.password == null || cu.password.isEmpty() ? "N" : "Y");
        });
        // a PIN user (not migrated) moves to the password just chosen, right after the login: the CIF the login gave, the new
        // password in encodedParameter (the old one in phoneNumber is the app's fixed one for a PIN user)
        open("omniLoginMigrationRegistration", c -> {
            Bank.Customer cu = bank.customer(c.p("username"));
            if (cu == null || !cu.cif.equals(c.p("cifId")) || server.rest.sessions.get(cu.userId) == null)
                throw new Bank.Refused(Bank.Refusal.SESSION_EXPIRED, "Please log in again");
            if (cu.password != null && !cu.password.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You use a password already");
            String password = server.rest.hsmOpen(c.p("randomId"), c.p("encodedParameter"));
            server.rest.useUp(c.p("randomId"));
            if (password == null || Bank.unpad(password).length() < 6) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The new password could not be read or is too short");
            cu.password = Bank.unpad(password);
            return map("requestId", bank.reference(), "registrationCd", "00", "trxSeqNo", bank.reference(), "errorCode", "00", "errorDesc", "");
        });
        // ---- dashboard and accounts ----
        op("retrieveAccountOverview", this::overview);
        op("retrieveAccountListByCurrency", this::accountsByCurrency);
        op("retrieveMultiCurrencyAccountListByCurrency", this::multiCurrency);
        op("dashboardRetrieveTaskList", c -> taskList(c.customer()));
        // the dashboard draws its tasks again from the answer: the customer's tasks as they stand
        op("dashboardUpdateTaskList", c -> taskList(c.customer()));
        op("retrieveAccountTransactionHistory", this::accountDetail);
        op("retrieveAccountPoint", c -> points(c.customer()));
        op("retrieveAccountPointWithoutHistory", c -> points(c.customer()));
        op("browseAccountComposition", c -> {
            Map<String, Object> o = overview(c);
            Map<String, BigDecimal> have = new LinkedHashMap<>(), owe = new LinkedHashMap<>();
            for (Bank.Account a : c.customer().accounts) have.merge(a.ccy, a.balance, BigDecimal::add);
            for (Bank.Card k : c.customer().cards) if ("CREDIT".equals(k.type)) owe.merge("IDR", k.outstanding, BigDecimal::add);
            return map("whatIHave", o.get("whatIHave"), "whatIOwe", o.get("whatIOwe"),
                    "whatIHaveAccountComposition", composition(have), "whatIOweAccountComposition", composition(owe));
        });
        // ---- profile and password ----
        op("performLoadUserProfile", c -> map("email", c.customer().email, "image", photos.getOrDefault(c.customer().userId, ""),
                "nickName", c.customer().name.split(" ")[0], "responseCode", "00"));
        // the profile photo comes as the request's image attachment
        op("performUpdateUserProfile", c -> {
            String email = c.p("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The e-mail address is not valid");
            c.customer().email = email;
            for (byte[] image : c.attachments.values())
                if (image.length > 0) photos.put(c.customer().userId, java.util.Base64.getEncoder().encodeToString(image));
            return map("responseCode", "00");
        });
        op("performChangePassword", c -> {
            String oldPassword = server.rest.hsmOpen(c.p("randomID"), c.p("pString"));
            String newPassword = server.rest.hsmOpen(c.p("randomID"), c.p("cString"));
            server.rest.useUp(c.p("randomID"));
            if (oldPassword == null || newPassword == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The passwords could not be read, please try again");
            bank.changePassword(c.customer(), oldPassword, newPassword);
            return map("responseCode", "00");
        });
        // the new password right after a login that asked for one (a registration's SMS passcode):
        // the user logged in with it just now; the app sends a fixed old one for a user not migrated
        open("performChangePasswordPreLogin", c -> {
            Bank.Customer cu = bank.customer(c.p("username"));
            if (cu == null || server.rest.sessions.get(cu.userId) == null) throw new Bank.Refused(Bank.Refusal.SESSION_EXPIRED, "Please log in again");
            String oldPassword = server.rest.hsmOpen(c.p("randomID"), c.p("pString"));
            String newPassword = server.rest.hsmOpen(c.p("randomID"), c.p("cString"));
            server.rest.useUp(c.p("randomID"));
            if (oldPassword == null || newPassword == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The passwords could not be read, please try again");
            bank.changePassword(cu, cu.passwordToChange ? cu.password : oldPassword, newPassword);
            return map("responseCode", "00");
        });
        // ---- QR: the default account for QR payments and quick transfers ----
        op("qrQuickGetAccount", c -> map("account", qrAccount(c.customer(), defaultAccount(c.customer()))));
        open("qrQuickPreGetAccount", c -> {
            Bank.Customer cu = bank.customer(c.p("userId"));
            if (cu == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown user");
            return map("account", qrAccount(cu, defaultAccount(cu)));
        });
        op("qrQuickGetAccountList", c -> {
            List<Object> list = list();
            for (Bank.Account a : sources(c.customer())) if ("IDR".equals(a.ccy)) list.add(qrAccount(c.customer(), a));
            return map("listAccount", list);
        });
        op("qrQuickSetAccount", c -> setDefault(c, c.p("accountIndex")));
        op("qrQuickPayGetAccount", c -> {
            Map<String, Object> a = qrAccount(c.customer(), defaultAccount(c.customer()));
            a.put("accountNumber", a.get("accountNumber"));
            return map("account", a, "minAmount", "10000", "maxAmount", Wire.money(bank.transferLimit));
        });
        op("qrQuickPayGetAccountList", c -> {
            List<Object> list = list();
            for (Bank.Account a : sources(c.customer()))
                if ("IDR".equals(a.ccy))
                    list.add(map("accountId", a.accountNo, "accountNumber", a.accountNo, "accountType", a.type, "availableBalance", a.balance,
                            "currencyCode", a.ccy, "mcBit", "N", "productName", a.productName, "accountBranch", "0001"));
            return map("listAccount", list);
        });
        op("qrQuickPaySetAccount", c -> setDefault(c, c.p("accountIndex")));
        // ---- recipients and billers the customer keeps ----
        op("manageBeneficiaryGetList", this::beneficiaries);
        op("manageBeneficiaryJudgeBank", c -> {
            Bank.OtherBank b = null;
            for (Bank.OtherBank x : bank.banks) if (x.name.equalsIgnoreCase(c.p("bankName"))) b = x;
            if (b == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_BANK, "Unknown bank " + c.p("bankName"));
            return map("bankName", b.name, "bankCode", b.code, "isInterbank", !b.code.equals(bank.bankCode),
                    "category", entries("1", "Individual", "2", "Company"), "resident", entries("1", "Resident", "2", "Non-resident"),
                    "transferType", entries(b.online ? "OLT" : "LLG", b.online ? "Online" : "Clearing"));
        });
        op("manageBeneficiaryCheckBeneficiary", c -> {
            Bank.Customer cu = c.customer();
            String bankCode = c.p("bankCode").isEmpty() ? bank.bankCode : c.p("bankCode");
            String name = bank.beneficiaryName(cu, c.p("beneAccountNo"), bankCode);
            Bank.Account held = bankCode.equals(bank.bankCode) ? bank.anyAccount(c.p("beneAccountNo")) : null;
            Bank.Recipient r = new Bank.Recipient();
            r.accountNo = c.p("beneAccountNo");
            r.name = name;
            r.bankCode = bankCode;
            r.nickname = c.p("nickName");
            String id = bank.reference();
            c.session.pending.put("bene:" + id, r);
            boolean saved = false;
            for (Bank.Recipient x : cu.recipients) saved |= x.accountNo.equals(r.accountNo) && bankCode.equals(x.bankCode);
            return map("beneficiaryName", name, "beneMcBit", "N", "beneIsExisting", saved, "beneAccountType", held == null ? "S" : held.type,
                    "beneAccountStatusCode", "ACTIVE", "beneAccountNo", r.accountNo, "beneAccountCcy", held == null ? "IDR" : held.ccy,
                    "bankName", bank.otherBank(bankCode).name, "isOnline", "true".equals(c.p("isOnline")), "listCcyCode", List.of("IDR"),
                    "transactionId", id, "transferServiceCode", bankCode.equals(bank.bankCode) ? "IFT" : "OLT", "beneficiaryBankCode", bankCode,
                    "category", entries("1", "Individual", "2", "Company"), "resident", entries("1", "Resident", "2", "Non-resident"));
        });
        op("manageBeneficiarySMSToken", c -> map());
        op("manageBeneficiarySaveBeneficiary", c -> {
            Bank.Customer cu = c.customer();
            Object r = c.session.pending.remove("bene:" + c.p("transactionId"));
            if (!(r instanceof Bank.Recipient)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Check the account first");
            checkOneTimeCode(c, cu, c.p("responseCodeOTP"));
            Bank.Recipient rec = (Bank.Recipient) r;
            if (!c.p("nickName").isEmpty()) rec.nickname = c.p("nickName");
            cu.recipients.removeIf(x -> x.accountNo.equals(rec.accountNo));
            cu.recipients.add(rec);
            return map("successMessage", rec.name + " is saved");
        });
        op("manageBeneficiaryViewBeneficiary", c -> {
            Bank.Recipient r = recipient(c.customer(), c.p("beneficiaryId"));
            return map("beneficiaryId", r.accountNo, "bankId", r.bankCode, "beneAccountNo", r.accountNo, "beneficiaryName", r.name,
                    "nickName", r.nickname, "beneAccountCcy", "IDR", "bankName", bank.otherBank(r.bankCode).name, "isFavFlag", r.favourite,
                    "transferServiceGrp", r.bankCode.equals(bank.bankCode) ? "IFT" : "IB", "citizenFlag", true, "residentFlag", true, "cif", c.customer().cif);
        });
        op("manageBeneficiaryUpdateBeneficiary", c -> {
            Bank.Recipient r = recipient(c.customer(), c.p("beneficiaryId"));
            if (!c.p("nickName").isEmpty()) r.nickname = c.p("nickName");
            r.favourite = "true".equals(c.p("isFavFlag"));
            return map("successMessage", r.name + " is updated", "errorCode", "", "errorMessage", "");
        });
        op("manageBeneficiaryDeleteBeneficiary", c -> {
            Bank.Recipient r = recipient(c.customer(), c.p("beneficiaryId"));
            c.customer().recipients.remove(r);
            return map("successMessage", r.name + " is deleted");
        });
        op("manageBeneficiaryDeletePayee", c -> {
            boolean removed = c.customer().payees.removeIf(p -> (p.billerCode + ":" + p.customerNo).equals(c.p("payeeId")));
            if (!removed) throw new Bank.Refused(Bank.Refusal.UNKNOWN_BILLER, "Biller not found");
            return map("successMessage", "Deleted");
        });
        // ---- transaction history, schedules, statements, points ----
        op("internetTransactionHistoryList", c -> {
            List<Object> accounts = list();
            for (Bank.Account a : c.customer().accounts)
                accounts.add(map("accountCcy", a.ccy, "accountId", a.accountNo, "accountNo", a.accountNo, "accountType", a.type,
                        "availableBalance", a.balance, "branchCode", "0001", "cif", c.customer().cif, "labelDebitAccount", a.productName,
                        "mcBit", "N", "productCode", a.productCode, "productName", a.productName));
            return map("obListDebitAccountBeanList", accounts, "obListParameterTransactionHistoryBeanList", List.of(
                    map("paramCode", "ALL", "paramDesc", "All transactions", "isSelected", true, "parameterSub", entries("ALL", "All")),
                    map("paramCode", "TRF", "paramDesc", "Transfers", "isSelected", false, "parameterSub", entries("TRF", "Transfers")),
                    map("paramCode", "PAY", "paramDesc", "Payments", "isSelected", false, "parameterSub", entries("PAY", "Payments"))));
        });
        op("internetTransactionHistorySearch", c -> {
            List<Object> rows = list();
            List<String> kinds = c.all("selectedMenuActionList");
            String from = day(c.p("fromDate"), "00:00:00"), to = c.p("toDate").isEmpty() ? "9999" : day(c.p("toDate"), "23:59:59");
            for (org.w3c.dom.Element account : SoapApi.children(c.params)) {
                if (!"obSelectAccountBeanList".equals(account.getLocalName())) continue;
                String accountNo = SoapApi.child(account, "accountNo").getTextContent().trim();
                for (Bank.Entry e : bank.history(c.customer(), accountNo)) {
                    if (e.reference == null || e.date.compareTo(from) < 0 || e.date.compareTo(to) > 0) continue;
                    String type = kind(e);
                    if (!kinds.isEmpty() && !kinds.contains("ALL") && !kinds.contains(type)) continue;
                    rows.add(map("id", e.reference, "paramCode", type, "refNo", e.reference, "remark", e.description, "statusDesc", "Success",
                            "trxAmount", e.amount.abs(), "trxCcy", bank.anyAccount(accountNo).ccy, "trxDate", shown(e.date), "trxType", e.description));
                }
            }
            return map("obInternetTransactionHistorySearchBeanList", rows);
        });
        op("internetTransactionHistoryDetail", c -> {
            for (Bank.Account a : c.customer().accounts)
                for (Bank.Entry e : bank.history(c.customer(), a.accountNo))
                    if (c.p("transactionHistoryId").equals(e.reference))
                        return map("mapPojo", List.of(map("key", "Account", "value", a.accountNo), map("key", "Description", "value", e.description),
                                map("key", "Amount", "value", a.ccy + " " + Wire.money(e.amount.abs()))),
                                "referenceNo", e.reference, "status", "S", "statusDesc", "Success", "transferDate", e.date);
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Transaction not found");
        });
        op("ftLoadScheduledTrxnList", this::scheduledTransfers);
        op("retrieveEstatementList", c -> {
            bank.ownAccount(c.customer(), c.p("index"));
            Calendar month = Calendar.getInstance();
            List<String> kv = list();
            for (int i = 0; i < 3; i++) {
                month.add(Calendar.MONTH, -1);
                kv.add(new SimpleDateFormat("yyyyMM").format(month.getTime()));
                kv.add(new SimpleDateFormat("MMMM yyyy", java.util.Locale.ENGLISH).format(month.getTime()));
            }
            return map("eStatementList", entries(kv.toArray(new String[0])));
        });
        // Poin Seru before the login: "0" asks whether the user is a member (the header's total count), "1" joins the customer of the CIF
        open("poinSeruStore", c -> {
            Bank.Customer cu = bank.customer(c.p("userId"));
            if (cu == null || "1".equals(c.p("action")) && !cu.cif.equals(c.p("cifNo"))) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown user");
            cu.poinSeru |= "1".equals(c.p("action"));
            return map("resendTagCount", 3, "sessionDuration", 360, "upfrontNoticeTime", 30, "totalCount", cu.poinSeru ? 1 : 0);
        });
        // ---- video KYC schedule ----
        // a customer with a booked call is told its day and time (MIB.0000180) instead of the free slots
        op("vkycScheduleInquiry", c -> {
            String booked = c.customer().vkycSlot;
            if (booked == null) return vkycSchedule();
            String[] dateKey = booked.split(" ");
            throw new AccountOnboardingOps.Coded("MIB.0000180", "You have already arranged your video call",
                    map("listSchedule", List.of(vkycDay(dateKey[0], List.of(dateKey[1])))));
        });
        // only a slot the inquiry offers on that day can be booked (MIB.0000182: no longer available)
        op("vkycScheduleAcknowledgement", c -> {
            if (c.p("date").isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a day");
            String key = c.p("morningKey") + c.p("afternoonKey") + c.p("eveningKey");
            boolean offered = false;
            for (Object day : (List<?>) vkycSchedule().get("listSchedule"))
                offered |= ((Map<?, ?>) day).get("date").equals(c.p("date")) && free(c.p("date")).contains(key);
            if (!offered) throw new AccountOnboardingOps.Coded("MIB.0000182", "The slot is no longer available", map());
            c.customer().vkycSlot = c.p("date") + " " + key;
            return map();
        });
        // ---- fund transfer ----
        op("fundTransferSourceOfFund", c -> map("obAccountList", sourceOfFund(c.customer())));
        op("fundTransferBankList", c -> bankList());
        op("fundTransferSavedRecipientList", this::savedRecipients);
        op("fundTransferTransactionLimit", c -> map("obTrxLimitExchangeList", limitList()));
        op("fundTransferGetTransferLimit", c -> map("transferLimit", bank.transferLimit, "transferLimitCcy", "IDR"));
        op("fundTransferTransferServiceList", this::transferServices);
        op("fundTransferTermAndCondition", c -> map("foreignTNC", "Transfers in foreign currency follow the bank's exchange rate at the time of the transfer."));
        op("omniTermAndCondition", c -> map("tacCode", c.p("tacCode"), "content", "Terms and conditions " + c.p("tacCode") + " of " + bank.bankName + ".",
                "tacId", c.p("tacCode"), "tncContent", "Terms and conditions " + c.p("tacCode") + " of " + bank.bankName + "."));
        op("performFundTransferValidate", this::validateTransfer);
        op("fundTransferCartTotalCalculator", this::cartTotal);
        op("performFundTransferConfirmation", this::confirmTransfer);
        op("performFundTransferAckg", this::acknowledgeTransfer);
        // the recipients the customer starred (or no longer) on the way
        op("fundTransferUpdateFavBeneficiary", c -> {
            for (org.w3c.dom.Element e : SoapApi.children(c.params))
                if ("favouriteBeneficiaryList".equals(e.getLocalName()))
                    for (Bank.Recipient r : c.customer().recipients)
                        if (r.accountNo.equals(text(e, "beneficiaryId"))) r.favourite = "true".equals(text(e, "isFavFlag"));
            return map();
        });
        // ---- forex ----
        op("forexIsAllowedToProceed", c -> map("allowProcess", !isEndOfDay(), "startCOT", bank.cutOffStart, "endCOT", bank.cutOffEnd,
                "errorMessageCOT", "Forex is closed between " + bank.cutOffStart + " and " + bank.cutOffEnd, "isPublicHoliday", false));
        op("forexGetCurrencyRateList", c -> rateList());
        op("forexGetExchangeRate", this::exchangeRate);
        op("forexConfirmation", this::confirmForex);
        op("forexAcknowledgement", this::acknowledgeForex);
        // ---- bill payment, purchase, e-wallet top-up ----
        op("paymentSourceOfFund", c -> map("obAccountList", paymentSources(c.customer())));
        op("paymentRegisteredBillerList", c -> billerGroups(c.customer(), c.p("billerType"), true));
        op("paymentUnregisteredBillerList", c -> billerGroups(c.customer(), c.p("billerType"), false));
        op("paymentInquiryTransactionLimit", c -> map("paymentLimitBean", paymentLimit(), "purchaseLimitBean", paymentLimit()));
        op("paymentInquiryBiller", c -> inquireBill(c, c.p("billerUUID"), c.p("billerCustId"), c.p("amount"), c.p("accountUUID")));
        op("paymentInquiryFlowType3", this::amountOfOption);
        op("paymentConfirmation", this::confirmPayment);
        op("paymentAcknowledgement", this::acknowledgePayment);
        op("paymentUpdateFavouritePayeeWithBillerType", this::favouritePayees);
        op("retrieveIntroPage", c -> "REFERFRIEND".equals(c.p("moduleCode"))
                // the invitation a customer sends: [NAME] is the customer, [URL] the bank's page
                ? map("lsIntroPage", List.of(map("id", "1", "moduleName", "REFERFRIEND", "header", bank.bankName,
                        "content1", "https://www.bank.example/open-account",
                        "content2", "[NAME] invites you to open an account at " + bank.bankName + ": [URL]", "locale", "en")))
                : map("lsIntroPage", List.of(map("id", "1", "moduleName", c.p("moduleCode"),
                "header", bank.bankName, "content1", "Pay, buy and transfer from your accounts.", "content2", "Available every day.",
                "phoneNumber", bank.callCentre, "locale", c.header.getOrDefault("locale", "en")))));
        // ---- QR payments (QRIS and the older QR), their own handler ----
        new QrPayments(this);
        // ---- settings that keep the customer's choices, their own handler ----
        new SettingsOps(this);
        // ---- dashboard tasks: card activation, their own handler ----
        new DashboardOps(this);
        // ---- wealth and insurance: unit trusts, bonds, portfolio, bancassurance ----
        new WealthOps(this);
        // ---- telegraphic transfer and cinema tickets, their own handlers ----
        new TelegraphicOps(this);
        new CinemaOps(this);
        new QuickTransferOps(this);
        new EditProfileOps(this);
        new AccountServiceOps(this);
        // ---- opening accounts, applying for cards and loans, their own handler ----
        new LoanOps(this, new OpenAccountOps(this));
    }

    @Override
    String code(Bank.Refused r) {
        return r instanceof AccountOnboardingOps.Coded ? ((AccountOnboardingOps.Coded) r).code : super.code(r);
    }

    @Override
    Map<String, Object> refusalBody(Bank.Refused r) {
        return r instanceof AccountOnboardingOps.Coded ? ((AccountOnboardingOps.Coded) r).body : super.refusalBody(r);
    }

    // ---- session, login, device binding ----

    Map<String, Object> securityInfo(SoapApi.Call c) {
        Map<String, Object> m = sessionInfo();
        // a logged-in session's: the modules the bank keeps closed to its customer, as at login
        if (c.session != null && c.session.customer != null) m.put("moduleTypeFlag", String.join(",", c.session.customer.blockedModules));
        m.put("regexCode", "^[A-Za-z0-9]{6,12}$");
        m.put("cardPINModulus", Base64.getEncoder().encodeToString(unsigned(server.publicKey.getModulus().toByteArray())));
        m.put("cardPINExponent", Base64.getEncoder().encodeToString(server.publicKey.getPublicExponent().toByteArray()));
        m.put("otpTimer", "120");
        m.put("forgotUserPassAzureLink", server.url() + WebPages.FORGOT);
        m.put("aobStartTime", "00:00");
        m.put("aobEndTime", "23:59");
        m.put("isAobPublicHoliday", false);
        m.put("aoAlphaRegexCode", "^[A-Za-z ]*$");
        m.put("aoAlphaNumericRegexCode", "^[A-Za-z0-9 ]*$");
        m.put("passwordRegex", List.of(
                map("sequence", "1", "labelEn", "6 to 12 characters", "labelIn", "6 sampai 12 karakter", "regex", "^.{6,12}$"),
                map("sequence", "2", "labelEn", "Letters and numbers", "labelIn", "Huruf dan angka", "regex", "^(?=.*[A-Za-z])(?=.*[0-9]).*$"),
                // no pattern: the confirmation must match the new password
                map("sequence", "3", "labelEn", "Both passwords match", "labelIn", "Kedua kata sandi sama", "regex", "")));
        return m;
    }

    static byte[] unsigned(byte[] b) {
        return b.length > 1 && b[0] == 0 ? java.util.Arrays.copyOfRange(b, 1, b.length) : b;
    }

    Map<String, Object> sessionInfo() {
        return map("nonce", Wire.token(16), "sessionDuration", "360", "resendTagCount", "3", "upfrontNoticeTime", "30", "moduleTypeFlag", "");
    }

    /**
     * Joins this SOAP session to a REST login: sessionID is the app's AesEncryptor of the REST
     * session id under the login's randomID (performLoginV3/V4), or of any text under the REST
     * session id (performLoginV2).
     */
    Map<String, Object> login(SoapApi.Call c) {
        String sealed = c.p("sessionID");
        RestApi.Session rest = server.rest.sessions.get(c.p("username"));
        if (rest == null) {
            for (RestApi.Session s : server.rest.sessions.values()) if (s.customer.userId.equalsIgnoreCase(c.p("username"))) rest = s;
        }
        boolean ok = rest != null && ("performLoginV2".equals(c.op) ? Wire.aesOpen(rest.sessionId, sealed) != null
                : rest.sessionId.equals(Wire.aesOpen(rest.randomID, sealed)));
        if (!ok) throw new Bank.Refused(Bank.Refusal.SESSION_EXPIRED, "Your login could not be verified, please log in again");
        c.session.customer = rest.customer;
        c.session.loginTime = Bank.now();
        List<Object> pending = list();
        for (Bank.Device d : rest.customer.devices) if ("PENDING".equals(d.status)) pending.add(deviceCif(rest.customer, d));
        return map("sessionDuration", "360", "resendTagCount", "3", "upfrontNoticeTime", "30",
                "moduleTypeFlag", String.join(",", rest.customer.blockedModules), "pendingDeviceList", pending);
    }

    boolean isEndOfDay() {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = minutes(bank.cutOffStart), end = minutes(bank.cutOffEnd);
        return start > end ? minute >= start || minute < end : minute >= start && minute < end;
    }

    /** "11.30 PM" → minutes after midnight. */
    static int minutes(String time) {
        String[] p = time.split(" ");
        String[] hm = p[0].split("\\.");
        int h = Integer.parseInt(hm[0]) % 12 + (p.length > 1 && p[1].equalsIgnoreCase("PM") ? 12 : 0);
        return h * 60 + Integer.parseInt(hm[1]);
    }

    Map<String, Object> deviceCif(Bank.Customer c, Bank.Device d) {
        return map("cif", c.cif, "dateBind", d.bindDate, "deviceStatus", d.status, "devModel", d.model, "devOs", d.os,
                "devType", "Android", "oldDevId", d.oldId, "devId", d.id, "devIsRooted", "false", "bindBy", c.userId, "deviceLevel", d.level);
    }

    Map<String, Object> bindingState(SoapApi.Call c) {
        String id = c.p("deviceId");
        Bank.Customer c2 = c.session.customer != null ? c.session.customer : bank.customerByDevice(id);
        if (c2 == null) throw new Bank.Refused(Bank.Refusal.DEVICE_NOT_BOUND, "This device is not bound to any user");
        List<Object> listing = list();
        for (Bank.Device d : c2.devices) listing.add(deviceCif(c2, d));
        return map("deviceListing", listing);
    }

    /** APPROVE / REJECT a pending device, SWITCH the primary device, or UNBIND one. */
    Map<String, Object> bindingUpdate(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        String id = c.p("deviceId"), action = c.p("action").toUpperCase();
        Bank.Device d = cu.device(id);
        if (d == null) throw new Bank.Refused(Bank.Refusal.DEVICE_NOT_BOUND, "The device is not bound");
        switch (action) {
            case "APPROVE":
            case "APPROVED":
                d.status = "ACTIVE";
                break;
            case "REJECT":
            case "REJECTED":
            case "UNBIND":
                bank.unbindDevice(cu, id);
                break;
            case "SWITCH":
                bank.switchPrimary(cu, id);
                break;
            default:
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown action " + action);
        }
        return map();
    }

    /**
     * REQUEST: tells whether this device is bound to the user, and sends an SMS code (refNo) when
     * it isn't; RESEND: a new code; VALIDATE/BIND: checks the code and binds the device (ACTIVE
     * as the first device, PENDING the primary device's approval otherwise).
     */
    Map<String, Object> loginBinding(SoapApi.Call c) {
        Bank.Customer cu = c.p("userId").isEmpty() ? c.session.customer : bank.customer(c.p("userId"));
        if (cu == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown user");
        String action = c.p("action").toUpperCase();
        Map<String, Object> m = map("phoneNumber", mask(cu.phone));
        Bank.Device d = c.p("deviceId").isEmpty() ? null : cu.device(c.p("deviceId"));
        switch (action) {
            case "REQUEST":
            case "RESEND":
                m.put("binded", d != null);
                if (d != null) m.put("deviceStatus", d.status);
                if (d == null || "RESEND".equals(action)) {
                    String ref = bank.reference();
                    c.session.pending.put("bindingRef", ref);
                    m.put("refNo", ref);
                }
                break;
            case "VALIDATE":
            case "BIND":
                if (!c.p("refNo").equals(c.session.pending.get("bindingRef")))
                    throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Request a new verification code");
                int tries = (Integer) c.session.pending.getOrDefault("bindingTries", 0);
                if (!bank.smsOtp.equals(c.p("passCode"))) {
                    c.session.pending.put("bindingTries", tries + 1);
                    if (tries + 1 >= 3) {
                        c.session.pending.remove("bindingRef");
                        throw new Bank.Refused(Bank.Refusal.USER_LOCKED, "Too many wrong codes, please request a new one");
                    }
                    m.put("isValidPasscode", false);
                    break;
                }
                c.session.pending.remove("bindingRef");
                boolean first = cu.devices.isEmpty();
                d = bank.bindDevice(cu, c.p("deviceId"), c.p("oldDeviceId"), c.p("deviceModel"), c.p("deviceOs"));
                if (!first && !"PRIMARY".equals(d.level)) d.status = "PENDING";
                m.put("isValidPasscode", true);
                m.put("binded", true);
                m.put("deviceStatus", d.status);
                m.put("deviceLevel", d.level);
                break;
            default:
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown action " + action);
        }
        List<Object> devices = list();
        for (Bank.Device x : cu.devices)
            devices.add(map("devId", x.id, "devModel", x.model, "devOs", x.os, "devType", "Android", "deviceStatus", x.status, "deviceLevel", x.level));
        m.put("bindedDevices", devices);
        return m;
    }

    static String mask(String phone) {
        return phone.length() < 4 ? phone : "*".repeat(phone.length() - 4) + phone.substring(phone.length() - 4);
    }

    // ---- dashboard and accounts ----

    /** The overview's groups of what a customer has, in their order: each ends with its row offering a new one. */
    static final List<String> GROUPS = List.of("Savings", "Savings Program", "Time Deposit", "Current Account");

    Map<String, Object> listing(Bank.Account a) {
        String group = "T".equals(a.type) ? "Time Deposit" : "D".equals(a.type) ? "Current Account"
                : String.valueOf(a.productCode).startsWith("TAKA") ? "Savings Program" : "Savings";
        return map("accountCcy", a.ccy, "accountNo", a.accountNo, "accountType", a.type, "availableBalance", a.balance,
                "index", a.accountNo, "productCode", a.productCode, "productName", a.productName,
                "groupNumber", String.valueOf(GROUPS.indexOf(group) + 1), "groupType", group,
                "maturityDate", a.maturityDate, "isStructured", false);
    }

    Map<String, Object> listing(Bank.Card k) {
        return map("accountCcy", "IDR", "accountNo", k.cardNo, "ccNumber", k.cardNo, "accountType", "C",
                "availableBalance", k.limit.subtract(k.outstanding), "index", k.cardNo, "productCode", "CC01",
                "productName", k.product, "groupNumber", "3", "groupType", "Credit Card");
    }

    /** The accounts of the requested types, and the customer's totals per currency. */
    Map<String, Object> overview(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        List<String> types = c.all("accountTypeList");
        List<Object> accounts = list();
        Map<String, BigDecimal> have = new LinkedHashMap<>(), owe = new LinkedHashMap<>();
        for (Bank.Account a : cu.accounts) {
            if (types.isEmpty() || types.contains(a.type)) accounts.add(listing(a));
            have.merge(a.ccy, a.balance, BigDecimal::add);
        }
        for (Bank.Card k : cu.cards)
            if ("CREDIT".equals(k.type)) {
                if (types.isEmpty() || types.contains("C")) accounts.add(listing(k));
                owe.merge("IDR", k.outstanding, BigDecimal::add);
            }
        Map<String, Object> m = map("referenceNumber", "", "isForeigner", "N", "fullName", cu.name, "bankCode", bank.bankCode,
                "accountNumber", cu.accounts.isEmpty() ? "" : cu.accounts.get(0).accountNo, "accountStatus", "ACTIVE",
                "pickupBranchFlag", String.valueOf(cu.kycAtBranch), "lsGender", gender());
        if ("true".equals(c.p("isDashboardTaskList"))) m.put("taskList", tasks(cu));
        m.put("accountListing", accounts);
        m.put("whatIHave", totals(have, "S"));
        m.put("whatIOwe", totals(owe, "C"));
        return m;
    }

    /** The accounts in one currency: what the customer has (isWhatIHave), or owes (credit cards), with their total. */
    Map<String, Object> accountsByCurrency(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        String ccy = c.p("accountCcy");
        boolean have = !"false".equals(c.p("isWhatIHave"));
        List<Object> accounts = list();
        BigDecimal total = BigDecimal.ZERO;
        if (have) {
            for (Bank.Account a : cu.accounts)
                if (a.ccy.equals(ccy)) {
                    accounts.add(listing(a));
                    total = total.add(a.balance);
                }
        } else if ("IDR".equals(ccy)) {
            for (Bank.Card k : cu.cards)
                if ("CREDIT".equals(k.type)) {
                    accounts.add(listing(k));
                    total = total.add(k.outstanding);
                }
        }
        // the funds held in that currency, as one unit trust row (the investor's SID its number)
        BigDecimal funds = (BigDecimal) WealthOps.unitTrustAccounts(bank.wealth, cu, ccy).get("availableBalance");
        if (have && funds.signum() > 0)
            accounts.add(map("accountCcy", ccy, "accountNo", cu.investor.sid, "accountType", "U", "availableBalance", funds, "index", cu.investor.sid,
                    "productCode", "UT", "productName", "Unit Trust", "groupNumber", "5", "groupType", "Investment"));
        // each insurance policy held, in rupiah
        if (have && "IDR".equals(ccy) && cu.investor != null)
            for (Wealth.Policy p : cu.investor.policies) accounts.add(WealthOps.policyRow(bank.wealth, p));
        Map<String, Object> m = map("accountListing", accounts, have ? "whatIHaveAccountComposition" : "whatIOweAccountComposition",
                map("totalBalance", total));
        m.put("accountAddNewList", addNew(cu, ccy, have));
        return m;
    }

    /**
     * A multi-currency account: the customer's pockets (accounts of type M), each in its own
     * currency, and their total in the currency asked at the bank's rates.
     */
    Map<String, Object> multiCurrency(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Bank.Account asked = cu.account(c.p("accountNo"));
        if (asked == null || !"M".equals(asked.type)) throw new Bank.Refused(Bank.Refusal.NOT_OWN_ACCOUNT, "Choose one of your multi-currency accounts");
        String ccy = c.p("accountCcy").isEmpty() ? asked.ccy : c.p("accountCcy");
        List<Object> pockets = list();
        BigDecimal total = BigDecimal.ZERO;
        for (Bank.Account a : cu.accounts)
            if ("M".equals(a.type)) {
                pockets.add(listing(a));
                total = total.add(bank.convert(a.ccy, ccy, a.balance));
            }
        return map("accountCcy", ccy, "availableBalance", total, "accountListing", pockets);
    }

    /** The product router's codes, and the overview's row that opens each (AccountViewActivity's keys). */
    static final Map<String, String> ADD_NEW = Map.of("AOPRD001", "Time Deposit", "TAKA001", "Savings Program", "TANDA001", "Savings",
            "GIRO001", "Current Account", "KTAOC1", "Loan", "KPRPROD", "Loan", "KPMPROD", "Loan", "CC001", "Credit Card");

    /**
     * What the customer can open beside what he has in that currency, or apply for beside what he
     * owes, of the bank's products: a time deposit paid from a savings or current account in that
     * currency, a Taka plan in rupiah, Tanda360 savings and a personal Giro in any currency the
     * bank trades; a loan and a credit card in rupiah.
     */
    List<String> addNew(Bank.Customer cu, String ccy, boolean have) {
        boolean traded = "IDR".equals(ccy) || bank.rates.stream().anyMatch(r -> r.ccy.equals(ccy));
        boolean funded = cu.accounts.stream().anyMatch(a -> !"T".equals(a.type) && a.ccy.equals(ccy));
        List<String> rows = list();
        for (Bank.Product p : bank.products) {
            String row = ADD_NEW.get(p.productCode);
            boolean side = "Loan".equals(row) || "Credit Card".equals(row) ? !have && "IDR".equals(ccy)
                    : "Time Deposit".equals(row) ? have && funded
                    : "Savings Program".equals(row) ? have && "IDR".equals(ccy) : have && traded;
            if (row != null && side && !rows.contains(row)) rows.add(row);
        }
        return rows;
    }

    static List<Object> totals(Map<String, BigDecimal> sums, String type) {
        List<Object> list = list();
        for (Map.Entry<String, BigDecimal> e : sums.entrySet())
            list.add(map("accountCcy", e.getKey(), "availableBalance", e.getValue(), "accountType", type));
        return list;
    }

    /** The sums per currency, their total in rupiah at the bank's buying rate, and each currency's share (percent) for the chart. */
    Map<String, Object> composition(Map<String, BigDecimal> sums) {
        Map<String, BigDecimal> idr = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> e : sums.entrySet()) total = total.add(idr.computeIfAbsent(e.getKey(), k -> bank.convert(k, "IDR", e.getValue())));
        List<String> shares = list(), amounts = list();
        for (Map.Entry<String, BigDecimal> e : idr.entrySet()) {
            shares.add(e.getKey());
            shares.add(total.signum() == 0 ? "0" : e.getValue().multiply(new BigDecimal(100)).divide(total, 2, java.math.RoundingMode.HALF_UP).toPlainString());
            amounts.add(e.getKey());
            amounts.add(sums.get(e.getKey()).toPlainString());
        }
        return map("accountComposition", entries(amounts.toArray(new String[0])), "pieChart", entries(shares.toArray(new String[0])),
                "totalBalance", total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), "exchangeRateDate", date("dd MMM yyyy"), "exchangeRateTime", date("HH:mm"));
    }

    /** The kind of an e-banking booking, as the history filter names it. */
    static String kind(Bank.Entry e) {
        return e.description.startsWith("TRANSFER") || e.description.startsWith("FOREX") ? "TRF" : "PAY";
    }

    /** A booking's time as the history list shows and sorts it. */
    static String shown(String yyyyMMddHHmmss) {
        try {
            return new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", java.util.Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddHHmmss));
        } catch (java.text.ParseException e) {
            return yyyyMMddHHmmss;
        }
    }

    /** dd-MM-yyyy (the app's calendar) as the bookings' yyyy-MM-dd time stamps, at the given time. */
    static String day(String ddMMyyyy, String time) {
        String[] d = ddMMyyyy.split("-");
        return d.length == 3 ? d[2] + "-" + d[1] + "-" + d[0] + " " + time : "";
    }

    static Map<String, Object> gender() {
        return map("entry", List.of(map("key", "M", "value", "Male"), map("key", "F", "value", "Female")));
    }

    /**
     * The account's tasks ("true": done): the beneficial owner's ID when the bank holds the
     * customer's NIK, the first deposit once the first account holds money, the soft token once
     * active, card activation when no card waits for it. The video KYC waits for the bank
     * officer's verdict on the call (kycVerified), which no one gives here: it stays open.
     */
    static Map<String, Object> tasks(Bank.Customer cu) {
        return map("taskBO", String.valueOf(cu.nik != null && !cu.nik.isEmpty() || cu.boNik != null),
                "taskCardActivate", String.valueOf(DashboardOps.toActivate(cu).isEmpty()),
                "taskFirstDeposit", String.valueOf(cu.accounts.isEmpty() || cu.accounts.get(0).balance.signum() > 0), "taskKYC", String.valueOf(cu.kycVerified),
                "taskSoftwareToken", String.valueOf(cu.token != null && cu.token.active), "taskPVB", "true");
    }

    Map<String, Object> taskList(Bank.Customer cu) {
        return map("taskList", tasks(cu), "referenceNumber", "", "isForeigner", "N", "fullName", cu.name, "bankCode", bank.bankCode,
                "accountNumber", cu.accounts.isEmpty() ? "" : cu.accounts.get(0).accountNo, "pickupBranchFlag", String.valueOf(cu.kycAtBranch),
                "accountStatus", "ACTIVE", "lsGender", gender());
    }

    /** The bookings from one moment to another ("yyyy-MM-dd HH:mm:ss", none: no bound). */
    static List<Bank.Entry> inPeriod(List<Bank.Entry> bookings, String from, String to) {
        bookings.removeIf(e -> !from.isEmpty() && e.date.compareTo(from) < 0 || !to.isEmpty() && e.date.compareTo(to) > 0);
        return bookings;
    }

    /** An account (or credit card) of the customer with its bookings, newest first, one page at a time. */
    Map<String, Object> accountDetail(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        String index = c.p("index");
        int page = Math.max(1, parseInt(c.p("page"), 1)), size = Math.max(1, parseInt(c.p("countLastTransactions"), 30));
        // the days asked (dd-MM-yyyy); a credit card's page without them asks for what isn't billed yet, since its statement (the month's first)
        String to = day(c.p("endDate"), "23:59:59"), from = day(c.p("startDate"), "00:00:00");
        Bank.Account a = cu.account(index);
        if (a == null && WealthOps.policy(cu, index) != null) return WealthOps.policyPage(bank.wealth, WealthOps.policy(cu, index));
        if (a == null && WealthOps.fundPage(bank, cu, index) != null) return WealthOps.fundPage(bank, cu, index);
        if (a == null) {
            Bank.Card k = bank.card(cu, index);
            String since = from.isEmpty() ? java.time.LocalDate.now().withDayOfMonth(1) + " 00:00:00" : from;
            List<Bank.Entry> unbilled = inPeriod(bank.history(cu, k.cardNo), since, to);
            BigDecimal total = unbilled.stream().map(e -> e.amount.negate()).reduce(BigDecimal.ZERO, BigDecimal::add), billed = k.outstanding.subtract(total);
            // its page: the period's total, the limit, the last statement's balance (what is owed less the unbilled), a tenth of it due on the 15th
            return map("accountNo", k.cardNo, "ccNumber", k.cardNo, "accountCcy", "IDR", "accountType", "C", "productName", k.product,
                    "ccLimit", k.limit, "availableBalance", k.limit.subtract(k.outstanding), "outstandingBalance", k.outstanding,
                    "overdraftBalance", total, "holdBalance", k.limit, "balance", billed, "estimatedAmount", billed.multiply(new BigDecimal("0.1")),
                    "maturityDate", java.time.LocalDate.now().withDayOfMonth(15).atStartOfDay().format(java.time.format.DateTimeFormatter.ofPattern(APP_DATE, java.util.Locale.ENGLISH)),
                    "pointAvailable", String.valueOf(cu.points),
                    "minPayment", k.outstanding.multiply(new BigDecimal("0.1")), "totalPage", "1", "accountListing", listing(k),
                    "accountTransactionHistoryBeanList", OpenAccountOps.cardTransactions(bank, cu, k, unbilled));
        }
        List<Bank.Entry> all = inPeriod(bank.history(cu, a.accountNo), from, to);
        List<Object> rows = list();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Bank.Entry e = all.get(i);
            rows.add(map("transactionDate", e.date, "valueDate", e.date, "transDescription", e.description, "trxDescription", e.description,
                    "sign", e.amount.signum() < 0 ? "D" : "C", "amount", e.amount.abs(), "balance", e.balance, "remark1", e.reference));
        }
        Map<String, Object> m = map("accountNo", a.accountNo, "accountCcy", a.ccy, "accountType", a.type, "productCode", a.productCode,
                "productName", a.productName, "balance", a.balance, "availableBalance", a.balance, "holdBalance", BigDecimal.ZERO,
                "totalPage", String.valueOf(Math.max(1, (all.size() + size - 1) / size)), "totalAllData", String.valueOf(all.size()),
                "isAllowedPayment", !"T".equals(a.type), "isAllowedPurchase", !"T".equals(a.type), "isAllowedTransfer", !"T".equals(a.type),
                "isSyariahProduct", "TDSYR".equals(a.productCode), "accountListing", listing(a), "accountTransactionHistoryBeanList", rows);
        if ("T".equals(a.type)) {
            // a Syariah deposit's page reads its profit-sharing rate, how often the profit is paid, and zakat from here
            Map<String, Object> deposit = map("ibFlag", "1", "interestRate", a.rate.toPlainString(), "tdInterestTermPeriod", a.profitPeriod);
            if (a.zakat != null) deposit.put("zakat", a.zakat.toPlainString());
            // the deposit page reads its dates as "dd MMM yyyy"; its tenor is the months from its opening (the seeded ones' 30 June 2024) to maturity
            java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH);
            java.time.LocalDate opened = a.opened == null ? java.time.LocalDate.of(2024, 6, 30) : java.time.LocalDate.parse(a.opened),
                    maturity = java.time.LocalDate.parse(a.maturityDate);
            m.putAll(map("interestRate", a.rate, "maturityDate", maturity.format(day),
                    "tenor", String.valueOf(java.time.temporal.ChronoUnit.MONTHS.between(opened, maturity)), "tenorCode", "M", "principleAmount", a.balance,
                    "autoRenewal", "Y", "effectiveDate", opened.format(day),
                    "maturityValue", OpenAccountOps.maturity(a.maturity)[1], "maturityInstructionListing", OpenAccountOps.maturities(a),
                    "obAccountMaintenanceListBean", map("depositAccount", deposit)));
        }
        return m;
    }

    Map<String, Object> beneficiaries(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        List<Object> transfer = list(), payment = list(), purchase = list();
        for (Bank.Recipient r : cu.recipients)
            transfer.add(map("beneficiaryId", r.accountNo, "beneficiaryName", r.name, "bankId", r.bankCode, "bankName", bank.otherBank(r.bankCode).name,
                    "beneAccountNo", r.accountNo, "nickName", r.nickname, "beneAccountCcy", "IDR", "cif", cu.cif,
                    "transferServiceGrp", r.bankCode.equals(bank.bankCode) ? "IFT" : "IB", "isFavFlag", r.favourite, "isDel", false));
        for (Bank.Payee p : cu.payees) {
            Bank.Biller b = bank.biller(p.billerCode);
            Map<String, Object> m = map("payeeId", p.billerCode + ":" + p.customerNo, "billerCd", b.code, "billerName", b.name, "billerType", b.type,
                    "billerCustId", p.customerNo, "billerCustNickName", p.nickname, "nickNameBillerName", p.nickname, "billerGroupName", b.category,
                    "isFavFlag", p.favourite, "isDel", false, "userCif", cu.cif);
            ("PAYMENT".equals(b.type) ? payment : purchase).add(m);
        }
        return map("listTransferBeneficiary", transfer, "listPaymentBeneficiary", payment, "listPurchaseBeneficiary", purchase,
                "listTelegraphicTransferBeneficiary", cu.ttRecipients);
    }

    static Bank.Recipient recipient(Bank.Customer cu, String id) {
        for (Bank.Recipient r : cu.recipients) if (r.accountNo.equals(id)) return r;
        throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "Recipient not found");
    }

    Map<String, Object> points(Bank.Customer cu) {
        String points = String.format(java.util.Locale.ENGLISH, "%,d", cu.points);
        return map("pointAvailable", String.valueOf(cu.points), "accountNo", cu.cif, "accountCcy", "PTS", "accountType", "P",
                "productName", "Reward points", "totalPage", "1", "accountTransactionHistoryBeanList", list(),
                "accountListing", map("accountNo", cu.cif, "availableBalance", points, "accountType", "P", "productName", "Reward points"));
    }

    Bank.Account defaultAccount(Bank.Customer cu) {
        Bank.Account a = cu.defaultAccount == null ? null : cu.account(cu.defaultAccount);
        for (Bank.Account x : sources(cu)) if (a == null && "IDR".equals(x.ccy)) a = x;
        if (a == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "You have no account for QR payments");
        return a;
    }

    Map<String, Object> qrAccount(Bank.Customer cu, Bank.Account a) {
        return map("productCode", a.productCode, "productName", a.productName, "accountNumber", a.accountNo, "currencyCode", a.ccy,
                "cif", cu.cif, "accountId", a.accountNo, "accountType", a.type, "debitBranchCode", "0001", "groupNumber", 1,
                "groupType", "Savings & Current", "mcBit", "N", "isIslamic", false, "cpan", "936000" + a.accountNo, "cpanType", "QRIS",
                "isDefaultAccount", a.accountNo.equals(defaultAccount(cu).accountNo), "accountUUID", a.accountNo, "availableBalance", a.balance,
                "qrImage", QrImage.base64(bank.bankCode + ":" + a.accountNo + ":" + cu.name));
    }

    /** accountIndex: the position in the account list sent last (or the account number). */
    Map<String, Object> setDefault(SoapApi.Call c, String index) {
        Bank.Customer cu = c.customer();
        List<Bank.Account> idr = list();
        for (Bank.Account a : sources(cu)) if ("IDR".equals(a.ccy)) idr.add(a);
        int i = parseInt(index, -1);
        Bank.Account a = i >= 0 && i < idr.size() ? idr.get(i) : cu.account(index);
        if (a == null) throw new Bank.Refused(Bank.Refusal.NOT_OWN_ACCOUNT, "Choose one of your accounts");
        cu.defaultAccount = a.accountNo;
        return map();
    }

    /** The call slots (the app's fixed keys and hours). */
    static final String[] VKYC_SLOTS = {"Q0809", "08:00-09:00", "Q0910", "09:00-10:00", "Q1011", "10:00-11:00", "Q1112", "11:00-12:00",
            "Q1213", "12:00-13:00", "Q1314", "13:00-14:00", "Q1415", "14:00-15:00", "Q1516", "15:00-16:00", "Q1617", "16:00-17:00",
            "Q1718", "17:00-18:00", "Q1819", "18:00-19:00", "Q1920", "19:00-20:00"};

    /** The slots of a day (dd/MM/yyyy) that no customer has booked (an agent takes one call an hour). */
    List<String> free(String date) {
        List<String> free = list();
        for (int i = 0; i < VKYC_SLOTS.length; i += 2) free.add(VKYC_SLOTS[i]);
        for (Bank.Customer cu : bank.customers)
            if (cu.vkycSlot != null && cu.vkycSlot.startsWith(date + " ")) free.remove(cu.vkycSlot.substring(date.length() + 1));
        return free;
    }

    /** The next five working days, with their free morning, afternoon and evening slots. */
    Map<String, Object> vkycSchedule() {
        List<Object> days = list();
        Calendar day = Calendar.getInstance();
        while (days.size() < 5) {
            day.add(Calendar.DATE, 1);
            if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) continue;
            String date = new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
            days.add(vkycDay(date, free(date)));
        }
        return map("listSchedule", days);
    }

    /** A day (dd/MM/yyyy) with the given slots, by part of the day (before 12, before 18, after). */
    Map<String, Object> vkycDay(String date, List<String> keys) {
        List<String> morning = list(), afternoon = list(), evening = list();
        for (int i = 0; i < VKYC_SLOTS.length; i += 2) {
            if (!keys.contains(VKYC_SLOTS[i])) continue;
            int hour = Integer.parseInt(VKYC_SLOTS[i].substring(1, 3));
            List<String> part = hour < 12 ? morning : hour < 18 ? afternoon : evening;
            part.add(VKYC_SLOTS[i]);
            part.add(VKYC_SLOTS[i + 1]);
        }
        Map<String, Object> d = map("day", "", "date", date, "selected", false);
        try {
            d.put("day", new SimpleDateFormat("EEEE", java.util.Locale.ENGLISH).format(new SimpleDateFormat("dd/MM/yyyy").parse(date)));
        } catch (java.text.ParseException e) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a day");
        }
        if (!morning.isEmpty()) d.put("morning", entries(morning.toArray(new String[0])));
        if (!afternoon.isEmpty()) d.put("afternoon", entries(afternoon.toArray(new String[0])));
        if (!evening.isEmpty()) d.put("evening", entries(evening.toArray(new String[0])));
        return d;
    }

    // ---- fund transfer ----

    /** The accounts money may leave from; sequenceId is the position in this list. */
    List<Bank.Account> sources(Bank.Customer cu) {
        List<Bank.Account> list = list();
        for (Bank.Account a : cu.accounts) if (!"T".equals(a.type)) list.add(a);
        return list;
    }

    List<Object> sourceOfFund(Bank.Customer cu) {
        List<Object> list = list();
        List<Bank.Account> sources = sources(cu);
        for (int i = 0; i < sources.size(); i++) {
            Bank.Account a = sources.get(i);
            list.add(map("accountId", a.accountNo, "accountNumber", a.accountNo, "accountType", a.type, "allowDisplay", "Y",
                    "allowTransactionFrom", true, "allowTransactionTo", true, "availableBalances", a.balance, "cif", cu.cif,
                    "currencyCode", a.ccy, "groupNumber", 1, "groupType", "Savings & Current", "islamic", false,
                    "labelDebitAcc", a.productName, "mcBit", "N", "productCode", a.productCode, "productName", a.productName,
                    "sequenceId", i));
        }
        return list;
    }

    Map<String, Object> bankList() {
        List<Object> banks = list();
        for (Bank.OtherBank b : bank.banks) {
            List<Object> services = list();
            // the bank itself: a transfer within the bank
            if (b.code.equals(bank.bankCode)) services.add(map("bankCode", b.code, "transferService", "IFT"));
            else for (Bank.TransferService t : bank.transferServices)
                if (b.online || !"OLT".equals(t.code)) services.add(map("bankCode", b.code, "transferService", t.code));
            banks.add(map("bankName", b.name, "detailList", services));
        }
        return map("obBankDetailBeanList", banks);
    }

    static Map<String, Object> entries(String... keyValues) {
        List<Object> list = list();
        for (int i = 0; i < keyValues.length; i += 2) list.add(map("key", keyValues[i], "value", keyValues[i + 1]));
        return map("entry", list);
    }

    /** Saved recipients of the customer, and the customer's other accounts (own-account transfers). */
    Map<String, Object> savedRecipients(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        List<Bank.Account> sources = sources(cu);
        int from = parseInt(c.p("accountFrom"), -1);
        Bank.Account source = from >= 0 && from < sources.size() ? sources.get(from) : null;
        List<Object> bene = list(), own = list();
        List<String> beneNos = list(), ownNos = list();
        for (Bank.Recipient r : cu.recipients) {
            boolean same = r.bankCode.equals(bank.bankCode);
            Bank.Account held = same ? bank.anyAccount(r.accountNo) : null;
            bene.add(map("bankId", r.bankCode, "bankName", bank.otherBank(r.bankCode).name, "beneAccountCcy", held != null ? held.ccy : "IDR",
                    "beneAccountNo", r.accountNo, "beneAccountType", held != null ? held.type : "S", "beneMcBit", "N",
                    "beneficiaryId", r.accountNo, "beneficiaryName", r.name, "nickName", r.nickname,
                    "transferServiceGrp", same ? "IFT" : "IB", "transferServiceGrpDesc", same ? "Same bank" : "Other bank",
                    "isFavourite", r.favourite, "isFavFlag", r.favourite, "groupNumber", 1, "groupType", "Recipient", "sequenceId", bene.size()));
            beneNos.add(r.accountNo);
        }
        for (Bank.Account a : cu.accounts)
            if (a != source && !"T".equals(a.type)) {
                own.add(map("bankId", bank.bankCode, "bankName", bank.bankName, "beneAccountCcy", a.ccy, "beneAccountNo", a.accountNo,
                        "beneAccountType", a.type, "beneMcBit", "N", "beneficiaryId", a.accountNo, "beneficiaryName", cu.name,
                        "productName", a.productName, "transferServiceGrp", "OAT", "transferServiceGrpDesc", "Own account",
                        "groupNumber", 1, "groupType", "Own account", "sequenceId", own.size()));
                ownNos.add(a.accountNo);
            }
        c.session.pending.put("beneList", beneNos);
        c.session.pending.put("ownList", ownNos);
        return map("obBeneAccList", bene, "obOwnAccList", own,
                "obBeneCategoryList", entries("1", "Individual", "2", "Company", "3", "Government"),
                "obBeneResidentStatusList", entries("1", "Resident", "2", "Non-resident"),
                "obRecurringTypeList", entries("D", "DAILY", "W", "WEEKLY", "M", "MONTHLY"),
                "obTransPurposeTypeList", entries("01", "Family support", "02", "Payment", "03", "Investment", "99", "Others"),
                "obTransferServiceListBean", entries("IFT", "Same bank", "OAT", "Own account", "OLT", "Online", "LLG", "Clearing", "RTGS", "RTGS"));
    }

    /**
     * The limits per transfer service in one currency, with the bank's rates of that currency in IDR;
     * a service to another bank (OLTS, LLGS, RTGSS) from its own minimum up to its maximum or the daily limit.
     */
    Map<String, Object> limits(String ccy, BigDecimal buy, BigDecimal sell) {
        Map<String, Object> limit = limit(ccy, buy, sell, new BigDecimal("10000"), bank.transferLimit);
        Map<String, Object> limits = map("IFTS", limit, "IFTC", limit, "OATS", limit, "OATC", limit);
        for (Bank.TransferService t : bank.transferServices) limits.put(t.code + "S", limit(ccy, buy, sell, t.min, t.max.min(bank.transferLimit)));
        return limits;
    }

    private Map<String, Object> limit(String ccy, BigDecimal buy, BigDecimal sell, BigDecimal min, BigDecimal single) {
        return map("availableTransAccount", bank.transferLimit, "availableTransCIF", bank.transferLimit,
                "dailyAccTransAmount", bank.transferLimit, "dailyCIFTransAmount", bank.transferLimit, "minAmount", min,
                "singleTransAmount", single, "usedTxnAmount", BigDecimal.ZERO, "usedTxnCIFAmount", BigDecimal.ZERO,
                "exchangeRateCcy", ccy, "exchangeBuyRate", buy, "exchangeSellRate", sell);
    }

    List<Object> limitList() {
        List<Object> list = list();
        list.add(limits("IDR", BigDecimal.ONE, BigDecimal.ONE));
        for (Bank.Rate r : bank.rates) list.add(limits(r.ccy, r.buy, r.sell));
        return list;
    }

    /** The transfer services to another bank, available by the bank and the amount. */
    Map<String, Object> transferServices(SoapApi.Call c) {
        BigDecimal amount = Bank.amount(c.p("amount").isEmpty() ? "0.01" : c.p("amount"));
        Bank.OtherBank target = null;
        for (Bank.OtherBank b : bank.banks) if (b.name.equalsIgnoreCase(c.p("bankName"))) target = b;
        List<Object> list = list();
        for (Bank.TransferService t : bank.transferServices) {
            boolean available = amount.compareTo(t.min) >= 0 && amount.compareTo(t.max) <= 0 && (target == null || target.online || !"OLT".equals(t.code));
            list.add(map("serviceCode", t.code, "serviceName", t.name, "serviceDesc", "Fee IDR " + Wire.money(t.fee), "fee", t.fee, "availableFlag", available));
        }
        return map("lsTransferServiceDetails", list);
    }

    /** One transfer between validation and acknowledgement; a future-dated or recurring one is kept as scheduled. */
    static final class Transfer {
        String uuid, from, to, toBank, toBankName, toName, ccy, service, type, remark = "", category = "", resident = "";
        /** The nickname a new recipient is kept under once the transfer goes through (null: not kept). */
        String saveAs;
        BigDecimal amount, fee = BigDecimal.ZERO;
        /** The day it is due ("MMM dd, yyyy hh:mm:ss a", as the app sends it); recurring: every interval (D/W/M), times times from start. */
        String date = "", interval = "", times = "", start = "", reference = "";
        boolean future, recurring;
    }

    /** The customers' scheduled transfers (future-dated and recurring), by user id. */
    final Map<String, List<Transfer>> scheduled = new java.util.HashMap<>();

    static final String APP_DATE = "MMM dd, yyyy hh:mm:ss a";
    /** The service code a receipt of a transfer within this bank carries: the one TransferReceiptActivity names the recipient for. */
    static final String IN_BANK = "OCBC NISP";

    /**
     * True when the app's date text names a day after today; the app writes it in the device's
     * language (English or Indonesian), none: today. A date it can't read is refused.
     */
    static boolean afterToday(String appDate) {
        return !appDate.isEmpty() && new SimpleDateFormat("yyyyMMdd").format(appDay(appDate)).compareTo(date("yyyyMMdd")) > 0;
    }

    /** The day the app's date text names. */
    static java.util.Date appDay(String appDate) {
        for (java.util.Locale l : new java.util.Locale[] {java.util.Locale.ENGLISH, java.util.Locale.forLanguageTag("id"), java.util.Locale.getDefault()}) {
            java.util.Date d = new SimpleDateFormat("MMM dd, yyyy", l).parse(appDate, new java.text.ParsePosition(0));
            if (d != null) return d;
        }
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The transfer date " + appDate + " can't be read");
    }

    Map<String, Object> scheduledTransfers(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        List<Object> future = list(), recurring = list();
        for (Transfer t : scheduled.getOrDefault(cu.userId, List.of())) (t.recurring ? recurring : future).add(scheduledMap(cu, t));
        return map("listRecurringDetails", recurring, "listFutureDatedPayment", future);
    }

    /** A scheduled transfer as the bank lists and details it. */
    Map<String, Object> scheduledMap(Bank.Customer cu, Transfer t) {
        Bank.Account from = cu.account(t.from);
        if (t.recurring)
            return map("recurringId", t.uuid, "detailRecurringId", t.uuid, "amount", t.amount, "amountCcy", t.ccy,
                    "beneAccountCcy", t.ccy, "beneAccountName", t.toName, "beneAccountNo", t.to, "beneficiaryBankName", t.toBankName,
                    "debitAccountCcy", from.ccy, "debitAccountNo", t.from, "productName", from.productName, "recurringType", t.interval,
                    "startDate", t.start, "totalRecurring", t.times, "newTransactionDate", t.start, "trxDate", t.start, "referenceNo", t.reference,
                    "remark", t.remark, "status", "A", "transferServiceCode", t.service, "createdBy", cu.userId);
        return map("paymentId", t.uuid, "amount", t.amount, "amountCcy", t.ccy, "beneAccountCcy", t.ccy, "beneAccountName", t.toName,
                "beneAccountNo", t.to, "beneficiaryBankCode", t.toBank, "beneficiaryBankName", t.toBankName, "debitAccountCcy", from.ccy,
                "debitAccountNo", t.from, "debitAccountType", from.type, "productName", from.productName, "recurringFlag", "N",
                "referenceNo", t.reference, "remark", t.remark, "transferDate", t.date, "transferServiceCode", t.service,
                "transferStatus", "P", "transferStatusDesc", "Scheduled", "createdBy", cu.userId);
    }

    /**
     * Checks a transfer (source, target, amount and funds) and keeps it under a new transaction
     * UUID: a saved recipient is the accTo-th entry of the lists sent last, a new one comes as
     * accNo + toBank.
     */
    Map<String, Object> validateTransfer(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        List<Bank.Account> sources = sources(cu);
        int from = parseInt(c.p("accFrom"), -1);
        if (from < 0 || from >= sources.size()) throw new Bank.Refused(Bank.Refusal.NOT_OWN_ACCOUNT, "Choose a source account");
        Transfer t = new Transfer();
        Bank.Account source = sources.get(from);
        t.from = source.accountNo;
        t.ccy = source.ccy;
        t.type = c.p("fundTransferType").toUpperCase();
        // a new recipient at this bank is checked before its amount is typed
        t.amount = c.p("amount").isEmpty() && !c.p("accNo").isEmpty() ? null : Bank.amount(c.p("amount"));
        if (!c.p("accNo").isEmpty()) {
            t.to = c.p("accNo");
            t.toBank = c.p("toBank").isEmpty() ? bank.bankCode : c.p("toBank");
            t.service = c.p("transferService");
        } else {
            @SuppressWarnings("unchecked")
            List<String> saved = (List<String>) c.session.pending.get("OAT".equals(t.type) ? "ownList" : "beneList");
            int i = parseInt(c.p("accTo"), -1);
            if (saved == null || i < 0 || i >= saved.size()) throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "Choose a recipient");
            t.to = saved.get(i);
            t.toBank = bank.bankCode;
            for (Bank.Recipient r : cu.recipients) if (r.accountNo.equals(t.to)) t.toBank = r.bankCode;
            t.service = "";
        }
        boolean interBank = !t.toBank.equals(bank.bankCode);
        if (interBank) {
            Bank.TransferService service = bank.transferService(t.service.isEmpty() ? "OLT" : t.service);
            if (service == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a transfer service");
            t.service = service.code;
            t.fee = service.fee;
        } else {
            t.service = "OAT".equals(t.type) ? "OAT" : "IFT";
        }
        t.toName = bank.beneficiaryName(cu, t.to, t.toBank);
        t.toBankName = bank.otherBank(t.toBank).name;
        Bank.Account held = interBank ? null : bank.anyAccount(t.to);
        if (t.amount != null) bank.checkFunds(source, t.amount.add(t.fee));
        t.uuid = java.util.UUID.randomUUID().toString();
        c.session.pending.put("ft:" + t.uuid, t);
        return map("obTransResult", map("accountId", t.from, "amount", t.amount == null ? "" : t.amount, "amountCcy", t.ccy,
                "beneAccountCcy", held != null ? held.ccy : t.ccy, "beneAccountMcBit", false, "beneAccountName", t.toName,
                "beneAccountNo", t.to, "beneAccountStatusCode", "ACTIVE", "beneAccountType", held != null ? held.type : "S",
                "beneIsExisting", "true", "beneficiaryBankCode", t.toBank, "beneficiaryBankName", t.toBankName,
                "debitAccountCcy", source.ccy, "debitAccountMcBit", "N", "debitAccountNo", source.accountNo, "debitAccountType", source.type,
                "debitCif", cu.cif, "debitUserName", cu.name, "isCrossCcy", false, "isInterBank", interBank,
                "isOnline", "OLT".equals(t.service), "isOpenFlag", true, "productCode", source.productCode, "registerFlag", true,
                "transactionUUID", t.uuid, "transferServiceCode", t.service,
                "listBeneCategory", entries("1", "Individual", "2", "Company"), "listBeneResidentStatus", entries("1", "Resident", "2", "Non-resident"),
                "listInterval", entries("D", "Daily", "W", "Weekly", "M", "Monthly")));
    }

    Transfer pendingTransfer(SoapApi.Call c, String uuid) {
        Object t = c.session.pending.get("ft:" + uuid);
        if (!(t instanceof Transfer)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The transfer has expired, please start again");
        return (Transfer) t;
    }

    Map<String, Object> cartTotal(SoapApi.Call c) {
        BigDecimal total = BigDecimal.ZERO;
        String ccy = "IDR";
        for (org.w3c.dom.Element input : SoapApi.children(c.params)) {
            if (!"transactionInput".equals(input.getLocalName())) continue;
            Transfer t = pendingTransfer(c, text(input, "transactionUUID"));
            if (!text(input, "amount").isEmpty()) t.amount = Bank.amount(text(input, "amount"));
            if (t.amount == null) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Enter the amount");
            chooseService(t, text(input, "transferService"));
            total = total.add(t.amount).add(t.fee);
            ccy = t.ccy;
        }
        return map("totalCartAmount", total, "currencyCode", ccy);
    }

    /** The service chosen for a transfer to another bank (a saved recipient's is chosen on its form), and its fee. */
    void chooseService(Transfer t, String code) {
        Bank.TransferService chosen = bank.transferService(code);
        if (chosen != null && !t.toBank.equals(bank.bankCode)) {
            t.service = chosen.code;
            t.fee = chosen.fee;
        }
    }

    /** The words of a key|words pair that the app sends for a chosen list entry. */
    static String words(String keyValue) {
        return keyValue.substring(keyValue.indexOf('|') + 1);
    }

    static String text(org.w3c.dom.Element parent, String name) {
        org.w3c.dom.Element e = SoapApi.child(parent, name);
        return e == null ? "" : e.getTextContent().trim();
    }

    Map<String, Object> transferResult(Bank.Customer cu, Transfer t, String status, String reference) {
        Bank.Account from = cu.account(t.from);
        Map<String, Object> result = map("accountId", t.from, "amount", t.amount, "amountCcy", t.ccy, "availableBalance", from.balance,
                "beneAccountCcy", t.ccy, "beneAccountName", t.toName, "beneAccountNo", t.to, "beneName", t.toName,
                "beneficiaryBankCode", t.toBank, "beneficiaryBankName", t.toBankName, "debitAccountCcy", from.ccy,
                "debitAccountNo", t.from, "debitAccountType", from.type, "debitBankCode", bank.bankCode, "debitCif", cu.cif,
                "debitUserName", cu.name, "isInterBank", !t.toBank.equals(bank.bankCode), "isOnline", "OLT".equals(t.service),
                "productCode", from.productCode, "productName", from.productName, "referenceNo", reference,
                "timeCreated", Bank.now(), "transferDate", t.future ? new SimpleDateFormat("dd-MM-yyyy").format(appDay(t.date)) : date("dd-MM-yyyy"),
                "transferServiceCode", t.toBank.equals(bank.bankCode) ? IN_BANK : t.service,
                "transferStatus", status, "transferStatusDesc", "S".equals(status) ? "Success" : "Pending confirmation",
                "errorCode", "", "errorDesc", "", "remark", t.remark, "futureDateFlag", t.future, "recurringFlag", t.recurring,
                "interval", t.interval, "recurTimes", t.times, "recurrStartDate", t.start,
                "beneCategoryDesc", words(t.category), "beneResidentStatusDesc", words(t.resident));
        // an online transfer's receipt shows the rows the bank lists for it, and its footer
        if ("OLT".equals(t.service))
            result.putAll(map("listDynamicField", entries("Transfer to", t.toName, "Bank", t.toBankName + " (" + t.to + ")", "Transfer amount", label(t.amount),
                    "Fee", label(t.fee)), "footer", "Online transfers reach " + t.toBankName + " at once"));
        return result;
    }

    /** Takes the cart (transactionInput per transfer) into one confirmation UUID, ready for acknowledgement. */
    Map<String, Object> confirmTransfer(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        List<Transfer> cart = list();
        List<Object> results = list();
        for (org.w3c.dom.Element input : SoapApi.children(c.params)) {
            if (!"transactionInput".equals(input.getLocalName())) continue;
            Transfer t = pendingTransfer(c, text(input, "transactionUUID"));
            if (!text(input, "amount").isEmpty()) t.amount = Bank.amount(text(input, "amount"));
            t.remark = text(input, "remark");
            t.saveAs = "true".equals(text(input, "saveBeneFlag")) ? text(input, "alias") : null;
            t.recurring = "true".equals(text(input, "recurringFlag"));
            t.date = text(input, "transferDate");
            t.future = !t.recurring && afterToday(t.date);
            chooseService(t, text(input, "transferService"));
            t.category = text(input, "beneCategory");
            t.resident = text(input, "residentStatus");
            Bank.TransferService service = bank.transferService(t.service);
            if (service != null && (t.amount.compareTo(service.min) < 0 || t.amount.compareTo(service.max) > 0))
                throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, service.name + " takes amounts from " + Wire.money(service.min) + " to " + Wire.money(service.max));
            if (t.recurring) {
                t.interval = text(input, "interval");
                t.times = text(input, "recurTimes");
                t.start = text(input, "recurrStartDate");
                if (!"D".equals(t.interval) && !"W".equals(t.interval) && !"M".equals(t.interval) || parseInt(t.times, 0) < 1)
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose how often and until when the transfer repeats");
            }
            bank.checkFunds(cu.account(t.from), t.amount.add(t.fee));
            cart.add(t);
            results.add(transferResult(cu, t, "P", ""));
        }
        if (cart.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Nothing to transfer");
        String uuid = java.util.UUID.randomUUID().toString();
        c.session.pending.put("cart:" + uuid, cart);
        return map("obListTransResult", results, "transactionUUID", uuid);
    }

    /** Checks the one-time code, then books every transfer of the confirmed cart; a new recipient asked to be kept is kept. */
    Map<String, Object> acknowledgeTransfer(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        @SuppressWarnings("unchecked")
        List<Transfer> cart = (List<Transfer>) c.session.pending.get("cart:" + c.p("transactionUUID"));
        if (cart == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The transfer has expired, please start again");
        checkOneTimeCode(c, cu, c.p("smsToken"));
        List<Object> results = list();
        for (Transfer t : cart) {
            String ref;
            if (t.future || t.recurring) {
                // booked on its day, not now
                ref = t.reference = bank.reference();
                scheduled.computeIfAbsent(cu.userId, k -> list()).add(t);
            } else {
                ref = bank.transfer(cu, t.from, t.to, t.toBank, t.amount, t.fee, t.toBank.equals(bank.bankCode) ? "" : t.service);
            }
            results.add(transferResult(cu, t, "S", ref));
            c.session.pending.remove("ft:" + t.uuid);
            if (t.saveAs != null && cu.recipients.stream().noneMatch(r -> r.accountNo.equals(t.to) && r.bankCode.equals(t.toBank))) {
                Bank.Recipient r = new Bank.Recipient();
                r.accountNo = t.to;
                r.name = t.toName;
                r.bankCode = t.toBank;
                r.nickname = t.saveAs;
                cu.recipients.add(r);
            }
        }
        c.session.pending.remove("cart:" + c.p("transactionUUID"));
        return map("obListTransResult", results, "transactionUUID", c.p("transactionUUID"));
    }

    /**
     * A transaction needs a one-time code: the SMS code itself, or an SMS code the REST service
     * verified for this user in the last five minutes (the app verifies it there first, then
     * sends no code or the service's answer). A typed code (six digits) must be the right one.
     */
    void checkOneTimeCode(SoapApi.Call c, Bank.Customer cu, String code) {
        if (!code.isEmpty() && bank.smsOtp.equals(code)) return;
        if (!code.matches("\\d{6}") && server.rest.consumeVerifiedOtp(cu)) return;
        throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "The verification code is wrong");
    }

    // ---- forex ----

    Map<String, Object> rateList() {
        List<Object> pairs = list();
        List<String> ccys = list();
        ccys.add("IDR");
        for (Bank.Rate r : bank.rates) {
            pairs.add(map("pairCcy", r.ccy + "/IDR", "bankBuy", r.buy, "bankSell", r.sell));
            ccys.add(r.ccy);
        }
        return map("countdown", "60", "listCcy", ccys, "listPairCcy", pairs, "listAllCcy", ccys);
    }

    /** The rate of one currency in the other: the bank sells buyCcy to the customer, who sells sellCcy. */
    Map<String, Object> exchangeRate(SoapApi.Call c) {
        String sell = c.p("sellCcy"), buy = c.p("buyCcy");
        boolean tradeable = !sell.equalsIgnoreCase(buy) && ("IDR".equalsIgnoreCase(sell) || "IDR".equalsIgnoreCase(buy));
        Bank.Rate r = bank.rate("IDR".equalsIgnoreCase(sell) ? buy : sell);
        BigDecimal rate = "IDR".equalsIgnoreCase(sell) ? r.sell : r.buy;
        return map("exchangeRate", rate, "buyCcy", buy, "sellCcy", sell, "countdown", "60", "pairCcy", r.ccy + "/IDR",
                "fullPairCcy", r.name + " / Rupiah", "tradeable", tradeable ? "Y" : "N", "min", "1", "max", "100000000000",
                "kursBIBuyLeft", r.buy, "kursBISellLeft", r.sell, "kursBIBuyRight", BigDecimal.ONE, "kursBISellRight", BigDecimal.ONE);
    }

    /** A forex deal between transfer validation and acknowledgement. */
    static final class Deal {
        String id, from, to, toName, type, remark = "";
        BigDecimal debit, credit;
    }

    /**
     * Prices an exchange from the accFrom-th source account to the accTo-th own account (OAT) or
     * saved recipient (IFT) of the lists sent last; the amount is in amountCcy, either side.
     */
    Map<String, Object> confirmForex(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        List<Bank.Account> sources = sources(cu);
        int from = parseInt(c.p("accFrom"), -1), to = parseInt(c.p("accTo"), -1);
        if (from < 0 || from >= sources.size()) throw new Bank.Refused(Bank.Refusal.NOT_OWN_ACCOUNT, "Choose a source account");
        Deal d = new Deal();
        d.type = c.p("transferType").toUpperCase();
        @SuppressWarnings("unchecked")
        List<String> saved = (List<String>) c.session.pending.get("OAT".equals(d.type) ? "ownList" : "beneList");
        if (saved == null || to < 0 || to >= saved.size()) throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "Choose a recipient");
        Bank.Account source = sources.get(from), target = bank.anyAccount(saved.get(to));
        if (target == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "Forex goes to accounts at this bank only");
        d.from = source.accountNo;
        d.to = target.accountNo;
        d.toName = bank.holder(d.to).name;
        d.remark = c.p("remark");
        BigDecimal amount = Bank.amount(c.p("amount"));
        boolean sellSide = c.p("amountCcy").isEmpty() || c.p("amountCcy").equalsIgnoreCase(source.ccy);
        d.debit = sellSide ? amount : bank.cost(source.ccy, target.ccy, amount);
        d.credit = sellSide ? bank.convert(source.ccy, target.ccy, amount) : amount;
        bank.checkFunds(source, d.debit);
        d.id = bank.reference();
        c.session.pending.put("fx:" + d.id, d);
        return map("transactionId", d.id, "pairCcy", pair(source.ccy, target.ccy), "forexFundTransferForm", forexForm(cu, d, source, target, "P", ""));
    }

    static String pair(String a, String b) {
        return "IDR".equalsIgnoreCase(a) ? b + "/IDR" : a + "/" + b;
    }

    Map<String, Object> forexForm(Bank.Customer cu, Deal d, Bank.Account source, Bank.Account target, String status, String ref) {
        String foreign = "IDR".equals(source.ccy) ? target.ccy : source.ccy;
        BigDecimal rate = "IDR".equals(source.ccy) ? bank.rate(foreign).sell : bank.rate(foreign).buy;
        Map<String, Object> detail = map("amount", d.debit, "amountCcy", source.ccy, "buyingAmount", d.credit, "buyingAmountCcy", target.ccy,
                "beneAccountCcy", target.ccy, "beneAccountName", d.toName, "beneAccountNo", target.accountNo, "beneAccountType", target.type,
                "beneficiaryBankCode", bank.bankCode, "beneficiaryBankName", bank.bankName, "debitAccountCcy", source.ccy,
                "debitAccountNo", source.accountNo, "debitAccountType", source.type, "debitBankCode", bank.bankCode, "debitCif", cu.cif,
                "debitUserName", cu.name, "exchangeRate", rate, "exchangeRateCcy", foreign, "isInterBank", false, "isOnline", false,
                "productCode", source.productCode, "productName", source.productName, "referenceNo", ref, "timeCreated", Bank.now(),
                "transferDate", date("dd-MM-yyyy"), "transferServiceCode", d.type, "transferStatus", status,
                "transferStatusDesc", "S".equals(status) ? "Success" : "Pending confirmation", "errorCode", "", "errorDesc", "", "remark", d.remark);
        return map("buyingAmount", d.credit, "buyingAmountCcy", target.ccy, "sellingAmount", d.debit, "sellingAmountCcy", source.ccy,
                "debitAccountCcy", source.ccy, "debitAccountMcBit", "N", "debitAccountNo", source.accountNo, "debitAccountType", source.type,
                "debitProductCode", source.productCode, "selectedAccount", source.accountNo, "termAndConditionFlag", true,
                "OAT".equals(d.type) ? "listOwnAccountCrossCcy" : "listInternalCrossCcy", detail);
    }

    Map<String, Object> acknowledgeForex(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Object o = c.session.pending.get("fx:" + c.p("transactionId"));
        if (!(o instanceof Deal)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The exchange has expired, please start again");
        Deal d = (Deal) o;
        checkOneTimeCode(c, cu, c.p("responseCodeOTP"));
        Bank.Account source = cu.account(d.from), target = bank.anyAccount(d.to);
        String ref = "OAT".equals(d.type) ? bank.forex(cu, d.from, d.to, d.debit, d.credit) : bank.transferCrossCurrency(cu, d.from, d.to, d.debit, d.credit);
        c.session.pending.remove("fx:" + d.id);
        return map("pairCcy", pair(source.ccy, target.ccy), "transferType", d.type, "forexFundTransferForm", forexForm(cu, d, source, target, "S", ref));
    }

    // ---- bill payment, purchase, e-wallet top-up ----

    /** Payment accounts: accountUUID is the account number. */
    List<Object> paymentSources(Bank.Customer cu) {
        List<Object> list = list();
        List<Bank.Account> sources = sources(cu);
        for (int i = 0; i < sources.size(); i++) {
            Bank.Account a = sources.get(i);
            if (!"IDR".equals(a.ccy)) continue;
            list.add(map("accountId", a.accountNo, "accountNumber", a.accountNo, "accountType", a.type, "accountUUID", a.accountNo,
                    "allowDisplay", true, "allowTransactionFrom", true, "allowTransactionTo", true, "availableBalances", a.balance,
                    "cif", cu.cif, "currencyCode", a.ccy, "groupNumber", 1, "groupType", "Savings & Current", "islamic", false,
                    "labelDebitAcc", a.productName, "mcBit", "N", "productCode", a.productCode, "productName", a.productName, "sequenceId", i));
        }
        return list;
    }

    /**
     * billerFlowType 1 with input bit 1: the user types the amount; 2: a bill is looked up; 3: the
     * amount is chosen from a list. A biller that takes scheduled payments has its flags at 1.
     */
    Map<String, Object> billerBean(Bank.Biller b, Bank.Payee p) {
        String scheduled = b.scheduled ? "1" : "N";
        String flow = b.bills != null ? "2" : b.denominations != null && !b.denominations.isEmpty() ? "3" : "1";
        return map("billerId", b.code, "billerCd", b.code, "billerUUID", b.code, "billerName", b.name, "billerType", b.type,
                "billerGroupCd", b.category, "billerGroupName", b.category, "billerFlowType", flow, "billerInputAmountBit", "1".equals(flow) ? "1" : "0",
                "billerSoaType", b.bills != null ? "P" : "V", "billerFuture", scheduled, "billerAutodebit", scheduled, "casaBit", "1", "ccBit", "0", "fee", BigDecimal.ZERO,
                "minAmount", b.min == null ? BigDecimal.ONE : b.min, "recurringFlag", scheduled, "futureFlag", scheduled, "isDel", false, "isOwn", false,
                "billerCustId", p == null ? "" : p.customerNo, "billerCustNickName", p == null ? "" : p.nickname,
                "custNickAkaBillerName", p == null ? b.name : p.nickname, "payeeId", p == null ? "" : b.code + ":" + p.customerNo,
                "isFavFlag", p != null && p.favourite, "isCreate", false);
    }

    /** The billers of a type in groups by category: all of them, or only the customer's saved ones. */
    Map<String, Object> billerGroups(Bank.Customer cu, String type, boolean saved) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Bank.Biller b : bank.billers) {
            if (!type.isEmpty() && !type.equalsIgnoreCase(b.type)) continue;
            if (saved) {
                for (Bank.Payee p : cu.payees)
                    if (p.billerCode.equals(b.code)) groups.computeIfAbsent(b.category, k -> list()).add(billerBean(b, p));
            } else {
                groups.computeIfAbsent(b.category, k -> list()).add(billerBean(b, null));
            }
        }
        List<Object> list = list();
        int i = 0;
        for (Map.Entry<String, List<Object>> g : groups.entrySet())
            list.add(map("billerGrpCd", g.getKey(), "billerGrpId", String.valueOf(++i), "billerGrpName", g.getKey(),
                    "billerType", type, "sequence", String.valueOf(i), "version", 1, "label1", "Customer number",
                    "obPaymentBillerBean", g.getValue(), "isCreate", false));
        // interval names as the app counts a schedule's runs by them (DateTime.FrequencyType)
        return map("lsBillerGroup", list, "registeredListIntervalRecurring", entries("M", "MONTHLY"),
                "creditCardListIntervalRecurring", entries("M", "MONTHLY"));
    }

    Map<String, Object> paymentLimit() {
        return map("availableTransAccount", bank.transferLimit, "availableTransCIF", bank.transferLimit, "dailyAcctTransAmount", bank.transferLimit,
                "dailyCIFTransAmount", bank.transferLimit, "minAmount", new BigDecimal("1000"), "singleTransAmount", bank.transferLimit,
                "usedTxnAmount", BigDecimal.ZERO, "usedTxnCIFAmount", BigDecimal.ZERO);
    }

    /** One payment between inquiry and acknowledgement, by transactionId; a future-dated or recurring one is kept as scheduled. */
    static final class Payment {
        String id, biller, customerNo, account;
        BigDecimal amount;
        /** The day it is due, as the app sends it; recurring: every interval (M), times times from start. */
        String date = "", interval = "", times = "", start = "", reference = "";
        boolean future, recurring;
    }

    /** The customers' scheduled payments (future-dated and recurring), by user id. */
    final Map<String, List<Payment>> scheduledPayments = new java.util.HashMap<>();

    /** Looks up the bill (postpaid) or checks the amount (purchase) and keeps the payment under a transactionId. */
    Map<String, Object> inquireBill(SoapApi.Call c, String billerCode, String customerNo, String amount, String account) {
        Bank.Customer cu = c.customer();
        Bank.Biller b = bank.biller(billerCode);
        if (b.numbers != null && !customerNo.matches(b.numbers))
            throw new Bank.Refused(Bank.Refusal.NO_BILL, customerNo + " is not a customer number of " + b.name);
        Payment p = new Payment();
        p.id = bank.reference();
        p.biller = b.code;
        p.customerNo = customerNo;
        p.account = account;
        boolean chooseAmount = b.denominations != null && !b.denominations.isEmpty() && amount.isEmpty();
        p.amount = chooseAmount ? null : bank.billAmount(b.code, customerNo, amount);
        c.session.pending.put("pay:" + p.id, p);
        // the amounts to choose from: their keys (amountOption) with the amount and its label
        List<String> amounts = list(), options = list();
        if (b.denominations != null)
            for (BigDecimal d : b.denominations) {
                amounts.addAll(List.of(Wire.money(d), Wire.money(d)));
                options.addAll(List.of(Wire.money(d), label(d)));
            }
        else if (p.amount != null) options.addAll(List.of("TOTAL", label(p.amount)));
        Map<String, Object> bean = billerBean(b, null);
        Map<String, Object> trx = map("transactionId", p.id, "amount", p.amount, "billerId", b.code, "billerCd", b.code, "billerName", b.name,
                "billerType", b.type, "billerGroupName", b.category, "billerCustId", customerNo, "billerFlowType", bean.get("billerFlowType"),
                "billerInputAmountBit", bean.get("billerInputAmountBit"), "billerSoaType", bean.get("billerSoaType"), "totalInvoiceAmount", p.amount, "totalInvoiceRef", customerNo, "invoiceCcy", "IDR", "fee", BigDecimal.ZERO,
                "minAmount", b.min, "maxAmount", b.max, "debitAccountNo", account, "debitAccountCcy", "IDR", "isOwn", false,
                "paymentPurchaseId", p.id, "listAmountOption", entries(options.toArray(new String[0])));
        if (account.isEmpty()) trx.remove("debitAccountNo");
        return map("obInquiryBillInfoResponse", map("listAmount", entries(amounts.toArray(new String[0])),
                "listAmountOption", entries(options.toArray(new String[0])), "listIntervalRecurring", entries("M", "MONTHLY"), "paymentPurchaseTransaction", trx,
                "obDynamicFieldBean", map("label", b.name, "listDynamicField", entries("Customer number", customerNo, "Name", cu.name),
                        "dynamicFieldMap", entries("Customer number", customerNo, "Name", cu.name))),
                "paymentLimitBean", paymentLimit(), "purchaseLimitBean", paymentLimit());
    }

    static String label(BigDecimal amount) {
        return "IDR " + String.format(java.util.Locale.ENGLISH, "%,.2f", amount);
    }

    /** The amount of a chosen option (amount = its key) of a biller whose amounts are chosen from a list. */
    Map<String, Object> amountOfOption(SoapApi.Call c) {
        Bank.Biller b = bank.biller(c.p("billerId"));
        BigDecimal a = bank.billAmount(b.code, "", c.p("amount"));
        Map<String, Object> m = billerBean(b, null);
        m.put("listAmount", entries(Wire.money(a), Wire.money(a)));
        return m;
    }

    Payment pendingPayment(SoapApi.Call c, String id) {
        Object p = c.session.pending.get("pay:" + id);
        if (!(p instanceof Payment)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The payment has expired, please start again");
        return (Payment) p;
    }

    Map<String, Object> paymentResult(Bank.Customer cu, Payment p, String status, String ref) {
        Bank.Biller b = bank.biller(p.biller);
        Bank.Account a = cu.account(p.account);
        return map("amount", p.amount, "amountCcy", "IDR", "billerId", b.code, "billerCd", b.code, "billerName", b.name, "billerType", b.type,
                "billerGroupName", b.category, "billerCustId", p.customerNo, "custNickAkaBillerName", b.name, "cif", cu.cif,
                "debitAccountNo", p.account, "debitAccountCcy", "IDR", "debitAccountName", cu.name,
                "debitAccountProdName", a == null ? "" : a.productName, "debitAccountType", a == null ? "" : a.type,
                "transactionId", p.id, "paymentPurchaseId", p.id, "refNo", ref, "billingReferenceNo", ref,
                "timeCreated", Bank.now(), "transferStatus", status, "transferStatusDesc", "S".equals(status) ? "Success" : "Pending confirmation",
                "totalInvoiceAmount", p.amount, "errorCode", "", "errorDesc", "", "billerFlowType", billerBean(b, null).get("billerFlowType"),
                "billingDate", new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", java.util.Locale.ENGLISH).format(new java.util.Date()),
                // a payment on the day shows the rows the bank lists for it: what was paid, from where
                "dynamicFieldBean", map("label", b.name, "listDynamicField", entries("Customer number", p.customerNo, "Name", cu.name,
                                "Payment amount", p.amount == null ? "" : label(p.amount), "Source of fund", a == null ? p.account : a.productName + " (" + p.account + ")"),
                        "footer", "S".equals(status) ? "Keep this receipt as proof of payment." : ""));
    }

    /** trxnToConfirm per payment: fixes the amount and the source account and checks the funds. */
    Map<String, Object> confirmPayment(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Bank.Account from = bank.ownAccount(cu, c.p("accountUUID"));
        List<Object> results = list();
        BigDecimal total = BigDecimal.ZERO;
        for (org.w3c.dom.Element t : SoapApi.children(c.params)) {
            if (!"trxnToConfirm".equals(t.getLocalName())) continue;
            Payment p = pendingPayment(c, text(t, "transactionId"));
            Bank.Biller b = bank.biller(p.biller);
            if (p.amount == null || b.bills == null) p.amount = bank.billAmount(b.code, p.customerNo, text(t, "amount"));
            p.account = from.accountNo;
            if ("true".equals(text(t, "saveBillingFlag"))) bank.savePayee(cu, b.code, p.customerNo, text(t, "billerCustNickName"));
            p.recurring = "true".equals(text(t, "recurringFlag"));
            p.date = text(t, "transferDate");
            p.future = !p.recurring && afterToday(p.date);
            if ((p.future || p.recurring) && !b.scheduled) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, b.name + " takes payments on the day only");
            if (p.recurring) {
                p.interval = text(t, "interval");
                p.times = text(t, "recurrTimes");
                p.start = text(t, "recurrStartDate");
                if (!"M".equals(p.interval) || parseInt(p.times, 0) < 1)
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose until when the payment repeats");
            }
            total = total.add(p.amount);
            results.add(paymentResult(cu, p, "P", ""));
        }
        bank.checkFunds(from, total);
        return map("listTransactionResult", results, "selectedDebitAccount", map("accountNumber", from.accountNo, "accountType", from.type,
                "currencyCode", from.ccy, "availableBalances", from.balance, "productName", from.productName, "accountUUID", from.accountNo));
    }

    /** Checks the one-time code (token), then pays every amountInputList entry. */
    Map<String, Object> acknowledgePayment(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        checkOneTimeCode(c, cu, c.p("token"));
        List<Object> results = list();
        for (org.w3c.dom.Element t : SoapApi.children(c.params)) {
            if (!"amountInputList".equals(t.getLocalName())) continue;
            Payment p = pendingPayment(c, text(t, "transactionId"));
            if (p.account == null || p.account.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Confirm the payment first");
            String ref;
            if (p.future || p.recurring) {
                // paid on its day, not now
                ref = p.reference = bank.reference();
                scheduledPayments.computeIfAbsent(cu.userId, k -> list()).add(p);
            } else {
                ref = bank.pay(cu, p.account, p.biller, p.customerNo, p.amount);
            }
            c.session.pending.remove("pay:" + p.id);
            results.add(paymentResult(cu, p, "S", ref));
        }
        return map("listTransactionResult", results);
    }

    Map<String, Object> favouritePayees(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        for (org.w3c.dom.Element t : SoapApi.children(c.params)) {
            if (!"favouritePayeeList".equals(t.getLocalName())) continue;
            for (Bank.Payee p : cu.payees)
                if ((p.billerCode + ":" + p.customerNo).equals(text(t, "payeeId"))) p.favourite = "true".equals(text(t, "isFavFlag"));
        }
        return map();
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String date(String pattern) {
        return new SimpleDateFormat(pattern).format(new java.util.Date());
    }

    static <T> List<T> copy(List<T> l) {
        return new ArrayList<>(l);
    }
}
