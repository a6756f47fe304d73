// Part of the stand-in server (see StubServer): the operation table of one SOAP module. Each
// operation turns a call into the content of <return> (after the obHeader), computed from the
// request and the Bank; a Bank.Refused becomes the module's own status code.
package com.brivevex.stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

abstract class SoapOps {

    interface Op {
        Map<String, Object> call(SoapApi.Call call);
    }

    final StubServer server;
    final Bank bank;
    final Map<String, Op> ops = new java.util.HashMap<>();
    /** Operations a caller without a logged-in session may call. */
    final Set<String> open = new HashSet<>();

    SoapOps(StubServer server) {
        this.server = server;
        this.bank = server.bank;
    }

    void op(String name, Op op) {
        ops.put(name, op);
    }

    void open(String name, Op op) {
        ops.put(name, op);
        open.add(name);
    }

    /** How the module's SimpleSoapResult reads obHeader/responseTime. */
    String responseTimeFormat() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    /** The status code of a refusal: the module's code for its reason (a module may know more). */
    String code(Bank.Refused r) {
        return r instanceof AccountOnboardingOps.Coded ? ((AccountOnboardingOps.Coded) r).code : code(r.reason);
    }

    /** What a refused call still answers in its return (an error dialog's texts, say). */
    Map<String, Object> refusalBody(Bank.Refused r) {
        return new LinkedHashMap<>();
    }

    /** The module's status code for a refusal (the codes its SimpleSoapResult knows). */
    String code(Bank.Refusal r) {
        switch (r) {
            case SESSION_EXPIRED:
                return "WSS_ERROR_00001";
            case INSUFFICIENT_FUNDS:
                return "MIB.0000146";
            case WRONG_OTP:
                return "omni.00025";
            case WRONG_PASSWORD:
            case WRONG_PIN:
            case UNKNOWN_USER:
                return "omni.E3702";
            case USER_LOCKED:
                return "omni.00031";
            case DEVICE_NOT_BOUND:
                return "MIB.EXT.0000002";
            case UNKNOWN_ACCOUNT:
            case UNKNOWN_BILLER:
            case NO_BILL:
            case UNKNOWN_BANK:
                return "omni.09001";
            default:
                return "MLEB.00940";
        }
    }

    /** An ordered map from name/value pairs: the elements of a reply in order. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /**
     * A list XStream reads into a field without @XStreamImplicit: a wrapper element holding one
     * element per item, named by the item class's alias (or its class name).
     */
    static Map<String, Object> wrapped(String itemElement, List<?> items) {
        return map(itemElement, items);
    }

    static <T> List<T> list() {
        return new ArrayList<>();
    }
}
