// Part of the stand-in server (see StubServer): the SOAP operations of account opening, both the
// accountonboarding module and oneboarding's web_service_sl (their net/SetupWS), answered in the
// shape of their bean/result classes.
package com.brivevex.stubserver;

class OnboardingOps extends SoapOps {

    final String module;

    OnboardingOps(StubServer server, String module) {
        super(server);
        this.module = module;
        MBankingOps shared = new MBankingOps(server);
        open("retrieveSecInfo", shared::securityInfo);
    }
}
