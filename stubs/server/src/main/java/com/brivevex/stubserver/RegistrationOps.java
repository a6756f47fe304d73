// Part of the stand-in server (see StubServer): the SOAP operations of the registration module
// (its net/SetupWS), answered in the shape of its bean/result classes: a card holder registers
// mobile banking with the debit card and its PIN, picks a user id and sets a password. eone
// calls the same operations.
package com.brivevex.stubserver;

class RegistrationOps extends SoapOps {

    RegistrationOps(StubServer server) {
        super(server);
        MBankingOps shared = new MBankingOps(server);
        open("retrieveSecInfo", shared::securityInfo);
        addTo(this, shared);
    }

    /** A wrong card PIN has the module's own code (its CODE_INVALID_PIN), which the PIN screen shows in place. */
    @Override
    String code(Bank.Refusal r) {
        return r == Bank.Refusal.WRONG_PIN ? "MIB.0000129" : super.code(r);
    }

    /** Adds the registration operations to a module's table. */
    static void addTo(SoapOps ops, MBankingOps shared) {
        Bank bank = ops.bank;
        ops.open("registrationStartSession", c -> {
            c.session.pending.remove("reg");
            return shared.sessionInfo();
        });
        ops.open("registrationRefreshSession", c -> shared.sessionInfo());
        ops.open("registrationValidateEligibilities", c -> {
            Bank.Customer holder = bank.cardholder(c.p("atmCardNumber"));
            if (holder == null || !digits(holder.phone).equals(digits(c.p("mobileNumber"))) || !sameDate(holder.birthDate, c.p("birthdate")))
                throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "The data you entered does not match our records");
            c.session.pending.put("reg", holder);
            c.session.pending.remove("regPin");
            return map("cif", holder.cif, "phoneNumber", MBankingOps.mask(holder.phone),
                    "modulus", java.util.Base64.getEncoder().encodeToString(MBankingOps.unsigned(ops.server.publicKey.getModulus().toByteArray())),
                    "exponent", java.util.Base64.getEncoder().encodeToString(ops.server.publicKey.getPublicExponent().toByteArray()));
        });
        ops.open("registrationSubmitPIN", c -> {
            Bank.Customer holder = holder(c);
            bank.checkPin(holder, String.valueOf(Wire.rsaDecrypt(ops.server.privateKey, c.p("passCode"))));
            c.session.pending.put("regPin", true);
            return map();
        });
        ops.open("registrationUsername", c -> {
            Bank.Customer holder = verified(c);
            String name = c.p("userName");
            // no name yet (the app asks right after the PIN): suggest one, the first name and the CIF's digits
            if (name.isEmpty()) name = suggestion(holder);
            if (!name.matches("[A-Za-z0-9]{6,12}")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The user ID must be 6 to 12 letters or digits");
            // a taken one has the modules' own code (their CODE_INVALID_USER_ID), which the user id screens show in place
            if (bank.customer(name) != null) throw new AccountOnboardingOps.Coded("omni.UNA-001", "The user ID is taken", map());
            c.session.pending.put("regUser", name);
            return map("userId", name, "userIdSuggestion", "", "cif", holder.cif, "phoneNumber", MBankingOps.mask(holder.phone));
        });
        // Confirmed: the user id is the holder's, with a one-time passcode sent by SMS as the password
        // until the holder sets their own (the passcode screen logs in with it, then changes it).
        ops.open("registrationConfirmation", c -> {
            Bank.Customer holder = verified(c);
            Object user = c.session.pending.get("regUser");
            if (user == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a user ID first");
            if (!user.equals(holder.userId)) bank.register(holder, (String) user, bank.smsOtp);
            return map("cif", holder.cif, "userId", c.session.pending.get("regUser"), "fullName", holder.name,
                    "ccNumber", holder.cards.isEmpty() ? "" : holder.cards.get(0).cardNo, "phoneNumber", MBankingOps.mask(holder.phone),
                    "email", holder.email, "dateOfBirthStr", holder.birthDate, "requestId", bank.reference());
        });
        ops.open("registrationReretrievePasscode", c -> {
            Bank.Customer holder = holder(c);
            return map("userId", c.session.pending.getOrDefault("regUser", ""), "cif", holder.cif, "phoneNumber", MBankingOps.mask(holder.phone), "countFailed", 0);
        });
        // The new password and the SMS passcode come as HSM blocks (pString the new, cString the
        // passcode, as the re-enter screen hands them on) under a REST-issued randomID.
        ops.open("registrationChangePassword", c -> {
            Bank.Customer holder = verified(c);
            if (!holder.userId.equals(c.session.pending.get("regUser"))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Confirm your user ID first");
            String password = ops.server.rest.hsmOpen(c.p("randomID"), c.p("pString"));
            String passcode = ops.server.rest.hsmOpen(c.p("randomID"), c.p("cString"));
            ops.server.rest.useUp(c.p("randomID"));
            if (password == null || passcode == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The password could not be read, please try again");
            bank.changePassword(holder, passcode, password);
            c.session.pending.remove("reg");
            return map("responseCode", "00");
        });
    }

    static String suggestion(Bank.Customer holder) {
        String first = holder.name.split(" ")[0].toLowerCase().replaceAll("[^a-z]", "");
        String id = first + holder.cif.replaceAll("\\D", "");
        return id.substring(0, Math.min(12, id.length()));
    }

    static Bank.Customer holder(SoapApi.Call c) {
        Object h = c.session.pending.get("reg");
        if (!(h instanceof Bank.Customer)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Start the registration again");
        return (Bank.Customer) h;
    }

    /** The card holder, once the card PIN was checked. */
    static Bank.Customer verified(SoapApi.Call c) {
        Bank.Customer h = holder(c);
        if (c.session.pending.get("regPin") == null) throw new Bank.Refused(Bank.Refusal.WRONG_PIN, "Enter your card PIN first");
        return h;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "").replaceFirst("^62", "0");
    }

    /** Dates as the app sends them: yyyy-MM-dd, dd/MM/yyyy, ddMMyyyy… */
    static boolean sameDate(String iso, String any) {
        String d = digits(any), y = iso.substring(0, 4), m = iso.substring(5, 7), day = iso.substring(8, 10);
        return d.equals(y + m + day) || d.equals(day + m + y) || d.equals(m + day + y);
    }
}
